/*
 * Dispatches incoming deep links. onCreate sends a user with no token, either in App_v4 or stored,
 * to the login path. Otherwise it forwards the intent data to FMainActivity when App_v4.token is
 * set, or to the lms2.xz.act.MainActivity action when only the stored token exists, and it
 * finishes in every case. The companion's handleHttp routes a URL by its type query parameter and
 * opens it in BusinessWebActivity through openWebView, finishing the calling activity first when
 * finish is true.
 */
package lms2.xz.act.app_v4.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.valvabex.zhaowei.widget.Toasty
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseApplication

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.flutter.FMainActivity
import lms2.xz.act.libs.R
import lms2.xz.act.sharedpreferences.UserInfoKeeper

import rx.Subscriber

class ForkActivity : BaseActivity() {

    companion object {
        /**
         * Example: "...?type=exam" opens with style 0, and a URL with no type parameter opens with
         * style 3.
         */
        fun handleHttp(activity: Activity?, url: String, finish: Boolean = true) {
            val uri = Uri.parse(url)
            val queryParameter = uri.getQueryParameter("type")
            if (!TextUtils.isEmpty(queryParameter)) {
                distributionType(activity, uri, url, queryParameter, finish)
            } else {
                if (finish) activity?.finish()
                openWebView(3, url)
            }
        }

        private fun distributionType(activity: Activity?, uri: Uri?, url: String, type: String?, finish: Boolean = true) {

            when (type) {
                "questionnaire" -> {
                    val body = JsonObject()
                    body.addProperty("survey_id", uri?.getQueryParameter("id"))
                    Net.getInstance().apiService.auth(body).compose(RxUtil.applySchedulers()).subscribe(object : Subscriber<BR<JsonObject>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            if (finish) activity?.finish()
                        }

                        override fun onNext(t: BR<JsonObject>) {
                            if (finish) activity?.finish()
                            openWebView(3, url)
                        }
                    })
                }
                "live" -> {
                    // Only shows a hint that live streaming is disabled; the calling activity is
                    // not finished.
                    Toasty.hint(BaseApplication.instance as Context, "直播功能已禁用，请联系管理员").show()
                }
                "exam" -> {
                    if (finish) activity?.finish()
                    openWebView(0, url)
                }
                else -> {
                    if (finish) activity?.finish()
                    openWebView(3, url)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fork)
        if (TextUtils.isEmpty(App_v4.token) && TextUtils.isEmpty(
                        UserInfoKeeper.readUserInfo(this, UserInfoKeeper.USER_TYPE.TYPE_USER_TOKEN))

        ) {
            val path = Const.PATH.loginPath
            ARouter.getInstance().build(path).navigation()
            finish()
        } else {
            if (!TextUtils.isEmpty(App_v4.token)) {
                FMainActivity.startActivity(this, intent.data)
            } else {
                val intent20 = Intent("lms2.xz.act.MainActivity")
                intent20.data = intent.data
                startActivity(intent20)
            }
            finish()
        }
    }
}
