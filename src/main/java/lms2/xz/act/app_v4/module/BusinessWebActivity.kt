package lms2.xz.act.app_v4.module

import com.alibaba.android.arouter.launcher.ARouter

const val MENU_ACTION_ACTIVITY = 1
const val MENU_ACTION_URL = 2
const val MENU_ACTION_WEB_ACTIVITY = 3
const val MENU_ACTION_INVOKE_NATIVE = 4
const val MENU_ACTION_JS = 5

/**
 * Opens the web screen through ARouter; callers pass style 3, or 0 for exam links.
 */
fun openWebView(style: Int, url: String) {
    ARouter.getInstance().build("/app/business/web").withInt("style", style).withString("url", url).navigation()
}
