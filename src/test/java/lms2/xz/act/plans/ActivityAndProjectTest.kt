/*
 * These tests drive an activity's detail, sign-up and QR sign-in/sign-out, course feedback and
 * project sign-up through the app's own screens, waiting for each screen class and checking shown
 * text and toasts. `code` builds the JSON a sign-in QR code carries, with its windows placed
 * relative to the current clock. `scanFromDetail` opens an activity's detail, taps its scan button
 * and feeds that JSON to the capture screen. Whether a scan is read as a sign-in, a sign-out or
 * refused depends only on where "now" falls in the windows `code` writes.
 */
package lms2.xz.act.plans

import android.app.Activity
import android.widget.RatingBar
import com.google.zxing.client.android.BaseCaptureActivity
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.module.QRcodeActivityV2
import lms2.xz.act.app_v4.module.learn.activity.ActivityDetailActivity2
import lms2.xz.act.app_v4.module.learn.activity.ActivitySignMakeSureActivity
import lms2.xz.act.app_v4.module.learn.activity.CourseEvaluationActivity
import lms2.xz.act.app_v4.module.learn.project.ProjectIntroduceActivity
import lms2.xz.act.app_v4.module.learn.project.ProjectListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Offline activities (sign-up, QR sign-in and sign-out in and out of their windows), course feedback, projects. */
class ActivityAndProjectTest : JobTest() {

    /** The code an activity's sign-in screen shows: its windows in epoch seconds (minutes from now). */
    private fun code(activity: Int, login: IntRange?, logout: IntRange?): String {
        // Epoch seconds, so `at` turns a minute offset into an absolute time: with `-10..60`,
        // `login_start_time` is now−600 and `login_end_time` is now+3600, so a scan made now falls
        // inside.
        val now = System.currentTimeMillis() / 1000
        fun at(min: Int) = (now + min * 60).toString()
        val o = com.google.gson.JsonObject()
        o.addProperty("type", "activity_login")
        o.addProperty("activity_id", activity.toString())
        o.addProperty("activity_title", "活动")
        // The effective time is always five minutes ahead, whichever windows are given.
        o.addProperty("effective_time", at(5))
        // A null range leaves both of its fields out of the JSON; only `first` and `last` of a
        // range are used, so any step is ignored.
        login?.let { o.addProperty("login_start_time", at(it.first)); o.addProperty("login_end_time", at(it.last)) }
        logout?.let { o.addProperty("logout_start_time", at(it.first)); o.addProperty("logout_end_time", at(it.last)) }
        return o.toString()
    }

    /**
     * The button label is only checked with `see`; the tap goes to the id `bt_go`, so sign-in and
     * sign-out share one button.
     */
    private fun scanFromDetail(activity: Int, button: String, code: String) {
        open("/activity/detail") { it.withInt("id", activity) }
        host.waitForActivity(ActivityDetailActivity2::class.java)
        host.see(button).tap("bt_go").waitForActivity(QRcodeActivityV2::class.java)
        BaseCaptureActivity.scan(code)
        // Lets the scanned result be handled before the caller waits for the next screen.
        host.pump()
    }

    @Test
    fun signingUpForAnActivity() {
        signIn()
        open("/activity/detail") { it.withInt("id", 6) }
        host.waitForActivity(ActivityDetailActivity2::class.java)
        // The label changes from 立即报名 to 审核中 only after the success toast, so both are checked in
        // that order.
        host.see("管理沙龙").see("立即报名").tap("立即报名").toast("报名成功,请等待审核结果").see("审核中")
    }

    @Test
    fun signingInByQrCodeInsideTheWindow() {
        signIn()
        // The sign-in window −10..60 covers now and the sign-out window 120..180 lies ahead, so
        // the scan counts as a sign-in.
        scanFromDetail(5, "扫码签到", code(5, -10..60, 120..180))
        host.waitForActivity(ActivitySignMakeSureActivity::class.java)
        host.see("签到成功!您是第1个签到的学员!")
        // Back on the detail, the button state must have refreshed to 已签到.
        host.back().waitForActivity(ActivityDetailActivity2::class.java)
        host.see("已签到")
    }

    @Test
    fun signingOutByQrCodeEarnsTheCredit() {
        signIn()
        // The sign-in window −180..−120 has passed and the sign-out window −10..60 covers now, so
        // this scan counts as a sign-out.
        scanFromDetail(8, "扫码签退", code(8, -180..-120, -10..60))
        host.waitForActivity(ActivitySignMakeSureActivity::class.java)
        host.see("签退成功!您是第1个签退的学员!").see("获得2学分")
    }

    @Test
    fun outsideTheWindowNoSignIn() {
        signIn()
        // the app's own check of the code's window
        scanFromDetail(5, "扫码签到", code(5, 60..120, 240..300))
        host.toast("当前非签到/签退时间")
        // the server's check of the activity's window: refused, the sign screen closes
        val created = host.created()
        open("/activity/sign") { it.withInt("activity_id", 7).withInt("action", 0) }
        host.toast("当前不在签到/签退时间内")
        // Both halves are needed: the screen was created, and it is no longer the current one, so
        // it opened and then closed.
        assertTrue("ActivitySignMakeSureActivity" in created && host.current !is ActivitySignMakeSureActivity)
    }

    @Test
    fun courseFeedbackNeedsEveryRating() {
        signIn()
        open("/app/course/evalute") { it.withInt("relation_id", 21).withString("title", "高效时间管理") }
        // The screen is kept so its finishing and result code can be checked after it closes.
        val screen = host.waitForActivity(CourseEvaluationActivity::class.java)
        host.see("你觉得《高效时间管理》怎么样?")
        (host.find("rb1") as RatingBar).rating = 4f
        (host.find("rb2") as RatingBar).rating = 5f
        // With two of the three ratings set, submitting stays disabled.
        assertFalse(host.find("bt_submit")!!.isEnabled)
        (host.find("rb3") as RatingBar).rating = 3f
        // 讲得很清楚 is five characters, so the counter reads 5/300.
        host.see("一般").type("et", "讲得很清楚").see("5/300")
        host.tap("bt_submit").toast("提交成功").waitFor("the feedback screen closes") { screen.isFinishing }
        // Robolectric's shadow records the result code the screen set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun projectListAndSigningUpForAProject() {
        signIn()
        open("/app/project/list")
        host.waitForActivity(ProjectListActivity::class.java)
        host.see("数字化转型训练营").tap("数字化转型训练营").waitForActivity(ProjectIntroduceActivity::class.java)
        // Signing up raises the count from 12 to 13 and leaves the sign-up button disabled.
        host.see("已报名12人").tap("我也想学").see("已报名13人")
        assertFalse(host.find("bt_apply")!!.isEnabled)
    }
}
