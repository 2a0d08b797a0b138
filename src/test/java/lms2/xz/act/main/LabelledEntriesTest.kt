package lms2.xz.act.main

import android.widget.CheckBox
import android.widget.TextView
import com.google.gson.JsonObject
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.MainActivity
import lms2.xz.act.app_v4.account.AccountLoginActivityV4
import lms2.xz.act.app_v4.account.SettingActivity
import lms2.xz.act.app_v4.module.BusinessWebActivity
import lms2.xz.act.app_v4.module.learn.activity.CourseEvaluationActivity
import lms2.xz.act.app_v4.module.learn.offline_event.CreateEventActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanLearnProgressStudentListActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanPreviewActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.plans.see
import lms2.xz.act.plans.settled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Entries reached by their labels, as a finger finds them (the label stands inside the entry). */
class LabelledEntriesTest : JobTest() {

    @Test
    fun aMessageCategorysLabelOpensItsList() {
        App_v4.calendarDialogShowed = 1
        openMain().waitForActivity(MainActivity::class.java)
        host.tap("rb_message").tap("学习消息")
        assertTrue(host.waitForActivity(BusinessWebActivity::class.java).url.startsWith(Const.URL.MESSAGE_3))
    }

    @Test
    fun theFeedbackEntryOfAFinishedCourseOpensTheFeedbackScreen() {
        signIn()
        // the learner finishes the course's one lecture, as the player reports it
        Net.instance.apiService.updateProgress(502, JsonObject().apply { addProperty("learn_id", 1211); addProperty("progress", 100) })
            .toBlocking().first()
        open("/app/learn_course") { it.withInt("relation_id", 502) }
        host.see("去评价").tap("去评价").waitForActivity(CourseEvaluationActivity::class.java)
    }

    @Test
    fun theOrganisationEntryOfAddPeopleOpensTheTree() {
        signIn()
        open("/plan/create?step=2") { it.withString("title", "添加人员").withInt("filter_type_id", 1).withInt("filter_type", 1) }
            .waitForActivity(AddPeopleActivity::class.java)
        host.tap("组织架构").see("示例科技有限公司")
    }

    /** A text field found by its hint, a switch by its text. */
    @Test
    fun aFieldAndASwitchAreFoundByTheirLabels() {
        signIn()
        open("/event/create?step=1").waitForActivity(CreateEventActivity::class.java)
        host.type("请输入活动名称", "安全知识竞赛")
        assertEquals("安全知识竞赛", (host.find("et_event_name") as android.widget.TextView).text.toString())
        open("/app/setting").waitForActivity(SettingActivity::class.java)
        host.tap("允许使用移动网络播放")
        assertTrue(host.app.getSharedPreferences("cache", 0).getBoolean("allow_flow_playing", false))
    }

    /** Controls that showed no word show it, and a finger reaches them where they stand. */
    @Test
    fun wordlessControlsAreReachedByAFinger() {
        consented()
        // password login: the agreement line's first words tick the box that the login checks
        open("/app/account_login").waitForActivity(AccountLoginActivityV4::class.java)
        val line = host.find("cb_protocol2") as TextView
        host.touchAt(line, line.compoundPaddingLeft + line.paint.measureText("登录即同意") / 2)
        assertTrue((host.find("cb_protocol") as CheckBox).isChecked)
        // the organisation tree's drill-down
        signIn()
        open("/plan/create?step=2") { it.withString("title", "添加人员").withInt("filter_type_id", 1).withInt("filter_type", 1) }
            .waitForActivity(AddPeopleActivity::class.java)
        host.tap("组织架构").see("示例科技有限公司")
        host.touchAt(host.find("下级")!!)
        host.see("研发部")
        // the plan learner list's tabs
        open("/plan/preview") { it.withInt("id", 2) }.waitForActivity(PlanPreviewActivity::class.java)
        host.tap("培训成员1/2 完成").waitForActivity(PlanLearnProgressStudentListActivity::class.java)
        host.see("张三").settled()
        host.touchAt(host.find("未完成")!!)
        host.see("李四")
    }
}
