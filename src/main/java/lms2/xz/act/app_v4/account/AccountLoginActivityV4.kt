/*
 * Runs a password sign-in screen where the user picks a company or school, enters an account and
 * password, and must accept the service agreement before AccountLoginPresenter gets a request. A
 * TextWatcher on the three fields recomputes whether the login button is activated. That state
 * both enables the button and blocks new taps while a request is running, and the presenter sets
 * it again through onNewLoginCompleted and onNewLoginSuccess. On success the session values go
 * into App_v4, and a WeChat bind runs if a unionid was routed in. The main screen then opens in a
 * cleared task, and the companion helpers push follow-up screens before this activity finishes.
 */
package lms2.xz.act.app_v4.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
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
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseBarMVPActivity
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.util.WebClickSpan
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.bean.struct.GroupBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityAccountLoginV4Binding
import lms2.xz.act.wxapi.WXInfo

/**
 * Opened through ARouter at /app/account_login; unionid and meta can arrive as routed extras.
 */
@Route(path = "/app/account_login")
class AccountLoginActivityV4 : BaseBarMVPActivity<AccountLoginPresenter>(), View.OnClickListener, AccountLoginConstract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountLoginV4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The wrapper is bound to cbProtocol2, but this override ignores isChecked. It activates
        // the button only when the company, account and password texts are all non-empty, so a
        // blank password leaves it inactive.
        procotolWapper = object : ProcotolWapper(binding.cbProtocol2) {
            override fun initButtonStatus(isChecked: Boolean) {
                binding.btLogin?.apply {
                    val activated = !TextUtils.isEmpty(binding.etSelect.text.toString())
                            && !TextUtils.isEmpty(binding.etAccount.text.toString())
                            && !TextUtils.isEmpty(binding.pass.etPassword.text.toString())
                    isActivated = activated
                }
            }
        }
        // Injection fills the @Autowired unionid and meta from the routing extras, so it must run
        // before any login that decides between login(true) and login(false).
        ARouter.getInstance().inject(this)

        binding.etSelect.addTextChangedListener(textWatcher)
        binding.etAccount.addTextChangedListener(textWatcher)
        binding.pass.etPassword.addTextChangedListener(textWatcher)
        // Not focusable, so the field can't be typed into; its click opens SelectGroupActivity and
        // the text comes back through onActivityResult.
        binding.etSelect.setFocusable(false)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        presenter = AccountLoginPresenter(this)
        binding.etSelect.setOnClickListener(this)
        // Only the variation flag changes; both branches keep TYPE_CLASS_TEXT.
        binding.pass.cbShow.setOnCheckedChangeListener { buttonView, isShow ->
            if (isShow)
                binding.pass.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else
                binding.pass.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        tv_right?.setOnClickListener(this)
        binding.btLogin.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                // login() clears the activated state before a request and the presenter callbacks
                // set it again, so taps made during a request are ignored.
                if (binding.btLogin.isActivated) {
                    //去登录
                    if (TextUtils.isEmpty(binding.etSelect.text.toString())) {
                        showToast("请选择您的企业/学校")
                        return
                    }
                    if (TextUtils.isEmpty(binding.etAccount.text.toString()) || TextUtils.isEmpty(binding.pass.etPassword.text.toString())) {
                        showToast("请正确填写您的账号/密码")
                        return
                    }
                    // An unchecked protocol box opens the consent dialog instead; accepting there
                    // checks the box and continues the same login.
                    if (!binding.cbProtocol?.isChecked!!) {
                        showPrivacyDialog(this@AccountLoginActivityV4)
                        return
                    }
                    // A non-empty unionid passes bind = true, which onNewLoginSuccess later uses
                    // to call bindWx after sign-in.
                    if (!TextUtils.isEmpty(unionid)) {
                        login(true)
                    } else {
                        login(false)
                    }

                }
            }
        })
        binding.numberLogin.setOnClickListener { finish() }
        setToolbar(findViewById(R.id.toolbar))
    }

    override fun onResume() {
        super.onResume()
        // Clearing on every resume means no earlier token stays set while this screen is shown;
        // onNewLoginSuccess stores a fresh one.
        App_v4.token = "" //先清空token
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initStatusBar() {
        UiUtil.setStatusTextColor(true, this)
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setLeftIcon(R.drawable.ic_close, this)
        setRightText("忘记密码>", R.color.colorAccent, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1 is the group picker started from onClick. The returned GroupBean is kept in
        // company, and post queues setText on the view so it runs after this callback returns.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            company = data?.getParcelableExtra("company")
            binding.etSelect.post {
                binding.etSelect.setText(company?.name)
                Log.d(TAG, company.toString())
            }
        }
        // Any OK result for request 2 opens the main screen in a fresh task and closes this one.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ARouter.getInstance().build("/app/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            finish()

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun showPrivacyDialog(context: BaseActivity) {
        val sPrivacyProtocol =
            "为了更好地保障您的合法权益，请您阅读并同意"

        val sPrivacyProtocolFull =
            sPrivacyProtocol + "$USER_PROTOCOL 和$PRIVACY" + " "
        // Offsets come from indexOf on the full text, and each span covers exactly its label with
        // an exclusive end. For example, a label starting at 30 with length 6 spans 30 to 36.
        val a = sPrivacyProtocolFull.indexOf(USER_PROTOCOL)
        val b = sPrivacyProtocolFull.indexOf(PRIVACY)
        val s = SpannableString(sPrivacyProtocolFull)

        s.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_REGISTER),
            a,
            a + USER_PROTOCOL.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        s.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_PRIVACY),
            b,
            b + PRIVACY.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val neg = arrayListOf("不同意", "同意")
        val notice =
            DialogFrag4Notice.newInstance(
                "服务协议及隐私保护",
                s, neg, 3, false, R.layout.dialog_new_tips
            )
        notice.setClick(ClickProxy(View.OnClickListener {
            // Positive continues login with the same unionid rule as the button; negative only
            // dismisses and leaves the box unchecked.
            if (it.id == R.id.positive) {
                binding.cbProtocol?.isChecked = true
                if (!TextUtils.isEmpty(unionid)) {
                    login(true)
                } else {
                    login(false)
                }
                notice.dismiss()
            } else if (it.id == R.id.negative) {
                notice.dismiss()
            }
        }))
        notice.show(context.supportFragmentManager, "privacy")
    }

    override fun onNewLoginCompleted() {
        binding.btLogin.isActivated = true
    }

    /**
     * The session is written into App_v4 before any navigation, and company_id and token are
     * asserted non-null.
     */
    override fun onNewLoginSuccess(company_id: Int?, data: LoginInfo, bind: Boolean, scenario: String) {
        App_v4.user_id = data.id
        App_v4.token = data.token!!
        App_v4.user_type = data.user_type
        App_v4.mobile = data.mobile
        App_v4.company_id = company_id!!
        binding.btLogin.isActivated = true
        if (bind) {
            //先绑定 后登录
            val meta = Gson().fromJson(meta, WXInfo::class.java)
            val body = AccountAndSafeActivity.BindInfo(unionid, meta)
            Net.getInstance().apiService.bindWx(body)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<JsonObject?>>(this) {
                    override fun onSuccess(t: BR<JsonObject?>?) {
                        showToast("绑定成功")
                        ARouter.getInstance().build("/app/main").withTransition(R.anim.anim_in_from_bottom, R.anim.anim_scale_back).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation()
                        onClientLoginSuccess(this@AccountLoginActivityV4, data, scenario)
                    }


                    // A bind failure does not stop sign-in: after the base handler runs, the error
                    // path navigates exactly as success does, only without the toast.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        ARouter.getInstance().build("/app/main").withTransition(R.anim.anim_in_from_bottom, R.anim.anim_scale_back).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation()
                        onClientLoginSuccess(this@AccountLoginActivityV4, data, scenario)
                    }

                })
        } else {
            // Main opens first in a cleared task; onClientLoginSuccess may then push the
            // bind-phone screen on top, and it finishes this activity.
            ARouter.getInstance().build("/app/main").withTransition(R.anim.anim_in_from_bottom, R.anim.anim_scale_back).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
            onClientLoginSuccess(this, data, scenario)
        }

    }

    override fun finish() {
        super.finish()
        // Applies to every finish, including the one called from onClientLoginSuccess.
        overridePendingTransition(R.anim.anim_scale_forground, R.anim.anim_out_to_bottom)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.tv_right -> {
                MobclickAgent.onEvent(mContext, "v4_account_login_forget_pass")
                ARouter.getInstance().build("/app/forget_pass").withTransition(R.anim.anim_in_from_right, 0).navigation();
            }
            R.id.et_select -> {
                startActivityForResult(Intent(this, SelectGroupActivity::class.java), 1)
            }
        }
    }

    private fun login(bind: Boolean) {
        // A null company shows the toast and the apply block returns from login; a non-null
        // company skips the whole right side.
        company ?: showToast("请先选择企业", R.drawable.toast_faild).apply { return }
        val account = binding.etAccount.text.toString()
        if (account.isEmpty()) return showToast("请填写用户名", R.drawable.toast_faild)
        val pass = binding.pass.etPassword.text.toString()
        if (pass.isEmpty()) return showToast("请填写密码", R.drawable.toast_faild)
        MobclickAgent.onEvent(mContext, "v4_account_login_login")
        // Cleared here and set back either by the presenter callbacks or by the type check below.
        binding.btLogin.isActivated = false
        // The push registration id is fetched only while App_v4.device is empty, and after that
        // the stored value is reused.
        if (TextUtils.isEmpty(App_v4.device)) {
            App_v4.device = JPushInterface.getRegistrationID(this)
        }
        company?.apply {
            // Only groups with type 2 are sent to the presenter; for any other type no request is
            // made and the button is activated again.
            if (type == 2)
                presenter?.newLogin(id!!, account, pass, App_v4.device, bind)
            else
                binding.btLogin.isActivated = true
        }
    }

    companion object {
        val TAG = "AccountLoginActivityV4"

        /**
         *通过账户密码登录成功
         */
        fun onClientLoginSuccess(activity: Activity, data: LoginInfo, scenario: String) {
            jumpSetAvaterIfNeeded(data)
            // is_set 0 with scenario "client" opens the bind-phone screen with bind = true; the
            // activity finishes in either case.
            if (data.is_set == 0 && scenario == "client") {
                //账户密码且未绑定
                ARouter.getInstance().build("/login/bind_phone").withBoolean("bind", true).navigation();
            }
            activity.finish()
        }

        fun onMobileLoginSuccess(data: LoginInfo?, mobile: String?, area_num: String?, scenario: String) {
            jumpSetAvaterIfNeeded(data)
            setPassIfNeeded(data, mobile, area_num, scenario)
        }

        fun setPassIfNeeded(data: LoginInfo?, mobile: String?, areaNum: String?, scenario: String) {
            // Only the two mobile scenarios with is_set 0 open set_pass, which receives the
            // mobile, the area number and the login token. Null data opens nothing.
            if (scenario == "mobile" || scenario == "mobileLogin") {
                if (data != null && data.is_set == 0) {
                    ARouter.getInstance().build("/login/set_pass")
                        .withString("mobile", mobile)
                        .withString("area_num", areaNum)
                        .withString("token", data.token)

                        .navigation();
                }
            }
        }

        /** Keeps the signed-in user (token, id, mobile) in App_v4 after a login that picked a company. */
        fun keepUser(data: LoginInfo?) {
            App_v4.token = data?.token
            App_v4.user_id = data?.id
            App_v4.mobile = data?.mobile
        }

        fun jumpSetAvaterIfNeeded(data: LoginInfo?) {
            // Null data, or any value other than 1, opens nothing.
            if (data?.is_default_avatar == 1)
                ARouter.getInstance().build("/login/set_avatar").navigation()
        }
    }

    private var api: IWXAPI? = null
    private lateinit var binding: ActivityAccountLoginV4Binding
    var company: GroupBean? = null
    /**
     * Each edit in any of the three fields re-runs initButtonStatus; the other two callbacks are
     * empty.
     */
    var textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            procotolWapper?.initButtonStatus()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Filled by ARouter.inject in onCreate; a non-empty value requests a WeChat bind after login.
     */
    @Autowired
    @JvmField
    var unionid: String? = null

    /**
     * JSON text that is parsed into WXInfo only on the bind path of onNewLoginSuccess.
     */
    @Autowired
    @JvmField
    var meta: String? = null
    var procotolWapper: ProcotolWapper? = null
}
