/*
 * Contract pairing a login view with its presenter. The presenter side declares the new login and
 * verification-code requests, and the view side declares the success and completion callbacks.
 */
package lms2.xz.act.app_v4.account

import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.baselib.common.base.BasePresenter
import lms2.xz.act.app_v4.account.bean.LoginInfo

interface AccountLoginConstract {
    interface View : BaseContextView {

        fun onNewLoginCompleted()

        /**
         * 登录成功
         */
        fun onNewLoginSuccess(
            companyId: Int?,
            data: LoginInfo,
            bind: Boolean,
            scenario: String
        )

    }

    /**
     * companyId and device may be null in newLogin, and bind is passed along; sendVerifyCode takes
     * a mobile number with its area number.
     */
    abstract class Presenter : BasePresenter() {
        /**
         * 新的登录方式
         * @param companyId Int
         * @param account String
         * @param pass String
         */
        abstract fun newLogin(
            companyId: Int?,
            account: String,
            pass: String,
            device: String?,
            bind: Boolean
        )


        abstract fun sendVerifyCode(mobile: String, area_num: String)

    }
}
