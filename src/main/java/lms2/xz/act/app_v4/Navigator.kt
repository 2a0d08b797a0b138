package lms2.xz.act.app_v4

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.valvabex.zhaowei.widget.Toasty
import edu.melvora.swant.baselib.common.base.BaseApplication

/**
 * 应用与首页栏目的跳转：Const.AppsPath（服务端下发的path）对应原生页面或H5页面，其余path交给ARouter
 */
object Navigator {

    @JvmStatic
    fun jumpPath(path: String?) {
        if (TextUtils.isEmpty(path)) return
        when (path) {
            Const.AppsPath.ACTIVITY_COURSE_MARKET -> web(Const.URL.COURSE_MARKET, style = 3)
            Const.AppsPath.ACTIVITY_COURSE_MARKET_NEWEST -> web(Const.URL.COURSE_MARKET_NEWEST)
            Const.AppsPath.ACTIVITY_LIBRARY -> web(Const.URL.LIBRARY)
            Const.AppsPath.ACTIVITY_GROWN_MAP -> web(Const.URL.GROWN_MAP)
            Const.AppsPath.ACTIVITY_GAME -> web(Const.URL.GAME)
            Const.AppsPath.ACTIVITY_RANK -> web(Const.URL.RANK)
            Const.AppsPath.ACTIVITY_EXAM_LIST -> web(Const.URL.EXAM_LIST, "我的考试", 1)
            Const.AppsPath.ACTIVITY_ACTIVITY_LIST -> web(Const.URL.ACTIVITY_LIST)
            Const.AppsPath.ACTIVITY_ENTRY_LIST -> web(Const.URL.ENTRY_LIST)
            Const.AppsPath.ACTIVITY_LEARN_REPORT -> web(Const.URL.SCORE)
            Const.AppsPath.ACTIVITY_PLAN_LIST -> ARouter.getInstance().build(Const.PATH.ACTIVITY_TRAIN).withInt("index", 0).navigation()
            Const.AppsPath.ACTIVITY_ELECTIVE_LIST -> ARouter.getInstance().build(Const.PATH.ACTIVITY_TRAIN).withInt("index", 1).navigation()
            Const.AppsPath.ACTIVITY_POINTSMALL -> ARouter.getInstance().build(Const.PATH.ACTIVITY_POINTS_MALL).navigation()
            Const.AppsPath.ACTIVITY_LIVE -> Toasty.hint(BaseApplication.instance, "直播功能已禁用，请联系管理员").show()
            // "/app/project/list", "/app/activity/manage", "/app/plan/manage" and any other path: the screen's own route
            else -> ARouter.getInstance().build(path).navigation()
        }
    }

    private fun web(url: String, title: String? = null, style: Int? = null) {
        val postcard = ARouter.getInstance().build(Const.PATH.ACTIVITY_BASE_BUSINESS_WEB).withString("url", url)
        if (title != null) postcard.withString("title", title)
        if (style != null) postcard.withInt("style", style)
        postcard.navigation()
    }
}
