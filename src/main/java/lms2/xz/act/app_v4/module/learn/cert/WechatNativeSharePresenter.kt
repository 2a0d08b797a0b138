/*
 * Shares a saved image directly through the WeChat SDK. The constructor creates the API handle.
 * shareFile decodes the file and builds an image message with a thumbnail, then sends it to a chat
 * or the timeline.
 */
package lms2.xz.act.app_v4.module.learn.cert

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.bean.SHARE_MEDIA

import edu.melvora.swant.util.CommonTools

import java.io.File

private const val THUMB_SIZE = 150

/**
 * 使用微信原生态客户端分享图片
 */
class WechatNativeSharePresenter(context: Activity) : ShareActionWapper {

    var mContext: Activity? = null
    private var api: IWXAPI? = null

    init {
        mContext = context
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false)
    }

    override fun shareFile(savedFile: File, platform: SHARE_MEDIA) {
        val msg = WXMediaMessage()

        val bmp = BitmapFactory.decodeFile(savedFile.absolutePath)
        val imgObj = WXImageObject(bmp)

        // The 150 by 150 copy is taken before recycle frees the full bitmap's pixels.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()

        msg.thumbData = CommonTools.bmpToByteArray(thumbBmp, true)
        msg.mediaObject = imgObj

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        // SHARE_MEDIA.WEIXIN goes to a one-to-one chat; any other platform value goes to the
        // timeline.
        req.scene = if (platform == SHARE_MEDIA.WEIXIN)
            SendMessageToWX.Req.WXSceneSession
        else
            SendMessageToWX.Req.WXSceneTimeline
        api?.sendReq(req)
    }

    private fun buildTransaction(type: String): String {
        // Appends the current millisecond count to the type, e.g. "img" followed by the clock
        // value, giving each request its own transaction id.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

}
