/*
 * Runs the forgot-password screen, which resets a password through a phone verification code. The
 * user picks a region code in a dialog and types a number, and a text watcher keeps the send
 * button enabled only while the number passes StrUtil.isMobileNO. Sending the code calls
 * sendVerifyCode and, on success, starts a 60-second countdown in which the send button is
 * blocked. The confirm button checks the inputs in a fixed order, encrypts the fields into one
 * value and calls setPass. The countdown Timer is shared state, replaced on each send and
 * cancelled in onDestroy.
 */
package lms2.xz.act.app_v4.account

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.util.DESUtils
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.MOBILE_NUM_MAX_LENGTH
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityForgetPassBinding
import lms2.xz.act.util.SPUtil

@Route(path = "/app/forget_pass")
class ForgetPassActivity : BaseBarActivity(), View.OnClickListener {
    /**
     * Set in onCreate, and every handler reads views through it, so no listener may fire before
     * onCreate has run.
     */
    private lateinit var binding:ActivityForgetPassBinding
    /**
     * Built on the first tap of the region label and reused after that.
     */
    var areaDialog:AlertDialog? =null
    /**
     * Dialog labels; the handler uses the picked position for both area and MOBILE_NUM_MAX_LENGTH,
     * so position i here must match area[i].
     */
    lateinit var des: Array<String>
    /**
     * Position of the picked region; 0 is "+86".
     */
    var index = 0
    var area = arrayOf("+86", "+852", "+853", "+886")
    /**
     * The getter reads the phone field on every access, so it always holds the current text.
     */
    var mobile = ""
        get() { return binding.phone.etPhone.text.toString() }
    /**
     * The getter drops the first character of the region label, so "+852" becomes "852".
     */
    var area_num = "86"
        get() { return binding.phone.tvArea.text.toString().substring(1) }
    var timer:Timer? = null
    /**
     * Counts down from 60 and is reset on each successful send.
     */
    var seconds = 60
    /**
     * Blocks the send handler while the countdown shows; it turns false only on the first tick,
     * one second after the timer is scheduled.
     */
    var sendable = true

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_area -> {
                if (areaDialog == null) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("选择地区")
                    builder.setItems(
                        des
                    ) { dialog, which ->
                        index = which
                        // Changing the region updates the label, then rechecks whether the number
                        // is valid and swaps the length limit for that region.
                        binding.phone.tvArea.text = area[which]
                        initSendState()
                    }
                    areaDialog = builder.create()
                }
                areaDialog!!.show()
            }
            R.id.tv_send -> {
                if (sendable) {
                    var mobile = binding.phone.etPhone.text.toString()
                    var mobile_code = binding.phone.tvArea.text.toString().substring(1)
                    // On invalid input the handler shows a toast and returns without making a
                    // request.
                    if (TextUtils.isEmpty(mobile) || !StrUtil.isMobileNO(mobile_code, mobile) || TextUtils.isEmpty(mobile_code)) {
                        showToast("请输入正确的手机号码", R.drawable.toast_faild)
                        return
                    }
                    val credential = JsonObject()
                    credential.addProperty("scenario", "reset_password")
                    credential.addProperty("mobile", mobile)
                    credential.addProperty("area_num", mobile_code)
                    Net.getInstance().apiService.sendVerifyCode(credential)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                            override fun onStart() {
                                super.onStart()
                                showProgressDialog("短信发送中")
                            }

                            override fun onSuccess(t: BR<JsonObject>?) {
                                // Only a successful send starts the countdown; a failed request
                                // leaves the button usable.
                                this@ForgetPassActivity.mobile = mobile
                                area_num = mobile_code
                                resetTimer()
                            }

                            // Closes the progress dialog that onStart opened.
                            override fun onCompleted() {
                                super.onCompleted()
                                dismissProgressDialog()
                            }
                        })
                }
            }
            R.id.bt_sure -> {
                var mobile = binding.phone.etPhone.text.toString()
                var mobile_code = binding.phone.tvArea.text.toString().substring(1)
                var code = binding.code.etVerify.text.toString()
                var pass = binding.etPassword.text.toString()
                // Checks run in order, and the first failure shows a toast and returns, so at most
                // one message appears.
                if (TextUtils.isEmpty(mobile) || !StrUtil.isMobileNO(mobile_code, mobile)) {
                    showToast("请填写正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(code)){
                    showToast("请填写正确的验证码")
                    return
                }
                if (TextUtils.isEmpty(pass)){
                    showToast("请填写密码")
                    return
                }
                // For example, "abc12" (5 characters) is rejected here, and "abc123" goes on to
                // the next checks.
                if (pass.length < 6 || pass.length > 16){
                    showToast("请填写6-16位密码",R.drawable.toast_faild)
                    return
                }
                if (!SPUtil.isLetterDigit(pass)) {
                    showToast("密码不能有特殊符号",R.drawable.toast_faild)
                    return
                }
                // "123456" fails here and "abcdef" fails the next check, so a password must mix
                // letters and digits.
                if (StrUtil.isNumeric(pass)) {
                    showToast("密码不能是纯数字",R.drawable.toast_faild)
                    return
                }
                if (StrUtil.isLetter(pass)) {
                    showToast("密码不能是纯字母",R.drawable.toast_faild)
                    return
                }
                // The reset fields go into a plain object whose JSON text is encrypted into the
                // single encrypt_key field of the request body.
                var json = JsonObject()
                var all = JsonObject()
                json.addProperty("mobile",mobile)
                json.addProperty("area_num",mobile_code)
                json.addProperty("password",pass)
                json.addProperty("scenario","resetPassword")
                json.addProperty("code",code)
                all.addProperty("encrypt_key", DESUtils.encryptDES2(json.toString(), DESUtils.AES_KEY))

                Net.getInstance().apiService.setPass(all)
                .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<JsonObject>>(this){
                        override fun onSuccess(t: BR<JsonObject>?) {
                            showToast("修改成功")
                            // finish is overridden below, so leaving the screen also plays the
                            // slide-out animation.
                            finish()
                        }

                    })
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)

        des = resources.getStringArray(R.array.phone_type_des)
        binding.phone.tvArea.setOnClickListener(this)
        binding.phone.tvSend.setOnClickListener(this)
        binding.btSure.setOnClickListener(this)
        // Switches the password field between hidden and visible text while keeping it a text
        // field.
        binding.cbShow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        binding.phone.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, so the send button follows the current number.
            override fun afterTextChanged(s: Editable?) {
                initSendState()
            }
        })
    }

    private fun initSendState() {
        // Uses the area_num and mobile getters, so it always checks the current label and field.
        binding.phone.tvSend.isEnabled = StrUtil.isMobileNO(area_num, mobile)

        // Replaces all filters on the phone field with one length limit for the current region.
        binding.phone.etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MOBILE_NUM_MAX_LENGTH[index]))
    }

    fun resetTimer() {
        timer?.cancel()
        timer = Timer()
        seconds = 60
        // The first run comes after 1000 ms and then one runs every 1000 ms on the timer thread,
        // so left goes 59, 58 … 0 over 60 ticks.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Decremented on the timer thread; view changes are posted to the main thread
                // below.
                val left = --seconds
                // Stops the task at zero so the countdown does not go negative.
                if (left <= 0) cancel()
                binding.phone.tvSend.post {
                    // At zero the button becomes usable again and shows the resend text without a
                    // number.
                    if (left == 0) {
                        sendable = true
                        binding.phone.tvSend.text = "重新发送"
                        timer!!.cancel()
                    } else {
                        sendable = false
                        binding.phone.tvSend.text = "重新发送(${left})"
                    }
                }
            }
        }, 1000L, 1000L)
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)

        enableBackIcon()

        setTitle("忘记密码")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no ticks post to this screen's views after it is destroyed.
        timer?.cancel()
        timer = null
    }

    override fun finish() {
        super.finish()

        // No enter animation, and the closing screen slides out to the right.
        overridePendingTransition(0,R.anim.anim_out_to_right)
    }
}
