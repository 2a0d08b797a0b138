/*
 * Opens courses with detail=true and checks the preview page's actions: the trial playback
 * cut-off, applying, joining, and refusal. Results are read either from the screen or from the
 * tables in server.data().
 */
package lms2.xz.act.course

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The course page in detail mode (preview): trial lecture, apply/add to learn, no permission. */
class CourseDetailTest : CourseTest() {
    @Test
    fun trialLectureStopsAt300Seconds() {
        signIn()
        val screen = course { it.withInt("id", 13).withBoolean("detail", true) }
        assertNotNull(host.find("高效沟通技巧"))
        host.tap("bt_trial")
        host.waitFor("trial playing") { screen.player?.currentState == 2 }
        assertEquals(1, screen.playing?.is_trial)
        // The main looper is advanced 290 s and then pumped, and the end notice must still be
        // missing. Only after 12 s more (302 s in all) may it appear, which brackets the 300 s
        // limit from both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(290))
        host.pump(1500)
        assertEquals(null, host.find("试看已结束"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        host.waitFor("trial ended") { host.find("试看已结束") != null }
    }

    @Test
    fun applyForACourseThatNeedsApproval() {
        signIn()
        course { it.withInt("id", 13).withBoolean("detail", true) }
        host.tap("申请学习")
        host.waitFor("applied") { host.find("申请中(请联系管理员审核)") != null }
        // Exactly one course_applies row for course 13 shows that the request was stored, and
        // stored once.
        assertEquals(1, server.data().where("course_applies", "course_id", 13).size)
    }

    @Test
    fun addAnOpenCourseToLearn() {
        signIn("13800000002")
        course { it.withInt("id", 11).withBoolean("detail", true) }
        host.tap("加入学习")
        host.waitFor("joined") { host.find("去学习") != null }
        assertEquals(1, server.data().where("course_learns", "student_id", 102).size)
    }

    @Test
    fun courseOfAnotherCompanyIsRefused() {
        signIn()
        open("/app/learn_course") { it.withInt("id", 14).withBoolean("detail", true) }
        host.waitFor("refusal") { host.find("很抱歉，您没有该课程学习权限") != null }
    }
}
