/*
 * Pairs a manager that starts the WeChat code exchange with a view that gets error toasts and the
 * final user info.
 */
package lms2.xz.act.wxapi

interface WXInfoContract {

    /**
     * 获取微信openid
     */
    interface WXInfoManager {
        /**
         * 微信登录第一步所使用方法
         * @param url 微信返回的code
         */
        fun getOpenId(url: String)
    }

    /**
     * 获取到数据对UI相关处理View
     */
    interface WXInfoView {

        fun showToast(error: String)
        /**
         * info is the raw user-info JSON body, and unionid comes from the token response and may
         * be null.
         */
        fun getAccessTokenSuccess(info: String?, unionid: String?)
    }

}
