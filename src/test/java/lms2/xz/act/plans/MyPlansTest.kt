/*
 * These tests cover the learner's side of plans. The `index` extra picks the list the training
 * screen opens on: 0 shows the plans and 1 shows the elective courses. They walk from those lists
 * into a plan's detail, a course page and its feedback, and cover signing up for an open plan. The
 * last test taps each kind of item in a plan and uses `created` to check which screen class it
 * opened, closing everything above the plan detail between taps.
 */
package lms2.xz.act.plans

import android.widget.RatingBar
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.learn.activity.CourseEvaluationActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.module.learn.plan.PlanDetailActivity
import lms2.xz.act.app_v4.module.learn.plan.PlanListForApplyActivity
import lms2.xz.act.app_v4.module.learn.plan.TrainListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The learner's plans: my training (plans and elective courses), signing up for a plan, a plan's detail. */
class MyPlansTest : JobTest() {

    @Test
    fun myTrainingListsActiveAndFinishedPlansAndElectiveCourses() {
        signIn()
        open("/app/train") { it.withInt("index", 0) }
        host.waitForActivity(TrainListActivity::class.java)
        // Only the active plan is counted; the finished one stays hidden until toggled.
        host.see("新员工入职培训").see("共1个计划")
        // The toggle's label switches from 显示 to 隐藏 once the finished plans show.
        host.tap("显示已结束的计划").see("安全生产月").see("隐藏已结束的计划")

        // back from a plan's detail the active list reloads from its own first page
        host.tap("新员工入职培训").waitForActivity(PlanDetailActivity::class.java)
        // `settled` waits until no loading dialog is up, so the back press reaches the screen and
        // not a dialog.
        host.see("我的完成进度28%").settled().back().waitForActivity(TrainListActivity::class.java)
        // The count and row are checked after the reload has had time to run.
        host.pump(300).see("共1个计划").see("新员工入职培训")

        host.tap("自选课程").see("高效时间管理")
        val course = host.tap("高效时间管理").waitForActivity(CourseLearnActivity::class.java)
        // Waits on the screen's loaded data rather than on any text.
        host.waitFor("elective course loaded") { course.result.isNotEmpty() }
    }

    @Test
    fun aFinishedElectiveIsFinishedOnItsPageWhichOpensTheFeedback() {
        signIn()
        open("/app/train") { it.withInt("index", 1) }
        host.waitForActivity(TrainListActivity::class.java)
        // The row's date range and credits lay out as one run of text.
        host.see("2024/01/01-2035/12/31学分1/1").see("已学完")
        val course = host.tap("Excel数据分析").waitForActivity(CourseLearnActivity::class.java)
        host.waitFor("course loaded") { course.result.isNotEmpty() }
        host.see("共1节·学分1分·时长10分00秒").tap("con_evaluate").waitForActivity(CourseEvaluationActivity::class.java)

        // the rating given shows on the course page as the mean of its three parts, and its edit starts from it
        listOf("rb1" to 5f, "rb2" to 4f, "rb3" to 3f).forEach { (id, stars) -> (host.find(id) as RatingBar).rating = stars }
        // Submitting returns to the course page.
        host.tap("提交").waitForActivity(CourseLearnActivity::class.java)
        // The ratings 5, 4 and 3 give (5+4+3)/3 = 4.0.
        host.see("4.0").tap("tv_edit_evalute").waitForActivity(CourseEvaluationActivity::class.java)
        // The edit screen starts from the saved ratings, so the first bar holds 5 again.
        assertEquals(5f, (host.find("rb1") as RatingBar).rating)
    }

    @Test
    fun signingUpForAnOpenPlan() {
        signIn()
        open("/app/train")
        // The invitation banner's button opens the list of plans open for sign-up.
        host.see("有1个学习计划正在邀请你参加").tap("iv_apply").waitForActivity(PlanListForApplyActivity::class.java)
        host.see("管理者进阶计划").tap("管理者进阶计划").waitForActivity(PlanDetailActivity::class.java)
        // Sign-up needs a confirmation before it is sent.
        host.see("立即报名").tap("立即报名").tap("确定")
        host.toast("报名成功请耐心等待审核").see("审核中")
    }

    @Test
    fun planDetailOpensEachItemOnItsScreen() {
        signIn()
        open("/plan/detail") { it.withInt("id", 1) }
        host.waitForActivity(PlanDetailActivity::class.java)
        // `reveal` scrolls until the 已通过 row is laid out.
        host.see("我的完成进度28%").see("在线课程").reveal("已通过")
        // a member's own plan has no sign-up button
        assertNull(host.find("bt_apply"))
        // Registered before the loop, so every screen opened from here on is recorded.
        val created = host.created()
        val opened = listOf(
            "安全生产基础" to "CourseLearnActivity",
            "新员工见面会" to "ActivityDetailActivity2",
            "入职考试" to "BusinessWebActivity",
            "入职满意度问卷" to "BusinessWebActivity",
            "新员工入职手册" to "DocumentLearnActivity",
        )
        for ((item, screen) in opened) {
            // Cleared on each pass, so only the screens the current item opens are counted.
            created.clear()
            host.reveal(item).tap(item).waitFor("$item opens $screen") { screen in created }
            // Every screen above the plan detail is finished, pumping 100 ms after each, so an
            // item that opens more than one screen still returns to the detail before the next
            // tap.
            while (host.current !is PlanDetailActivity) host.current!!.finish().also { host.pump(100) }
        }
        // the plan's certificate, not earned yet: its template
        host.tap("iv_right").waitFor("the certificate template") { "CertDetailActivity" in created }
    }
}
