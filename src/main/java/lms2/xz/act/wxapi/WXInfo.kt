package lms2.xz.act.wxapi

/**
 * The WeChat user info (sns/userinfo). Its success answer carries no errcode, hence the default 0.
 */
class WXInfo {
    var errcode: Int? = 0
    var errmsg: String? = null
    var openid: String? = null
    var unionid: String? = null
    var nickname: String? = null
    var headimgurl: String? = null
}
