/*
 * Opens the app through each outside entry and checks which screen lands on top of the host's
 * activity stack. Deep links use the app's scheme with the mock server's address, and push
 * payloads are JSON. Web pages reach native code through buttons the host exposes, or through the
 * bridge's nativeView method called by reflection. Most tests sign in first. One does not and
 * expects the login screen, and the agreement test launches the app fresh and follows each link in
 * the terms text.
 */
package lms2.xz.act.main

import android.content.Intent
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import edu.melvora.swant.baselib.common.base.BaseWebViewActivity
import edu.melvora.swant.util.WebClickSpan
import lms2.xz.act.JobTest
import lms2.xz.act.LoginActivityV4
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.H5_HOST
import lms2.xz.act.app_v4.MainActivity
import lms2.xz.act.app_v4.module.BusinessWebActivity
import lms2.xz.act.flutter.FMainActivity
import lms2.xz.act.libs.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The ways into the app's pages: deep links, push notifications, a web page's bridge calls, the agreement links. */
class EntriesTest : JobTest() {

    private fun link(path: String) {
        // The link's host and port are the mock server's.
        host.open("xianzhilms://127.0.0.1:${server.port()}$path")
    }

    @Test
    fun aDeepLinkOpensItsPage() {
        signIn()
        link("/h5/pages/course/details?id=3")
        val web = host.waitForActivity(BusinessWebActivity::class.java)
        // startsWith lets the page add its own query after the path; the URL doubles as the
        // failure message.
        assertTrue(web.url, web.url.startsWith("$H5_HOST/pages/course/details?id=3"))
        // a mailto link in the page goes to a mail app, the copy address as the list mail apps read
        web.shouldOverrideUriLoading(null, "mailto:hr@example.com?cc=it@example.com")
        host.pump()
        assertArrayEquals(arrayOf("it@example.com"), host.handedOut.last().getStringArrayExtra(Intent.EXTRA_CC))
    }

    @Test
    fun aQuestionnaireLinkOpensAfterTheAccessCheckAndALiveLinkOnlyTellsItIsOff() {
        signIn()
        link("/h5/pages/questionnaire/details?type=questionnaire&id=1")
        val web = host.waitForActivity(BusinessWebActivity::class.java)
        assertTrue(web.url, web.url.startsWith("$H5_HOST/pages/questionnaire/details?type=questionnaire&id=1"))
        // Draining the toasts here leaves only the live link's toast to compare.
        host.newToasts()
        link("/h5/pages/live/room?type=live&id=2")
        // A live link opens no web page and lands on the main screen from the flutter package
        // instead.
        assertEquals(listOf("直播功能已禁用，请联系管理员"), host.newToasts())
        host.waitForActivity(FMainActivity::class.java)
        assertTrue(host.stack.none { it.get() is BusinessWebActivity })
    }

    @Test
    fun aLinkWithoutLoginGoesToTheLoginScreen() {
        link("/h5/pages/course/details?id=3")
        host.waitForActivity(LoginActivityV4::class.java)
    }

    @Test
    fun aPushNotificationOpensTheMainScreenAndThePageItNames() {
        signIn()
        host.push("""{"type":"openPage","url":"$H5_HOST/pages/user/message/list?type=3"}""")
        val web = host.waitForActivity(BusinessWebActivity::class.java)
        assertTrue(web.url, web.url.startsWith("$H5_HOST/pages/user/message/list?type=3"))
        // The main screen sits under the page, so the stack holds both.
        assertTrue(host.stack.any { it.get() is MainActivity })
    }

    @Test
    fun aPagesNativeViewCallOpensTheScreenItNames() {
        signIn()
        open("/app/business/web") { it.withString("url", "$H5_HOST/pages/exam/details?id=5") }
        host.waitFor("the page's buttons") { host.pageButtons().isNotEmpty() }
        // openPage is one of the page's bridge buttons; it opens a second web page over the first.
        host.tap("openPage")
        host.waitFor("the page it names") { (host.current as? BusinessWebActivity)?.url?.contains("/h5/pages/open") == true }
        assertEquals(2, host.stack.count { it.get() is BusinessWebActivity })
    }

    @Test
    fun aNativeViewOfAnUnknownTypeOpensNothing() {
        signIn()
        val web = open("/app/business/web") { it.withString("url", "$H5_HOST/pages/news") }
            .waitForActivity(BusinessWebActivity::class.java)
        val bridge = shadowOf(web.webview!!).getJavascriptInterface("WebViewJavascriptBridge")
        // The bridge object is reached through the web view's shadow and called by reflection, as
        // page script would call it; an unknown type leaves the same page on top.
        bridge.javaClass.getMethod("nativeView", String::class.java).invoke(bridge, """{"type":"someNewScreen"}""")
        host.pump()
        assertTrue(host.current === web)
    }

    @Test
    fun goBackOfAPageReturnsToTheHomeTab() {
        // Set to 1 so the calendar question does not appear over the main screen.
        App_v4.calendarDialogShowed = 1
        // Tab 3 is selected first so the return to the home tab shows as a change.
        openMain().waitForActivity(MainActivity::class.java).selectTab(3)
        open("/app/business/web") { it.withString("url", "$H5_HOST/pages/user/feedback/index") }
        host.waitFor("the page's buttons") { host.pageButtons().isNotEmpty() }
        host.tap("goBack")
        val main = host.waitForActivity(MainActivity::class.java)
        assertEquals(R.id.rb_home, main.binding.rg.checkedRadioButtonId)
        assertTrue(host.stack.none { it.get() is BusinessWebActivity })
    }

    @Test
    fun theAgreementLinksOpenTheirPages() {
        host.launch()
        var terms: TextView? = null
        // The search covers every window the host lists, not just the activity's.
        host.waitFor("the privacy terms") { terms = host.windows().firstNotNullOfOrNull { linked(it) }; terms != null }
        val links = (terms!!.text as Spanned).let { it.getSpans(0, it.length, WebClickSpan::class.java) }
        // Two spans, the registration agreement first and the privacy terms second.
        assertEquals(listOf(Const.URL.AGREEMENT_REGISTER, Const.URL.AGREEMENT_PRIVACY), links.map { it.url })
        for (link in links) {
            link.onClick(terms!!)
            val page = host.pump().waitForActivity(BaseWebViewActivity::class.java)
            assertEquals(link.url, shadowOf(page.webView!!).lastLoadedUrl)
            assertTrue(link.url.startsWith(H5_HOST))
            // Each page is finished and pumped before the next link, so the next wait finds the
            // new page.
            page.finish()
            host.pump()
        }
    }

    /** The first text on screen with agreement links in it. */
    private fun linked(v: View): TextView? {
        // Hidden views and their children are skipped. The search is depth first, so the first
        // match in child order wins.
        if (!v.isShown) return null
        if (v is TextView && (v.text as? Spanned)?.getSpans(0, v.text.length, WebClickSpan::class.java)?.isNotEmpty() == true) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) linked(v.getChildAt(i))?.let { return it }
        return null
    }
}
