/*
 * A base RxJava Subscriber that sorts each BR response into success, login expiry, a per-code
 * action or an error before subclasses see it. onNext reads message and code. An empty message
 * counts as success. Otherwise it redirects to login, runs the action that withInterceptor
 * registered, or passes the message and code to onError. onError turns HTTP status, network,
 * timeout and parse failures into toasts on the attached view. Call withInterceptor before
 * subscribing, because onNext reads the map when a response arrives.
 */
package lms2.xz.act.app_v4.net.base

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonSyntaxException
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseApplication
import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.common.DialogFrag4Notice
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.module.exam.ExamActivity
import lms2.xz.act.libs.R
import lms2.xz.act.util.SPUtils
import retrofit2.adapter.rxjava.HttpException
import rx.Subscriber

/**
 * Log tag for onSuccess and onError; onNext logs under its own literal.
 */
val TAG = "NESubscriber"

/**
 * What withInterceptor maps a failure code to (see onNext); any other value shows the notice dialog
 * without a button action.
 */
const val TOAST_SUCCESS_CLOSE = 1
const val TOAST_CLOSE = 2
const val DIALOG_CLOSE = 3
const val DIALOG_CLEAN_MAIN_EXAM_LIST = 4

/**
 * The view supplies toasts and, for interceptor actions, the activity through its context; onError
 * does nothing while it is null.
 */
abstract class NESubscriber<O : BR<*>?>(internal var view: BaseContextView?):
    Subscriber<O>() {

    /**
     * Maps a response code to one of the constants above; when null, no code is intercepted and
     * failure codes go to onError.
     */
    var interceptor: Map<String, Int>? = null

    /**
     * Kept so that a second matching response, arriving while the dialog is visible, returns early
     * instead of stacking another dialog.
     */
    var netErrorDialog: DialogFrag4Notice? = null

    /**
     * Returns this so it can be chained before subscribe.
     */
    fun withInterceptor(intercept: Map<String, Int>): NESubscriber<O> {
        this.interceptor = intercept
        return this
    }

    override fun onStart() {
        super.onStart()


    }

    override fun onNext(o: O) {
        // A null response throws here.
        val t = o!!
        Log.i("NESubscriber","onNext")
        // An empty or null message means success. Example: code "0" with message "" goes straight
        // to onSuccess.
        if (!TextUtils.isEmpty(t.message)) {
            // A "mock" message skips every code check, so its code may be null.
            if (t.message == "mock") {
                onSuccess(t)
                return
            } else if (t.code!! == "1001" || t.code!! == "401" || t.message!!.contains("401")) {
                view?.showToast("登录失效", R.drawable.toast_faild)

                // Clearing the task removes the current screens, so Back cannot return to them
                // after logging in again.
                ARouter.getInstance()
                    .build(Const.PATH.loginPath)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                return
            }
            // Only codes present as keys are handled here; any other failure code goes to onError.
            if(interceptor?.keys?.contains(t.code!!) == true){
                // The view's context must be a BaseActivity, since these actions finish it and the
                // dialog needs its fragment manager.
                var activity = view?.getContext() as BaseActivity
                if(interceptor?.get(t.code!!)?.equals(TOAST_SUCCESS_CLOSE) == true){
                    view?.showToast(t.message)
                    // RESULT_OK tells the activity that started this one that the operation
                    // finished.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }else if(interceptor?.get(t.code!!)?.equals(TOAST_CLOSE) == true){
                    view?.showToast(t.message)
                    activity.finish()
                }else{
                    if(netErrorDialog?.isVisible == true)return
                    netErrorDialog = DialogFrag4Notice.newInstance(
                        "提醒",
                        t.message!!,
                        arrayListOf("确定")
                    )
                    // For any other mapped value, the dialog is shown with no click handler.
                    if(interceptor?.get(t.code!!)?.equals(DIALOG_CLOSE) == true){

                        netErrorDialog?.setClick(ClickProxy(View.OnClickListener { v ->
                            if(v.id == R.id.positive){
                                netErrorDialog?.dismiss()
                                activity.finish()
                            }
                        }))
                    }else if(interceptor?.get(t.code!!)?.equals(DIALOG_CLEAN_MAIN_EXAM_LIST) == true){

                        netErrorDialog?.setClick(ClickProxy(View.OnClickListener { v ->
                            if(v.id == R.id.positive){
                                netErrorDialog?.dismiss()
                                // Order matters: finish, then restart main with a cleared task,
                                // then push the exam list page on top, so Back leads to main.
                                activity.finish()
                                ARouter.getInstance()
                                    .build(
                                        "/app/main"
                                    )
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .navigation()
                                ARouter.getInstance()
                                    .build(
                                        "/app/business/web"
                                    )
                                    .withString("title", "我的考试")
                                    .withInt("style", 1)
                                    .withString("url", Const.URL.EXAM_LIST)
                                    .navigation()
                            }
                        }))
                    }
                    netErrorDialog?.show(activity.supportFragmentManager, "hook_info")
                }
                return
            }else{
                // The code travels as the cause's message. Example: code "500", message "x" gives
                // Throwable("x", Throwable("500")), read back through e.cause?.message.
                onError(Throwable(t.message, Throwable(t.code)))
            }

            return
        }
        onSuccess(t)
    }

    open fun onSuccess(t: O?) {
        Log.i(TAG,"onSuccess")
    }

    override fun onError(e: Throwable?) {
        if(view == null || view == null)return
        // Shown only when e itself is null; HTTP statuses not listed below also keep this text.
        var errMsg = "系统错误，请联系管理员进行反馈，或稍后重试"
        e?.run{
            Log.e(TAG, "" + e.message)

            if (e is HttpException) {
                // Unlisted statuses, such as 500 or 401, keep the default text, so every HTTP
                // error produces a toast.
                when (e.code()){
                    404, 406 -> errMsg = "系统错误，请稍后再试"
                    410->{
                        errMsg = "该内容已被管理员删除"
                    }
                    422 -> errMsg = "您的账户已被停用"
                }
                if(errMsg.isNotEmpty()){
                    view?.showToast(errMsg, R.drawable.toast_faild)
                }
                // A 401 shows the default toast and then navigates to login; the activity is
                // finished only if view is itself a FragmentActivity.
                if(e.code() == 401){

                    ARouter.getInstance()
                        .build(Const.PATH.loginPath)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
                    if(view is FragmentActivity){
                        (view as FragmentActivity).finish()
                    }
                }
                return

            } else if (e is UnknownHostException || e is IllegalArgumentException) {
                // Three outcomes: no network at all, online but unreachable, or otherwise the
                // exception message appended.
                if (!SPUtils.checkNetworkAvailable()) {
                    view?.showToast("找不到网络1", R.drawable.toast_faild)
                } else {
                    if (SPUtils.isNetworkOnline1(BaseApplication.instance) ) {
                        view?.showToast("网络连接失败，请检查是否开放网络权限，或稍后重试", R.drawable.toast_faild)
                    }else{
                        view?.showToast("网络不可用 " + e.message, R.drawable.toast_faild)
                    }
                }
                return
            } else if (e is SocketTimeoutException) {
                view?.showToast("网络连接失败，请检查是否开放网络权限，或稍后重试", R.drawable.toast_faild)
                return
            } else if (e is JsonSyntaxException) {
                view?.showToast("系统错误，请联系管理员进行反馈!", R.drawable.toast_faild)
                return
            } else if(e.javaClass.simpleName == "ErrnoException"){
                view?.showToast("网络连接失败，请检查是否开放网络权限，或稍后重试", R.drawable.toast_faild)
                return
            }
            // On ExamActivity, any other exception produces no raw-message toast.
            if(view is ExamActivity)return
            view?.showToast("" + e.message, R.drawable.toast_faild)

        }?:let{
            // Handles a null e with the default text.
            view?.showToast(errMsg)
        }


    }

    /**
     * Intentionally empty here; PBNESubscriber dismisses its progress dialog in its override.
     */
    override fun onCompleted() {

    }



}
