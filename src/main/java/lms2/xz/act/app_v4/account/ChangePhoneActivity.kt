/*
 * Shows the user's phone number, masked, and offers one of two flows chosen by the injected pass
 * flag. With pass set, the set-password button requests an SMS code for the reset_password
 * scenario and, on success, opens the verification route with the same mobile and area number,
 * while a progress dialog covers the request. Otherwise, the go button opens the bind-phone route
 * for a result. A RESULT_OK from that route closes this screen with RESULT_OK too.
 */
package lms2.xz.act.app_v4.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityChangePhoneBinding

@Route(path = "/account/change_phone")
class ChangePhoneActivity : BaseBarActivity() {
    private lateinit var binding: ActivityChangePhoneBinding

    @JvmField
    @Autowired
    var mobile: String? = null

    @JvmField
    @Autowired
    var area_num: String? = null

    /**
     * Defaults to false, so a launch without this extra gets the change-phone flow.
     */
    @JvmField
    @Autowired
    var pass: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setToolbar and the pass branch below; until then pass is still false and
        // mobile null, so the wrong title and buttons would be chosen.
        ARouter.getInstance().inject(this)
        val toolId: View = findViewById(R.id.toolbar)
        setToolbar(toolId)
        // Mask the middle four digits of an 11-digit phone number
        mobile?.let {
            // For example "13812345678" becomes "138****5678". Any other length leaves tvPhone
            // with whatever text the layout gives it.
            if (it.length == 11) {
                binding.tvPhone.text = it.substring(0, 3) + "****" + it.substring(7, 11)
            }
        }
        if (pass) {
            binding.tvInfo.visibility = View.GONE
            binding.btGo.visibility = View.GONE
            binding.btSetPass.setOnClickListener {
                val strings = JsonObject()
                strings.addProperty("scenario", "reset_password");
                strings.addProperty("mobile", mobile);
                strings.addProperty("area_num", area_num);
                Net.getInstance().getApiService()
                    .sendVerifyCode(strings)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<JsonObject>>(this@ChangePhoneActivity){
                        override fun onStart() {
                            super.onStart()
                            // The dialog opened here is closed in onCompleted.
                            this@ChangePhoneActivity.showProgressDialog("短信发送中")
                        }

                        // This is the only callback here that navigates, so the verification
                        // screen opens only after the code request succeeds.
                        override fun onSuccess(t: BR<JsonObject>?) {
                            ARouter.getInstance().build("/login/verifice")
                                .withString("mobile", mobile)
                                .withString("area_num", area_num)
                                .withString("scenario", "reset_password")
                                .navigation()
                        }

                        override fun onCompleted() {
                            super.onCompleted()
                            this@ChangePhoneActivity.dismissProgressDialog()
                        }
                    })
            }
        } else {
            binding.btSetPass.visibility = View.GONE
            binding.btGo.setOnClickListener {
                ARouter.getInstance().build("/login/bind_phone")
                    .withString("old_mobile", mobile)
                    .navigation(this, 1)
            }
        }
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        // The title depends on pass, so this relies on the injection done earlier in onCreate.
        if (pass) {
            title = "修改密码"
        } else {
            title = "修改手机号"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the bind-phone screen
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Passes the bind-phone success back to whoever opened this screen.
            setResult(RESULT_OK)
            finish()
        }
    }
}
