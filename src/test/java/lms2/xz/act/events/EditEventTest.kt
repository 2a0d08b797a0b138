/*
 * Covers editing and deleting existing events from the manager's list. An edit loads every step
 * with the stored values and saves a changed address. A plan's event skips the participants step
 * and keeps its plan. A step-one draft stored on the server is offered back on create. A first
 * delete moves an event to the deleted tab, and a second removes it for good. Each change is
 * confirmed by querying the server directly.
 */
package lms2.xz.act.events

import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import lms2.xz.act.app_v4.module.learn.offline_event.AddEventPeopleActivity
import lms2.xz.act.app_v4.module.learn.offline_event.CreateEventActivity
import lms2.xz.act.app_v4.module.learn.offline_event.EventSettingActivity
import lms2.xz.act.app_v4.module.learn.offline_event.OfflineEventActivity
import lms2.xz.act.app_v4.net.Net
import org.junit.Assert.assertEquals
import org.junit.Test

class EditEventTest : EventJobs() {

    /**
     * Fails with a cast or null error when no visible view matches the key.
     */
    private fun text(key: String) = (host.find(key) as TextView).text.toString()

    @Test
    fun editWithFieldsPreloaded() {
        manager()
        val list = eventList()
        // tapIn finds the row by its title and taps the edit icon inside it.
        tapIn(list.underway!!.row("新员工安全培训"), "tv_edit")
        host.waitForActivity(CreateEventActivity::class.java)
        host.waitFor("the event's fields") { text("et_event_name") == "新员工安全培训" }
        // The preloaded values are joined into one string and compared in a single assertion.
        assertEquals("研发部 线下讲座 陈老师 2 2026-01-05 09:00:00", listOf("tv_their_department", "tv_event_type", "tv_lecturer", "et_credit", "tv_plan_start_time").joinToString(" ") { text(it) })
        host.type("et_event_place", "总部五楼大会议室")
        host.tap("bt_next")
        host.waitForActivity(AddEventPeopleActivity::class.java)
        // The participant step lists all four stored learners joined by the separator.
        assertEquals("张三、李四、王芳、赵强", text("tv_select_personnel"))
        host.tap("bt_next2")
        host.waitForActivity(EventSettingActivity::class.java)
        assertEquals("2026-01-05 08:00:00 签到通过", text("tv_sign_in_start_time") + " " + text("tv_credit_get"))
        host.tap("bt_complete")
        host.waitForActivity(OfflineEventActivity::class.java)
        // Event 1 is the one edited, and its stored address now holds the typed value.
        assertEquals("总部五楼大会议室", Net.instance.apiService.getEventDetail(1).toBlocking().first().data!!.address)
    }

    @Test
    fun anEditedPlanEventStaysInItsPlan() {
        manager()
        tapIn(eventList().underway!!.row("岗前实操培训"), "tv_edit")
        host.waitForActivity(CreateEventActivity::class.java)
        host.waitFor("the event's fields") { text("et_event_name") == "岗前实操培训" }
        // a plan's event takes the plan's learners: no participants step
        host.tap("bt_next")
        host.waitForActivity(EventSettingActivity::class.java)
        // plan_id 1 shows the edit kept the event in its plan.
        assertEquals(1, Net.instance.apiService.getEventDetail(3).toBlocking().first().data!!.plan_id)
    }

    @Test
    fun draftLeftAtStepOneIsOfferedBack() {
        manager()
        // what step 1's "next" stores for a new event
        Net.instance.apiService.EventCacheInfo(JsonObject().apply {
            addProperty("activity_title", "未完成的读书会"); addProperty("department_id", 3); addProperty("class_id", "5")
            addProperty("activity_credit", "1"); addProperty("teacher_id", "2"); addProperty("address", "图书角")
            addProperty("start_time", "2099-06-01 09:00:00"); addProperty("end_time", "2099-06-01 11:00:00"); addProperty("step", 1)
        }).toBlocking().first()
        eventList()
        host.tap("fab")
        host.waitFor("the offer to continue") { host.find("您有未创建完的活动，是否继续编辑?") != null }
        host.tap("继续")
        host.waitForActivity(CreateEventActivity::class.java)
        host.waitFor("the draft") { text("et_event_name") == "未完成的读书会" }
        // The draft's department, class and teacher ids come back as names on the form.
        assertEquals("市场部 团队活动 刘老师 图书角", listOf("tv_their_department", "tv_event_type", "tv_lecturer", "et_event_place").joinToString(" ") { text(it) })

        // Leaving the form keeps the draft, so the same offer appears again.
        host.back()
        host.waitForActivity(OfflineEventActivity::class.java)
        host.pump(1000).tap("fab")
        host.waitFor("the offer again") { host.find("忽略") != null }
        host.tap("忽略")
        host.waitForActivity(CreateEventActivity::class.java)
        // Ignoring the draft opens an empty form.
        assertEquals("", text("et_event_name"))
    }

    @Test
    fun deleteThenDeletePermanently() {
        manager()
        val list = eventList()
        tapIn(list.underway!!.row("新员工安全培训"), "iv_dele")
        host.waitFor("the question") { host.find("确定删除吗?") != null }
        host.tap("确定")
        // The first delete only removes the row from the in-progress list, and the event reappears
        // under the deleted tab.
        host.waitFor("the row gone") { list.underway!!.adapter!!.data.none { it.activity_title == "新员工安全培训" } }

        host.tap("已删除")
        val deleted = list.deleted!!
        host.waitFor("the deleted event") { deleted.adapter!!.data.any { it.activity_title == "新员工安全培训" } }
        tapIn(deleted.row("新员工安全培训"), "iv_dele")
        host.waitFor("the question") { host.find("确定彻底删除吗?") != null }
        host.tap("确定")
        host.waitFor("the row gone for good") { deleted.adapter!!.data.none { it.activity_title == "新员工安全培训" } }
        // refusal returns the server's message, and after the permanent delete event 1 no longer
        // exists.
        assertEquals("活动不存在", refusal { Net.instance.apiService.getEventDetail(1).toBlocking().first() })
    }

    @Test
    fun onlyADeletedEventIsDeletedForGood() {
        manager()
        val list = eventList()
        // an event of a plan: no question in progress
        tapIn(list.underway!!.row("岗前实操培训"), "iv_dele")
        // Deleting a plan's event brings up no question.
        assertEquals(null, host.find("确定删除吗?"))
        // the server too refuses to delete for good what is not deleted
        val ids = JsonObject().apply { add("delete_activity_id", JsonArray().apply { add(1) }) }
        // Event 1 is still not deleted here, so a permanent delete is refused, and its unchanged
        // address shows it survived.
        assertEquals("只能彻底删除已删除的活动", refusal { Net.instance.apiService.deteleEvent(1, ids).toBlocking().first() })
        assertEquals("总部三楼培训室", Net.instance.apiService.getEventDetail(1).toBlocking().first().data!!.address)
    }
}
