/*
 * Signs a user in with a chosen company, an account and a password, and, when a WeChat unionid
 * came with the route, binds that WeChat identity to the account after login. The user picks a
 * company through SelectGroupActivity, and the result is stored in company and shown in etSelect.
 * A TextWatcher enables the login button only while all three fields have text. A click validates
 * the input and hands companies of type 2 to the presenter's newLogin, which calls back
 * onNewLoginCompleted or onNewLoginSuccess. Success stores the session in App_v4, binds WeChat if
 * asked, then opens /app/main with the task cleared.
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

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarMVPActivity
import edu.melvora.swant.baselib.util.T

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.bean.struct.GroupBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityWxBindAccountBinding
import lms2.xz.act.wxapi.WXInfo

@Route(path = "/app/wx_bind_account")
class WXBindAccoountActivityV4 : BaseBarMVPActivity<AccountLoginPresenter>(), View.OnClickListener, AccountLoginConstract.View {

    /**
     * Assigned in onCreate before setToolbar runs, because setToolbar writes to binding.btLogin
     * and would fail on an unassigned lateinit.
     */
    lateinit var binding: ActivityWxBindAccountBinding

    /**
     * Filled by ARouter's inject in onCreate; a non-empty value makes the login button run in bind
     * mode.
     */
    @Autowired
    @JvmField
    var unionid: String? = null

    /**
     * JSON text that Gson parses into WXInfo when binding.
     */
    @Autowired
    @JvmField
    var meta: String? = null
    private var api: IWXAPI? = null
    /**
     * Null until a company is picked; login refuses to run while it is null, and only a company
     * with type 2 leads to a request.
     */
    var company: GroupBean? = null

    override fun onResume() {
        super.onResume()
        // Each time the screen returns to the front, the shared token is emptied; only
        // onNewLoginSuccess sets it again.
        App_v4.token = ""
    }

    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Any edit in any of the three watched fields recomputes whether the button is enabled.
        override fun afterTextChanged(s: Editable?) {
            initBtState()
        }
    }

    private fun jumpOld(toJump: String) {
        T.show("您的账户已失效，请联系管理员")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Request code 1 is matched in onActivityResult to read the chosen company.
            R.id.et_select -> {
                val intent = Intent(this, SelectGroupActivity::class.java)
                startActivityForResult(intent, 1)
            }
            R.id.bt_login -> {
                // A null or empty unionid gives a plain login; any other value logs in and then
                // binds.
                if (TextUtils.isEmpty(unionid))
                    login(false)
                else
                    login(true)
            }
        }
    }

    /**
     * Checks run in order: company, account, password; the first failure shows a toast and returns
     * without touching the button.
     */
    private fun login(bind: Boolean = false) {
        if (company == null) {
            showToast("请先选择企业", R.drawable.toast_faild)
            return
        }
        val account = binding.etAccount.text.toString()
        if (account.isEmpty()) {
            showToast("请填写用户名", R.drawable.toast_faild)
            return
        }

        val pass = binding.pass.etPassword.text.toString()
        if (pass.isEmpty()) {
            showToast("请填写密码", R.drawable.toast_faild)
            return
        }
        MobclickAgent.onEvent(mContext, "v4_account_login_login")
        // Disabled to block repeat taps while the request runs; it is enabled again by
        // onNewLoginCompleted, onNewLoginSuccess, or the last line below when no request is sent.
        binding.btLogin.isEnabled = false
        // The push registration ID is fetched only while no device value is stored yet.
        if (TextUtils.isEmpty(App_v4.device)) {
            App_v4.device = JPushInterface.getRegistrationID(this)
        }
        // Companies of any other type fall through and only re-enable the button, so nothing is
        // sent.
        if (company != null && company!!.type == 2) {
            //新登录接口
            presenter?.newLogin(company?.id, account, pass, App_v4.device, bind)
            return
        }
        binding.btLogin.isEnabled = true
    }

    private fun initBtState() {
        // Example: company chosen, account "a", empty password gives false, so the button stays
        // disabled.
        binding.btLogin.isEnabled = binding.etSelect.text.toString().isNotEmpty()
                && binding.etAccount.text.toString().isNotEmpty()
                && binding.pass.etPassword.text.toString().isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityWxBindAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)
        // Copies the route arguments into unionid and meta; both are read later, when the button
        // is clicked.
        ARouter.getInstance().inject(this)
        binding.etSelect.addTextChangedListener(textWatcher)
        binding.etAccount.addTextChangedListener(textWatcher)
        binding.pass.etPassword.addTextChangedListener(textWatcher)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        presenter = AccountLoginPresenter(this)
        binding.etSelect.setOnClickListener(this)
        binding.pass.cbShow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.pass.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.pass.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
        binding.btLogin.setOnClickListener(ClickProxy(this))
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("绑定账号")
        // The shared login button is relabelled for binding here.
        binding.btLogin.text="绑定"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            company = data?.getParcelableExtra("company")
            // Setting the text also fires the watcher, so the button state follows the new company
            // name.
            binding.etSelect.post {
                binding.etSelect.setText(company?.name)
            }
        }
        // A result for request code 2 goes straight to the main screen and clears the task.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ARouter.getInstance().build("/app/main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
        }
    }

    override fun onNewLoginCompleted() {
        binding.btLogin.isEnabled = true
    }

    /**
     * The !! on token and company_id throws if either is null.
     */
    override fun onNewLoginSuccess(company_id: Int?, data: LoginInfo, bind: Boolean, scenario: String) {
        App_v4.user_id = data.id
        App_v4.token = data.token!!
        App_v4.mobile = data.mobile
        App_v4.company_id = company_id!!
        binding.btLogin.isEnabled = true

        if (bind) {
            // Sends the unionid together with the parsed WeChat data to the server.
            val wXInfo = Gson().fromJson(meta, WXInfo::class.java)
            Net.getInstance().apiService.bindWx(AccountAndSafeActivity.BindInfo(unionid, wXInfo))
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                        override fun onSuccess(t: BR<JsonObject>?) {
                            showToast("绑定成功")
                            ARouter.getInstance().build("/app/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                            AccountLoginActivityV4.onClientLoginSuccess(this@WXBindAccoountActivityV4, data, scenario)
                        }

                        // A failed bind still goes on to the main screen and completes login, so
                        // only the binding is lost.
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            ARouter.getInstance().build("/app/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                            AccountLoginActivityV4.onClientLoginSuccess(this@WXBindAccoountActivityV4, data, scenario)
                        }
                    })
        } else {
            // Without binding, the user goes straight to the main screen.
            ARouter.getInstance().build("/app/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            AccountLoginActivityV4.onClientLoginSuccess(this, data, scenario)
        }
    }

}
