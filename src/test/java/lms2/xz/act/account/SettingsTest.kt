/*
 * Tests the settings screen and the screens it leads to, each test signing in first through
 * settings() or signIn(). settings() also writes a 4096-byte file into the cache directory and
 * opens SettingActivity with the server's user info as its info extra. The tests check cache
 * clearing and the two switches against the files and preferences they touch, and the agreement
 * and account pages with the return from each. They also check that logout ends the server
 * session, the permission page's status texts, and a web login confirmed after a scanned code.
 */
package lms2.xz.act.account

import android.Manifest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import edu.melvora.swant.baselib.common.base.BaseWebViewActivity
import java.io.File
import lms2.xz.act.JobTest
import lms2.xz.act.LoginActivityV4
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.account.AccountAndSafeActivity
import lms2.xz.act.app_v4.account.H5LoginEnsureActivity
import lms2.xz.act.app_v4.account.PermissionManageActivity
import lms2.xz.act.app_v4.account.SettingActivity
import lms2.xz.act.app_v4.module.QRcodeActivityV2
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.plans.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Settings (cache, switches, pages, logout), the permissions page and the web login confirmation. */
class SettingsTest : JobTest() {

    private fun settings(): SettingActivity {
        signIn()
        // A non-empty cache guarantees that the shown size changes once it is cleared.
        File(host.app.cacheDir, "cached.bin").writeBytes(ByteArray(4096))
        return open("/app/setting") { it.withSerializable("info", userInfo()) }.waitForActivity(SettingActivity::class.java)
    }

    @Test
    fun cacheSwitchesAndPages() {
        val setting = settings()
        val size = (host.find("tv_cache") as TextView).text.toString()
        host.tap("fl_clean").tap("positive")
        // Only a change from the first size is awaited, not a particular value; the directory
        // itself is then checked to be empty.
        host.waitFor("the cache emptied") { (host.find("tv_cache") as TextView).text.toString() != size }
        assertTrue(host.app.cacheDir.listFiles().isNullOrEmpty())

        // One tap each; afterwards both preference keys must hold true.
        host.tap("sw_allow_download").tap("sw_allow_playing")
        val prefs = host.app.getSharedPreferences("cache", 0)
        assertTrue(prefs.getBoolean("allow_download", false) && prefs.getBoolean("allow_flow_playing", false))

        host.tap("fl_procotol").waitForActivity(BaseWebViewActivity::class.java)
        // The agreement page is a BaseWebViewActivity that receives its address in the url extra.
        assertEquals(Const.URL.AGREEMENT_REGISTER, host.current!!.intent.getStringExtra("url"))
        host.back().waitForActivity(SettingActivity::class.java)

        host.tap("fl_account").waitForActivity(AccountAndSafeActivity::class.java)
        host.waitFor("the phone") { (host.find("tv_tel") as TextView).text == "13800000001" }
        host.back().waitForActivity(SettingActivity::class.java)
        // After returning, the settings screen's own info map holds the phone number too.
        assertEquals("13800000001", setting.info?.get("mobile"))
    }

    @Test
    fun logoutEndsTheSessionOnTheLoginScreen() {
        settings()
        val token = App_v4.getToken()
        host.tap("tv_exit").tap("positive").waitForActivity(LoginActivityV4::class.java)
        // The old token is put back only to ask the server with it. The 401 shows that the server
        // ended the session, not just that the app forgot the token.
        App_v4.token = token
        assertEquals("401", Net.instance.apiService.userInfo.toBlocking().first().code)
    }

    @Test
    fun thePermissionsPageShowsWhatIsGranted() {
        // Only camera is granted before the screen opens. Microphone is left ungranted, and
        // notifications are expected to show as on without a grant.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        settings()
        host.tap("fl_permission").waitForActivity(PermissionManageActivity::class.java)
        val rows = host.find("recycler") as RecyclerView
        // Maps each row's description text to its status text. Only rows present as RecyclerView
        // children are included.
        val status = (0 until rows.childCount).associate {
            val row = rows.getChildAt(it)
            row.findViewById<TextView>(lms2.xz.act.libs.R.id.tv_des).text.toString() to
                row.findViewById<TextView>(lms2.xz.act.libs.R.id.tv_status).text.toString()
        }
        assertEquals("已开启", status["允许使用相机功能"])
        assertEquals("未开启", status["允许使用麦克风功能"])
        assertEquals("已开启", status["允许应用通知"])
    }

    @Test
    fun aWebLoginIsConfirmedAfterTheScan() {
        signIn()
        open("/app/qrcode").waitForActivity(QRcodeActivityV2::class.java)
        // The scanned text is JSON with type qrcode and a login_token, and it must open the
        // confirmation screen.
        host.scan("{\"type\":\"qrcode\",\"login_token\":\"web-1\"}").waitForActivity(H5LoginEnsureActivity::class.java)
        host.tap("bt_login").toast("登录成功")
        host.waitFor("the screen to close") { host.current !is H5LoginEnsureActivity }
    }
}
