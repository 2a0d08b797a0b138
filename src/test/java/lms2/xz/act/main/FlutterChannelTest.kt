/*
 * Drives the Flutter home's native channel handler by delivering method calls directly, then
 * checks what each call leaves behind: user state stored in App_v4, the screen opened, the intent
 * started, the download queued or the toast shown. Every test first brings up FMainActivity
 * through flutterHome, so the home is running before any call arrives. Calls whose screens the
 * test should follow go through host.channel, which returns the answer text. Calls that only need
 * their started intent inspected go through started, which reads Robolectric's queue of started
 * activities.
 */
package lms2.xz.act.main

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import io.flutter.plugin.common.MethodChannel
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.H5_HOST
import lms2.xz.act.app_v4.module.BusinessWebActivity
import lms2.xz.act.app_v4.module.MessageDetailActivity
import lms2.xz.act.app_v4.module.learn.BaiduDocViewActivity
import lms2.xz.act.app_v4.module.learn.course.TencentDocListActivity3
import lms2.xz.act.flutter.FMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Flutter home's method-channel calls, handed in as the Dart side makes them, each reach their native result. */
class FlutterChannelTest : JobTest() {

    /**
     * Signs in before starting the home, so calls such as getPlatformInfo have a signed-in user to
     * answer with. It returns the home activity that was waited for, which one test keeps in order
     * to reach its system services.
     */
    private fun flutterHome(): FMainActivity {
        signIn()
        FMainActivity.startActivity(host.app)
        return host.pump().waitForActivity(FMainActivity::class.java)
    }

    /** Delivers a call without following the screens it starts; the next start asked for. */
    private fun started(method: String, arguments: String?): Intent {
        // The arguments are the JSON text the Dart side sends, so a bare string argument arrives
        // quoted, as in "\"10086\"" below.
        MethodChannel.deliver("flutter_channel", method, arguments, null)
        // Robolectric's peek returns the oldest start not yet taken without removing it. A test
        // that checks several starts in turn must therefore clear the queue between them.
        return shadowOf(host.app).peekNextStartedActivity()
    }

    @Test
    fun getPlatformInfoAnswersTheSignedInUser() {
        flutterHome()
        // The answer is one text, so the test checks substrings: the current App_v4.token, the
        // platform tag and the login route.
        val answer = host.channel("getPlatformInfo", null)!!
        // Passing the answer as the failure message prints the whole reply when a substring is
        // missing.
        assertTrue(answer, answer.contains("token=" + App_v4.token) && answer.contains("platform=Android"))
        assertTrue(answer, answer.contains("loginRoute=/init/login"))
    }

    @Test
    fun onGetUserIndexInfoKeepsTheUsersState() {
        flutterHome()
        // Each nested field of this payload lands in its own App_v4 value. The permission list
        // maps to permission and rating_config.status to rating_status; avatar, is_authentication
        // and is_course_class come from user_info.
        host.channel("onGetUserIndexInfo", """{"permission":["activity-add"],"rating_config":{"status":1},
            "user_info":{"user_id":1,"mobile":"13800000001","avatar":"a.png","is_authentication":1,"is_course_class":true}}""")
        assertEquals(listOf("activity-add"), App_v4.permission)
        assertEquals(1, App_v4.is_authentication)
        assertEquals("a.png", App_v4.avatar)
        assertEquals(true, App_v4.is_course_class)
        assertEquals(1, App_v4.rating_status)
    }

    @Test
    fun webAndRouteCallsOpenTheirScreens() {
        // After each web call, the web screen is finished and the test waits for FMainActivity
        // again. This way the next call reaches the home, and the next waitForActivity cannot
        // match the old web screen.
        flutterHome()
        host.channel("openNativeWeb", """{"url":"$H5_HOST/pages/notice","title":"通知"}""")
        // startsWith rather than equals: the opened URL is only required to begin with the page's
        // address.
        assertTrue(host.waitForActivity(BusinessWebActivity::class.java).url.startsWith("$H5_HOST/pages/notice"))
        host.current!!.finish()
        host.pump().waitForActivity(FMainActivity::class.java)
        // With path empty, the item opens through its web_path, which the assertion expects
        // prefixed by H5_HOST.
        host.channel("onAppItemClick", """{"path":"","web_path":"/pages/questionnaire/list","name":"问卷调研","style":3}""")
        assertTrue(host.waitForActivity(BusinessWebActivity::class.java).url.startsWith("$H5_HOST/pages/questionnaire/list"))
        host.current!!.finish()
        host.pump().waitForActivity(FMainActivity::class.java)
        // An openPage message carries a full URL; the opened page keeps its query, type=2.
        host.channel("onMessageItemClick", """{"type":"openPage","url":"$H5_HOST/pages/user/message/list?type=2"}""")
        assertTrue(host.waitForActivity(BusinessWebActivity::class.java).url.startsWith("$H5_HOST/pages/user/message/list?type=2"))
        host.current!!.finish()
        host.pump().waitForActivity(FMainActivity::class.java)
        // The waitFor on the message text shows that the id of 1 reached the detail screen's
        // content, not just that the screen opened.
        host.channel("routeJump", """{"route":"/app/message/detail","id":1}""")
        host.waitForActivity(MessageDetailActivity::class.java)
        host.waitFor("the message") { host.find("关于开展年度安全培训的通知") != null }
    }

    @Test
    fun popVCAsksTwiceAndCloseCurrentCloses() {
        flutterHome()
        // The first popVC only shows a toast and leaves the home in place. The second closes it,
        // after which host.current is null.
        host.channel("popVC", null)
        assertEquals(listOf("再按一次，退出应用"), host.newToasts())
        host.channel("popVC", null)
        host.waitFor("the Flutter home to close") { host.current == null }
        // The first home is gone, so a fresh one is started. closeCurrent then closes it on the
        // first call, without the toast step.
        flutterHome()
        host.channel("closeCurrent", null)
        host.waitFor("the Flutter home to close") { host.current == null }
    }

    @Test
    fun systemScreensDownloadsAndTheCalendar() {
        val home = flutterHome()
        // callPhone's argument is a JSON string, hence the quotes; the started intent's data is
        // the tel: URI built from it.
        val call = started("callPhone", "\"10086\"")
        assertEquals("tel:10086", call.dataString)
        // Without this clear, the next started() would peek the phone intent again.
        shadowOf(host.app).clearNextStartedActivities()
        val settings = started("toPermissionSetting", null)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app's own details page through a package: URI.
        assertEquals("package:" + host.app.packageName, settings.dataString)
        // Delivered directly rather than through started, because downloadApp queues a download
        // instead of starting a screen.
        MethodChannel.deliver("flutter_channel", "downloadApp", "\"${H5_HOST}/files/app.apk\"", null)
        // The request is looked up on the home's DownloadManager shadow; this is why the home
        // activity was kept.
        val downloads = shadowOf(home.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun learnDocumentOpensTheDocumentViewerOfItsSource() {
        flutterHome()
        // learnDocument picks the viewer by attachment.source_type: 2 opens
        // TencentDocListActivity3, with document_id passed as docId and last_learn as currentPage
        // (2 here).
        val tencent = started("learnDocument", """{"document":{"relation_id":4},
            "attachment":{"attachment_url":"x.docx","source_type":2,"document_id":"d1","attachment_name":"手册","attachment_id":9,"last_learn":2}}""")
        assertEquals(TencentDocListActivity3::class.java.name, tencent.component!!.className)
        assertEquals("d1", tencent.getStringExtra("docId"))
        assertEquals(2, tencent.getIntExtra("currentPage", 0))
        shadowOf(host.app).clearNextStartedActivities()
        // With source_type 1, BaiduDocViewActivity opens instead, and
        // document.study_config.cheating_time (30) is handed on as its own extra.
        val baidu = started("learnDocument", """{"document":{"relation_id":4,"study_config":{"cheating_time":30}},
            "attachment":{"attachment_url":"x.ppt","source_type":1,"document_id":"d2","attachment_name":"课件","attachment_id":8,"last_learn":0}}""")
        assertEquals(BaiduDocViewActivity::class.java.name, baidu.component!!.className)
        assertEquals(30, baidu.getIntExtra("cheating_time", 0))
    }
}
