/*
 * Covers the first and later starts by launching the app through AppHost and following which
 * screen comes up. Without a stored last_apply_version the launch shows the privacy dialog. Tests
 * either answer that dialog or store the version themselves or through consented(). They check
 * that consent stores the version and is not asked again, that the introduction pages lead to the
 * login screen, and that the splash countdown, set through SPLASH_WAIT_TIME_SECOND, ends on the
 * login screen or can be skipped.
 */
package lms2.xz.act.account

import android.view.View
import lms2.xz.act.IntroduceActivityV4
import lms2.xz.act.JobTest
import lms2.xz.act.LoginActivityV4
import lms2.xz.act.SplashActivityV4
import lms2.xz.act.app_v4.SPLASH_WAIT_TIME_SECOND
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The first start (privacy terms, introduction) and the later starts (splash countdown). */
class FirstStartTest : JobTest() {
    /**
     * The same preferences file that consented() writes, read through a getter so every access
     * uses the current test's app.
     */
    private val prefs get() = host.app.getSharedPreferences("cache", 0)

    @Test
    fun decliningThePrivacyTermsExplainsAndTheConsentThereGoesOn() {
        host.launch().waitFor("the privacy dialog") { host.find("用户协议与隐私保护") != null }
        host.tap("不同意")
        // Declining leaves the app open: an explanation panel appears, with a consent button of
        // its own.
        assertEquals(View.VISIBLE, host.find("sl_explain")?.visibility)
        host.tap("bt_consent")
        host.waitForActivity(IntroduceActivityV4::class.java)
        assertEquals("1.0.0", prefs.getString("last_apply_version", ""))
    }

    @Test
    fun consentStoresTheVersionAndTheNextStartAsksNoMore() {
        host.launch().waitFor("the privacy dialog") { host.find("用户协议与隐私保护") != null }
        host.tap("positive")
        host.waitForActivity(IntroduceActivityV4::class.java)
        assertEquals("1.0.0", prefs.getString("last_apply_version", ""))

        // Second launch in the same test: with the version stored, the splash shows its skip
        // countdown and no privacy dialog.
        host.launch().waitFor("the countdown") { host.find("tv_skip") != null }
        assertTrue(host.current is SplashActivityV4)
        assertNull(host.find("用户协议与隐私保护"))
    }

    @Test
    fun theIntroductionPagesLeadToTheLoginScreen() {
        prefs.edit().putString("last_apply_version", "1.0.0").commit()
        host.launch()
        val intro = host.waitForActivity(IntroduceActivityV4::class.java)
        // each page (a picture) turns to the next on a tap
        repeat(intro.adapter!!.count - 1) { host.touch(0.5f, 0.5f) }
        host.tap("bt_go").waitForActivity(LoginActivityV4::class.java)
    }

    @Test
    fun withoutATokenTheCountdownEndsOnTheLoginScreen() {
        consented()
        // JobTest sets 3 seconds before each test; 2 here makes the countdown start at 跳过(2).
        SPLASH_WAIT_TIME_SECOND = 2
        host.launch().waitFor("the countdown") { host.find("跳过(2)") != null }
        host.waitForActivity(LoginActivityV4::class.java)
        // opened again in the same process, the splash counts from the start again
        host.launch().waitFor("the countdown again") { host.find("跳过(2)") != null }
    }

    @Test
    fun skipLeavesTheCountdownAtOnce() {
        consented()
        // At JobTest's 3 seconds the first text is 跳过(3). Tapping skip must reach the login screen
        // before the countdown runs out.
        host.launch().waitFor("the countdown") { host.find("跳过(3)") != null }
        host.tap("tv_skip").waitForActivity(LoginActivityV4::class.java)
    }
}
