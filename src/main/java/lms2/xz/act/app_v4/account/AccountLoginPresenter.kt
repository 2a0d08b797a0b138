/*
 * Sends the login and SMS-code requests for an AccountLoginConstract.View and passes the results
 * back to it. newLogin puts the credentials in a JSON object, encrypts its string with
 * DESUtils.encryptDES2 and sends only that cipher text, as "encrypt_key". Both requests run on an
 * IO thread and deliver results on the main thread. sendVerifyCode asks for a "client_login" code
 * and, on success, routes to the verification screen with the same mobile, area and scenario. Both
 * methods share one busy flag, so neither starts while a request is in flight; only onError or
 * onCompleted clears it.
 */
package lms2.xz.act.app_v4.account

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.umeng.analytics.MobclickAgent
import edu.melvora.swant.baselib.common.base.BaseView
import edu.melvora.swant.util.DESUtils
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AccountLoginPresenter(val mView: AccountLoginConstract.View) : AccountLoginConstract.Presenter() {
    /**
     * Set before either request starts and cleared only in the subscriber's onError or
     * onCompleted, so repeated taps while a request runs are dropped, even across the two methods.
     */
    var busy=false;
    override fun newLogin(companyId: Int?, account: String, pass: String, device: String?, bind: Boolean) {
        if(busy)return
        busy=true
        val obj=JsonObject();
        val temp=JsonObject();
        obj.addProperty("scenario", "client");
        obj.addProperty("company_id", companyId);
        obj.addProperty("user_name", account);
        obj.addProperty("password", pass);
        obj.addProperty("device_type", "2");
        obj.addProperty("device", device);
        // The plain JSON never goes to the server; the request body holds only this encrypted
        // string.
        val data=DESUtils.encryptDES2(obj.toString(), DESUtils.AES_KEY);
        temp.addProperty("encrypt_key",data);
        Net.getInstance().apiService.login(temp)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NESubscriber<BR<LoginInfo>>(mView) {
                    override fun onSuccess(t: BR<LoginInfo>?) {
                        // Casts the view to Activity, so the view must be an Activity or this
                        // throws.
                        MobclickAgent.onEvent(mView as Activity,"v4_account_login_login_success");
                        // Passes the same "client" scenario that the request body used.
                        mView.onNewLoginSuccess(companyId, t!!.data!!, bind, "client");
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.onNewLoginCompleted()
                        // Cleared after the view is told the login finished, so the view has reset
                        // before another login is accepted.
                        busy=false;
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        mView.onNewLoginCompleted()
                        busy=false;
                    }

                })
    }

    override fun sendVerifyCode(mobile: String, area_num: String) {
        if(busy)return
        busy=true
        val obj=JsonObject()
        obj.addProperty("scenario","client_login")
        obj.addProperty("mobile",mobile)
        obj.addProperty("area_num",area_num)
        Net.getInstance().apiService.sendVerifyCode(obj)
                .compose(RxUtil.applySchedulers())
                .subscribe(object :NESubscriber<BR<JsonObject>>(mView){
                    override fun onStart() {
                        super.onStart()
                        (mView as BaseView?)?.showProgressDialog("短信发送中")
                    }

                    override fun onSuccess(t: BR<JsonObject>?) {
                        // The screen opens with the exact mobile, area and scenario the code was
                        // sent for, so the code can be checked against them there.
                        ARouter.getInstance().build("/login/verifice")
                                .withString("mobile",mobile)
                                .withString("area_num",area_num)
                                .withString("scenario","client_login")
                                .navigation()
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        (mView as BaseView?)?.dismissProgressDialog()
                        busy=false
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        (mView as BaseView?)?.dismissProgressDialog()
                        busy=false

                    }
                })
    }
}
