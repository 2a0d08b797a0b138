/*
 * Exercises MainActivity after login: its four tabs, the home feed's notices and picture, the app
 * grid, assessments, rotating announcements, likes and the double-back exit. Most tests reach the
 * screen through openMain. Passing another account number yields a feed that holds a different
 * notice or picture. calendarAsked runs before every test and marks the calendar question as
 * answered, so its dialog does not stand over the feed. main and fragment read whichever activity
 * is current, so they hold only while MainActivity is on top.
 */
package lms2.xz.act.main

import android.widget.CheckBox
import lms2.xz.act.JobTest
import lms2.xz.act.LoginActivityV4
import lms2.xz.act.account.sendCode
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.H5_HOST
import lms2.xz.act.app_v4.MainActivity
import lms2.xz.act.app_v4.bean.struct.Assess
import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.app_v4.module.BusinessWebActivity
import lms2.xz.act.app_v4.module.MessageDetailActivity
import lms2.xz.act.app_v4.module.fragments.HomeFragment
import lms2.xz.act.app_v4.module.fragments.MessageFragment
import lms2.xz.act.app_v4.module.fragments.MineFragment
import lms2.xz.act.app_v4.net.Net
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The main screen: login lands on it; its four tabs; the app grid, announcements and likes of the home feed. */
class MainScreenTest : JobTest() {

    /**
     * The cast happens on every read, so it fails with ClassCastException if another screen is
     * current.
     */
    private val main get() = host.current as MainActivity

    /** The calendar question of the home feed's exams was answered on an earlier start (see CalendarTest). */
    @Before
    fun calendarAsked() {
        // This is a global, so it has to be set before any test opens the main screen, including
        // the one that gets there through login.
        App_v4.calendarDialogShowed = 1
    }

    /**
     * Takes the first attached fragment of type T. first() throws if that tab's fragment has not
     * been added yet, so callers tap the tab before asking for it.
     */
    private inline fun <reified T> fragment(): T = main.supportFragmentManager.fragments.filterIsInstance<T>().first()

    @Test
    fun loginLandsOnTheMainScreenWithTheHomeFeed() {
        consented()
        // The full launch path is used here, unlike openMain elsewhere, so that login itself is
        // what lands on MainActivity.
        host.launch().waitForActivity(LoginActivityV4::class.java)
        // the privacy box is not ticked: sending the code asks for consent first
        host.type("et_verify", host.sendCode("13800000001", agree = true)).tap("bt_login")
        host.waitForActivity(MainActivity::class.java)
        // Two texts are required: the company name and a section title. Together they show that
        // the feed's data arrived, not just that the activity started.
        host.waitFor("the home feed") { host.find("示例科技有限公司") != null && host.find("推荐课程") != null }
    }

    @Test
    fun theFourTabsShowHomeAppsMessagesAndMine() {
        openMain().waitForActivity(MainActivity::class.java)
        host.waitFor("the home feed") { host.find("新员工入职指引") != null && host.find("课程超市") != null }
        host.tap("rb_learn")
        host.waitFor("the apps grid") { host.find("工具") != null && host.find("评估") != null }
        // Besides showing the grid, the apps are kept in the "cache" preferences under apps_cache;
        // the check reads that stored text.
        assertTrue(host.app.getSharedPreferences("cache", 0).getString("apps_cache", "")!!.contains("评估"))
        host.tap("rb_message")
        val messages = fragment<MessageFragment>()
        // The announcement count shows "2", while the system count stays empty: no unread is shown
        // as empty text, not "0".
        host.waitFor("the unread counts") { messages.binding.tvAnnouncementNum.text.toString() == "2" }
        assertEquals("", messages.binding.tvSystemNum.text.toString())
        host.tap("tv_clear_message")
        // After clearing, the announcement count also becomes empty, the same way zero unread is
        // shown.
        host.waitFor("all read") { messages.binding.tvAnnouncementNum.text.isEmpty() }
        host.tap("rb_mine")
        val mine = fragment<MineFragment>()
        host.waitFor("the user's page") { mine.head.tvName.text.toString() == "张三" }
        // The credit is read from the same header binding as the name, once the name shows the
        // page has loaded.
        assertEquals("12", mine.head.tvCredit.text.toString())
        // By the time the mine page has loaded, App_v4.permission holds the user's permissions;
        // the !! fails the test if it is still null.
        assertTrue(App_v4.permission!!.contains("activity-add"))
    }

    @Test
    fun anUnfinishedExamIsOfferedOnTheHomeFeed() {
        // This account's feed carries an unfinished exam. The check below asks the API directly
        // that the exam still has time left.
        openMain("13800000006").waitFor("the exam's notice") { host.find("您有一场未完成的考试") != null }
        // 继续考试 resumes it with time left rather than handing it in
        assertTrue(Net.instance.apiService.getExamInfo(2).toBlocking().first().data!!.remaining_time!! > 0)
    }

    @Test
    fun anAfterTestLeftOpenIsRecalledOnTheHomeFeed() {
        // The expected text has to match exactly, including its count of 1 and the ASCII comma.
        openMain("13800000007").waitFor("the test's notice") { host.find("您有1个课后测试仍在答题中,请尽快完成") != null }
    }

    @Test
    fun theCompanysPictureShowsOnTheHomeFeed() {
        // iv_content is searched by id, so this only shows that the picture's view is present once
        // this account's feed loads.
        openMain("13800000003").waitFor("the picture") { host.find("iv_content") != null }
    }

    @Test
    fun aSecondBackLeavesTheMainScreen() {
        openMain().waitForActivity(MainActivity::class.java)
        host.back()
        // The first back only shows the toast. newToasts returns the toasts not yet returned, so
        // exactly one is expected.
        assertEquals(listOf("双击返回按钮退出应用"), host.newToasts())
        assertTrue(host.current is MainActivity)
        // A second back closes the app, leaving no current activity.
        host.back()
        host.waitFor("the app to close") { host.current == null }
    }

    @Test
    fun anAppGridItemOpensItsScreenOrPage() {
        openMain().waitForActivity(MainActivity::class.java)
        host.tap("rb_learn")
        host.waitFor("the apps grid") { host.find("评估") != null }
        // Drains earlier toasts so the assertion after the tap sees only the toast it produces.
        host.newToasts()
        host.tap("直播")
        // The disabled live-stream item answers with a toast and opens nothing.
        assertEquals(listOf("直播功能已禁用，请联系管理员"), host.newToasts())
        host.tap("评估")
        val web = host.waitForActivity(BusinessWebActivity::class.java)
        // The URL is also the failure message, so a wrong page shows which address was opened.
        assertTrue(web.url, web.url.startsWith(H5_HOST + "/pages/assessment/list"))
        web.finish()
        // After finishing the web screen, the test waits for MainActivity to be current again
        // before tapping the home tab.
        host.pump().waitForActivity(MainActivity::class.java)
        host.tap("rb_home")
        host.tap("课程超市")
        val market = host.waitForActivity(BusinessWebActivity::class.java)
        // The home feed's market entry opens Const.URL.COURSE_MARKET, again compared by prefix.
        assertTrue(market.url, market.url.startsWith(Const.URL.COURSE_MARKET))
    }

    @Test
    fun anEvaluationNotYetOpenTellsSoAndAnAssessmentOpensItsPage() {
        openMain().waitForActivity(MainActivity::class.java)
        val home = fragment<HomeFragment>()
        // Waits until the feed's data holds at least one Assess item; scrolling before then would
        // aim at the wrong row.
        host.waitFor("the assessments") { home.adapter!!.data.any { it is Assess } }
        // Adapter positions count the header rows before the data. So the first Assess row sits at
        // headerLayoutCount plus its data index: with 1 header and the first Assess at data index
        // 4, the position is 5.
        home.binding.recycler.scrollToPosition(home.adapter!!.headerLayoutCount + home.adapter!!.data.indexOfFirst { it is Assess })
        // Pumps after the scroll so the scrolled rows can be found by their text, and drains old
        // toasts first.
        host.pump().newToasts()
        host.tap("管理潜质测评")
        // An evaluation that has not begun only toasts and stays on the main screen.
        assertEquals(listOf("测评未开始"), host.newToasts())
        host.tap("上半年绩效评估")
        val web = host.waitForActivity(BusinessWebActivity::class.java)
        // A started assessment opens its detail page, whose URL begins with its id of 1.
        assertTrue(web.url, web.url.startsWith(Const.URL.ASSESSMENT_DETAIL + "?id=1"))
    }

    @Test
    fun theAnnouncementsTakeTurnsAndOpenTheirDetail() {
        openMain().waitForActivity(MainActivity::class.java)
        // The banner shows one announcement at a time. Waiting first for one title and then for
        // the other shows that it rotates.
        host.waitFor("the announcement") { host.find("关于开展年度安全培训的通知") != null }
        host.waitFor("the next announcement") { host.find("端午节放假安排") != null }
        host.tap("端午节放假安排")
        host.waitForActivity(MessageDetailActivity::class.java)
        // The detail screen loads the tapped announcement's own text, which shows which item was
        // opened.
        host.waitFor("the announcement's text") { host.find("端午节放假三天。") != null }
    }

    @Test
    fun aLikeCountsOnceAndASecondIsRefused() {
        openMain().waitForActivity(MainActivity::class.java)
        val home = fragment<HomeFragment>()
        host.waitFor("the student news") { home.adapter!!.data.any { it is HomeBean.Dynamic } }
        // itemCount includes header rows, so itemCount - 1 is the last row; the student news item
        // sits there.
        home.binding.recycler.scrollToPosition(home.adapter!!.itemCount - 1)
        host.pump().newToasts()
        host.tap("cb_like")
        // The like count shown on the checkbox rises to "3" once the like is accepted.
        host.waitFor("the like") { (host.find("cb_like") as CheckBox).text.toString() == "3" }
        host.tap("cb_like")
        // Each poll drains the toasts, so the refusal has to arrive in one of the batches seen
        // while waiting.
        host.waitFor("the refusal") { host.newToasts().contains("您已经点过赞了") }
        // The refused second like leaves the count at "3".
        assertEquals("3", (host.find("cb_like") as CheckBox).text.toString())
    }
}
