package lms2.xz.act.events

import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.MainActivity
import lms2.xz.act.app_v4.module.learn.offline_event.OfflineEventActivity
import lms2.xz.act.app_v4.module.learn.offline_event.OfflineEventFragment
import lms2.xz.act.app_v4.module.learn.plan_manage.TimeSelectActivity
import lms2.xz.act.app_v4.net.base.BR

/** The offline events jobs: a manager of company 1 and the inputs the screens take. */
abstract class EventJobs : JobTest() {

    /** Signed in and on the main screen, with the permissions the user's page loads (13800000001 manages events). */
    fun manager(mobile: String = "13800000001") {
        App_v4.permission = null
        openMain(mobile).waitForActivity(MainActivity::class.java)
        host.tap("rb_mine")
        host.waitFor("the user's permissions") { App_v4.permission != null }
    }

    /** The manager's event list, loaded. */
    fun eventList(): OfflineEventActivity {
        open("/app/activity/manage")
        val list = host.waitForActivity(OfflineEventActivity::class.java)
        host.waitFor("the events in progress") { list.underway?.adapter?.data?.isNotEmpty() == true }
        return list
    }

    /** The message of an answer the app's subscribers show as a refusal ("" for a success). */
    fun refusal(call: () -> BR<*>): String = runCatching(call).let { it.exceptionOrNull()?.message ?: it.getOrNull()?.message ?: "" }

    /** The row of [title] in a list of events. */
    fun OfflineEventFragment.row(title: String): View = (0 until binding.recycler.childCount)
        .map { binding.recycler.getChildAt(it) }.first { it.inside(title) != null }

    /** The view under [root] whose id name or text is [key]. */
    fun View.inside(key: String): View? {
        if (!isShown) return null
        if (host.idName(this) == key || (this is TextView && text.toString() == key)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).inside(key)?.let { return it }
        return null
    }

    /** Taps [key] inside [root] (its clickable ancestor). */
    fun tapIn(root: View, key: String) {
        var v: View? = root.inside(key) ?: throw AssertionError("no $key in ${host.describe()}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        host.pump()
    }

    /** Pulls a list down to refresh it. */
    fun pull(swiper: SwipeRefreshLayout) {
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        f.isAccessible = true
        swiper.isRefreshing = true
        (f.get(swiper) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.pump()
    }

    /** Picks [date] (yyyy-MM-dd) on the calendar of the time picker opened by [row], at the time it offers. */
    fun pickTime(row: String, date: String) {
        host.tap(row)
        host.waitForActivity(TimeSelectActivity::class.java)
        val cv = host.find("cv") as CalendarView
        val (y, m, d) = date.split("-").map { it.toInt() }
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").also { it.isAccessible = true }.get(cv)
        var c: Class<*>? = delegate.javaClass
        while (c!!.declaredFields.none { it.name == "mOnDateChangeListener" }) c = c.superclass
        val listener = c.getDeclaredField("mOnDateChangeListener").also { it.isAccessible = true }.get(delegate)
        (listener as CalendarView.OnDateChangeListener).onSelectedDayChange(cv, y, m - 1, d)
        host.tap("tv_sure")
    }
}
