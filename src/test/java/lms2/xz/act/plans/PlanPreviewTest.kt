package lms2.xz.act.plans

import com.google.gson.JsonObject
import java.time.LocalDate
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.learn.plan_manage.ExamProgressStudentListActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanLearnProgressStudentListActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanPreviewActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.PlanResourceListActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.SupplyPlanActivity
import lms2.xz.act.app_v4.net.Net
import org.junit.Assert.assertTrue
import org.junit.Test

/** A manager's preview of a plan: learners and reminders, a module's items, who finished them, the supplementary plan. */
class PlanPreviewTest : JobTest() {

    @Test
    fun previewShowsProgressAndLearnersAndSendsOneReminderADay() {
        signIn()
        open("/plan/preview") { it.withInt("id", 1) }
        host.waitForActivity(PlanPreviewActivity::class.java)
        host.see("培训成员0/2 完成").see("创建人：张三")
        // who finished one course
        host.tap("1/2").waitForActivity(PlanLearnProgressStudentListActivity::class.java)
        // the list asks for its next page at once (one page only): the tabs wait for it
        host.see("张三").settled()
        host.tap("rb2").see("李四")
        host.settled().back().waitForActivity(PlanPreviewActivity::class.java)
        // the plan's learners, none finished yet
        host.tap("培训成员0/2 完成").waitForActivity(PlanLearnProgressStudentListActivity::class.java)
        host.settled().tap("rb2").see("张三").see("李四")
        host.settled().back().waitForActivity(PlanPreviewActivity::class.java)

        host.tap("催促学习").tap("确定").toast("催促成功").see("今日已催促（每日仅可催一次）")
    }

    @Test
    fun moduleListAndExamLearnersByResult() {
        signIn()
        open("/plan/preview/module/courses") { it.withInt("plan_id", 1).withString("title", "考试").withInt("module_type", 3) }
        host.waitForActivity(PlanResourceListActivity::class.java)
        host.see("考试").see("入职考试").tap("1/2").waitForActivity(ExamProgressStudentListActivity::class.java)
        host.see("张三")
        // a module of more than 10 items: the preview lists 10, 更多 opens them all
        open("/plan/preview") { it.withInt("id", 3) }
        host.waitForActivity(PlanPreviewActivity::class.java)
        host.see("完成0/11").tap("更多").waitForActivity(PlanResourceListActivity::class.java)
        host.reveal("演讲与表达")
    }

    @Test
    fun finishedItemsAndPlansListTheTimeTheirRecordsGiveThem() {
        signIn()
        // the readers' reports: each file of 新员工入职手册 that can be opened read through (the deleted one can't be)
        for (file in listOf(5101, 5102, 5104)) {
            val read = JsonObject().apply { addProperty("learn_id", file); addProperty("progress", 100); addProperty("last_learn", 1) }
            Net.instance.apiService.updateProgress(701, read).toBlocking().first()
        }
        open("/plan/preview/module/courses") { it.withInt("plan_id", 1).withString("title", "学习文档").withInt("module_type", 5) }
        host.waitForActivity(PlanResourceListActivity::class.java)
        host.tap("1/2").waitForActivity(PlanLearnProgressStudentListActivity::class.java)
        host.see("完成时间:${LocalDate.now()}").settled().back()
        // a plan is finished when its last compulsory item is: plan 2's exam, passed after its course was learned
        open("/plan/preview") { it.withInt("id", 2) }
        host.tap("培训成员1/2 完成").waitForActivity(PlanLearnProgressStudentListActivity::class.java)
        host.see("完成时间:2024-06-20 16:00:00")
    }

    @Test
    fun supplementaryPlanForTheLearnersWhoDidNotFinish() {
        signIn()
        open("/plan/preview") { it.withInt("id", 2) }
        host.see("一键发布补充计划").tap("一键发布补充计划").waitForActivity(SupplyPlanActivity::class.java)
        host.see("李四")

        // no one picked: refused
        host.tap("李四").tap("bt_sure").toast("请选择人员")
        host.tap("李四").tap("bt_sure").toast("发布成功")

        signIn("13800000002")
        val plans = Net.instance.apiService.getPlanList(hashMapOf("plan_status" to "1")).toBlocking().first().data!!.list!!
        assertTrue(plans.any { it.plan_title == "安全生产月（补充计划）" })
    }
}
