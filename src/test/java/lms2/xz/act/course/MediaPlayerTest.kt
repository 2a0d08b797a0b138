/*
 * Sets the host's media length to 30 s before signing in, so skipping 31 s carries playback past
 * the end. There the finish view's replay button must start the player again.
 */
package lms2.xz.act.course

import lms2.xz.act.app_v4.videoplayer.MediaPlayerActivity
import org.junit.Test

/** /app/media_player plays one URL; at its end the finish view offers a replay. */
class MediaPlayerTest : CourseTest() {
    @Test
    fun playsAUrlAndReplays() {
        host.mediaMs = 30_000
        signIn()
        open("/app/media_player") { it.withString("url", "http://127.0.0.1:${server.port()}/files/course-sd.mp4").withString("title", "演示") }
        val screen = host.waitForActivity(MediaPlayerActivity::class.java)
        host.waitFor("playing") { screen.player?.currentState == 2 }
        skip(31)
        host.waitFor("finish view") { host.find("iv_review") != null }
        host.tap("iv_review")
        host.waitFor("playing again") { screen.player?.currentState == 2 }
    }
}
