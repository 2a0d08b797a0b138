/*
 * Drives each real-name check screen, opened by route with plan and lecture extras. A pass is
 * judged by the screen finishing with RESULT_OK, a refusal by the screen staying open. The photo
 * checks go from the intro screen to ResReviewActivity through startPhotoReview. A camera photo is
 * faked by copying a server resource into the cache and handing that file to host.pick.
 */
package lms2.xz.act.docs

import android.app.Activity
import java.io.File
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.auth.CodeRecognitionActivity
import lms2.xz.act.app_v4.module.auth.FaceRecognitionActivity
import lms2.xz.act.app_v4.module.auth.IDCardRecognitionActivity
import lms2.xz.act.app_v4.module.auth.ResReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.LmsServer

/** The real-name checks a plan course asks for: intro and photo review, captcha, ID card. */
class CheckJobsTest : JobTest() {

    /** A photo as the camera leaves it: a copy of one of the server's pictures in the app's cache. */
    private fun photo(name: String): File = File(host.app.cacheDir, name).apply {
        // The !! fails the test at once if the resource is missing; the bytes overwrite any
        // earlier file of the same name.
        writeBytes(LmsServer::class.java.getResourceAsStream("/files/$name")!!.readBytes())
    }

    private fun startPhotoReview(): ResReviewActivity {
        signIn()
        open("/app/rec/intro") { it.withInt("lecture_id", 1111).withInt("plan_id", 1).withInt("type", 0) }
        host.waitForActivity(FaceRecognitionActivity::class.java)
        host.tap("bt")
        return host.waitForActivity(ResReviewActivity::class.java)
    }

    @Test
    fun realNameIntroAndPhotoReview() {
        startPhotoReview()
        // The intro screen sits second from the top of the host's stack, under the review screen;
        // its result, not the review's, is what gets checked.
        val intro = host.stack[host.stack.size - 2].get() as FaceRecognitionActivity
        host.pick(photo("face_101.jpg")).tap("bt_submit")

        host.waitFor("checks passed") { intro.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(intro).resultCode)
    }

    @Test
    fun photoOfSomeoneElseIsRefused() {
        startPhotoReview()
        host.pick(photo("face_other.jpg")).tap("bt_submit")
        host.waitFor("refusal") { host.find("认证失败") != null }
        assertTrue(host.current is ResReviewActivity)
    }

    @Test
    fun captchaCheck() {
        signIn()
        open("/app/rec/code") { it.withInt("lecture_id", 1111).withInt("plan_id", 1).withInt("has_learn", 60) }
        val screen = host.waitForActivity(CodeRecognitionActivity::class.java)
        host.waitFor("first captcha") { screen.biz_code == "code-1" }

        // A wrong code leaves the screen open and makes it fetch a new captcha: code-2 after
        // code-1.
        host.type("et", "1111").tap("bt").waitFor("a new captcha after a wrong code") { screen.biz_code == "code-2" }
        assertTrue(!screen.isFinishing)

        host.type("et", "7305").tap("bt").waitFor("check passed") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun idCardCheck() {
        signIn()
        open("/app/rec/idcard") { it.withInt("plan_id", 1) }
        val screen = host.waitForActivity(IDCardRecognitionActivity::class.java)

        host.type("et_name", "张三").type("et_id", "110101199001019999").tap("bt")
        // The refusal comes as a toast, so newToasts is polled rather than a view.
        host.waitFor("refusal") { host.newToasts().any { it.contains("不一致") } }
        assertTrue(!screen.isFinishing)

        // Only the ID number is retyped; the name stays from the first attempt.
        host.type("et_id", "110101199001011234").tap("bt").waitFor("check passed") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
