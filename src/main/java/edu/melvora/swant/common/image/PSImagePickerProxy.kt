package edu.melvora.swant.common.image

import android.content.Intent
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.pictureselector.GlideEngine
import edu.melvora.swant.baselib.common.base.BaseActivity

/**
 * 用PictureSelector拍照、选图，结果交给onGetFilesSuccess。
 * 未接入裁剪引擎，cut参数不生效；结果由回调直接返回，handleResult无需处理
 */
abstract class PSImagePickerProxy(var activity: BaseActivity) : ImagePicker() {

    private val callback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            onGetFilesSuccess(result ?: ArrayList())
        }

        override fun onCancel() {
        }
    }

    override fun takePicture(cut: Boolean) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .forResult(callback)
    }

    override fun selectPicture(cut: Boolean, max: Int) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(max)
            .forResult(callback)
    }

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
