package lms2.xz.act

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.util.DESUtils
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.SPLASH_WAIT_TIME_SECOND
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.LmsServer

/**
 * Base of the job tests: the app under Robolectric against the replacement server, which is back
 * at its seed data before each test. [host] drives the screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
abstract class JobTest {
    lateinit var host: AppHost
    val server: LmsServer get() = AppHost.startServer()

    @Before
    fun setUpHost() {
        server.reset()
        SPLASH_WAIT_TIME_SECOND = 3
        App_v4.token = null
        // a new process asks for each permission again
        App_v4.cameraPermissionShowed = 0
        App_v4.filePermissionShowed = 0
        App_v4.calendarPermissionShowed = 0
        host = AppHost()
        // ARouter keeps the first test's application in statics (its init runs once a JVM): start it on this one
        for (c in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            c.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
        ARouter.init(host.app)
    }

    /** Closes what the test left open, so that nothing of it (e.g. the splash countdown's timer) runs on into the next. */
    @After
    fun tearDownHost() {
        while (host.stack.isNotEmpty()) runCatching { host.stack.removeAt(host.stack.size - 1).pause().stop().destroy() }
        host.close()
    }

    /** The privacy terms accepted and the introduction seen, as after a first start. */
    fun consented() {
        val version = Net.instance.apiService.config.toBlocking().first().data?.privacy_version
        host.app.getSharedPreferences("cache", 0).edit()
            .putString("last_apply_version", version).putBoolean("first_time", false).commit()
    }

    /**
     * Signs in with an SMS code as LoginPresenter does (the one group of type 2 selected), and
     * keeps the user's state in App_v4 as a login does.
     */
    fun signIn(mobile: String = "13800000001") {
        consented()
        val api = Net.instance.apiService
        api.sendVerifyCode(JsonObject().apply {
            addProperty("scenario", "client_login"); addProperty("mobile", mobile); addProperty("area_num", "86")
        }).toBlocking().first()
        val info = login("scenario" to "mobile", "mobile" to mobile, "area_num" to "86",
            "code" to LmsServer.lastSmsCode(mobile), "device_type" to "2").data!!
        val group = api.getMyGroupList(JsonObject().apply { addProperty("token", info.token) })
            .toBlocking().first().data!!.first()
        val selected = api.selectToken(group.student_id, JsonObject().apply { addProperty("token", info.token) })
            .toBlocking().first().data!!
        App_v4.token = selected.token
        App_v4.user_id = selected.id
        App_v4.mobile = mobile
    }

    /** Signed in and on the main screen, as a login leaves the app. */
    fun openMain(mobile: String = "13800000001"): AppHost {
        signIn(mobile)
        ARouter.getInstance().build("/app/main").navigation()
        return host.pump(300)
    }

    /** Opens [path] through ARouter, as the app's own navigation does, and lets it load. */
    fun open(path: String, extras: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): AppHost {
        val card = ARouter.getInstance().build(path)
        extras(card)
        card.navigation()
        return host.pump(300)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppHost.startServer()
        }
    }
}

/** A login as LoginPresenter/AccountLoginPresenter send it (the encrypted body), answered by the server. */
fun login(vararg fields: Pair<String, Any>): BR<LoginInfo> {
    val body = JsonObject()
    for ((k, v) in fields) body.addProperty(k, v.toString())
    val sealed = JsonObject().apply { addProperty("encrypt_key", DESUtils.encryptDES2(body.toString(), DESUtils.AES_KEY)) }
    return Net.instance.apiService.login(sealed).toBlocking().first()
}
