/*
 * Runs phone-code, one-key and WeChat sign-in for a login view, sending requests through Net's
 * apiService and reporting results back through the view. Each login payload is built as JSON,
 * encrypted with DESUtils.encryptDES2 under AES_KEY, and sent as the single field encrypt_key. A
 * successful phone or one-key login stores the returned token in stoken and then loads the group
 * list with it. That list either leads to one student's token and the main route, or to the
 * group-list screen. The busy flag, shared by unbind, sendVerifyCode and wxLogin, ignores repeat
 * calls until the pending request errors or completes.
 */
package lms2.xz.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.umeng.analytics.MobclickAgent
import edu.melvora.swant.util.DESUtils
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.account.AccountLoginActivityV4
import lms2.xz.act.app_v4.account.bean.Group
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The constructor's view is not handed to the superclass; the init block copies it into the mView
 * property, which every subscriber below reads.
 */
class LoginPresenter(mView: LoginConstract.View?) :
    LoginConstract.Presenter() {


    /**
     * 解绑  强制登录的时候会用到
     */
    override fun unbind(id: Int) {
        // Shares busy with sendVerifyCode and wxLogin, so a pending request from any of the three
        // makes this call return without sending anything.
        if (busy) {
            return
        }
        busy = true
        val params = JsonObject()
        params.addProperty("id", id)
        val subscription: Subscription = Net.instance.apiService.unbindWx(params)
            .compose(RxUtil.applySchedulers<BR<JsonObject?>?>())
            .subscribe(object : NESubscriber<BR<JsonObject?>?>(mView) {
                override fun onSuccess(t: BR<JsonObject?>?) {
                    mView?.showToast("解绑成功")
                }

                // busy is reset in both onError and onCompleted because an RxJava subscriber gets
                // exactly one of these terminal events; resetting in only one would leave the
                // presenter stuck as busy.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    busy = false
                }

                override fun onCompleted() {
                    super.onCompleted()
                    busy = false
                }
            })
        addSubscription(subscription)
    }

    /**
     * Fires the exit request with an empty success handler; nothing from the response is used.
     */
    override fun logOut(user_id: Int) {

        Net.instance.apiService.exit(user_id).compose(RxUtil.applySchedulers<BR<JsonObject>>()).subscribe(object : NESubscriber<BR<JsonObject>?>(mView) {
            override fun onSuccess(t: BR<JsonObject>?) {

            }

            override fun onCompleted() {
                super.onCompleted()
            }
        })
        // Runs as soon as the request has been subscribed, so the stored token is cleared whatever
        // the outcome of the exit call.
        App_v4.token = ""
    }

    /**
     * One flag guards three different requests, so a pending verify-code send also blocks wxLogin
     * and unbind.
     */
    var busy = false
    override fun sendVerifyCode(
        mobile: String,
        area_num: String
    ) {
        if (busy) {
            return
        }
        busy = true
        val params = JsonObject()
        // The same scenario string is passed back to the view in onSuccess, so the two values must
        // stay in step.
        params.addProperty("scenario", "client_login")
        params.addProperty("mobile", mobile)
        params.addProperty("area_num", area_num)
        val subscription: Subscription = Net.instance.apiService.sendVerifyCode(params)
            .compose(RxUtil.applySchedulers<BR<JsonObject?>?>())
            .subscribe(object : NESubscriber<BR<JsonObject?>?>(mView) {
                override fun onStart() {
                    super.onStart()
                    // The dialog is dismissed only in onError or onCompleted, not in onSuccess, so
                    // it stays visible until the stream ends.
                    mView?.showProgressDialog("短信发送中")
                }

                override fun onSuccess(t: BR<JsonObject?>?) {
                    mView?.onSendVerifyCodeSuccess(
                            mobile,
                            area_num,
                            "client_login"
                        )
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView?.dismissProgressDialog()
                    busy = false
                }

                override fun onCompleted() {
                    super.onCompleted()
                    mView?.dismissProgressDialog()
                    busy = false
                }
            })
        addSubscription(subscription)
    }


    /**
     * Starts as "-" and is replaced by the token from a successful login; getGroupList and the
     * group-list route both read it from here.
     */
    var stoken: String? = "-"
    fun oneKeyLogin(token: String) {
        val obj = JsonObject()
        val objD = JsonObject()
        obj.addProperty("scenario", "mobileLogin")
        obj.addProperty("token", token)
        obj.addProperty("device_type", "2")
        obj.addProperty("device", App_v4.device)
        // Only the encrypted string of obj is sent; the request body seen by the server is just
        // this wrapper with one encrypt_key field.
        objD.addProperty("encrypt_key", DESUtils.encryptDES2(obj.toString(), DESUtils.AES_KEY))
        // Sets the schedulers inline: work subscribes on the io scheduler and results are observed
        // on the Android main thread.
        val subscription: Subscription = Net.instance.apiService.login(objD)
            .unsubscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NESubscriber<BR<LoginInfo?>?>(mView) {
                override fun onSuccess(t: BR<LoginInfo?>?) {
                    // The cast requires the view to be a Context; the later finish calls further
                    // require an Activity.
                    MobclickAgent.onEvent(mView as Context, "v4_login_login_success")
                    val info = t?.data

                    if (info != null) {
                        stoken = info.token
                        // Mobile and area number come from the response, and the code is null,
                        // since one-key login has no typed input; the group-list route then
                        // receives a null code.
                        getGroupList(info, info.mobile, info.area_num, null, "mobileLogin")
                    }
                }
            })
        addSubscription(subscription)
    }

    /**
     * Does not consult busy, so each call sends its own login request.
     */
    override fun login(
        mobile: String,
        area_num: String,
        code: String
    ) {
        val obj = JsonObject()
        val objD = JsonObject()
        obj.addProperty("scenario", "mobile")
        obj.addProperty("mobile", mobile)
        obj.addProperty("area_num", area_num)
        obj.addProperty("code", code)
        obj.addProperty("device_type", "2")
        obj.addProperty("device", App_v4.device)
        objD.addProperty(
            "encrypt_key",
            DESUtils.encryptDES2(obj.toString(), DESUtils.AES_KEY)
        )
        val subscription: Subscription = Net.instance.apiService.login(objD)
            .compose(RxUtil.applySchedulers<BR<LoginInfo?>?>())
            .subscribe(object : NESubscriber<BR<LoginInfo?>?>(mView) {
                override fun onSuccess(t: BR<LoginInfo?>?) {
                    MobclickAgent.onEvent(mView as Context, "v4_login_login_success")
                    val info = t?.data
                    if (info != null) {
                        stoken = info.token
                        // Passes the values the user entered, including the verify code, on to the
                        // group-list step.
                        getGroupList(info, mobile, area_num, code, "mobile")
                    }
                }
            })
        addSubscription(subscription)
    }

    private fun getGroupList(
        info: LoginInfo,
        mobile: String?,
        areaNum: String?,
        code: String?,
        scenario: String
    ) {
        val params = JsonObject()
        // Uses stoken, which the caller has just set from info.token, rather than reading the
        // token from info.
        params.addProperty("token", stoken)

        val subscription: Subscription = Net.instance.apiService.getMyGroupList(params)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NESubscriber<BR<ArrayList<Group>>?>(mView) {
                override fun onSuccess(t: BR<ArrayList<Group>>?) {
                    val context = mView as Context
                    // Only a list of exactly one group whose type is 2 takes this branch; for
                    // example an empty list, a list of three, or one group of type 1 all go to the
                    // group-list screen instead.
                    if (t?.data?.size == 1 && t?.data?.get(0)?.type == 2) {
                        val data = t?.data!![0]
                        // a single group of type 2 logs in directly with that student's token
                        if (data != null && data.type == 2) {
                            val params = JsonObject()
                            params.addProperty("token", stoken)
                            // Requests a token for that group's student_id, authorised by the
                            // login token in params.
                            Net.instance.apiService.selectToken(data.student_id, params)
                                .compose(RxUtil.applySchedulers<BR<LoginInfo>>()).subscribe(
                                    object :
                                        NESubscriber<BR<LoginInfo>?>(
                                            mView
                                        ) {
                                        override fun onSuccess(t2: BR<LoginInfo>?) {
                                            // Stores the student LoginInfo from selectToken, while
                                            // onMobileLoginSuccess below receives the original
                                            // login info.
                                            AccountLoginActivityV4.keepUser(t2?.data)
                                            // NEW_TASK together with CLEAR_TASK removes the
                                            // existing back stack, so back from the main screen
                                            // does not return to login.
                                            ARouter.getInstance().build("/app/main")
                                                .withTransition(R.anim.anim_in_from_bottom, R.anim.anim_scale_back)
                                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                .navigation()
                                            AccountLoginActivityV4.onMobileLoginSuccess(
                                                info,
                                                mobile,
                                                areaNum,
                                                scenario
                                            )
                                            (mView as Activity).finish()
                                        }
                                    }
                                )
                        }
                    } else {
                        // Hands everything the next screen needs to pick a group itself: the login
                        // inputs, the login token and the full group list as parcelables.
                        ARouter.getInstance().build("/login/group_list")
                            .withString("mobile", mobile)
                            .withString("area_num", areaNum)
                            .withString("code", code)
                            .withString("token", stoken)
                            .withParcelableArrayList("data", t?.data)
                            .navigation()
                        // Called before finishing so it runs with the original login info and
                        // inputs while this screen is still alive.
                        AccountLoginActivityV4.setPassIfNeeded(info, mobile, areaNum, scenario)
                        (mView as Activity).finish()
                    }

                }
            })
        addSubscription(subscription)
    }

    override fun wxLogin(
        unionid: String,
        meta: String
    ) {
        if (busy) {
            return
        }
        busy = true
        val obj = JsonObject()
        val objD = JsonObject()
        // Unlike the phone logins, device_type here is the string "android".
        obj.addProperty("scenario", "weixin")
        obj.addProperty("unionid", unionid)
        obj.addProperty("meta", meta)
        obj.addProperty("device_type", "android")
        obj.addProperty("device", App_v4.device)
        objD.addProperty(
            "encrypt_key",
            DESUtils.encryptDES2(obj.toString(), DESUtils.AES_KEY)
        )
        val subscription: Subscription = Net.instance.apiService.login(objD)
            .compose(RxUtil.applySchedulers<BR<LoginInfo?>?>())
            .subscribe(object : NESubscriber<BR<LoginInfo?>?>(mView) {
                override fun onStart() {
                    super.onStart()
                    if (mView != null) {
                        mView?.showProgressDialog()
                    }
                }

                override fun onSuccess(t: BR<LoginInfo?>?) {
                    mView?.dismissProgressDialog()
                    // A value of 1 for is_untying takes priority over is_bind; the view then gets
                    // the account id for the unbind dialog.
                    val forse = t?.data?.is_untying == 1
                    if (forse) {
                        if (mView != null) {
                            mView?.showUnbindDialog(t?.data?.id!!)
                        }
                    } else {
                        // Bound accounts go straight to the main route after keepUser; unbound
                        // ones are shown the bind introduction with the same unionid and meta, so
                        // the flow can continue from there.
                        if (t?.data?.is_bind == 1) {
                            AccountLoginActivityV4.keepUser(t?.data)
                            ARouter.getInstance().build("/app/main")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation()
                            (mView as Activity).finish()
                        } else {
                            mView?.showBindIntroduce(unionid, meta)
                        }
                    }
                }

                // The dialog shown in onStart is dismissed on either terminal event, together with
                // resetting busy.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    busy = false
                    mView?.dismissProgressDialog()
                }

                override fun onCompleted() {
                    super.onCompleted()
                    busy = false
                    mView?.dismissProgressDialog()
                }
            })
        addSubscription(subscription)
    }

    /**
     * This initializer runs before the init block below because Kotlin runs them in declaration
     * order; swapping the two would let null overwrite the constructor's view.
     */
    var mView: LoginConstract.View? = null

    init {
        this.mView = mView
    }
}
