package lms2.xz.act.account

import android.widget.TextView
import lms2.xz.act.JobTest
import lms2.xz.act.login
import lms2.xz.act.LoginActivityV4
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.account.SelectGroupActivity
import lms2.xz.act.app_v4.account.WXBindAccoountActivityV4
import lms2.xz.act.plans.toast
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * WeChat login. The WeChat app's answer is played by the host (a SendAuth.Resp whose code names the
 * WeChat account); the app exchanges it with the OAuth stand-in of the replacement server, then logs in.
 */
class WeChatLoginTest : JobTest() {

    private fun weChatRequested() {
        consented()
        open("/init/login").waitForActivity(LoginActivityV4::class.java)
        host.tap("iv_weichat").tap("positive") // the privacy terms agreed in the dialog, the request goes to WeChat
    }

    @Test
    fun aBoundWeChatLogsStraightIn() {
        weChatRequested()
        host.wechat("wx-union-0001").waitFor("the login") { App_v4.getToken().isNotEmpty() }
        assertEquals(1, App_v4.user_id)
    }

    @Test
    fun anUnboundWeChatIsBoundToTheAccountLoggedInWith() {
        weChatRequested()
        host.wechat("wx-union-0777").waitFor("the offer to bind") { host.find("绑定微信") != null }
        host.tap("positive").waitForActivity(WXBindAccoountActivityV4::class.java)
        host.tap("et_select").waitForActivity(SelectGroupActivity::class.java)
        host.waitFor("the companies") { host.find("示例科技有限公司") != null }.tap("示例科技有限公司")
        host.waitForActivity(WXBindAccoountActivityV4::class.java)
        host.waitFor("the company") { (host.find("et_select") as TextView).text.isNotEmpty() }
        host.type("et_account", "lisi").type("et_password", "abc12345").tap("bt_login").toast("绑定成功")
        assertEquals(2, App_v4.user_id)
        val again = login("scenario" to "weixin", "unionid" to "wx-union-0777").data!!
        assertEquals(1, again.is_bind)
        assertEquals(2, again.id)
    }

    @Test
    fun aFrozenAccountsWeChatIsUnboundFromTheNotice() {
        weChatRequested()
        host.wechat("wx-union-0005").waitFor("the frozen notice") { host.find("账号异常") != null }
        host.tap("positive").toast("解绑成功")
        assertEquals(0, login("scenario" to "weixin", "unionid" to "wx-union-0005").data!!.is_bind)
    }
}
