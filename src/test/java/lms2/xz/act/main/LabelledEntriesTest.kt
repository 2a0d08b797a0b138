package lms2.xz.act.main

import com.google.gson.JsonObject
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.MainActivity
import lms2.xz.act.app_v4.module.BusinessWebActivity
import lms2.xz.act.app_v4.module.learn.activity.CourseEvaluationActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.plans.see
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 20: entries reached by their labels, as a finger finds them (the label stands inside the entry). */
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
}
