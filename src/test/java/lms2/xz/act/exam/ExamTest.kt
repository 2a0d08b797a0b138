/*
 * Drives the exam screen for regular exams. It opens the screen by route with the JSON params the
 * exam list passes, and reads back through the app's service what the screen saved. Answers go in
 * by tapping options or typing into fields, and next() advances past the click throttle. Hand-in
 * happens through the confirm dialog, the answer card or Back. Every test signs in with the same
 * number and uses exam 1, which has subjective questions, or exam 2, which is scored on hand-in.
 * The review tests submit answers through the service first, then open the exam in review mode.
 */
package lms2.xz.act.exam

import java.io.File
import java.net.URL
import java.util.TimerTask
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.bean.struct.ExamSubmitEntity
import lms2.xz.act.app_v4.module.BusinessWebActivity
import lms2.xz.act.app_v4.module.exam.ExamActivity
import lms2.xz.act.app_v4.module.exam.SubmitCardActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.costom.OnThrottleClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Exams (mExamType 0): every question type, the countdown and autosave, the answer card, hand-in and review. */
class ExamTest : JobTest() {
    /**
     * A getter, so the service is read from Net.instance on each use.
     */
    private val api get() = Net.instance.apiService

    /** Opens the exam as the exam list page does (openNativeView "exam" with the page's params). */
    private fun openExam(id: Int, extra: String = ""): ExamActivity {
        // The params string is JSON with id and exam_type 0. extra is spliced in before the
        // closing brace, so it must start with a comma, as the review tests pass it.
        open("/app/exam") { it.withString("params", """{"id":"$id","exam_type":"0"$extra}""") }
        val exam = host.waitForActivity(ExamActivity::class.java)
        host.waitFor("the first question") { exam.binding.textExamNum.text.startsWith("1/") }
        return exam
    }

    /** The next-question button ignores taps within a second of the last one. */
    private fun next() {
        host.pump(OnThrottleClickListener.INTERVAL)
        host.tap("tv_next")
    }

    @Test
    fun answersEveryQuestionTypeWithAnImageAndHandsInTheSubjectivePaper() {
        signIn("13800000008")
        val exam = openExam(1)
        assertEquals("单选题", exam.binding.tvType.text.toString())
        host.tap("B. 119")
        next()
        assertEquals("多选题", exam.binding.tvType.text.toString())
        host.tap("A. 干粉灭火器").tap("B. 二氧化碳灭火器").tap("C. 泡沫灭火器")
        next()
        host.tap("错误")
        next()
        assertEquals("简答题", exam.binding.tvType.text.toString())
        host.type("#1", "下班关闭电源，保持通道畅通")
        // the add tile, then a picture picked in the picker: it is uploaded to the storage
        host.waitFor("the add tile") { exam.binding.content.recycler.childCount == 1 }
        exam.binding.content.recycler.getChildAt(0).performClick()
        // A small temp file with fixed bytes is picked as the photo; the upload is later read back
        // from its URL and compared byte for byte.
        val photo = File.createTempFile("site", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10)) }
        host.pump().pick(photo)
        // questionList index 3 is the short-answer question, the fourth shown; the wait ends once
        // its first upload has a URL.
        host.waitFor("the upload") { exam.questionList!![3].uploadFiles?.firstOrNull()?.url?.isNotEmpty() == true }
        val url = exam.questionList!![3].uploadFiles!![0].url
        assertTrue(URL(url).readBytes().contentEquals(photo.readBytes()))
        next()
        assertEquals("案例分析题", exam.binding.tvType.text.toString())
        host.type("#1", "未执行停电检修，应挂牌上锁并专人监护")
        next()
        assertEquals("填空题", exam.binding.tvType.text.toString())
        host.type("et_content", "预防").type("#2", "综合")
        next()
        host.waitFor("the hand-in question") { host.find("您已全部答完，是否交卷") != null }.tap("positive")

        // a paper with subjective questions waits for marking: no result page, the exam list is told
        host.waitFor("the exam closed") { exam.isDestroyed }
        // After a paper that waits for marking, App_v4.examListStatus is left at 2 for the exam
        // list to read.
        assertEquals(2, App_v4.examListStatus)
        assertEquals(5, api.getExamInfo(1).toBlocking().first().data!!.unify_status) // 待评卷
        // The saved answers are option ids as strings. The multiple choice keeps all three picked,
        // the image is kept as its URL, and the two blanks are kept in order.
        val kept = api.getExamQuestionsWithResult("1").toBlocking().first().data!!.list!!
        assertEquals(listOf("1002"), kept[0].student_answer)
        assertEquals(listOf("1005", "1006", "1007"), kept[1].student_answer)
        assertEquals(listOf(url), kept[3].student_image)
        assertEquals(listOf("预防", "综合"), kept[5].student_answer)
    }

    @Test
    fun countsDownAndSavesTheAnswersEveryFifteenSeconds() {
        signIn("13800000008")
        val exam = openExam(2)
        host.tap("B. 绿色区域")
        // The times compare as strings, which holds while both are in the same mm:ss form; the
        // countdown drops below 20:00 once it ticks.
        host.waitFor("the countdown") { exam.binding.tvTimeRemaining.text.toString().let { it.isNotEmpty() && it < "20:00" } }
        // fifteen more seconds of the exam's own one-second task (instead of waiting for its timer)
        val task = ExamActivity::class.java.getDeclaredField("mTimerTask").apply { isAccessible = true }.get(exam) as TimerTask
        repeat(15) { task.run() }
        // After fifteen ticks the screen saves the answers so far, so the service then returns
        // option 2002 for the first question.
        host.waitFor("the autosave") {
            api.getExamQuestions("2").toBlocking().first().data!!.list!![0].student_answer == listOf("2002")
        }
        assertEquals(3, api.getExamInfo(2).toBlocking().first().data!!.status) // still answering
        assertTrue(exam.binding.tvTimeRemaining.text.toString() < "19:45")
    }

    @Test
    fun theAnswerCardJumpsToAQuestionAndHandsIn() {
        signIn("13800000008")
        val exam = openExam(2)
        host.tap("B. 绿色区域").tap("cl_submit_card")
        val card = host.waitForActivity(SubmitCardActivity::class.java)
        // With one of four answered, the card counts three left.
        assertNotNull(host.find("还有3道题未作答,确认交卷吗?"))
        // Clicking the third cell returns to the exam on question 3 of 4.
        card.rv_list.getChildAt(2).performClick()
        host.waitFor("question 3") { host.current === exam && exam.binding.textExamNum.text.toString() == "3/4" }
        host.tap("错误").tap("cl_submit_card")
        host.waitForActivity(SubmitCardActivity::class.java)
        host.back() // Back leaves the card without moving
        host.waitFor("back on question 3") { host.current === exam && exam.binding.textExamNum.text.toString() == "3/4" }
        host.tap("cl_submit_card")
        host.waitForActivity(SubmitCardActivity::class.java)
        host.tap("tv_submit")

        val web = host.waitForActivity(BusinessWebActivity::class.java)
        // A paper scored on hand-in ends on the web results page, and the exam screen is
        // destroyed.
        assertTrue(web.intent.getStringExtra("url")!!.contains("/pages/exam/results?id="))
        assertTrue(exam.isDestroyed)
        assertEquals(50, api.getExamInfo(2).toBlocking().first().data!!.score) // questions 1 and 3 right
    }

    @Test
    fun handingInWithQuestionsLeftEmptyAsksFirstAndScoresThemWrong() {
        signIn("13800000008")
        val exam = openExam(2)
        // Back on an unfinished paper asks to hand in first. Cancelling keeps the exam open, and
        // confirming hands it in with the empty questions scored zero, leaving 25 from the one
        // right answer.
        host.tap("B. 绿色区域").back()
        host.waitFor("the reminder") { host.find("提醒：您还有3题未作答，确认交卷？") != null }
        host.tap("取消")
        assertTrue(host.current === exam && !exam.isFinishing)
        host.back().waitFor("the reminder") { host.find("提醒：您还有3题未作答，确认交卷？") != null }.tap("positive")
        host.waitForActivity(BusinessWebActivity::class.java)
        assertEquals(25, api.getExamInfo(2).toBlocking().first().data!!.score)
    }

    @Test
    fun reviewShowsTheRightAnswersScoresAndExplanations() {
        signIn("13800000008")
        api.getExamQuestions("2").toBlocking().first()
        // Question 201 gets its right option and 202 a wrong one, so the review shows one right at
        // 25 points and one wrong at 0.
        api.postExamAnswer(ExamSubmitEntity().apply {
            relation_id = 2
            is_end = 1
            answer.add(ExamSubmitEntity.Answer().apply { id = "201"; answer = listOf("2002") })
            answer.add(ExamSubmitEntity.Answer().apply { id = "202"; answer = listOf("2004") })
        }).toBlocking().first()

        // isResult and canLookAnswer are passed as strings inside the params JSON; with both true
        // the review shows verdict, right answer and explanation.
        val exam = openExam(2, ""","isResult":"true","canLookAnswer":"true"""")
        assertEquals("回答正确  25分", exam.binding.content.tvResult.text.toString())
        // The right answer shows only the option letters, each followed by a dot and a space.
        assertEquals("正确答案: B. ", exam.binding.content.tvAnswer.text.toString())
        assertEquals("指针在绿色区域表示压力正常。", exam.binding.content.tvExplain.text.toString().trim())
        next()
        assertEquals("回答错误  0分", exam.binding.content.tvResult.text.toString())
        assertEquals("正确答案: A. B. D. ", exam.binding.content.tvAnswer.text.toString())
        // without leave to look at the answers, the result shows and the right answer and explanation do not
        val closed = openExam(2, ""","isResult":"true","canLookAnswer":"false"""")
        assertTrue(closed.binding.content.tvResult.isShown)
        assertFalse(closed.binding.content.tvAnswer.isShown || closed.binding.content.tvExplain.isShown)
    }

    @Test
    fun reviewOfAQuestionWithNoOptionsKeepsNoRightAnswerFromTheOneBefore() {
        signIn("13800000008")
        api.getExamQuestions("1").toBlocking().first()
        // Handing in with no answers at all still leaves a paper that can be reviewed.
        api.postExamAnswer(ExamSubmitEntity().apply { relation_id = 1; is_end = 1 }).toBlocking().first()
        val exam = openExam(1, ""","isResult":"true","canLookAnswer":"true"""")
        // Three steps reach the short-answer question, whose reference answer fills tvAnswer. The
        // next question has no options and must clear that text rather than keep it.
        repeat(3) { next() }
        assertTrue(exam.binding.content.tvAnswer.text.startsWith("正确答案: ")) // the short answer's reference
        next()
        assertEquals("案例分析题", exam.binding.tvType.text.toString())
        assertEquals("", exam.binding.content.tvAnswer.text.toString())
    }
}
