/*
 * Runs the phone login screen, offering a carrier one-key login popup, SMS-code login with a
 * 60-second resend countdown, WeChat authorization and a link to password login. onCreate inflates
 * the binding and creates the presenter, then wires text watchers and click listeners. Each edit
 * re-evaluates whether the send-code button is enabled and whether the login button is activated.
 * Every action first requires the cbProtocol checkbox; if it is unchecked, showPrivacyDialog shows
 * a consent dialog and its type argument says which action to resume. The presenter reports back
 * through the View callbacks, and onNewIntent either restarts one-key login or logs in with WeChat
 * data.
 */
package lms2.xz.act

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan.utils.AbScreenUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseMVPActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.util.WebClickSpan
import edu.melvora.swant.util.WebClickSpanSy
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils

import java.util.Timer
import java.util.TimerTask

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.MOBILE_NUM_MAX_LENGTH
import lms2.xz.act.app_v4.MOBILE_NUM_SUPPORT_AREA
import lms2.xz.act.app_v4.account.PRIVACY
import lms2.xz.act.app_v4.account.ProcotolWapper
import lms2.xz.act.app_v4.account.USER_PROTOCOL
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.costom.KeyboardHelper
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.databinding.ActivityLoginV4Binding
import lms2.xz.act.wxapi.WXConfig

import org.json.JSONObject

@Route(path = "/init/login")
class LoginActivityV4 : BaseMVPActivity<LoginPresenter>(), View.OnClickListener, LoginConstract.View {

    /**
     * Area labels loaded in onCreate for the area picker; a position here matches the same
     * position in MOBILE_NUM_SUPPORT_AREA and MOBILE_NUM_MAX_LENGTH.
     */
    lateinit var des: Array<String>
    /**
     * Position of the chosen area, starting at 0, which initSendState uses to pick the phone
     * length limit.
     */
    var index = 0;
    /**
     * Created in onCreate around cbProtocol2; the text watchers call its initButtonStatus to
     * refresh the login button.
     */
    var procotolWapper: ProcotolWapper? = null
   
    private lateinit var binding: ActivityLoginV4Binding

    /**
     * Cancels any running countdown and starts a fresh one from 60 that ticks every second after a
     * 1-second delay. Example: the first tick gives left = 59, so the label shows the count 59 and
     * sending is blocked; the 60th tick gives 0, so the plain resend label returns, sendable is
     * true and the timer stops.
     */
    fun resetTimer() {
        timer?.cancel()
        timer = Timer()
        seconds = 60
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // The value is copied into left so the posted runnable shows this tick's number
                // even if a later tick changes seconds first.
                val left = --seconds
                // Cancels this task at zero so no negative counts are scheduled.
                if (left <= 0) cancel()
                binding.tvSend?.apply {
                    // TimerTask runs on a timer thread, so the view changes are posted to the
                    // view's thread.
                    post {
                        when (left) {
                            0 -> {
                                sendable = true
                                binding.tvSend.text = "重新发送"
                                timer?.cancel()
                            }

                            else -> {
                                // While false, the tvSend click handler ignores taps.
                                sendable = false
                                binding.tvSend.text = "重新发送(${left})"
                            }
                        }
                    }
                }

            }
        }, 1000, 1000)
    }

    /**
     * Presenter callback after a code is sent. The countdown starts only here, on success, not
     * when the button is tapped.
     */
    override fun onSendVerifyCodeSuccess(mobile: String, area_num: String, scenario: String) {
        this.mobile = mobile
        this.area_num = area_num
        resetTimer()
    }

    /**
     * One-button notice: the positive button asks the presenter to unbind the given id, and every
     * click dismisses the dialog.
     */
    override fun showUnbindDialog(id: Int) {
        val notice = DialogFrag4Notice.newInstance("账号异常", "账号已冻结,无法登录\n点击确认解除绑定", arrayListOf("确定"))
        notice.setClick(ClickProxy { v ->
            if (v.id == R.id.positive) {
                presenter?.unbind(id)
            }
            notice.dismiss()
        })
        notice.show(supportFragmentManager, "unbind")
    }

    /**
     * Shown when the WeChat account has no linked account; positive opens the bind route with
     * unionid and meta as extras, and any click dismisses.
     */
    override fun showBindIntroduce(unionid: String, meta: String) {
        val notice = DialogFrag4Notice.newInstance(
            "绑定微信",
            "该微信号暂未绑定账户\n是否前往绑定",
            arrayListOf("绑定"),
            force = true
        )
        notice.setClick(ClickProxy { v ->
            if (v.id == R.id.positive) {
                ARouter.getInstance().build("/app/wx_bind_account").withString("unionid", unionid)
                    .withString("meta", meta).navigation()
            }
            notice.dismiss()
        })
        notice.show(supportFragmentManager, "bind")
    }

    // The getters read the current input; the setters only keep the given value
    var mobile: String? = ""
        get() = binding.etPhone.text.toString()
    /**
     * Drops the first character of the area label, so a label of "+86" yields "86".
     */
    var area_num: String? = "86"
        get() = binding.tvArea.text.toString().substring(1)
    /**
     * Gate for the send-code button, kept false by resetTimer while the countdown runs.
     */
    var sendable = true

    /**
     * Handles the three views registered with this listener in onCreate.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Records an analytics event, then opens the password login route.
            R.id.tv_account -> {
                MobclickAgent.onEvent(mContext, "v4_login_pass_login")
                ARouter.getInstance().build("/app/account_login").navigation()
            }

            // Sends the WeChat auth request only after the protocol box is checked. Otherwise it
            // shows the privacy dialog with type 2, whose positive button sends this same request.
            R.id.iv_weichat -> {
                if (binding.cbProtocol.isChecked) {
                    WXConfig.BIND_WX = 2
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_login"
                    api?.sendReq(req)
                } else {
                    showPrivacyDialog(this, 2)
                }
            }

            // The picker is built once and reused. Picking an area stores its position, sets the
            // label from MOBILE_NUM_SUPPORT_AREA and reruns initSendState, so the length limit and
            // send button follow the new area.
            R.id.ll_area -> {
                if (areaDialog == null) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setTitle("请选择地区")
                    builder.setItems(des) { dialog, which ->
                        index = which
                        binding.tvArea.text = MOBILE_NUM_SUPPORT_AREA[which]
                        initSendState()
                    }
                    areaDialog = builder.create()
                }
                areaDialog?.show()
            }
        }
    }

    /**
     * Cached area picker, created on the first tap of ll_area.
     */
    var areaDialog: AlertDialog? = null

    /**
     * If either the unionid or the info extra is null or empty, one-key login is started again;
     * otherwise both go to the WeChat login. The !! cannot meet null because TextUtils.isEmpty
     * treats null as empty.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val unionid = intent?.getStringExtra("unionid")
        val meta = intent?.getStringExtra("info")
        if (TextUtils.isEmpty(unionid) || TextUtils.isEmpty(meta)) {
            oneKeyLoginInit()
        } else {
            presenter?.wxLogin(unionid!!, meta!!)
        }
    }

    /**
     * The binding must exist before anything reads mobile or area_num, and the presenter must
     * exist before the listeners below can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sp = getSharedPreferences("cache", Context.MODE_PRIVATE)
        binding = ActivityLoginV4Binding.inflate(layoutInflater)
        App_v4.setToken("")
        setContentView(binding.root)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ARouter.getInstance().inject(this)
        presenter = LoginPresenter(this)

        // After each phone edit, refreshes both the send button and the login button's activated
        // state.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                initSendState()
                procotolWapper?.initButtonStatus()
            }
        })
        // The login button is activated only when the number is valid for the current area and the
        // code is exactly 6 characters; the checked argument plays no part.
        procotolWapper = object : ProcotolWapper(binding.cbProtocol2) {
            override fun initButtonStatus(checked: Boolean) {
                binding.btLogin?.apply {
                    isActivated =
                        StrUtil.isMobileNO(
                            area_num,
                            mobile
                        ) && (binding.etVerify.text?.length == 6)
                }
            }
        }
        // Acts only while the button is activated, then checks in order: phone, 6-character code,
        // cbProtocol. If cbProtocol is unchecked, privacy dialog type 1 runs the login after
        // consent.
        binding.btLogin.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                if (binding.btLogin.isActivated) {
                    val code = binding.etVerify?.text.toString()
                    when {
                        !StrUtil.isMobileNO(
                            area_num,
                            mobile
                        ) -> showToast("请输入正确的手机号码", R.drawable.toast_faild)

                        binding.etVerify.text?.length != 6 -> showToast(
                            "请正确填写验证码",
                            R.drawable.toast_faild
                        )

                        !binding.cbProtocol.isChecked -> showPrivacyDialog(this@LoginActivityV4, 1)

                        else -> presenter?.login(mobile!!, area_num!!, code)
                    }
                }
            }
        })
        // Code edits only affect the login button; the send button depends on the phone alone.
        binding.etVerify?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                procotolWapper?.initButtonStatus()
            }
        })

        // The WeChat API stays null until this runs, so the later calls use ?. on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

        binding.tvAccount.setOnClickListener(this)
        binding.ivWeichat.setOnClickListener(this)
        binding.llArea.setOnClickListener(this)

        // Ignored during the countdown. An empty phone or area shows an error toast, and an
        // unchecked protocol box opens privacy dialog type 3. Otherwise it logs the event and asks
        // the presenter to send the code.
        binding.tvSend.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                if (sendable) {
                    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(area_num)) {
                        if (!binding.cbProtocol.isChecked) {
                            showPrivacyDialog(this@LoginActivityV4, 3)
                        } else {
                            MobclickAgent.onEvent(mContext, "v4_login_receive_sms")
                            presenter?.sendVerifyCode(mobile!!, area_num!!)
                        }
                    } else {
                        showToast("请输入正确的手机号码", R.drawable.toast_faild)
                    }
                }
            }
        })

        // Area labels used by the ll_area picker.
        des = resources.getStringArray(R.array.phone_type_des)
        // Opens the one-key login popup as soon as the screen is created.
        oneKeyLoginInit()
        // The helper is started here and stopped in onDestroy; its listener moves the content when
        // the keyboard opens.
        keyboardHelper = KeyboardHelper(this)
        keyboardHelper?.onCreate()
        keyboardHelper?.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener)
        // Posted so the height is read after layout; before that the view reports 0.
        binding.layoutBottom?.post {
            bottomHeight = binding.layoutBottom.height
        }
    }

    /**
     * Cancelling the timer keeps ticks from posting to a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        keyboardHelper?.onDestroy()
    }

    /**
     * Measured height of layoutBottom, 0 until the post in onCreate runs.
     */
    private var bottomHeight = 0
    /**
     * When the keyboard is at least as tall as the bottom area, the content is shifted up with a
     * negative top margin. Example: bottom 300 px and keyboard 800 px give topMargin = -500. When
     * the bottom area is taller, nothing changes.
     */
    private val onKeyBoardStatusChangeListener =
        object : KeyboardHelper.OnKeyboardStatusChangeListener {
            override fun onKeyboardPop(keyboardHeight: Int) {
                Log.e("IO=========", "===" + bottomHeight + "===" + keyboardHeight)
                if (bottomHeight > keyboardHeight) {

                } else {
                    val diff = bottomHeight - keyboardHeight
                    val layoutParams =
                        binding.layoutContent.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = diff
                    binding.layoutContent.layoutParams = layoutParams
                }
            }

            // Shows layoutBottom again after 300 ms if it is hidden. The top margin is reset to 0,
            // and layout params are reassigned only when it changed.
            override fun onKeyboardClose(keyboardHeight: Int) {
                Log.e("IO=========", "===" + 2)
                binding.layoutBottom?.apply {
                    if (visibility != View.VISIBLE) {
                        binding.layoutBottom.let {
                            binding.layoutBottom.postDelayed({
                                binding.layoutBottom.visibility = View.VISIBLE
                            }, 300)
                        }
                    }
                }

                val layoutParams =
                    binding.layoutContent.layoutParams as ViewGroup.MarginLayoutParams
                if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0
                    binding.layoutContent.layoutParams = layoutParams
                }
            }
        }

    /**
     * Current countdown, replaced by resetTimer and cancelled in onDestroy.
     */
    var timer: Timer? = null
    /**
     * Custom consent view inside the one-key popup, rebuilt by getDialogUiConfig.
     */
    var privacyLayout: LinearLayout? = null
    var sp: SharedPreferences? = null
    private var keyboardHelper: KeyboardHelper? = null
    /**
     * Countdown value, counted down from the timer thread.
     */
    var seconds = 60;

    /**
     * Enables sending only for a number valid for the chosen area. It replaces the phone field's
     * filters with a single length limit for that area.
     */
    private fun initSendState() {
        binding.tvSend.isEnabled = StrUtil.isMobileNO(area_num, mobile)
        binding.etPhone.filters = arrayOf(
            InputFilter.LengthFilter(
                MOBILE_NUM_MAX_LENGTH[index]
            )
        )
    }

    /**
     * On SDK level 34 and above, a phone-state permission request comes first: a granted
     * permission opens the popup, and completion records that the prompt was shown. Below 34 the
     * popup opens at once.
     */
    private fun oneKeyLoginInit() {
        if (Build.VERSION.SDK_INT >= 34) {
            PermissionUtils.proxyRequestReadPhoneStatePermission(
                this,
                RxPermissions(this),
                object : PermissionResultCallBack {
                    override fun onPermissionAllGranted() {
                        super.onPermissionAllGranted()
                    }

                    override fun onPermissionComplete() {
                        super.onPermissionComplete()
                        App_v4.setPhoneStatePermissionShowed(1)
                    }

                    override fun onPermissionGranted(t: Permission?) {
                        super.onPermissionGranted(t)
                        quickShowAuthView()
                    }
                }, "手机号一键登录"
            )

        } else {
            quickShowAuthView()
        }
    }

    /**
     * Initializes the SDK, applies the UI config and opens the auth page. On result code 1000 the
     * "token" field is read from the JSON data and passed to the presenter. Data that is not JSON,
     * or lacks a string token, throws at the JSONObject or cast step.
     */
    private fun quickShowAuthView() {
        OneKeyLoginManager.getInstance()
            .init(applicationContext, "YOUR_SHANYAN_APP_ID") { code, result -> }
        OneKeyLoginManager.getInstance().setAuthThemeConfig(getDialogUiConfig(applicationContext))
        OneKeyLoginManager.getInstance()
            .openLoginAuth(true, { code, result -> }
            ) { code, data ->
                if (code == 1000) {
                    presenter?.oneKeyLogin(JSONObject(data).get("token") as String)
                }
            }
        // When the SDK reports type 3 with code 0, the custom consent view is shown.
        OneKeyLoginManager.getInstance().setActionListener { type, code, message ->
            if (3 == type && code == 0) {
                privacyLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the popup's look and, as a side effect, replaces privacyLayout, which
     * quickShowAuthView's action listener later shows.
     */
    fun getDialogUiConfig(context: Context): ShanYanUIConfig {

        var tvOtherWay = TextView(context)
        tvOtherWay.text = "其他方式登录"
        tvOtherWay.setTextColor(Color.parseColor("#3A404C"))
        tvOtherWay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        var tvOtherlLP =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        tvOtherlLP.setMargins(0, AbScreenUtils.dp2px(context, 230f), 0, 0)
        tvOtherlLP.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tvOtherWay.layoutParams = tvOtherlLP
        //自定义授权页面弹窗加载动画
        val view2 = LayoutInflater.from(context).inflate(R.layout.shanyan_demo_dialog_layout, null)
        var loadingView = view2 as RelativeLayout
        loadingView.let {
            it.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
        // The loading view starts hidden.
        loadingView.visibility = View.GONE

        // Account-login button, 250 dp wide and 311 dp from the top, centered, then added to the
        // popup with addCustomView.
        val view =
            LayoutInflater.from(context).inflate(R.layout.bt_account_login, null)
        val accountLoginParams =
            RelativeLayout.LayoutParams(
                AbScreenUtils.dp2px(context, 250f),
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        accountLoginParams.setMargins(0, AbScreenUtils.dp2px(context, 311f), 0, 0)
        accountLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        view.layoutParams = accountLoginParams
        val AuthBGImgPath = context.resources.getDrawable(R.drawable.shanyan_demo_auth_dialog_bg)
        val navReturnBtnImgPath = context.resources.getDrawable(R.drawable.ic_close)
        val logoImgPath = context.resources.getDrawable(R.drawable.login_logo)
        val logBtnImgPath = context.resources.getDrawable(R.drawable.shanyan_demo_auth_bt)
        val uncheckedImgPath = context.resources.getDrawable(R.drawable.unchecked_mark)
        val checkedImgPath = context.resources.getDrawable(R.drawable.checked_mark)
        // indexOf finds where each agreement name starts, so each span covers exactly that name.
        val protocolContent = "为了更好地保障您的合法权益，请您阅读并同意" + USER_PROTOCOL + " 和" + PRIVACY + " "
        val index1 = protocolContent.indexOf(USER_PROTOCOL)
        val index2 = protocolContent.indexOf(PRIVACY)
        val spannableString = SpannableString(protocolContent)
        //设置点击字体颜色
        spannableString.setSpan(
            WebClickSpanSy(this, "#0085FE", Const.URL.AGREEMENT_REGISTER),
            index1,
            index1 + USER_PROTOCOL.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The second span links the privacy name to the privacy agreement URL.
        spannableString.setSpan(
            WebClickSpanSy(this, "#0085FE", Const.URL.AGREEMENT_PRIVACY),
            index2,
            index2 + PRIVACY.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The root view must be a LinearLayout, or the cast on the next line throws.
        val layoutAlert =
            LayoutInflater.from(context).inflate(R.layout.dialog_new_tips_shanyan, null)
        privacyLayout = layoutAlert as LinearLayout
        val dialogLP =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        privacyLayout?.layoutParams = dialogLP
        privacyLayout?.findViewById<TextView>(R.id.tv_content)?.movementMethod =
            LinkMovementMethod.getInstance()
        privacyLayout?.findViewById<TextView>(R.id.tv_content)?.text = spannableString
        // Declining unchecks the SDK's consent box and hides the view.
        privacyLayout?.findViewById<View>(R.id.negative)?.setOnClickListener {
            OneKeyLoginManager.getInstance().setCheckBoxValue(false)
            privacyLayout?.visibility = View.GONE
        }
        // Agreeing checks the SDK's consent box and presses the login button for the user, so no
        // second tap is needed.
        privacyLayout?.findViewById<View>(R.id.positive)?.setOnClickListener {
            OneKeyLoginManager.getInstance().setCheckBoxValue(true)
            OneKeyLoginManager.getInstance().performLoginClick()
            privacyLayout?.visibility = View.GONE
        }
        // The Y offsets stack the popup from top to bottom: logo, number, login button, then the
        // agreement line. The consent box starts unchecked.
        val uiConfig = ShanYanUIConfig.Builder()
            .setAuthBGImgPath(AuthBGImgPath)
            .setDialogDimAmount(0.6f)
            //导航栏
            .setNavColor(Color.parseColor("#ffffff"))
            .setNavText("")
            .setNavTextColor(-0xf7f7f8)
            .setNavReturnImgPath(navReturnBtnImgPath)
            .setNavReturnBtnWidth(25)
            .setNavReturnBtnHeight(25)
            .setNavReturnBtnOffsetRightX(15)
            //logo图片
            .setLogoImgPath(logoImgPath)
            .setLogoWidth(160)
            .setLogoHeight(80)
            .setLogoOffsetY(46)
            //号码栏
            .setNumberBold(true)
            .setNumberColor(-0xdad2cc)
            .setNumFieldOffsetY(182)
            .setNumberSize(24)
            //登录按钮
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnImgPath(logBtnImgPath)
            .setLogBtnOffsetY(245)
            .setLogBtnTextSize(15)
            .setLogBtnWidth(250)
            .setLogBtnHeight(50)
            //自定义控件
            .addCustomView(view, true, false) { context, view -> }
            .setAppPrivacyOne("先之用户协议", Const.URL.AGREEMENT_REGISTER)
            .setAppPrivacyTwo("用户隐私协议", Const.URL.AGREEMENT_PRIVACY)
            .setAppPrivacyColor(-0x99999a, -0xff7a30)
            .setPrivacyOffsetBottomY(20)
            .setUncheckedImgPath(uncheckedImgPath)
            .setCheckedImgPath(checkedImgPath)
            //复选框默认状态
            .setPrivacyState(false)
            //协议内容偏移位置
            .setPrivacyOffsetY(371)
            .setSloganHidden(true)
            .setShanYanSloganHidden(true)
            .addCustomPrivacyAlertView(privacyLayout)
            .setCheckBoxTipDisable(true)
            .setLoadingView(loadingView)
            .build()
        return uiConfig
    }

    /**
     * Dark status-bar text for this screen.
     */
    override fun initStatusBar() {
        UiUtil.setStatusTextColor(true, this)
    }

    /**
     * Left empty on this screen.
     */
    override fun onNewLoginSuccess(data: LoginInfo, bind: Boolean) {

    }

    //region 微信登录
    private var api: IWXAPI? = null
    //endregion

    fun showPrivacyDialog(context: BaseActivity, type: Int = 1) {
        // Same agreement text as the popup, but with WebClickSpan links. Type 3 resumes sending
        // the code, type 2 resumes WeChat auth, and any other value resumes login.
        val protocolContent = "为了更好地保障您的合法权益，请您阅读并同意" + USER_PROTOCOL + " 和" + PRIVACY + " "
        val index1 = protocolContent.indexOf(USER_PROTOCOL)
        val index2 = protocolContent.indexOf(PRIVACY)
        val spannableString = SpannableString(protocolContent)
        //设置点击字体颜色
        spannableString.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_REGISTER),
            index1,
            index1 + USER_PROTOCOL.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_PRIVACY),
            index2,
            index2 + PRIVACY.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The two button labels and the custom layout are passed to DialogFrag4Notice.
        val list = arrayListOf("不同意", "同意")
        val notice = DialogFrag4Notice.newInstance(
            "服务协议及隐私保护",
            spannableString,
            list,
            3,
            layout = R.layout.dialog_new_tips
        )
        notice.setClick(ClickProxy { v ->
            if (v.id == R.id.positive) {
                // Checking the box first means the resumed action does not prompt again.
                binding.cbProtocol.isChecked = true
                notice.dismiss()
                when (type) {
                    3 -> {
                        MobclickAgent.onEvent(mContext, "v4_login_receive_sms")
                        // Same call as the send button, but this path skips the sendable and
                        // empty-number checks.
                        presenter?.sendVerifyCode(mobile!!, area_num!!)
                    }

                    2 -> {
                        WXConfig.BIND_WX = 2
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "wechat_sdk_login"
                        api?.sendReq(req)
                    }

                    else -> {
                        // Type 1 comes from the login button, so the code field's current text is
                        // sent.
                        val code = binding.etVerify?.text.toString()
                        presenter?.login(mobile!!, area_num!!, code)
                    }
                }
            } else if (v.id == R.id.negative) {
                // Declining only closes the dialog and leaves cbProtocol unchecked.
                notice.dismiss()
            }
        })
        // Shown on the fragment manager of the activity passed in.
        notice.show(context.supportFragmentManager, "privacy")

    }
}
