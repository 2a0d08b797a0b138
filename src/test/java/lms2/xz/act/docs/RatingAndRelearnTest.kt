/*
 * Drives two screens through the test host. The self-made course rating screen is opened with its
 * extras, and its submit button is checked against how many rating rows hold a value. The
 * study-again list either opens a course or closes when the learner has nothing listed. Each test
 * signs in, opens a route, waits for the activity and then acts on views found by id name or text.
 */
package lms2.xz.act.docs

import android.app.Activity
import android.widget.RatingBar
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.auth.ReLearnActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.module.learn.course.SelfMadeCourseEvaluteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rating of a self-made course, and the list of courses to study again. */
class RatingAndRelearnTest : JobTest() {

    @Test
    fun selfMadeCourseRatingIsSubmittedOnceEveryRowIsRated() {
        signIn()
        // The "setting" list supplies the two rating rows, and the test later finds each row by
        // its label text.
        open("/app/selfMadeCourse/evalute") {
            it.withInt("course_id", 11).withString("course_title", "安全生产基础")
                .withBoolean("allowCommit", true).withBoolean("allowRating", true)
                .withString("tips", "说说你的收获").withStringArrayList("setting", arrayListOf("课程内容", "讲师水平"))
        }
        val screen = host.waitForActivity(SelfMadeCourseEvaluteActivity::class.java)
        host.waitFor("rating rows") { host.find("讲师水平") != null }
        // Each RatingBar is looked up under its label's parent, so the label and its bar must
        // share a parent view.
        val stars = listOf(host.find("课程内容"), host.find("讲师水平"))
            .map { (it!!.parent as android.view.View).findViewById<RatingBar>(lms2.xz.act.libs.R.id.item_starpop_star) }

        stars[0].rating = 4f
        host.pump()
        // With one of the two rows rated, submit stays disabled, and pump lets the rating listener
        // run before the check.
        assertFalse(host.find("bt_submit")!!.isEnabled)
        stars[1].rating = 5f
        host.pump()
        assertTrue(host.find("bt_submit")!!.isEnabled)

        // Submitting finishes the screen, and the result code is read through the Robolectric
        // shadow.
        host.tap("bt_submit").waitFor("submitted") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun relearnListOpensTheCourse() {
        // a learner with lectures to study again: the home opens the list
        openMain("13800000009")
        host.waitForActivity(ReLearnActivity::class.java)
        host.waitFor("courses to study again") { host.find("安全生产基础") != null && host.find("1.2 安全用电常识") != null }

        host.tap("安全生产基础")
        val course = host.waitForActivity(CourseLearnActivity::class.java)
        // The tapped course must carry relation_id 506, and a missing extra reads as the default
        // 0, which fails.
        assertEquals(506, course.intent.getIntExtra("relation_id", 0))
    }

    @Test
    fun emptyRelearnListCloses() {
        signIn("13800000002")
        open("/app/rec/relearn")
        // Learner 13800000002 has nothing to study again, so the test passes once the current
        // screen is no longer ReLearnActivity.
        host.waitFor("nothing to study again") { host.current !is ReLearnActivity }
    }
}
