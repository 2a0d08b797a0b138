/*
 * Exercises the phone and password screens against the replacement server, starting each test from
 * a signed-in or merely consented state set up through JobTest. Screens are opened by ARouter path
 * and driven through AppHost. Each outcome is checked twice: by the toast or screen change the app
 * shows, and by what the server now holds, read back through userInfo() or a direct login. SMS
 * codes come from sendCode, which returns the code the server recorded for the number.
 */
package lms2.xz.act.account

import android.widget.TextView
import lms2.xz.act.JobTest
import lms2.xz.act.login
import lms2.xz.act.LoginActivityV4
import lms2.xz.act.app_v4.account.AccountAndSafeActivity
import lms2.xz.act.app_v4.account.BindPhoneActivity
import lms2.xz.act.app_v4.account.ChangePhoneActivity
import lms2.xz.act.app_v4.account.FormerPassActivity
import lms2.xz.act.app_v4.account.SetPassActivity
import lms2.xz.act.plans.toast
import org.junit.Assert.assertEquals
import org.junit.Test

/** Binding and changing the phone with SMS codes; setting and changing the password. */
class PhoneAndPasswordTest : JobTest() {

    @Test
    fun aPhoneIsBoundWithItsCode() {
        signIn()
        open("/login/bind_phone") { it.withBoolean("bind", true) }.waitForActivity(BindPhoneActivity::class.java)
        host.type("et_verify", host.sendCode("13900000009")).tap("bt_sure").toast("修改成功")
        host.waitFor("the screen to close") { host.current !is BindPhoneActivity }
        // The server's user info carries the new number, so the change reached the server and not
        // only the screen.
        assertEquals("13900000009", userInfo()["mobile"])
    }

    @Test
    fun thePhoneIsChangedFromAccountAndSecurity() {
        signIn()
        open("/app/account&safe").waitForActivity(AccountAndSafeActivity::class.java)
        host.waitFor("the phone") { (host.find("tv_tel") as TextView).text == "13800000001" }
        host.tap("fl_tel").waitForActivity(ChangePhoneActivity::class.java)
        // The current number is shown masked, keeping only its first three and last four digits.
        assertEquals("138****0001", (host.find("tv_phone") as TextView).text.toString())
        host.tap("bt_go").waitForActivity(BindPhoneActivity::class.java)
        // No toast is checked here. Instead the flow must end back on account and security, which
        // then shows the new number.
        host.type("et_verify", host.sendCode("13900000008")).tap("bt_sure")
        host.waitForActivity(AccountAndSafeActivity::class.java)
        host.waitFor("the new phone") { (host.find("tv_tel") as TextView).text == "13900000008" }
    }

    @Test
    fun aPasswordIsSetAfterTheFirstLogin() {
        consented()
        open("/init/login").waitForActivity(LoginActivityV4::class.java)
        // This login screen needs the extra positive tap after the code request, hence agree =
        // true.
        host.type("et_verify", host.sendCode("13800000003", agree = true)).tap("bt_login")
        // The first login with this number leads to SetPassActivity instead of the main screen.
        host.waitForActivity(SetPassActivity::class.java)
        host.type("et_password", "abc123").tap("bt_sure").toast("修改成功")
        host.waitFor("the screen to close") { host.current !is SetPassActivity }
        // The account behind this number then logs in by user name with the new password, so the
        // password was stored for it.
        assertEquals("", login("scenario" to "client", "company_id" to 2, "user_name" to "wangwu", "password" to "abc123").message ?: "")
    }

    @Test
    fun thePasswordIsChangedByTheOldOne() {
        signIn()
        open("/app/account&safe").waitForActivity(AccountAndSafeActivity::class.java)
        host.tap("fl_secret").tap("tv_pwd_verify").waitForActivity(FormerPassActivity::class.java)
        host.type("et_password", "654321").tap("bt_submit").toast("原密码错误")
        host.pump(1000) // the button takes one tap a second
        // The right old password leads on to the screen that sets the new one.
        host.type("et_password", "123456").tap("bt_submit").waitForActivity(SetPassActivity::class.java)
        host.type("et_password", "new12345").tap("bt_sure").toast("修改成功")
        host.waitForActivity(AccountAndSafeActivity::class.java)
        assertEquals("", login("scenario" to "client", "company_id" to 1, "user_name" to "zhangsan", "password" to "new12345").message ?: "")
    }
}
