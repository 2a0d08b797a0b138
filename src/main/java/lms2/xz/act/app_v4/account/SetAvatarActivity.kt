/*
 * Lets the user choose a new avatar by camera or gallery, upload it, and save it to their profile.
 * Tapping the avatar opens SelectPlanTypeActivity with two options. The returned choice picks a
 * permission request and then the picker. The picker callback turns the chosen media into a File
 * and uploads it. A successful upload stores the returned URL in avatar and shows it. The set
 * button then sends that URL to setUser and closes the screen.
 */
package lms2.xz.act.app_v4.account

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.common.image.ImagePicker
import edu.melvora.swant.common.image.PSImagePickerProxy
import edu.melvora.swant.common.image.availablePath
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils
import java.io.File
import java.util.ArrayList
import lms2.xz.act.app_v4.bean.Type
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectPlanTypeActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySetAvatarBinding
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 用户头像设置
 */
@Route(path = "/login/set_avatar")
class SetAvatarActivity : BaseActivity(), View.OnClickListener {
    /**
     * Request code for the option screen; onActivityResult only acts on a RESULT_OK result
     * carrying this code.
     */
    private val SELECT_TYPE = 1
    /**
     * Filled in onCreate with exactly two options and sent as the "list" extra; onActivityResult
     * reads class_id 0 as camera and 1 as gallery.
     */
    private var types = ArrayList<Type>()
    lateinit var binding: ActivitySetAvatarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Circle-cropped default image, shown until an upload succeeds and replaces it.
        Glide.with(this).load(R.drawable.img_user).apply(RequestOptions().circleCrop())
            .into(binding.ivAvatar)

        // Assigned in onCreate, before the click listeners below are set, so picker is ready
        // before any selection can reach onActivityResult.
        picker = object : PSImagePickerProxy(this) {
            override fun onGetFilesSuccess(files: java.util.ArrayList<LocalMedia>) {
                super.onGetFilesSuccess(files)
                // Only a single-file result is uploaded; zero or several files leave avatar as it
                // was.
                if (files.size == 1) {

                    // A path containing "content:" goes through FileUtils.Uri2File; any other path
                    // is opened directly as a File.
                    val path = files[0]?.let { it.availablePath() }
                    // content: URIs have to be resolved to a real file first
                    val file = when (path?.contains("content:")!!) {
                        true -> {
                            FileUtils.Uri2File(
                                this@SetAvatarActivity,
                                Uri.parse(path),
                                0
                            )
                        }
                        else -> File(path)
                    }
                    uploadFile(file)
        }

            }
        }
        picker.run {
            binding.ivAvatar?.setOnClickListener(this@SetAvatarActivity)
            binding.btSet?.setOnClickListener(this@SetAvatarActivity)
        }

        // The titles are what the selection screen shows; only class_id decides which branch runs.
        val type1 = Type().apply {
            class_id = 0
            class_title = "手机拍照"
        }
        val type2 = Type().apply {
            class_id = 1
            class_title = "相册上传"
        }
        types.add(type1)
        types.add(type2)
    }

    lateinit var picker: ImagePicker
    override fun onClick(v: View?) {
        when (v?.id) {
            // The back icon and the right-hand text both close the screen without saving.
            R.id.iv_left ->
                finish()
            R.id.tv_right ->
                finish()
            R.id.iv_avatar -> {
                // The choice comes back in onActivityResult as a Type parcelable under the "data"
                // extra.
                val intent = Intent(this, SelectPlanTypeActivity::class.java)
                intent.putExtra("list", types)
                startActivityForResult(intent, SELECT_TYPE)
            }
            R.id.bt_set -> {
                // Sends the URL from the last successful upload; if none has succeeded, avatar is
                // null and updataAvater just finishes.
                updataAvater(avatar)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selection, or one with no Type attached, does nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT_TYPE -> {

                    val type = data?.getParcelableExtra<Type>("data")
                    if (type != null) {
                        val rxPermissions = RxPermissions(this)
                        // Camera takes a picture once its permission is granted. Gallery opens
                        // with selectPicture(true) only after all file permissions are granted.
                        // Any other class_id is ignored.
                        if (type.class_id == 0) {

                            PermissionUtils.proxyRequestCameraPermission(
                                this,
                                object : PermissionResultCallBack {
                                    override fun onPermissionGranted(permission: Permission?) {
                                        picker.takePicture()
                                    }
                                }, rxPermissions
                            )
                        } else if (1 == type.class_id) {
                            PermissionUtils.proxyRequestFilePermission(
                                this,
                                object : PermissionResultCallBack {
                                    override fun onPermissionAllGranted() {
                                        super.onPermissionAllGranted()
                                        picker.selectPicture(true)
                                    }
                                },
                                rxPermissions
                            )
                        }
                    }
                }
            }
        }
    }
    /**
     * Null until uploadFile succeeds; each later upload overwrites it, so only the latest image is
     * saved.
     */
    var avatar: String? = null
    fun uploadFile(file: File) {
        // The part is always labelled image/png, whatever format the picked file has.
        val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
        // The file goes as a multipart form part named "imageFiles[]", using the file's own name.
        val body = MultipartBody.Part.createFormData("imageFiles[]", file.name, requestFile)
        // The request runs on the io scheduler and its callbacks on the main thread, so onSuccess
        // can update the view and Glide.
        Net.getInstance().apiService.uploadsFiles(body)
            .unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : NESubscriber<BR<ArrayList<String>>>(this) {

                override fun onSuccess(t: BR<ArrayList<String>>?) {
                    // Only the first returned URL is kept; it becomes avatar and replaces the
                    // placeholder.
                    t?.data?.let {
                        avatar = it[0]
                        Glide.with(this@SetAvatarActivity).load(avatar)
                            .apply(RequestOptions().circleCrop())
                            .into(binding.ivAvatar)
                    }
                }
            })

    }

    private fun updataAvater(file: String?) {
        // An empty or null avatar skips the request and closes at once, so leaving without
        // uploading changes nothing on the profile.
        if (!TextUtils.isEmpty(file)) {

            val json = JsonObject().apply { addProperty("avatar", file) }
            Net.getInstance().apiService.setUser(json)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                    // This subscriber overrides only onSuccess, which closes the screen.
                    override fun onSuccess(t: BR<JsonObject>?) {
                        finish()
                    }
                })
        }else{
            finish()
        }
    }
}
