/*
 * Exposes native operations to H5 pages through methods marked @JavascriptInterface. JS calls them
 * with JSON strings, and each one acts on the wrapped activity, returns a JSON or plain string, or
 * hands work to the optional handler. Toolbar configs and permission codes reach the handler as
 * plain Messages whose obj holds a string, so the handler tells them apart by content. Exam list
 * status and position live in static fields of App_v4, so one page can save them and another can
 * read them back. Sharing builds Umeng media and reuses one lazily created listener to close the
 * progress dialog.
 */
package lms2.xz.act.app_v4.module

import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.valvabex.zhaowei.widget.Toasty
import com.google.gson.JsonObject
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.baselib.common.base.BaseView
import edu.melvora.swant.baselib.common.base.H5InterfaceBean
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.rxPerm.PermissionUtils
import lms2.xz.act.app_v4.App_v4
import org.json.JSONObject

/**
 * 所有的 H5 页面共用到的 原生 Android 和 JS 交互
 */
class BaseInterface(var activity: BaseActivity, var handler: Handler?) : H5InterfaceBean {

    companion object {
        val TAG = "BaseInterface"
        /**
         * Read by getAppPower and setAppPower to choose which file permission check runs and which
         * code setAppPower sends to the handler. Because it sits in the companion, every instance
         * shares it.
         */
        var needFileManage = false // 是否需要文件管理权限
    }

    /**
     * H5 彻底离开当前页面
     */
    @JavascriptInterface
    fun goBack(prams: String) {
        // A malformed argument makes JSONObject throw. With a type key, the main route opens only
        // when type is "home", so {"type":"x"} just closes the page. Without a type key, the main
        // route always opens at index 0. The activity finishes in every case.
        if (JSONObject(prams).has("type")) {
            if ("home" == JSONObject(prams).get("type")) {
                ARouter.getInstance().build("/app/main").withInt("index", 0).navigation()
            }
        } else {
            ARouter.getInstance().build("/app/main").withInt("index", 0).navigation()
        }
        activity.finish()
    }

    @JavascriptInterface
    fun goBack() {
        activity.finish()
    }

    /**
     * 把导航栏配置交给 handler
     */
    @JavascriptInterface
    fun toolBar(config: String) {
        // Empty configs are dropped. Otherwise the raw string is posted with the default what
        // value, and nothing happens when no handler was given.
        if (!TextUtils.isEmpty(config)) {
            val msg = Message()
            msg.obj = config
            handler?.sendMessage(msg)
        }

    }

    /**
     * Returns a fixed literal, the same one getAppMessage reports as client_version, so the two
     * must change together.
     */
    @JavascriptInterface
    fun getAppVersion(): String {
        return "5.13.3"
    }

    /**
     * 利用原生组件展示当前页面
     */
    @JavascriptInterface
    fun nativeView(prams: String) {
        BusinessWebActivity.openNativeView(prams, activity)
    }

    @JavascriptInterface
    fun showToast(str: String) {
        Toasty.hint(activity, str).show()
    }

    /**
     * 获取考试列表状态
     */
    @JavascriptInterface
    fun getExamListInfo(): String {
        val dat = JsonObject()
        dat.addProperty("status", App_v4.examListStatus)
        dat.addProperty("position", App_v4.examListPos)
        return dat.toString()
    }

    /**
     * 考试列表状态
     */
    @JavascriptInterface
    fun setExamListInfo(prams: String) {
        // Each key is optional and updates only its own field, so {"status":2} leaves position as
        // it was. getInt throws if a present value cannot be read as an int.
        val dat = JSONObject(prams)

        if (dat.has("status")) {
            App_v4.examListStatus = dat.getInt("status")
        }

        if (dat.has("position")) {
            App_v4.examListPos = dat.getInt("position")
        }
    }

    /**
     * 获取存储 token
     */
    @JavascriptInterface
    fun getStorageToken(): String {
        // The !! makes this throw when App_v4.token is null, so a token must be set before the
        // page asks for it.
        return App_v4.token!!
    }

    @JavascriptInterface
    fun getToolBarHeight(): Int {
        // Adds 48dp converted to pixels and the status bar height. At density 3.0 that is 144 plus
        // the status bar height.
        return UiUtil.dp2px(activity, 48) + getStatusBarHeight()
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        val height = UiUtil.getStatusBarHeight(activity)
        Log.d(TAG, "height " + height)
        return height
    }

    @JavascriptInterface
    fun getAppMessage(): String {
        val dat = JsonObject()
        dat.addProperty("mobile_model", Build.BRAND + "-" + Build.MODEL)
        dat.addProperty("system_version", Build.VERSION.RELEASE)
        dat.addProperty("client_version", "5.13.3")
        return dat.toString()
    }

    @JavascriptInterface
    fun getAppPower(prams: String): String {
        Log.d(TAG, "getAppPower")
        // The argument is not used, and the result is the string "true" or "false" rather than a
        // boolean.
        return if (PermissionUtils.hasFileManagePermission(activity, needFileManage)) "true" else "false"
    }

    @JavascriptInterface
    fun setAppPower(prams: String): String {
        Log.d(TAG, "setAppPower")
        if (!PermissionUtils.hasFileManagePermission(activity, needFileManage)) {
            val msg = Message()
            // When the check fails, the handler gets a code string picked by needFileManage and JS
            // receives "false" at once, before any permission result is known.
            msg.obj = if (needFileManage) "1009" else "1008"
            handler?.sendMessage(msg)
            return "false"
        } else {
            return "true"
        }
    }

    @JavascriptInterface
    fun share(prams: String) {
        val json = JSONObject(prams)
        // url, title, desc and pic are all required, since get throws for a missing key. The panel
        // offers only WEIXIN and WEIXIN_CIRCLE.
        val url = json.get("url").toString()
        val web = UMWeb(url)
        web.setTitle(json.get("title").toString())
        web.setDescription(json.get("desc").toString())
        web.setThumb(UMImage(activity, json.get("pic").toString()))
        ShareAction(activity)
                .withMedia(web)
                .setCallback(umShareListener)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
    }

    /**
     * Created on first read and then kept, so share and shareImage pass the same instance. onStart
     * does nothing, and each finishing callback casts the activity to BaseContextView to close the
     * progress dialog.
     */
    var umShareListener: UMShareListener? = null
        get() {
            if (field == null) {
                field = object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {

                    }

                    override fun onResult(share_media: SHARE_MEDIA) {
                        //分享成功的时候如果想做什么事情，只需要在这里写就可以了。
                        (activity as BaseContextView).dismissProgressDialog()
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        (activity as BaseContextView).dismissProgressDialog()
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        (activity as BaseContextView).dismissProgressDialog()
                    }

                }
            }
            return field
        }

    @JavascriptInterface
    fun shareImage(prams: String) {
        val json = JSONObject(prams)
        // An empty image value skips everything below, so no dialog is shown and nothing is
        // shared.
        var image_link = json.get("image").toString()
        val platform = json.opt("platform") as String?

        if (!TextUtils.isEmpty(image_link)) {
            val image = UMImage(activity, image_link)
            // The thumbnail defaults to the shared image itself and is replaced only by a
            // non-empty thumb value.
            var uMImage = UMImage(activity, image_link)
            if (json.has("thumb")) {
                val link = json.get("thumb") as String?
                if (!TextUtils.isEmpty(link)) {
                    uMImage = UMImage(activity, link)
                }
            }
            image.setThumb(uMImage)

            var share_action = ShareAction(activity)
                    .withMedia(image)
                    .setCallback(umShareListener)
            (activity as BaseView).showProgressDialog()
            // With no platform, the chooser opens with WEIXIN and WEIXIN_CIRCLE. "weixin" or
            // "weixin_circle" share straight to that target. The progress dialog shown above is
            // closed by umShareListener.
            if (TextUtils.isEmpty(platform)) {
                share_action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
            } else if (platform == "weixin") {
                share_action.setPlatform(SHARE_MEDIA.WEIXIN).share();
            } else if (platform == "weixin_circle") {
                share_action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
            }
        }

    }

    /**
     * Returns the bridge name. When an interface is registered with addJavascriptInterface(x,
     * x.toString()), as BaseTBSWebActivity does, this string becomes its global name in JS.
     */
    override fun toString(): String {
        return "WebViewJavascriptBridge"
    }

}
