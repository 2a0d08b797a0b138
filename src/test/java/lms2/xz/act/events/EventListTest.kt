/*
 * Drives the offline-event list as a manager, reaching it through the apps grid and polling each
 * tab's adapter until the loaded data matches. The first test pages through the ended tab. It then
 * adds an event straight through the app's service and refreshes the tab. The second test signs in
 * with another number and checks that the create button and the row actions are absent.
 */
package lms2.xz.act.events

import android.view.View
import com.google.gson.JsonObject
import lms2.xz.act.app_v4.module.learn.offline_event.OfflineEventActivity
import lms2.xz.act.app_v4.net.Net
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventListTest : EventJobs() {

    @Test
    fun eventsByStatusWithRefreshAndPaging() {
        manager()
        host.tap("rb_learn")
        host.waitFor("the apps grid") { host.find("线下活动") != null }
        host.tap("线下活动")
        val list = host.waitForActivity(OfflineEventActivity::class.java)
        // The in-progress tab loads by itself when the list opens, so the wait is on its adapter
        // rather than on a tap.
        host.waitFor("the events in progress") { list.underway?.adapter?.data?.isNotEmpty() == true }
        assertEquals(View.VISIBLE, list.findViewById<View>(lms2.xz.act.libs.R.id.fab).visibility)
        assertTrue(list.underway!!.adapter!!.data.any { it.activity_title == "新员工安全培训" })

        host.tap("已结束")
        val ended = list.finished!!
        // Ten rows fill the first page. Scrolling to position 10 asks for the next page, which
        // brings one more row (11 in all).
        host.waitFor("the first page of ended events") { ended.adapter!!.data.size == 10 }
        assertEquals("读书分享会", ended.adapter!!.data.first().activity_title)
        ended.binding.recycler.scrollToPosition(10)
        host.waitFor("the second page") { ended.adapter!!.data.size == 11 }

        // an event ended since is there after a pull to refresh, and the list starts again at page 1
        Net.instance.apiService.AddEvent(JsonObject().apply {
            addProperty("activity_title", "临时加开的复盘会"); addProperty("department_id", 2); addProperty("class_id", "4")
            addProperty("start_time", "2025-12-01 09:00:00"); addProperty("end_time", "2025-12-01 10:00:00")
        }).toBlocking().first()
        // The pull is made from the top of the list. The refresh reloads page 1, so the size drops
        // back to 10, with the new event first.
        ended.binding.recycler.scrollToPosition(0)
        host.pump()
        pull(ended.binding.swiper)
        host.waitFor("the refreshed list") { ended.adapter!!.data.firstOrNull()?.activity_title == "临时加开的复盘会" }
        assertEquals(10, ended.adapter!!.data.size)
        assertTrue(!ended.binding.swiper.isRefreshing)
    }

    @Test
    fun withoutPermissionsNoCreateEditOrDelete() {
        manager("13800000002")
        val list = eventList()
        assertEquals(View.GONE, list.findViewById<View>(lms2.xz.act.libs.R.id.fab).visibility)
        val row = list.underway!!.binding.recycler.getChildAt(0)
        assertEquals(null, row.inside("tv_edit"))
        assertEquals(null, row.inside("iv_dele"))
    }
}
