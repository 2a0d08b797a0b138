/*
 * Drives the password login and the forgotten-password screens end to end through AppHost, with
 * the replacement server behind them. The first test reaches the company picker from the password
 * login, narrows it by search and returns with the chosen company. It then logs in with a wrong
 * password and a right one and checks the ids the login stores in App_v4. The second test resets a
 * password with an SMS code, checking each password rule the screen enforces, then uses the login
 * helper to confirm that only the new password is accepted.
 */
package lms2.xz.act.account

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lms2.xz.act.JobTest
import lms2.xz.act.login
import lms2.xz.act.LoginActivityV4
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.account.AccountLoginActivityV4
import lms2.xz.act.app_v4.account.ForgetPassActivity
import lms2.xz.act.app_v4.account.SelectGroupActivity
import lms2.xz.act.plans.toast
import lms2.xz.act.sharedpreferences.UserInfoKeeper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The password login with its company picker, and the forgotten password. */
class AccountLoginTest : JobTest() {

    @Test
    fun aPasswordLoginInACompanyPickedBySearch() {
        consented()
        open("/init/login").waitForActivity(LoginActivityV4::class.java)
        host.tap("tv_account").waitForActivity(AccountLoginActivityV4::class.java)
        host.tap("et_select").waitForActivity(SelectGroupActivity::class.java)
        // The picker counts as loaded once both a company name and an index initial are on screen.
        host.waitFor("the companies by initial") { host.find("示例制造有限公司") != null && host.find("S") != null }
        host.type("et_search", "教育")
        // Exactly one result row is expected for the term. The chained find runs only after the
        // wait succeeds.
        val results = host.waitFor("the search results") { (host.find("search_result") as? RecyclerView)?.childCount == 1 }
            .find("search_result") as RecyclerView
        assertEquals("示例教育集团", (results.getChildAt(0).findViewById<TextView>(lms2.xz.act.libs.R.id.tv)).text.trim())
        // Clicking the row returns to the password login, where et_select must then show the
        // chosen company.
        results.getChildAt(0).performClick()
        host.waitForActivity(AccountLoginActivityV4::class.java)
        host.waitFor("the company") { (host.find("et_select") as TextView).text.toString() == "示例教育集团" }

        host.type("et_account", "lisi").type("et_password", "wrong123").tap("bt_login").tap("positive")
        host.toast("账号或密码错误")
        host.pump(1000) // the login button takes one tap a second
        host.type("et_password", "abc12345").tap("bt_login")
        // Success shows only through App_v4, which holds a non-empty token once the login has gone
        // through.
        host.waitFor("the login") { App_v4.getToken().isNotEmpty() }
        // Both ids are those the server's seed data gives the chosen company and account.
        assertEquals(2, App_v4.company_id)
        assertEquals(2, App_v4.user_id)
        // the user info file is plain text: a password handed to it is not written
        UserInfoKeeper.setUserInfo(host.app, mapOf(UserInfoKeeper.USER_TYPE.TYPE_USER_PASSWORD to "abc12345"))
        assertEquals("", UserInfoKeeper.readUserInfo(host.app, UserInfoKeeper.USER_TYPE.TYPE_USER_PASSWORD))
    }

    @Test
    fun aForgottenPasswordIsResetWithACodeAndOnlyToLettersAndDigits() {
        consented()
        open("/app/account_login").waitForActivity(AccountLoginActivityV4::class.java)
        // the screens' titles are their code's (the login screen gives none), not the app's name
        assertEquals("", (host.find("tv_title") as TextView).text.toString())
        host.tap("忘记密码>").waitForActivity(ForgetPassActivity::class.java)
        assertEquals("忘记密码", (host.find("tv_title") as TextView).text.toString())
        // sendCode types the number, requests a code and returns the one the server recorded,
        // which goes straight into the code field.
        host.type("et_verify", host.sendCode("13800000002"))
        // Three attempts in order, too short, letters only and then valid, each reusing the same
        // code and checked by the toast it raises.
        host.type("et_password", "abc1").tap("bt_sure").toast("请填写6-16位密码")
        host.type("et_password", "abcdefgh").tap("bt_sure").toast("密码不能是纯字母")
        host.type("et_password", "new12345").tap("bt_sure").toast("修改成功")
        host.waitFor("the screen to close") { host.current !is ForgetPassActivity }

        // A login with the new password gets no message, while one with the old password gets a
        // message, so only the new password works.
        assertEquals("", login("scenario" to "client", "company_id" to 1, "user_name" to "lisi", "password" to "new12345").message ?: "")
        assertTrue(login("scenario" to "client", "company_id" to 1, "user_name" to "lisi", "password" to "abc12345").message!!.isNotEmpty())
    }
}
