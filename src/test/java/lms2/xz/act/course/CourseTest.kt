package lms2.xz.act.course

import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import java.time.Duration
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The course screen's tests: a signed-in learner, media of [mediaMs] for every source. */
abstract class CourseTest : JobTest() {
    var mediaMs = 600_000

    @Before
    fun media() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(mediaMs, 0) }
        signIn()
    }

    /** Opens the course page as its callers do and waits until the course is shown. */
    fun course(extras: (Postcard) -> Unit): CourseLearnActivity {
        open("/app/learn_course", extras)
        val screen = host.waitForActivity(CourseLearnActivity::class.java)
        host.waitFor("course loaded") { screen.study_config != null || screen.result.isNotEmpty() }
        return screen
    }

    /** Lets [seconds] of playback pass, in step with the screen's one-second study timer. */
    fun play(seconds: Int) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        host.pump(0)
    }
}
