/*
 * Collects an ID card number and a name and submits them with the injected plan_id for identity
 * verification. A successful response shows a toast, returns RESULT_OK and closes the screen. If
 * either field is empty, tapping the button does nothing and shows no prompt.
 */
package lms2.xz.act.app_v4.module.auth

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.app_v4.net.base.TOAST_SUCCESS_CLOSE
import lms2.xz.act.libs.R

@Route(path = "/app/rec/idcard")
class IDCardRecognitionActivity : BaseActivity() {
    lateinit var et_id: EditText
    lateinit var et_name: EditText
    lateinit var bt: Button

    @Autowired(name = "plan_id")
    @JvmField
    var plan_id: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any click, because the request reads plan_id; without it, plan_id would
        // be sent as 0.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_idcard_recognition)
        bt = findViewById(R.id.bt)
        et_id = findViewById(R.id.et_id)
        et_name = findViewById(R.id.et_name)

        bt.setOnClickListener {
            // Unlike the code screen, neither field is trimmed, so spaces-only input counts as
            // filled and is sent unchanged.
            val id = et_id.text.toString()
            val name = et_name.text.toString()
            // Both fields must be non-empty; otherwise the click is silently ignored.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("card_no", id)
                jsonObject.addProperty("name", name)
                jsonObject.addProperty("plan_id", plan_id)

                // The response code "1099" is registered with withInterceptor and mapped to
                // TOAST_SUCCESS_CLOSE.
                Net.getInstance().apiService.IDCardRecognition(jsonObject)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                            override fun onSuccess(t: BR<JsonObject>?) {
                                super.onSuccess(t)
                                showToast("认证成功", R.drawable.ic_toast_success)
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }.withInterceptor(hashMapOf("1099" to TOAST_SUCCESS_CLOSE)))


            }
        }
    }

    /**
     * The back key is ignored, so finish() is reached only through the success callback.
     */
    override fun onBackPressed() {
    }
}
