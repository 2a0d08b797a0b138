/*
 * Pairs a login view with its presenter. The presenter takes requests to send a code, log in by
 * phone code or by the wx call, unbind, and log out. The view gets the results back as callbacks.
 */
package lms2.xz.act

import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.baselib.common.base.BasePresenter
import lms2.xz.act.app_v4.account.bean.LoginInfo

interface LoginConstract {
    interface View : BaseContextView {
        fun onNewLoginSuccess(data: LoginInfo, bind: Boolean)
        fun onSendVerifyCodeSuccess(mobile: String, area_num: String, scenario: String)
        fun showUnbindDialog(id: Int)
        fun showBindIntroduce(unionid: String, meta: String)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun sendVerifyCode(mobile: String, area_num: String)
        abstract fun login(mobile: String, area_num: String, code: String,)
        abstract fun wxLogin(stringExtra: String, stringExtra1: String)
        abstract fun unbind(id: Int)
        abstract fun logOut(user_id: Int)
    }
}
