/*
 * Walks a manager through three-step event creation. The first screen takes the basic fields, the
 * second the participants, and the third sign-in, credit, certificate and co-managers. The created
 * event is then read back from the server to check what each picker stored. A second test checks
 * that step one stops at the first missing field with a toast. The EventJobs helpers sign the
 * manager in, open the list and set dates through the calendar listener.
 */
package lms2.xz.act.events

import lms2.xz.act.app_v4.module.learn.offline_event.AddEventPeopleActivity
import lms2.xz.act.app_v4.module.learn.offline_event.CreateEventActivity
import lms2.xz.act.app_v4.module.learn.offline_event.EventSettingActivity
import lms2.xz.act.app_v4.module.learn.offline_event.OfflineEventActivity
import lms2.xz.act.app_v4.module.learn.offline_event.TeacherListActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TreeActivity
import lms2.xz.act.app_v4.net.Net
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CreateEventTest : EventJobs() {

    @Test
    fun createInThreeStepsAndPublish() {
        manager()
        val list = eventList()
        host.tap("fab")
        host.waitForActivity(CreateEventActivity::class.java)
        // The period arrives prefilled, so waiting for it ensures the form has loaded before
        // anything is typed.
        host.waitFor("the company's minimum period") { (host.find("et_period") as android.widget.TextView).text.toString() == "2" }

        host.type("et_event_name", "安全知识竞赛")
        host.tap("ll_their_department")
        host.waitForActivity(TreeActivity::class.java)
        // tv_next_lv descends one level of the tree, and the departments appear only after that.
        host.waitFor("the department tree") { host.find("tv_next_lv") != null }
        host.tap("tv_next_lv")
        host.waitFor("the departments") { host.find("研发部") != null }
        host.tap("研发部")
        // Choosing a department returns to the form.
        host.waitForActivity(CreateEventActivity::class.java)
        host.tap("ll_event_type")
        host.waitFor("the event types") { host.find("tv_sure") != null }
        // Confirming the type picker without turning its wheel keeps the type it opened on.
        host.tap("tv_sure")
        host.type("et_credit", "2")
        host.tap("ll_lecturer")
        host.waitForActivity(TeacherListActivity::class.java)
        host.waitFor("the lecturers") { host.find("陈老师") != null }
        host.tap("陈老师")
        host.type("et_event_place", "一号报告厅")
        pickTime("ll_plan_start_time", "2099-05-01")
        pickTime("ll_plan_end_time", "2099-05-02")
        // The start shows 00:00:00 because pickTime changes only the date and keeps the time the
        // picker offered.
        assertEquals("研发部 线下讲座 陈老师 2099-05-01 00:00:00", listOf("tv_their_department", "tv_event_type", "tv_lecturer", "tv_plan_start_time")
            .joinToString(" ") { (host.find(it) as android.widget.TextView).text })

        host.tap("bt_next")
        host.waitForActivity(AddEventPeopleActivity::class.java)
        // The first switch must be on before the limit is typed, and the server later reports
        // student_num 30 from this field.
        host.tap("sw_autonomy")
        host.type("et_max_sign_up", "30")
        host.tap("sw_appoint")
        host.tap("ll_select_personnel")
        host.waitForActivity(AddPeopleActivity::class.java)
        host.tap("fl_org")
        host.waitFor("the organisation") { host.find("tv_next_lv") != null }
        host.tap("tv_next_lv")
        host.waitFor("the departments") { host.find("研发部") != null }
        host.tap("研发部")
        // checked_person is a static field on AddPeopleActivity, and a size of 3 shows the whole
        // department was checked.
        host.waitFor("the department's people") { AddPeopleActivity.checked_person?.size == 3 }
        host.tap("bt_sure")
        host.waitForActivity(AddEventPeopleActivity::class.java)
        // Names are compared as a set, so the order of the joined text does not matter.
        assertEquals(setOf("张三", "王芳", "赵强"), (host.find("tv_select_personnel") as android.widget.TextView).text.split("、").toSet())
        host.tap("bt_next2")
        host.waitForActivity(EventSettingActivity::class.java)
        // sign-out and the anti-cheating switch are offered only with sign-in
        assertTrue(host.find("sw_sign_out") == null && host.find("sw_the_issuing") == null)
        host.tap("sw_sign_in")
        assertTrue(host.find("sw_sign_out") != null && host.find("sw_the_issuing") != null)
        // The sign-in start defaults to one hour before the planned start of 2099-05-01 00:00:00.
        assertEquals("2099-04-30 23:00:00", (host.find("tv_sign_in_start_time") as android.widget.TextView).text)
        host.tap("ll_credit_get")
        host.waitFor("the credit types") { host.find("wheel") != null }
        // Position 1 picks the second credit type offered.
        host.wheel("wheel", 1)
        host.tap("tv_sure")
        host.waitForActivity(EventSettingActivity::class.java)
        host.tap("sw_cert")
        host.tap("ll_select_cert")
        host.waitFor("the certificates") { host.find("wheel") != null }
        host.tap("tv_sure")
        host.tap("sw_coordinated_management")
        host.tap("ll_appoint_personnel")
        host.waitForActivity(AddPeopleActivity::class.java)
        host.tap("fl_org")
        host.waitFor("the organisation") { host.find("tv_next_lv") != null }
        host.tap("tv_next_lv")
        host.waitFor("the departments") { host.find("市场部") != null }
        host.tap("市场部")
        // The second department holds a single person, who becomes the co-manager.
        host.waitFor("the department's people") { AddPeopleActivity.checked_person?.size == 1 }
        host.tap("bt_sure")
        host.waitForActivity(EventSettingActivity::class.java)
        assertEquals("李四", (host.find("tv_appoint_personnel") as android.widget.TextView).text)
        host.tap("bt_complete")

        host.waitForActivity(OfflineEventActivity::class.java)
        host.waitFor("the new event among those not started") { list.notStarted!!.adapter!!.data.any { it.activity_title == "安全知识竞赛" } }
        val id = list.notStarted!!.adapter!!.data.first { it.activity_title == "安全知识竞赛" }.activity_id
        val event = Net.instance.apiService.getEventDetail(id).toBlocking().first().data!!
        // All the stored choices are joined in one string, so a single assertion reports every
        // field at once.
        assertEquals("2 4 1 1 2 1 一号报告厅", listOf(event.department_id, event.class_id, event.teacher_id, event.is_need_check_in,
            event.complete_type, event.certification_id, event.address).joinToString(" "))
        // After publishing, the server holds no draft for a new event (id 0).
        assertEquals(null, Net.instance.apiService.getEventCacheInfo(0).toBlocking().first().data)
        // student_id is sorted so that the server's order does not matter.
        assertEquals("1 30 [101, 103, 104]", "${event.is_set_apply_scope} ${event.student_num} ${event.student_id.sorted()}")
        assertEquals("2 李四", "${event.manager_permission.all} ${event.manager_permission.user.joinToString { it.title!! }}")
        val people = Net.instance.apiService.activityStudent(id, "", 0, 1, 10, 0, 0).toBlocking().first().data!!
        // The event's participant list holds the three people chosen on step two.
        assertEquals(3, people.list!!.size)
    }

    @Test
    fun stepOneRefusesAMissingField() {
        manager()
        eventList()
        host.tap("fab")
        host.waitForActivity(CreateEventActivity::class.java)
        // This first call drops toasts already shown, so the check below sees only the one from
        // this tap.
        host.newToasts()
        host.tap("bt_next")
        assertEquals(listOf("请输入活动名称"), host.newToasts())
        host.type("et_event_name", "安全知识竞赛")
        // The second tap comes a second later, and with the name filled the refusal moves on to
        // the department.
        host.pump(1000).tap("bt_next")
        assertEquals(listOf("请选择所属部门"), host.newToasts())
        // Each refusal keeps the user on the first step.
        assertTrue(host.current is CreateEventActivity)
    }
}
