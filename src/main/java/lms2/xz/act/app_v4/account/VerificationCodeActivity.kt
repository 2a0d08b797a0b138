package lms2.xz.act.app_v4.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.LoginConstract
import lms2.xz.act.LoginPresenter
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

/**
 * 短信验证码页：验证码已发往 mobile。reset_password 带着验证码去设置新密码，client_login 用验证码登录。
 * 伴生的 bindMobile/changeMobile 提交绑定/更换手机号的验证码，成功后以 RESULT_OK 关闭调用页。
 */
@Route(path = "/login/verifice")
class VerificationCodeActivity : BaseBarActivity(), LoginConstract.View {
    @Autowired
    @JvmField
    var mobile: String? = null

    @Autowired
    @JvmField
    var area_num: String? = null

    @Autowired
    @JvmField
    var scenario: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_code)
        ARouter.getInstance().inject(this)
        setToolbar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.tv_info).text = "验证码已发送至 +$area_num $mobile"
        findViewById<View>(R.id.bt_sure).setOnClickListener {
            val code = findViewById<EditText>(R.id.et_verify).text.toString()
            if (code.isEmpty()) {
                showToast("请填写正确的验证码", R.drawable.toast_faild)
            } else if (scenario == "client_login") {
                LoginPresenter(this).login(mobile!!, area_num!!, code)
            } else {
                ARouter.getInstance().build("/login/set_pass")
                    .withString("mobile", mobile)
                    .withString("area_num", area_num)
                    .withString("scenario", "resetPassword")
                    .withString("code", code)
                    .navigation(this, 1)
            }
        }
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("输入验证码")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) finish()
    }

    override fun onNewLoginSuccess(data: LoginInfo, bind: Boolean) {}
    override fun onSendVerifyCodeSuccess(mobile: String, area_num: String, scenario: String) {}
    override fun showUnbindDialog(id: Int) {}
    override fun showBindIntroduce(unionid: String, meta: String) {}

    companion object {
        fun bindMobile(activity: BaseActivity, code: String, scenario: String, area_num: String, mobile: String) {
            changeMobile(activity, code, scenario, area_num, mobile, null)
        }

        fun changeMobile(activity: BaseActivity, code: String, scenario: String, area_num: String, mobile: String, old_mobile: String?) {
            val obj = JsonObject()
            obj.addProperty("scenario", scenario)
            obj.addProperty("code", code)
            obj.addProperty("area_num", area_num)
            obj.addProperty("mobile", mobile)
            obj.addProperty("old_mobile", old_mobile)
            Net.getInstance().apiService.bindMobile(obj)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<JsonObject>>(activity) {
                    override fun onSuccess(t: BR<JsonObject>?) {
                        super.onSuccess(t)
                        activity.showToast("修改成功")
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                })
        }
    }
}
