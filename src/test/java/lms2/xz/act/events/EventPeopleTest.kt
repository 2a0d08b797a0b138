/*
 * Walks a manager through an event's people: the participant tabs of the event detail, the
 * applicant list reached while editing an event, and the department picker. Each test starts from
 * the event list and opens a row by tapping a view inside it. It then waits on the next screen's
 * adapters before asserting. State carries from step to step within a test: a search or filter
 * narrows the not-done tab until it is cleared or refreshed. Selections made in one screen are
 * checked in the screen it returns to.
 */
package lms2.xz.act.events

import android.widget.TextView
import lms2.xz.act.app_v4.module.learn.offline_event.AddEventPeopleActivity
import lms2.xz.act.app_v4.module.learn.offline_event.AppliedActivity
import lms2.xz.act.app_v4.module.learn.offline_event.CreateEventActivity
import lms2.xz.act.app_v4.module.learn.offline_event.EventDetailsActivity
import lms2.xz.act.app_v4.module.learn.offline_event.EventSettingActivity
import lms2.xz.act.app_v4.module.learn.offline_event.SelectedDepartmentActivity
import lms2.xz.act.app_v4.module.learn.offline_event.SignInOutActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TreeActivity
import lms2.xz.act.app_v4.net.Net
import org.junit.Assert.assertEquals
import org.junit.Test

class EventPeopleTest : EventJobs() {

    /**
     * Reads the text of the view the host finds by key; the cast fails if that view is not a
     * TextView.
     */
    private fun text(key: String) = (host.find(key) as TextView).text.toString()

    @Test
    fun participantsWithSearchFilterAndBatchSignIn() {
        manager()
        val list = eventList()
        tapIn(list.underway!!.row("新员工安全培训"), "cl_root")
        val details = host.waitForActivity(EventDetailsActivity::class.java)
        val done = details.finished!!
        val notDone = details.unfinished!!
        // The event has one participant done and three not, so both tabs must have loaded before
        // the counts hold.
        host.waitFor("both tabs") { done.adapter!!.data.size == 1 && notDone.adapter!!.data.size == 3 }
        assertEquals("张三", done.adapter!!.data.single().student_name)

        host.tap("未完成")
        host.tap("iv_search")
        host.type("et_search", "王")
        host.enter("et_search")
        host.waitFor("the search result") { notDone.adapter!!.data.map { it.student_name } == listOf("王芳") }
        host.tap("tv_cancel")
        // The pull reloads the tab after the search is cancelled, and the wait checks that all
        // three are back.
        pull(notDone.binding.swip)
        host.waitFor("everyone not done") { notDone.adapter!!.data.size == 3 }

        // The check box opens the sign-in filter. Picking the signed-in option empties the tab,
        // since no one there is signed in, and picking all restores the three.
        tapIn(notDone.binding.root, "cb_qd")
        host.tap("已签到")
        host.waitFor("no one signed in and not done") { notDone.adapter!!.data.isEmpty() }
        tapIn(notDone.binding.root, "cb_qd")
        host.tap("全部")
        host.waitFor("everyone not done") { notDone.adapter!!.data.size == 3 }

        // Tapping two names selects them, and the batch button counts the selection, here 2.
        for (name in listOf("李四", "赵强")) tapIn(notDone.binding.recycler, name)
        assertEquals("批量签到签退(2)", (notDone.binding.btInOut).text.toString())
        tapIn(notDone.binding.root, "bt_in_out")
        // The sign-in screen is waited for twice: after the time picker closes with tv_sure, the
        // same screen must be current again before submitting.
        host.waitForActivity(SignInOutActivity::class.java)
        host.tap("sw_sign_in")
        host.tap("ll_sign_in_time")
        host.tap("tv_sure")
        host.waitForActivity(SignInOutActivity::class.java)
        host.tap("bt_submit")
        host.waitForActivity(EventDetailsActivity::class.java)
        // After submitting, the two signed in join the one already in the done tab. Sorting both
        // lists makes the check independent of order.
        host.waitFor("the two signed in and done") { done.adapter!!.data.map { it.student_name }.sorted() == listOf("张三", "李四", "赵强").sorted() }
        assertEquals(listOf("王芳"), notDone.adapter!!.data.map { it.student_name })
    }

    @Test
    fun registeredApplicantsSearchSelectAllAndRemove() {
        manager()
        val list = eventList()
        host.tap("未开始")
        host.waitFor("the events not started") { list.notStarted!!.adapter!!.data.isNotEmpty() }
        tapIn(list.notStarted!!.row("季度销售复盘会"), "tv_edit")
        host.waitForActivity(CreateEventActivity::class.java)
        host.waitFor("the event's fields") { text("et_event_name") == "季度销售复盘会" }
        host.tap("bt_next")
        host.waitForActivity(AddEventPeopleActivity::class.java)
        // The applicants are joined with the list separator in the order the event returns them.
        assertEquals("李四、王芳、赵强", text("tv_registered"))
        host.tap("ll_registered")
        val applied = host.waitForActivity(AppliedActivity::class.java)
        // Typing filters the applicant list at once, with no wait, and one of the three matches.
        host.type("et", "王")
        assertEquals(1, applied.adapter!!.itemCount)
        host.tap("cb_select_all")
        // Select all acts on the filtered rows only. Clearing the search afterwards shows the
        // other two still there, and back on the people screen the summary lists just those two.
        tapIn(applied.binding.tvDelete, "删除")
        host.type("et", "")
        assertEquals(2, applied.adapter!!.itemCount)
        host.back()
        host.waitForActivity(AddEventPeopleActivity::class.java)
        assertEquals("李四、赵强", text("tv_registered"))
    }

    @Test
    fun selectedDepartmentsViewedAndRemoved() {
        manager()
        val list = eventList()
        host.tap("未开始")
        host.waitFor("the events not started") { list.notStarted!!.adapter!!.data.isNotEmpty() }
        tapIn(list.notStarted!!.row("季度销售复盘会"), "tv_edit")
        host.waitForActivity(CreateEventActivity::class.java)
        host.waitFor("the event's fields") { text("et_event_name") == "季度销售复盘会" }
        host.tap("bt_next")
        host.waitForActivity(AddEventPeopleActivity::class.java)
        host.tap("bt_appoint")
        host.tap("ll_appoint_department")
        host.waitForActivity(TreeActivity::class.java)
        host.waitFor("the department tree") { host.find("tv_next_lv") != null }
        // tv_next_lv opens the next level of the tree, where the departments are listed.
        host.tap("tv_next_lv")
        host.waitFor("the departments") { host.find("市场部") != null }
        host.tap("研发部")
        host.tap("市场部")
        host.tap("tv_selected")
        val selected = host.waitForActivity(SelectedDepartmentActivity::class.java)
        // picking departments adds no people
        assertEquals(listOf("研发部", "市场部"), selected.adapter!!.data.map { it.title })
        // Tapping a department in the selected list marks it, and the delete button removes the
        // marked one.
        host.tap("市场部")
        tapIn(selected.binding.tvDelete, "删除")
        assertEquals(listOf("研发部"), selected.adapter!!.data.map { it.title })
        host.back()
        host.waitForActivity(TreeActivity::class.java)
        host.tap("bt_sure")
        host.waitForActivity(AddEventPeopleActivity::class.java)
        assertEquals("研发部", text("tv_appoint_department"))
        host.tap("bt_next2")
        host.waitForActivity(EventSettingActivity::class.java)
        // Reading the event back through the service shows what bt_next2 saved: not open to all,
        // and department id 2 as the only one allowed.
        val event = Net.instance.apiService.getEventDetail(2).toBlocking().first().data!!
        assertEquals(0, event.apply_all)
        assertEquals(listOf(2), event.apply_allow_department.toList())
    }
}
