package lms2.xz.act.course

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CourseDetailTest : CourseTest() {
    /** Detail mode: the intro only; "试看" plays the trial lecture until 300 s. */
    @Test
    fun trialLectureStopsAt300Seconds() {
        val screen = course { it.withInt("id", 11).withBoolean("detail", true) }
        assertNotNull(host.find("安全生产基础"))
        host.tap("bt_trial")
        host.waitFor("trial playing") { screen.player?.currentState == 2 }
        assertEquals(1, screen.playing?.is_trial)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        host.waitFor("trial ended") { host.find("试看已结束") != null }
    }
}
