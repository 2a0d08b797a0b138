package lms2.xz.act.exam

import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.exam.ExamDetailActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.ExamProgressStudentListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The exam detail a plan's manager opens from the plan's resources, and its learner list. */
class ExamDetailTest : JobTest() {

    @Test
    fun examDetailAndItsLearners() {
        signIn()
        open("/exam/detail") { it.withInt("id", 1).withBoolean("more_option", false) }
        val detail = host.waitForActivity(ExamDetailActivity::class.java)
        host.waitFor("the exam") { detail.binding.tvExamName.text.toString() == "2024年度安全生产知识考试" }
        assertEquals("6题", detail.binding.tvQusNum.text.toString())
        assertEquals("30分钟", detail.binding.tvExamDuration.text.toString())
        assertEquals("允许1次补考", detail.binding.tvMakeUp.text.toString())
        assertEquals("通过1/2", detail.binding.btOptions.text.toString())

        host.tap("bt_options")
        host.waitForActivity(ExamProgressStudentListActivity::class.java)
        // the tabs ignore taps while a page is loading: the list asks for its next page once the first is shown
        host.waitFor("the passed learners, all loaded") { host.find("张三") != null && host.find("No more data") != null }
        assertNotNull(host.find("得分: 86"))
        host.tap("rb2").waitFor("the learners who did not pass") { host.find("李四") != null && host.find("张三") == null }
        assertNotNull(host.find("得分: 40"))
    }
}
