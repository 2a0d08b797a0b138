/*
 * Shows a verification image fetched for the current lecture and plan, and checks the code the
 * user types against it. Each successful image fetch stores a new biz_code, and the verify request
 * sends that biz_code together with the typed code, the ids and the learned time. A successful
 * check returns RESULT_OK and closes the screen. A failed check fetches a new image so the next
 * try uses a fresh biz_code. Injection must run before the first fetch, because both requests read
 * the injected ids.
 */
package lms2.xz.act.app_v4.module.auth

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseActivity
import lms2.xz.act.app_v4.bean.GZVerify
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.app_v4.net.base.TOAST_SUCCESS_CLOSE
import lms2.xz.act.libs.R

@Route(path = "/app/rec/code")
class CodeRecognitionActivity : BaseActivity() {
    lateinit var iv_verify: ImageView
    lateinit var bt: Button
    lateinit var et: EditText
    @Autowired(name = "lecture_id")
    @JvmField
    var lecture_id: Int = 0
    @Autowired(name = "plan_id")
    @JvmField
    var plan_id: Int = 0
    @Autowired(name = "has_learn")
    @JvmField
    var has_learn: Int = 0
    /**
     * Starts as an empty string and is replaced by each successful image fetch, so a submission
     * always carries the biz_code of the most recent image.
     */
    var biz_code: String? = ""
    /**
     * An absolute deadline in epoch milliseconds, set only when the server returns expiresTime.
     */
    var expiresMills: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initVerifyCode(), because that request reads lecture_id and plan_id;
        // without injection both would be sent as 0.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_code_recognition)
        iv_verify = findViewById(R.id.iv_verify)
        bt = findViewById(R.id.bt)
        et = findViewById(R.id.et)
        initVerifyCode()

        // Tapping the image requests a new one, which also replaces biz_code.
        iv_verify?.setOnClickListener {
            initVerifyCode()
        }
        bt.setOnClickListener {
            //验证验证码
            val str = et.text.toString().trim()
            // The input is trimmed, so a blank or spaces-only entry shows the prompt and sends no
            // request.
            if (!TextUtils.isEmpty(str)) {
                val jsonObject = JsonObject().apply {
                    addProperty("lecture_id", lecture_id)
                    addProperty("plan_id", plan_id)
                    // has_learn is sent under the key video_study_time.
                    addProperty("video_study_time", has_learn)
                    addProperty("biz_code", biz_code)
                    addProperty("code", str)
                }
                Net.getInstance().apiService.verify(jsonObject).compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                            override fun onSuccess(t: BR<JsonObject>?) {
                                super.onSuccess(t)
                                showToast("认证成功", R.drawable.ic_toast_success)
                                setResult(Activity.RESULT_OK)
                                finish()
                            }

                            // Every failure reloads the image, so the old biz_code is not reused
                            // for the next attempt.
                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                //重新刷新验证码
                                initVerifyCode()
                            }
                        })
            } else {
                showToast("请填写验证码")
            }
        }
    }

    fun initVerifyCode() {
        val json = JsonObject()
        json.addProperty("lecture_id", lecture_id)
        json.addProperty("plan_id", plan_id)
        Net.getInstance().apiService.getVerifyCode(json)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<GZVerify>>(this) {
                    override fun onSuccess(t: BR<GZVerify>?) {
                        super.onSuccess(t)
                        biz_code = t?.data?.bizCode
                        if (t?.data?.expiresTime != null) {
                            // expiresTime is treated as minutes; for example 5 gives now + 5 × 60
                            // × 1000 = now + 300000 ms.
                            expiresMills = System.currentTimeMillis() + t.data?.expiresTime!! * 60 * 1000
                        }
                        Glide.with(this@CodeRecognitionActivity).load(t?.data?.verificationImagePath).into(iv_verify)
                    }
                }.withInterceptor(mapOf("1000" to TOAST_SUCCESS_CLOSE)))
    }

    /**
     * Deliberately empty with no super call, so the back key never closes this screen; only the
     * success path calls finish().
     */
    override fun onBackPressed() {

    }
}
