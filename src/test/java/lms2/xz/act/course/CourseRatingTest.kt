/*
 * Opens relation 502 as a self-made course and expects the comment screen to open on its own. It
 * then checks that the typed comment is stored as the first course_ratings row for course 12.
 */
package lms2.xz.act.course

import lms2.xz.act.app_v4.popwindow.EvaluateCommitEditActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** A self-made course learned to 80 % asks for a comment (/app/evaluate/comment), which is stored. */
class CourseRatingTest : CourseTest() {
    @Test
    fun learnedSelfMadeCourseAsksForAComment() {
        signIn()
        open("/app/learn_course") { it.withInt("relation_id", 502).withBoolean("self_made", true) }
        host.waitForActivity(EvaluateCommitEditActivity::class.java)
        host.type("et_commit", "讲得很清楚")
        host.tap("bt_submit")
        host.waitFor("comment stored") { server.data().where("course_ratings", "course_id", 12).isNotEmpty() }
        assertEquals("讲得很清楚", server.data().where("course_ratings", "course_id", 12)[0].get("comment").asString)
    }
}
