/*
 * Shows a confirmation screen for a QR-code web login, opened through ARouter with a QRBean extra.
 * onCreate injects the bean and wires the views. The confirm button sends the bean with the
 * current user id to selectToken and, on success, hands RESULT_OK back to the caller. The other
 * two clickable views simply close the screen.
 */
package lms2.xz.act.app_v4.account

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseActivity

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.bean.QRBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

@Route(path = "/app/web/login")
class H5LoginEnsureActivity : BaseActivity(), View.OnClickListener {
    @Autowired
    @JvmField
    var qrbean: QRBean? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_login -> {
                // The scenario is set on the same bean object that selectToken then sends.
                qrbean?.scenario = "qrCodeLogin"
                Net.getInstance().apiService
                    .selectToken(App_v4.user_id!!, qrbean!!)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<LoginInfo?>?>(this) {
                        override fun onSuccess(t: BR<LoginInfo?>?) {
                            showToast("登录成功")
                            // RESULT_OK is how the caller learns the login went through; the close
                            // branch below finishes without a result, so the caller gets
                            // RESULT_CANCELED.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    })
            }
            R.id.tv_nage, R.id.iv -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_login_ensure)
        // Injection must come before the null check, because qrbean is only filled here.
        ARouter.getInstance().inject(this)
        if (qrbean == null) {
            showToast("参数错误")
            finish()
        }
        findViewById<TextView>(R.id.tv_info).text = "网页版示例云平台登录确认"
        findViewById<Button>(R.id.bt_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_nage).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv).setOnClickListener(this)
    }
}
