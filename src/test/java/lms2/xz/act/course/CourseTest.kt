package lms2.xz.act.course

import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.google.gson.JsonObject
import java.time.Duration
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.fragments.CourseMenuFragment
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.module.learn.course.AudioControlActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.libs.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The course screen's tests: a signed-in learner, media of the host's duration for every source. */
abstract class CourseTest : JobTest() {
    /** Opens the course page as its callers do and waits until the course is shown. */
    fun course(extras: (Postcard) -> Unit): CourseLearnActivity {
        open("/app/learn_course", extras)
        val screen = host.waitForActivity(CourseLearnActivity::class.java)
        host.waitFor("course loaded") { screen.result.isNotEmpty() }
        return screen
    }

    /** The lecture the screen plays (a protected member of the screen). */
    val CourseLearnActivity.playing: Lecture?
        get() = AudioControlActivity::class.java.getDeclaredMethod("getPlaying").also { it.isAccessible = true }.invoke(this) as Lecture?

    /** Lets [seconds] of playback pass, in step with the screen's one-second study timer. */
    fun play(seconds: Int) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        host.pump(0)
    }

    /** Jumps the media clock by [seconds] (the player's own timers run), then lets the study timer tick. */
    fun skip(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        host.pump(1500)
    }

    /** Taps a lecture of the course menu, scrolled into view first. */
    fun lecture(screen: CourseLearnActivity, title: String) {
        val menu = screen.supportFragmentManager.fragments.filterIsInstance<CourseMenuFragment>().first()
        menu.recycler.scrollToPosition(menu.data!!.indexOfFirst { (it as? Lecture)?.lecture_title == title })
        host.pump()
        host.tap(title)
    }

    /** Brings back the player's controls, hidden while it plays, as a finger's touch on the player does. */
    fun controls(screen: CourseLearnActivity) {
        if (!screen.player!!.findViewById<View>(R.id.start).isShown) host.touchAt(screen.player!!)
    }

    /** Picks item [index] of the list dialog shown last. */
    fun pick(index: Int) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        host.pump()
    }

    /** The stored record of a lecture in a learning record (relation). */
    fun record(relationId: Int, lectureId: Int): JsonObject? = server.data().where("lecture_records", "relation_id", relationId)
        .firstOrNull { it.get("lecture_id").asInt == lectureId }
}
