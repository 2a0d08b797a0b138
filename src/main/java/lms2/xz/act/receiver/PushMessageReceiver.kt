/*
 * Handles a tap on a push notification by routing through ARouter. Without a login token it opens
 * the login page. Otherwise it opens the main screen and, once that navigation arrives, opens the
 * page described by the extras.
 */
package lms2.xz.act.receiver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.module.BusinessWebActivity

/**
 * 点击推送通知：未登录去登录页；已登录打开主页，通知的附加数据（同消息项，含 type）打开它指向的页面
 */
object PushMessageReceiver {

    @JvmStatic
    fun onPushClick(context: Context, extras: String?) {
        if (TextUtils.isEmpty(App_v4.token)) {
            // NEW_TASK lets this start an activity from a context that may not be an activity. A
            // null or empty token counts as logged out.
            ARouter.getInstance().build(Const.PATH.loginPath).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context)
            return
        }
        // the page opens over the main screen, once that has been started
        ARouter.getInstance().build(Const.PATH.ACTIVITY_MAIN).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(context, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    // isEmpty rules out both null and empty extras, so the !! here cannot throw.
                    if (!TextUtils.isEmpty(extras)) BusinessWebActivity.openNativeView(extras!!, context)
                }
            })
    }
}
