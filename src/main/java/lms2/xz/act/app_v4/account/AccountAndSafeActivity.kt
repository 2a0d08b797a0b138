/*
 * Account-and-security screen that shows whether a phone number and WeChat are bound, and routes
 * the user to change the phone, verify for a password change, or bind and unbind WeChat. The info
 * map drives every branch of onClick. ARouter injects it in onCreate, and each successful
 * user-info fetch in onResume replaces it, refreshes the labels and returns it as the activity
 * result. The password row opens a bottom popup whose buttons also send their clicks to onClick.
 * WeChat binding sends an SDK auth request, and an intent carrying a "back" extra later arrives in
 * onNewIntent, which posts the result through bindWx and refetches.
 */
package lms2.xz.act.app_v4.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.StrUtil
import lms2.xz.act.app_v4.bean.struct.UserHomePageInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.CommonPopupWindow
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityAccountAndSafeBinding
import lms2.xz.act.wxapi.WXConfig
import lms2.xz.act.wxapi.WXInfo

@Route(path = "/app/account&safe")
class AccountAndSafeActivity : BaseBarActivity(),View.OnClickListener {

    /**
     * Inflated in onCreate before any listener or request is set up, so click handlers and network
     * callbacks can use it.
     */
    lateinit var  binding: ActivityAccountAndSafeBinding

    private var api: IWXAPI? = null

    /**
     * Read for is_confirm_mobile, is_bind_weixin, mobile, area_num, user_id and nickname; until
     * the first fetch in onResume succeeds, it holds whatever the caller routed in, or null.
     */
    @JvmField
    @Autowired(name = "info")
    var info: HashMap<String,Any?>? = null


    /**
     * Built once in initPop; the fl_secret branch dereferences it with !!, so initPop must run in
     * onCreate before any click.
     */
    var window: CommonPopupWindow? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountAndSafeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView and before any click, because it fills info, which every
        // onClick branch reads.
        ARouter.getInstance().inject(this)
        //微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        var toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)
        binding.flWechat.setOnClickListener(this)
        binding.flTel.setOnClickListener(this)
        binding.flSecret.setOnClickListener(this)
        initPop()

    }


    private fun initPop() {
        // The three popup buttons share the activity as their listener, so onClick handles them
        // next to the page rows.
        window = object : CommonPopupWindow(
            this@AccountAndSafeActivity, R.layout.popup_set_pass,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            override fun initEvent() {}
            override fun initView() {
                val view = contentView
                view.findViewById<TextView>(R.id.tv_number_verify)
                    .setOnClickListener(this@AccountAndSafeActivity)
                view.findViewById<TextView>(R.id.tv_pwd_verify)
                    .setOnClickListener(this@AccountAndSafeActivity)
                view.findViewById<TextView>(R.id.tv_cancel)
                    .setOnClickListener(this@AccountAndSafeActivity)
            }

            override fun initWindow() {
                super.initWindow()
                // Runs on every dismissal, whether from a button or a touch outside, and undoes
                // the 0.3 alpha and the dim flag set when the fl_secret branch shows the popup.
                popupWindow.setOnDismissListener {
                    //恢复透明度
                    val lp = this@AccountAndSafeActivity.getWindow().attributes
                    lp.alpha = 1f
                    this@AccountAndSafeActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    this@AccountAndSafeActivity.getWindow().attributes = lp
                }


            }
        }
    }



    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch.
        when(v?.id){

            // Only is_confirm_mobile == 1 counts as bound; any other value, or a missing map, goes
            // to the bind-phone flow.
            R.id.fl_tel->{
                //绑定手机号  手机号+旧密码  手机号更换需要验证旧手机号.用对应的接口
                if (StrUtil.safeInt(info?.get("is_confirm_mobile")) == 1){
                    //存在跳转更换手机号接口
                    ARouter.getInstance().build("/account/change_phone")
                        .withString("mobile", info?.get("mobile") as? String)
                        .withString("area_num", info?.get("area_num") as? String)
                        .navigation()
                    // Stops here so a bound user never reaches the bind route below.
                    return
                }
                //跳转登录 绑定验证码
                ARouter.getInstance().build("/login/bind_phone").withBoolean("bind",true).navigation()
            }
            // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge; flWechat only
            // supplies the window token.
            R.id.fl_secret->{
                //修改密码
                window!!.showAtLocation(
                    binding.flWechat,
                    Gravity.BOTTOM,
                    0,
                    0
                )
                //设置透明度
                val lp: WindowManager.LayoutParams = getWindow().attributes
                // The activity is dimmed to 30% while the popup is open; the dismiss listener in
                // initPop restores it to 1.
                lp.alpha = 0.3f
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                getWindow().attributes = lp
            }
            R.id.fl_wechat->{
                // A flag of 1 asks for confirmation before unbinding; any other value starts a new
                // WeChat authorization.
                if (StrUtil.safeInt(info?.get("is_bind_weixin")) == 1){
                    //解绑微信
                    AlertDialog.Builder(this).setTitle("解绑确认")
                        .setMessage("点击确认解除绑定")
                        .setPositiveButton("确认"){ _, _ ->
                            val bindReq = JsonObject()
                            bindReq.addProperty("id", StrUtil.safeInt(info?.get("user_id")))
                            Net.getInstance().apiService.unbindWx(bindReq).compose(RxUtil.applySchedulers())
                                .subscribe(
                                    object : NESubscriber<BR<JsonObject>>(this) {
                                        override fun onSuccess(t: BR<JsonObject>?) {
                                            showToast("解绑成功")
                                            // Calls onResume again to refetch user info, so the
                                            // labels and info reflect the unbind.
                                            onResume()
                                        }
                                    })
                        }
                        .setNegativeButton("取消",null)
                        .create().show()
                }else{
                    //绑定微信
                    WXConfig.BIND_WX = 4
                    // The request uses the snsapi_userinfo scope and a fixed state string.
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_login"
                    api?.sendReq(req)
                }
            }
            // The popup is dismissed before the check, so it closes even when the toast is shown
            // instead of navigating.
            R.id.tv_number_verify->{
                //存在跳转更换手机号接口
                window?.popupWindow?.dismiss()
                if (StrUtil.safeInt(info?.get("is_confirm_mobile")) == 1) {
                    ARouter.getInstance().build("/account/change_phone")
                        .withString("mobile", info?.get("mobile") as? String)
                        .withString("area_num", info?.get("area_num") as? String)
                        .withBoolean("pass", true)
                        .navigation()
                }else{
                    showToast("请先绑定手机号")
                }
            }
            // Unlike the number option, this route does not check whether a phone number is
            // confirmed.
            R.id.tv_pwd_verify->{
                //跳转登录密码验证页面
                window?.popupWindow?.dismiss()
                ARouter.getInstance().build("/login/former_pass")
                    .withString("mobile",info?.get("mobile") as? String)
                    .withString("area_num",info?.get("area_num") as? String)
                    .withBoolean("pass",true)
                    .navigation()
            }
            R.id.tv_cancel->{
                window?.popupWindow?.dismiss()
            }

        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //微信登录回调
        if(intent != null && intent.hasExtra("back")){
            val info = intent.getStringExtra("info")!!
            val unionid = intent.getStringExtra("unionid")!!
            bindWx(unionid, info)
        }

    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one after onCreate, so the page and info
        // always follow the server.
        Net.getInstance().apiService.userInfo.compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<UserHomePageInfo?>?>(this) {
                override fun onSuccess(t: BR<UserHomePageInfo?>?) {
                    //绑定手机号
                    info = t?.data?.user_info
                    if (info != null){
                        // If mobile is absent, tvTel keeps whatever text it already had.
                        if (info?.get("mobile") != null){
                            if (StrUtil.safeInt(info?.get("is_confirm_mobile")) == 1){
                                binding.tvTel.text = info?.get("mobile") as? String
                            }else {
                                binding.tvTel.text = "未绑定"
                            }
                        }
                        //微信是否绑定
                    }
                    val nickname = info?.get("nickname") as? String
                    // The WeChat label depends on whether a nickname is present, not on
                    // is_bind_weixin; an empty or missing nickname shows "未绑定" in gray.
                    if (info != null && !TextUtils.isEmpty(nickname)){
                        binding.tvBind.text = nickname
                        binding.tvBind.setTextColor(resources.getColor(R.color.colorAccent))
                    }else{
                        binding.tvBind.text = "未绑定"
                        binding.tvBind.setTextColor(resources.getColor(R.color.text_color_gray))
                    }

                    // Returns the latest map to the caller after each successful fetch; info may
                    // be null here.
                    setResult(Activity.RESULT_OK, Intent().putExtra("info", info) )
                }

            })
    }
    /**
     * Request body for bindWx, pairing the unionid with the WeChat profile parsed from the intent.
     */
    class BindInfo(var unionid: String?,var meta: WXInfo?)

    //绑定微信
    private fun bindWx(unionid: String, info1: String) {
        Log.d("返回的信息", info1)
        /**
         * Parses the profile JSON from the intent's info extra into WXInfo.
         */
        val userInfo = Gson().fromJson(info1, WXInfo::class.java)
            val bindInfo = BindInfo(unionid,userInfo)
            Net.getInstance().apiService.bindWx(bindInfo).compose(RxUtil.applySchedulers())
                .subscribe(
                    object : NESubscriber<BR<JsonObject>>(this) {
                        override fun onSuccess(t: BR<JsonObject>?) {
                            showToast("绑定成功")
                            onResume()
                        }

                        // Shows the failure toast, then passes the error on to the base
                        // subscriber's handling.
                        override fun onError(e: Throwable?) {
                            showToast("绑定失败")
                            super.onError(e)
                        }
                    })

    }


    /**
     * Adds the back icon and page title on top of the base toolbar setup.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("账号与安全")
    }



}
