/*
 * Handles the text of a scanned QR code and routes it by the login state and by the content. With
 * no token, the text is DES-decrypted into JSON, and its id and plan_id open the sign route. With
 * a token, "xianzhilms" links are rewritten to https and opened in a web view. Other non-http text
 * is read as a string map whose "type" selects QR login, activity sign-in or sign-out, or an exam
 * page. Text starting with http goes to ForkActivity.handleHttp. onResume gives the capture base's
 * camera manager to the scanner overlay, and getSurfaceView gives the base its preview surface.
 */
package lms2.xz.act.app_v4.module

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.SurfaceView
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valvabex.zhaowei.widget.Toasty
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.Result
import com.google.zxing.client.android.AutoScannerView
import com.google.zxing.client.android.BaseCaptureActivity

import edu.melvora.swant.util.DESUtils

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.bean.QRBean
import lms2.xz.act.app_v4.module.learn.activity.ACTION_LOGIN
import lms2.xz.act.app_v4.module.learn.activity.ACTION_LOGOUT
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

import org.json.JSONObject

import rx.Subscriber

/**
 * 描述：二维码
 *
 */
@Route(path = "/app/qrcode")
class QRcodeActivityV2 : BaseCaptureActivity() {

    private val requestUrl: String? = ""
    lateinit var iv_back: ImageView
    lateinit var scanner: AutoScannerView
    lateinit var preview_view: SurfaceView

    /**
     * The three views are bound here. onResume and getSurfaceView read them later, so they depend
     * on onCreate having run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_capture)
        iv_back = findViewById(R.id.iv_back)
        scanner = findViewById(R.id.scanner)
        preview_view = findViewById(R.id.preview_view)
        iv_back.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        scanner.setCameraManager(cameraManager)
    }

    override fun getSurfaceView(): SurfaceView {
        return if (preview_view == null) findViewById(R.id.preview_view) else preview_view
    }

    /**
     * The capture base calls this with the decoded result, and it vibrates for 100 ms first. The
     * outcomes differ by path. Some paths finish at once, some post finish after 2000 ms, and some
     * only show a toast and leave the screen open.
     */
    override fun dealDecode(rawResult: Result, barcode: Bitmap, scaleFactor: Float) {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(100)
        var scanResult = rawResult.text
        // An empty token selects the offline sign path. A failure in decryption, JSON parsing, the
        // String casts or the emptiness check lands in the catch, which shows a toast and keeps
        // this screen open.
        if (TextUtils.isEmpty(App_v4.token)) {
            try {
                val originStr = DESUtils.decryptDES(scanResult, DESUtils.AES_KEY)
                val jsonObject = JSONObject(originStr)
                // The cast throws if the JSON holds a number here instead of a string. The catch
                // below turns that into the same hint.
                val id: String = jsonObject.get("id") as String
                val plan_id = jsonObject.get("plan_id") as String
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(plan_id)) {
                    throw IllegalArgumentException("plan_id or id is empty")
                }
                // This type comes from the intent that started this screen, with 0 as the default,
                // and is passed on unchanged to the sign route.
                val type = intent.getIntExtra("type", 0)
                ARouter.getInstance()
                        .build("v2/activity/sign")
                        .withInt("type", type)
                        .withString("id", id)
                        .withString("plan_id", plan_id)
                        .navigation()
                finish()
            } catch (e: Exception) {
                Toasty.hint(this, "非正常二维码").show()
                e.printStackTrace()
            }

        } else {
            if (scanResult?.contains("xianzhilms")!!) {//加密链接统一转成https
                if (scanResult.contains("xianzhilms"))
                    scanResult = scanResult.substring(scanResult.indexOf("xianzhilms"))

                if (scanResult.contains("xianzhilms")) {
                    val http = scanResult.replace("xianzhilms", "https")
                    openWebView(3, http)
                    return
                }
            }
            if (!scanResult.startsWith("http")) {
                try {
                    // Non-http text must be a flat JSON object of string values. Gson returns null
                    // for empty input, which is handled just below. Malformed JSON throws into the
                    // catch at the end.
                    val qrcode: HashMap<String, String>? = Gson().fromJson(scanResult,
                            object : TypeToken<HashMap<String, String>>() {}.type)
                    if (qrcode == null) {
                        Toasty.hint(this, "无法识别此二维码").show()
                        iv_back.postDelayed({ finish() }, 2000)
                        return
                    }
                    val type = qrcode["type"]
                    if (type == "qrcode") {
                        // The whole map is sent as the request body. On success, this screen
                        // finishes and the returned QRBean opens the web login route with request
                        // code 1. On error, a toast is shown and the screen finishes after 2000
                        // ms.
                        Net.instance.apiService.hasGetQRCode(qrcode) //扫二维码登录
                                .compose(RxUtil.applySchedulers())
                                .subscribe(object : Subscriber<BR<QRBean>>() {
                                    override fun onCompleted() {}

                                    override fun onError(e: Throwable) {
                                        Toasty.hint(this@QRcodeActivityV2, "登录失败").show()
                                        iv_back.postDelayed({ finish() }, 2000)
                                    }
                                    override fun onNext(t: BR<QRBean>?) {
                                        finish()
                                        ARouter.getInstance()
                                                .build("/app/web/login")
                                                .withParcelable("qrbean", t?.data!!)
                                                .navigation(this@QRcodeActivityV2, 1)
                                    }
                                })

                    } else if (type == "activity_login") { //扫码签到签退
                        // The time is in seconds, so the window values must be epoch seconds. The
                        // login window is checked first, and both of its ends are exclusive. For
                        // example, with a login window of 1000 to 2000, a time of 1500 gives
                        // ACTION_LOGIN. A time of 2000 falls through to the logout window. If
                        // neither window matches, a toast is shown and the method returns without
                        // finishing.
                        val time = System.currentTimeMillis() / 1000
                        val login_start_time = qrcode["login_start_time"]
                        val login_end_time = qrcode["login_end_time"]
                        val logout_start_time = qrcode["logout_start_time"]
                        val logout_end_time = qrcode["logout_end_time"]
                        // Integer.parseInt throws on text that is not a number, and the outer
                        // catch handles it.
                        val action = if (TextUtils.isEmpty(login_start_time) || TextUtils.isEmpty(login_end_time) || time <= Integer.parseInt(login_start_time!!) || time >= Integer.parseInt(login_end_time!!)) {
                            if (TextUtils.isEmpty(logout_start_time) || TextUtils.isEmpty(logout_end_time) || time <= Integer.parseInt(logout_start_time!!) || time >= Integer.parseInt(logout_end_time!!)) {
                                Toasty.hint(this, "当前非签到/签退时间").show()
                                return
                            } else {
                                ACTION_LOGOUT
                            }
                        } else {
                            ACTION_LOGIN
                        }
                        finish()
                        // If activity_id is missing or not numeric, this throws after finish has
                        // already run, so only the catch's toast is shown.
                        ARouter.getInstance().build("/activity/sign")
                                .withInt("activity_id", qrcode["activity_id"]!!.toInt())
                                .withInt("action", action)
                                .withString("effective_time", qrcode["effective_time"])
                                .withString("activity_name", qrcode["activity_title"])
                                .navigation()
                    } else if (type == "exam") { //考试
                        val user_id = qrcode["user_id"]
                        // The current user id is compared as text, so the map value "12" matches
                        // user 12.
                        if (user_id == "" + App_v4.user_id) {
                            finish()
                            ARouter.getInstance()
                                    .build("/app/business/web")
                                    .withString("title", "考试详情")
                                    .withInt("layout", R.layout.activity_base_web_optional_toolbar)
                                    .withString("url", Const.URL.EXAM_DETAIL + "?id=" + qrcode["relation_id"])
                                    .navigation()
                        } else {
                            Toasty.hint(this, "这是别人的考试哦").show()
                            iv_back.postDelayed({ finish() }, 2000)
                        }
                    } else if (type == "exam_extend") {

                    } else {
                        Toasty.hint(this, "暂不支持此二维码哦").show()
                        iv_back.postDelayed({ finish() }, 2000)
                    }
                } catch (e: Exception) {
                    Toasty.hint(this, "无法识别此二维码").show()
                    e.printStackTrace()
                }
            } else {
                // Any text starting with "http" is passed to ForkActivity.handleHttp with this
                // activity, and true as the third argument.
                ForkActivity.handleHttp(this, scanResult, true)
            }
        }
    }
}
