package lms2.xz.act.account

import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonObject
import edu.melvora.swant.util.DESUtils
import java.io.File
import lms2.xz.act.AppHost
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import org.robolectric.RuntimeEnvironment
import server.LmsServer

/** Steps the account tests share: reading back what the server stored, and the inputs of a few widgets. */

/** Types [mobile], taps "获取验证码" and waits for the countdown; answers the code the server sent. */
fun AppHost.sendCode(mobile: String, phoneId: String = "et_phone", agree: Boolean = false): String {
    type(phoneId, mobile).tap("tv_send")
    if (agree) tap("positive")
    waitFor("the code countdown") { (find("tv_send") as android.widget.TextView).text.startsWith("重新发送(") }
    return LmsServer.lastSmsCode(mobile)
}

/** Waits for a toast whose text contains [text]. */
fun AppHost.waitForToast(text: String): AppHost {
    return waitFor("toast \"$text\"") { newToasts().any { text in it } }
}

/** Taps the row [rows] below the centre of a wheel (the WheelView of the pickers). */
fun tapWheel(wheel: View, rows: Int) {
    val item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, wheel.resources.displayMetrics) * 2.4f
    val y = wheel.height / 2f + rows * item
    wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.width / 2f, y, 0))
    wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, wheel.width / 2f, y, 0))
}

/** A small picture file, as the gallery hands one over. */
fun picture(): File = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply {
    writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A))
}

/** A login as LoginPresenter/AccountLoginPresenter send it (the encrypted body), answered by the server. */
fun login(vararg fields: Pair<String, Any>): BR<LoginInfo> {
    val body = JsonObject()
    for ((k, v) in fields) body.addProperty(k, v.toString())
    val sealed = JsonObject().apply { addProperty("encrypt_key", DESUtils.encryptDES2(body.toString(), DESUtils.AES_KEY)) }
    return Net.instance.apiService.login(sealed).toBlocking().first()
}

/** The signed-in user's user_info, as AccountAndSafeActivity reads it. */
fun userInfo(): HashMap<String, Any?> = Net.instance.apiService.userInfo.toBlocking().first().data!!.user_info!!
