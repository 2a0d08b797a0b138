/*
 * Base RxJava 1 subscriber whose onNext sorts each BR response before any subclass sees it. An
 * empty message or the message "mock" goes to onSuccess. Code "1001" or "401", or a message
 * containing "401", shows a toast and routes to login with a cleared task. A code that is a key of
 * the interceptor map triggers its mapped action, and anything else goes to onError.
 * withInterceptor returns the subscriber so it can be chained at subscribe time, and the dialog
 * field stops one subscriber from stacking two visible dialogs.
 */
package lms2.xz.act.app_v4.net.base

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.common.DialogFrag4Notice

import lms2.xz.act.app_v4.Const
import lms2.xz.act.libs.R

import rx.Subscriber

abstract class MsgNESubscriber<O>(view: BaseContextView?) : Subscriber<O>() where O : BR<*> {

    internal var view: BaseContextView? = view

    /**
     * Maps a response code to the action constant for it; null means no code is intercepted.
     */
    var interceptor: Map<String, Int>? = null

    var netErrorDialog: DialogFrag4Notice? = null
    /**
     * key: code
     * value: 拦截后的行为
     */
    fun withInterceptor(interceptor: Map<String, Int>?): MsgNESubscriber<O> {
        this.interceptor = interceptor
        return this
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Only logs here; subclasses override it to handle a response that onNext treated as success.
     */
    open fun onSuccess(t: O?) {
        Log.i("NESubscriber", "onSuccess")
    }

    override fun onNext(t: O?) {
        Log.i("NESubscriber", "onNext")

        /**
         * 针对mock的数据
         */
        if (!TextUtils.isEmpty(t?.message)&&t?.message!="mock") {
            // Codes "1001" and "401", and any message containing "401", count as an expired login
            // and take the else branch further down.
            if (!t?.code?.equals("1001")!! && !t.code?.equals("401")!! && !t.message?.contains("401")!!) {
                if (interceptor != null && interceptor?.keys?.contains(t.code!!)!!) {//拦截提示

                    // Interception needs a non-null view whose context is a BaseActivity,
                    // otherwise this cast throws.
                    val currentActivity: BaseActivity = (this.view?.getContext() as BaseActivity)
                    //结束的同时返回setResult(RESULT_OK)
                    if (interceptor?.get(t.code!!) == TOAST_SUCCESS_CLOSE) {
                        // Shows the message, sets RESULT_OK for the calling screen and closes this
                        // one without any dialog; TOAST_CLOSE below does the same but sets no
                        // result.
                        currentActivity.showToast(t.message)
                        currentActivity.setResult(Activity.RESULT_OK)
                        currentActivity.finish()
                        return
                        //结束
                    } else if (interceptor?.get(t.code!!) == TOAST_CLOSE) {
                        currentActivity.showToast(t.message)
                        currentActivity.finish()
                        return
                    }

                    // While this subscriber's earlier dialog is still visible, the new response is
                    // dropped instead of opening a second dialog.
                    if (netErrorDialog != null && netErrorDialog?.isVisible == true) return
                    // Every mapped value other than the two toast actions gets this one-button
                    // notice; only DIALOG_CLOSE and DIALOG_CLEAN_MAIN_EXAM_LIST attach a click
                    // handler below.
                    netErrorDialog = DialogFrag4Notice.newInstance(
                        "提醒",
                        t.message!!,
                        arrayListOf("确定")
                    )

                    if (interceptor?.get(t.code!!) == DIALOG_CLOSE) {
                        netErrorDialog?.setClick(
                            ClickProxy(
                                View.OnClickListener {
                                    when (it.id) {
                                        R.id.positive -> {
                                            netErrorDialog?.dismiss()
                                            currentActivity.finish()
                                        }
                                        else -> {}
                                    }
                                }
                            )
                        )
                    } else if (interceptor?.get(t.code!!) == DIALOG_CLEAN_MAIN_EXAM_LIST) {
                        netErrorDialog?.setClick(ClickProxy(object :
                            View.OnClickListener {
                            override fun onClick(it: View) {
                                when (it?.id) {
                                    R.id.positive -> {
                                        netErrorDialog?.dismiss()
                                        // Closes this screen, clears the task back to the main
                                        // route, then opens the exam list web page on top so its
                                        // request starts again.
                                        currentActivity.finish()

                                        //回到主页
                                        ARouter.getInstance().build("/app/main")
                                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .navigation()

                                        //跳转业务页重新初始化一下请求
                                        ARouter.getInstance()
                                            .build("/app/business/web")
                                            .withString("title", "我的考试")
                                            .withInt("style", 1)
                                            .withString("url", Const.URL.EXAM_LIST)
                                            .navigation()
                                    }
                                    else -> {}
                                }
                            }
                        }))

                    }
                    netErrorDialog?.show(currentActivity.supportFragmentManager, "hook_info")
                } else {
                    // The message becomes the Throwable's message and the code becomes its cause's
                    // message, so code "2002" with message "x" gives e.message "x" and
                    // e.cause.message "2002".
                    onError(
                        Throwable(
                            t.message,
                            Throwable(t.code)
                        )
                    )//没有拦截执行onError
                }
            } else {
                //登录失效，跳转登录页
                view?.showToast("登录失效",R.drawable.toast_faild)
                // Clearing the task leaves no earlier screen on the back stack behind the login
                // page.
                ARouter.getInstance()
                    .build(Const.PATH.loginPath)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }
        } else {
            onSuccess(t)
        }
    }


    override fun onCompleted() {

    }

    override fun onError(e: Throwable?) {

    }
}
