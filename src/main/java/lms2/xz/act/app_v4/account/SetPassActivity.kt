/*
 * Lets the user set a new password, or change it when an old password came in through routing, and
 * sends it to the server encrypted. onCreate binds the layout and then injects the routed fields.
 * The text watcher and the procotolWapper override keep the confirm button activated only once the
 * field holds at least six characters. A throttled click runs local checks first. It then calls
 * setPass or setOldPass, depending on whether old_password is empty, and keeps the button disabled
 * until that request ends. A successful change returns RESULT_OK to the caller, and going back
 * returns RESULT_CANCELED.
 */
package lms2.xz.act.app_v4.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.T
import edu.melvora.swant.util.DESUtils

import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySetPassBinding
import lms2.xz.act.util.SPUtil

@Route(path = "/login/set_pass")
class SetPassActivity : BaseActivity(), View.OnClickListener {
    var procotolWapper: ProcotolWapper? = null
    lateinit var binding: ActivitySetPassBinding

    @Autowired
    @JvmField
    var token: String? = null

    @Autowired
    @JvmField
    var mobile: String? = null

    @Autowired
    @JvmField
    var area_num: String? = null
    @Autowired
    @JvmField
    var scenario: String? = "setPassword"

    @Autowired
    @JvmField
    var code: String? = ""

    @Autowired
    @JvmField
    var old_password: String? = ""

    /**
     * Holds the field's text as it was just before each edit, so afterTextChanged can undo an edit
     * that pushes the length past 16.
     */
    var before = ""

    // Refreshes the confirm button and keeps the password at no more than 16 characters
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            before = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            procotolWapper?.initButtonStatus()
            // Only a one-character growth from exactly 16 to 17 is undone, such as typing a 17th
            // letter. A paste that jumps from 10 to 20 characters gets past this check and is
            // stopped by the length check on submit instead.
            if (16 == before.length && 17 == s.toString().length) {
                binding.etPassword!!.setText(before)
                // Puts the cursor after the restored 16-character text, so the user keeps typing
                // at the end.
                binding.etPassword!!.setSelection(16)
                T.show(this@SetPassActivity, "请输入6-16位密码")
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.iv_left) {
            this.onBackPressed()
        } else if (id == R.id.tv_back) {
            this.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before the click handler reads mobile, area_num, scenario, code or
        // old_password. Those reads happen only after a tap.
        ARouter.getInstance().inject(this)
        procotolWapper = object : ProcotolWapper(null) {
            override fun initButtonStatus(isChecked: Boolean) {
                // Activated means the field is non-empty and longer than five characters, so 6 is
                // the shortest length that lights the button. The click handler returns early
                // while the button is not activated.
                binding.btSure?.setActivated(
                    !TextUtils.isEmpty(binding.etPassword!!.text.toString()) && 5 <
                            binding.etPassword!!.text.length
                )
            }
        }
        binding.tvSubs!!.text = "登录密码用于示例平台APP登录"
        binding.ivLeft!!.setOnClickListener(this)
        binding.tvBack!!.setOnClickListener(this)

        // Switches between visible and masked password input; both settings keep TYPE_CLASS_TEXT.
        binding.cbShow!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.etPassword!!.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.etPassword!!.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
        binding.etPassword.addTextChangedListener(textWatcher)
        binding.btSure!!.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                if (!binding.btSure!!.isActivated) return
                val old_pass = binding.etPassword!!.text.toString()
                // The checks run in order and stop at the first failure: empty, length outside 6
                // to 16, rejected by SPUtil.isLetterDigit, all digits, then all letters. Each
                // failure shows a failure toast and sends nothing.
                if (null == old_pass || old_pass.isEmpty()) {
                    this@SetPassActivity.showToast("请填写密码", R.drawable.toast_faild)
                    return
                }
                if (old_pass.length < 6 || old_pass.length > 16) {
                    this@SetPassActivity.showToast("请填写6-16位密码", R.drawable.toast_faild)
                    return
                }
                if (!SPUtil.isLetterDigit(old_pass)) {
                    this@SetPassActivity.showToast("密码不能有特殊符号", R.drawable.toast_faild)
                    return
                }
                if (StrUtil.isNumeric(old_pass)) {
                    this@SetPassActivity.showToast("密码不能是纯数字", R.drawable.toast_faild)
                    return
                }
                if (StrUtil.isLetter(old_pass)) {
                    this@SetPassActivity.showToast("密码不能是纯字母", R.drawable.toast_faild)
                    return
                }

                // Disabling the button here blocks a second request from repeated taps. Each
                // subscriber's onError and onCompleted enable it again.
                binding.btSure!!.isEnabled = false
                val obj = JsonObject()
                val all = JsonObject()

                // An absent or empty old_password selects the set/reset request keyed by mobile
                // and area_num. Otherwise the old and new passwords go to setOldPass.
                if (null == old_password || old_password!!.isEmpty()) {
                    obj.addProperty("mobile", mobile)
                    obj.addProperty("area_num", area_num)
                    obj.addProperty("password", old_pass)
                    // scenario and code are sent only for resetPassword. With the default
                    // setPassword or any other value, both are left out.
                    if (scenario == "resetPassword") {
                        obj.addProperty("scenario", scenario)
                        obj.addProperty("code", code)
                    }

                    // The inner JSON is serialized, encrypted with DESUtils.encryptDES2 and sent
                    // as the single encrypt_key property of the outer object.
                    all.addProperty("encrypt_key", DESUtils.encryptDES2(obj.toString(), DESUtils.AES_KEY))

                    Net.getInstance().apiService.setPass(all)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : PBNESubscriber<BR<JsonObject>>(this@SetPassActivity) {
                            override fun onSuccess(t: BR<JsonObject>?) {
                                showToast("修改成功")
                                // Tells the caller the password was saved before this screen
                                // closes.
                                setResult(RESULT_OK)
                                finish()
                            }

                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                binding.btSure!!.isEnabled = true
                            }

                            override fun onCompleted() {
                                super.onCompleted()
                                binding.btSure!!.isEnabled = true
                            }
                        })
                } else {
                    // In the change flow, the injected old password fills the password field and
                    // the typed value becomes new_password.
                    obj.addProperty("password", old_password)
                    obj.addProperty("new_password", old_pass)
                    all.addProperty("encrypt_key", DESUtils.encryptDES2(obj.toString(), DESUtils.AES_KEY))

                    Net.getInstance().apiService.setOldPass(all)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : PBNESubscriber<BR<JsonObject>>(this@SetPassActivity) {
                            override fun onSuccess(t: BR<JsonObject>?) {
                                showToast("修改成功")
                                setResult(RESULT_OK)
                                finish()
                            }

                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                binding.btSure!!.isEnabled = true
                            }

                            override fun onCompleted() {
                                super.onCompleted()
                                binding.btSure!!.isEnabled = true
                            }
                        })
                }
            }
        })
    }

    /**
     * Every back path, including the iv_left and tv_back taps in onClick, reports RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }
     override   fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from any screen started from here closes this one as well, without setting a
        // result of its own.
        if (resultCode == RESULT_OK) {
            finish()
        }
    }

}
