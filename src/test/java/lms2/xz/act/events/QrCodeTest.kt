/*
 * Covers the event QR codes from both sides. A learner scanning the code the service issues for
 * event 1 is signed in, then shows as done on the manager's detail screen. The manager's QR screen
 * replaces its dynamic code over time and saves the static one to the pictures folder.
 */
package lms2.xz.act.events

import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.widget.ImageView
import java.io.File
import lms2.xz.act.app_v4.module.QRcodeActivityV2
import lms2.xz.act.app_v4.module.learn.activity.ActivitySignMakeSureActivity
import lms2.xz.act.app_v4.module.learn.offline_event.EventDetailsActivity
import lms2.xz.act.app_v4.module.learn.offline_event.QrCodeActivity
import lms2.xz.act.app_v4.net.Net
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QrCodeTest : EventJobs() {

    @Test
    fun aLearnerScanningTheCodeIsSignedIntoTheEvent() {
        signIn()
        val code = Net.instance.apiService.getQrCode(1).toBlocking().first().data!!.qrcode
        // The code is fetched while signed in with the default account, then scanned while signed
        // in with another number.
        signIn("13800000006")
        open("/app/qrcode").waitForActivity(QRcodeActivityV2::class.java)
        host.scan(code).waitForActivity(ActivitySignMakeSureActivity::class.java)
        host.waitFor("the sign-in") { host.find("签到成功!您是第2个签到的学员!") != null }
        manager()
        tapIn(eventList().underway!!.row("新员工安全培训"), "cl_root")
        val details = host.waitForActivity(EventDetailsActivity::class.java)
        host.waitFor("王芳 signed in") { details.finished!!.adapter!!.data.any { it.student_name == "王芳" && it.login_time.isNotEmpty() } }
    }

    @Test
    fun dynamicCodeRefreshedThenStaticCodeSaved() {
        manager()
        val list = eventList()
        tapIn(list.underway!!.row("新员工安全培训"), "cl_root")
        val details = host.waitForActivity(EventDetailsActivity::class.java)
        host.waitFor("the participants") { details.finished!!.adapter!!.data.isNotEmpty() }
        tapIn(details.finished!!.binding.root, "bt_in_out")
        val qr = host.waitForActivity(QrCodeActivity::class.java)
        host.waitFor("the dynamic code") { qr.dynamicBitmap != null }
        val first = qr.dynamicBitmap
        // The dynamic bitmap is replaced on a timer, so the wait allows 15 seconds for a new
        // instance, and sameAs then checks that its pixels differ too.
        host.waitFor("the code of the next 10 seconds", 15_000) { qr.dynamicBitmap !== first }
        assertTrue(!qr.dynamicBitmap!!.sameAs(first))

        host.tap("tv_static_code")
        val shown = ((host.find("iv_qrcode") as ImageView).drawable as BitmapDrawable).bitmap
        assertTrue(shown === qr.staticBitmap && shown != null)
        // Reading the toasts first drains earlier ones, so only the toast from the download is
        // compared.
        host.newToasts()
        host.tap("bt_download")
        assertEquals(listOf("图片已保存至本地相册"), host.newToasts())
        assertTrue(File(Environment.getExternalStorageDirectory().path + "/Pictures/qrcode_share_1.png").length() > 0)
    }
}
