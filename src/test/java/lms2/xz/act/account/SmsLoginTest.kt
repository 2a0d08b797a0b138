/*
 * Drives the login screen's SMS flow against the test server. Each test first calls loginScreen,
 * which records consent and opens /init/login. It then asks host.sendCode for a code, types it and
 * taps bt_login. Success is judged from App_v4's global state (token, user_id, mobile) and from
 * which activity is current. Numbers with several companies land on MyGroupListActivity instead,
 * where a company is entered and its name is read back with userInfo().
 */
package lms2.xz.act.account

import android.widget.TextView
import lms2.xz.act.JobTest
import lms2.xz.act.LoginActivityV4
import lms2.xz.act.flutter.FMainActivity
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.account.GroupDetailActivity
import lms2.xz.act.app_v4.account.MyGroupListActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.plans.toast
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The login screen's SMS login: one company logs straight in, several go through the list. */
class SmsLoginTest : JobTest() {

    private fun loginScreen() {
        consented()
        open("/init/login").waitForActivity(LoginActivityV4::class.java)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndTheRightOneLogsInForGood() {
        loginScreen()
        // the privacy box is not ticked: sending asks for consent first
        val code = host.sendCode("13800000001", agree = true)
        // The wrong code is chosen to differ from the real one: a sent code of 000000 is answered
        // with 111111, and any other code with 000000, so this first login always fails.
        host.type("et_verify", if (code == "000000") "111111" else "000000").tap("bt_login")
        host.toast("验证码错误")
        assertTrue(host.current is LoginActivityV4)

        host.pump(1000) // the login button takes one tap a second
        host.type("et_verify", code).tap("bt_login")
        // Leaving LoginActivityV4 is what marks the login as finished; the token and user checks
        // below would race the login without this wait.
        host.waitFor("the login") { host.current !is LoginActivityV4 }
        assertTrue(App_v4.getToken().isNotEmpty())
        assertEquals(1, App_v4.user_id)
        assertEquals("13800000001", App_v4.mobile)

        // a second launch: the splash counts down, then the Flutter main screen
        host.launch().waitFor("the countdown") { host.find("跳过(3)") != null }
        // The 15 s timeout leaves room for the splash countdown found above to run out before the
        // Flutter screen appears.
        host.waitForActivity(FMainActivity::class.java, 15_000)
    }

    @Test
    fun anotherAreaCodeLogsInWithItsOwnNumbers() {
        loginScreen()
        host.tap("ll_area").tap("中国香港 +852")
        assertEquals("+852", (host.find("tv_area") as TextView).text.toString())
        val code = host.sendCode("61234567", agree = true)
        host.type("et_verify", code).tap("bt_login")
        host.waitFor("the login") { host.current !is LoginActivityV4 }
        // The +852 number logs in as user 4, not the user 1 of the mainland number, so the area
        // code really is sent with the number.
        assertEquals(4, App_v4.user_id)
    }

    @Test
    fun severalCompaniesAreListedAndTheChosenOneIsEntered() {
        loginScreen()
        host.type("et_verify", host.sendCode("13800000002", agree = true)).tap("bt_login")
        host.waitForActivity(MyGroupListActivity::class.java)
        host.tap("示例教育集团")
        host.waitForActivity(GroupDetailActivity::class.java)
        assertEquals("讲师", (host.find("tv_job") as TextView).text.toString())
        // The wait treats a token becoming non-empty as the end of entering the chosen company.
        host.tap("bt_login").waitFor("the company's token") { App_v4.getToken().isNotEmpty() }
        assertEquals("示例教育集团", userInfo()["company_name"])
    }

    @Test
    fun enterTakesTheHighlightedCompanyAndACompanyCanBeQuit() {
        loginScreen()
        host.type("et_verify", host.sendCode("13800000002", agree = true)).tap("bt_login")
        val list = host.waitForActivity(MyGroupListActivity::class.java)
        host.tap("示例教育集团").waitForActivity(GroupDetailActivity::class.java)
        host.tap("iv_right").tap("退出企业").toast("退出成功")
        // The list is compared by identity, so after quitting, the detail screen must close back
        // onto the same list instance rather than open a new one.
        host.waitFor("the list again") { host.current === list }
        // The remaining companies are read straight from the server with the list's token,
        // blocking on the first emission, so the check covers server state and not just the
        // screen.
        val groups = Net.instance.apiService.getMyGroupList(JsonObject().apply { addProperty("token", list.token) })
            .toBlocking().first().data!!
        assertEquals(listOf("示例科技有限公司"), groups.map { it.company_name })

        // bt_enter takes the highlighted company, which after the quit is the only one left.
        host.tap("bt_enter").waitFor("the company's token") { App_v4.getToken().isNotEmpty() }
        assertEquals("示例科技有限公司", userInfo()["company_name"])
    }
}
