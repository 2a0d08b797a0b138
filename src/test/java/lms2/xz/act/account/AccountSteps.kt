package lms2.xz.act.account

import java.io.File
import lms2.xz.act.AppHost
import lms2.xz.act.app_v4.net.Net
import org.robolectric.RuntimeEnvironment
import server.LmsServer

/** Steps the account tests share: reading back what the server stored, and the inputs of a few widgets. */

/** Types [mobile], taps "获取验证码" and waits for the countdown; answers the code the server sent. */
fun AppHost.sendCode(mobile: String, agree: Boolean = false): String {
    type("et_phone", mobile).tap("tv_send")
    if (agree) tap("positive")
    waitFor("the code countdown") { (find("tv_send") as android.widget.TextView).text.startsWith("重新发送(") }
    return LmsServer.lastSmsCode(mobile)
}

/** A small picture file, as the gallery hands one over. */
fun picture(): File = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply {
    writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A))
}

/** The signed-in user's user_info, as AccountAndSafeActivity reads it. */
fun userInfo(): HashMap<String, Any?> = Net.instance.apiService.userInfo.toBlocking().first().data!!.user_info!!
