/*
 * Asks the user for their current password before they can set a new one. Each edit of the
 * password field runs the text watcher, which recomputes the submit button's activated state
 * through the ProcotolWapper built in onCreate. A throttled click on an activated button encrypts
 * the password inside a JSON object and sends it to setVerifyPass. On success it routes to the
 * set-password screen with request code 2 and passes the entered password along. onActivityResult
 * closes this screen when that screen returns RESULT_OK.
 */
package lms2.xz.act.app_v4.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.util.DESUtils
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityFormerPassBinding

@Route(path = "/login/former_pass")
class FormerPassActivity : BaseBarActivity() {

    private lateinit var binding: ActivityFormerPassBinding
    /**
     * Assigned in onCreate, so it is null until then and the watcher's safe call does nothing.
     */
    var procotolWapper: ProcotolWapper? = null

    /**
     * Registered on the password field, and only afterTextChanged does work: it recomputes the
     * submit button state after every edit.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            procotolWapper?.initButtonStatus()
        }
    };

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormerPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val view = findViewById<View>(R.id.toolbar)
        setToolbar(view)
        // The button is activated only when the field holds more than five characters: 5
        // characters gives false and 6 gives true.
        procotolWapper = object : ProcotolWapper(null) {
            override fun initButtonStatus(isChecked: Boolean) {
                binding.btSubmit?.apply {
                    isActivated =
                        (if (!TextUtils.isEmpty(binding.etPassword.text.toString())) (binding.etPassword.text.length > 5) else false)
                }

            }
        }
        binding.etPassword?.apply {
            addTextChangedListener(textWatcher)
        }
        binding.btSubmit?.apply {
            setOnClickListener(object : OnThrottleClickListener() {
                override fun onThrottleClick(v: View) {
                    // The activated flag acts as the gate, so a tap on a non-activated button
                    // still arrives here but does nothing.
                    if (binding.btSubmit.isActivated) {
                        var password: String = binding.etPassword.getText().toString()
                        // The password is wrapped in a JSON object first, so the encrypted value
                        // is that object's text, for example {"password":"abc123"}, sent under
                        // encrypt_key.
                        if (password.isNotEmpty()) {
                            var obj = JsonObject()
                            var input = JsonObject()
                            obj.addProperty("password", password)
                            input.addProperty(
                                "encrypt_key",
                                DESUtils.encryptDES2(
                                    obj.toString(),
                                    DESUtils.AES_KEY
                                )
                            )
                            // Runs with RxUtil's schedulers; the subscriber gets this activity,
                            // and onError only defers to the base handling.
                            Net.getInstance().apiService.setVerifyPass(input)
                                .compose(RxUtil.applySchedulers())
                                .subscribe(object :
                                    PBNESubscriber<BR<JsonObject>>(this@FormerPassActivity) {
                                    override fun onSuccess(t: BR<JsonObject>?) {
                                        // The plain password goes on to the next screen as
                                        // old_password, and request code 2 brings its result back
                                        // to onActivityResult.
                                        ARouter.getInstance().build("/login/set_pass")
                                            .withString("old_password", password)
                                            .navigation(this@FormerPassActivity, 2)
                                    }

                                    override fun onError(e: Throwable?) {
                                        super.onError(e)
                                    }
                                })
                        } else {
                            showToast("请填写原密码", R.drawable.toast_faild)
                        }
                    }
                }
            })
        }
        // Switching the input type keeps the typed text; both variants are combined with
        // TYPE_CLASS_TEXT so the field stays a text field.
        binding.cbShow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT)
            } else {
                binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
            }
        }
    }

    /**
     * Called from onCreate, and the title is assigned after the base setup, so it replaces any
     * title set there.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        title = "修改密码"
    }

    /**
     * Any RESULT_OK return finishes this screen, whatever the request code, so the user skips back
     * past it; other results leave the user here to try again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

}
