/*
 * Shares a saved image file to a chosen platform through the Umeng ShareAction builder. The file
 * is wrapped as a UMImage, and results are reported to a CustomShareListener bound to the same
 * activity.
 */
package lms2.xz.act.app_v4.module.learn.cert

import android.app.Activity

import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

import lms2.xz.act.app_v4.module.CustomShareListener

/**
 * 使用友盟图片control下的shareaction 分享图片
 */
class UMShareWapper(var context: Activity) : ShareActionWapper {

    override fun shareFile(savedFile: File, platform: SHARE_MEDIA) {
        val image = UMImage(context, savedFile)
        ShareAction(context)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(CustomShareListener(context))
                .share()
    }
}
