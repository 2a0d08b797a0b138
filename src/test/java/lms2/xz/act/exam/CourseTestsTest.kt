/*
 * Exercises a course's pre-test and after-test through the exam screen, mixing UI taps with direct
 * calls to the app's service. Tests open ExamActivity either from the course screen or by route,
 * answer each question and hand in through the confirm dialog, then check the result screen. Each
 * call to failAfterTest uses up a make-up chance. The state a test starts from therefore depends
 * on how many times it called it, and the counts asserted imply three attempts in all.
 */
package lms2.xz.act.exam

import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.bean.struct.ExamSubmitEntity
import lms2.xz.act.app_v4.module.exam.AfterLearnExamListActivity
import lms2.xz.act.app_v4.module.exam.AfterLearnExamResultActivity
import lms2.xz.act.app_v4.module.exam.ExamActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.costom.OnThrottleClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A course's pre-test (mExamType 1) and after-test (mExamType 2) with its result, make-up tests and history. */
class CourseTestsTest : JobTest() {
    /**
     * A getter, so each use reads the service from Net.instance at that moment.
     */
    private val api get() = Net.instance.apiService

    /** Opens a course's test as the course screen does (exam_id = the course's relation id). */
    private fun openTest(type: Int): ExamActivity {
        // is_result false opens the test to be answered; mExamType picks the pre-test (1) or the
        // after-test (2).
        open("/app/exam") { it.withBoolean("is_result", false).withInt("exam_id", 1).withInt("mExamType", type) }
        val exam = host.waitForActivity(ExamActivity::class.java)
        host.waitFor("the first question") { exam.binding.textExamNum.text.startsWith("1/") }
        return exam
    }

    private fun next() {
        // The next button ignores taps too close to the last one, so the host's clock is advanced
        // by the throttle interval before each tap.
        host.pump(OnThrottleClickListener.INTERVAL)
        host.tap("tv_next")
    }

    /** An after-test attempt handed in empty (all wrong), through the app's service; its result id. */
    private fun failAfterTest(): Int {
        // The questions are fetched first so the hand-in can carry the test's test_num. No answers
        // are added, so every question counts as wrong.
        val test = api.getReExamQuestions("1").toBlocking().first().data!!.test!!
        val answers = ExamSubmitEntity().apply { relation_id = 1; is_end = 1; test_num = test.test_num }
        return api.postReExamAnswer("1", answers).toBlocking().first().data!!.result_id!!
    }

    @Test
    fun preTestBeforeTheCourseThenItsAnswers() {
        signIn()
        open("/app/learn_course") { it.withInt("relation_id", 1) }
        val course = host.waitForActivity(CourseLearnActivity::class.java)
        host.waitFor("course loaded") { course.result.isNotEmpty() }
        host.tap("密码与邮件安全")
        // The lesson is locked until the pre-test is done, so tapping it shows a notice whose
        // button opens the test.
        host.waitFor("pre-test notice") { host.find("请先完成课前测试再进行学习") != null }.tap("去测试")
        val exam = host.waitForActivity(ExamActivity::class.java)
        host.waitFor("the first question") { exam.binding.textExamNum.text.startsWith("1/") }
        host.tap("C. 大小写字母、数字和符号组合")
        next()
        host.tap("正确")
        next()
        host.waitFor("the hand-in question") { host.find("您已全部答完，是否交卷") != null }.tap("positive")
        // After hand-in, the done dialog offers the review, which opens a second ExamActivity
        // showing each answer's verdict.
        host.waitFor("the pre-test done") { host.find("课前练习完成，立即开始课程学习吧") != null }.tap("查看练习")

        val review = host.waitForActivity(ExamActivity::class.java)
        host.waitFor("the answers") { review.binding.content.tvResult.text.isNotEmpty() }
        assertEquals("回答正确", review.binding.content.tvResult.text.toString())
        next()
        assertEquals("回答错误", review.binding.content.tvResult.text.toString())
        assertEquals("正确答案: 错误", review.binding.content.tvAnswer.text.toString())
        assertEquals("陌生链接可能是钓鱼网站，应先核实发件人。", review.binding.content.tvExplain.text.toString().trim())

        // back on the course, its lectures may now be learned
        host.back().waitForActivity(CourseLearnActivity::class.java)
        // The course screen's study config is waited on because it changes after the pre-test;
        // can_learn_lecture 1 opens the lectures.
        host.waitFor("lectures open") { course.study_config?.can_learn_lecture == 1 }
    }

    @Test
    fun afterTestFailedShowsItsScoreAndAMakeUp() {
        signIn()
        openTest(2)
        host.tap("A. 继续使用")
        next()
        host.tap("A. 客户名单").tap("B. 财务报表")
        next()
        host.tap("错误")
        next()
        host.waitFor("the hand-in question") { host.find("您已全部答完，是否交卷") != null }.tap("positive")

        val result = host.waitForActivity(AfterLearnExamResultActivity::class.java)
        // One of three questions right gives a score of 30 and a fail, and the first fail leaves 2
        // make-up chances.
        host.waitFor("the result") { result.binding.tvScore.text.toString() == "30" }
        assertEquals("练习未通过!", result.binding.tvResult.text.toString())
        assertEquals("1/3", result.binding.tvRightNum.text.toString())
        assertEquals("开始补考(剩余2 次机会)", result.binding.tvMakeUp.text.toString())
    }

    @Test
    fun afterTestResultHistoryAndAMakeUpThatPasses() {
        signIn()
        // Two failed attempts through the service leave one chance, and the second result id opens
        // that attempt's result page.
        failAfterTest()
        val id = failAfterTest()
        open("/exam/result/learned") { it.withInt("id", id) }
        val result = host.waitForActivity(AfterLearnExamResultActivity::class.java)
        host.waitFor("the result") { result.binding.tvMakeUp.text.toString() == "开始补考(剩余1 次机会)" }

        host.tap("iv_history")
        val history = host.waitForActivity(AfterLearnExamListActivity::class.java)
        host.waitFor("the history") { host.find("共2场考试") != null }
        // The second history row is the first attempt, and clicking it brings the existing result
        // screen back to the front instead of opening a new one.
        history.rv_list.getChildAt(1).performClick()
        host.waitFor("the first attempt") { host.current === result }

        // the last chance: the test warns first, and the result page closes once it starts
        host.tap("tv_make_up")
        host.waitFor("the warning") { host.find("这是最后一次测试机会,如未通过将无法继续补考，请仔细作答") != null }.tap("开始测试")
        val exam = host.waitForActivity(ExamActivity::class.java)
        // Starting the last make-up finishes the result page, so the new result comes up as a
        // different screen.
        assertTrue(result.isFinishing)
        host.tap("B. 断开网络")
        next()
        host.tap("A. 客户名单").tap("B. 财务报表")
        next()
        host.tap("正确")
        next()
        host.waitFor("the hand-in question") { host.find("您已全部答完，是否交卷") != null }.tap("positive")
        // Passing shows the credit dialog. Closing it opens a new result screen scoring 100, while
        // the exam screen is destroyed.
        host.waitFor("the credit") { host.find("课后测试通过,获得1学分") != null }.tap("tv_sure")

        val passed = host.waitForActivity(AfterLearnExamResultActivity::class.java)
        host.waitFor("the result") { passed.binding.tvScore.text.toString() == "100" }
        assertEquals("恭喜你测试通过!", passed.binding.tvResult.text.toString())
        assertTrue(exam.isDestroyed)
    }

    @Test
    fun anAfterTestWithNoAttemptsLeftIsRefused() {
        signIn()
        // Three failed attempts use every chance, so opening the after-test again is refused with
        // a toast and the exam screen closes; the history still has a list.
        repeat(3) { failAfterTest() }
        open("/app/exam") { it.withInt("exam_id", 1).withInt("mExamType", 2) }
        host.waitFor("the refusal") { host.newToasts().contains("测试次数已用完") }
        host.waitFor("the test closed") { host.current !is ExamActivity }
        assertNotNull(api.getReExamHistory(1).toBlocking().first().data!!.list)
    }
}
