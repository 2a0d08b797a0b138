@file:JvmName("WXConfigKt")

package lms2.xz.act.wxapi

import lms2.xz.act.app_v4.API_HOST

//微信sdk启动id
const val WEIXINQIDONGID = 179
//微信登录state
const val WEIXIN_STATE = "wechat_sdk_login"
//应用授权作用域
const val WEIXIN_SCOPE = "snsapi_userinfo"
//微信开放平台 OAuth 接口(sns/...)的地址：替代后台代答
val WX_API_HOST: String = API_HOST


//登录完成后 可选操作
const val OPTION_OLD_WX_LOGIN = 0 //原微信登录

const val OPTION_OLD_BIND_WX = 1  //原绑定微信
const val OPTION_WX_LOGIN = 2     //微信登录
const val OPTION_ACCOUNT_WX_LOGIN = 3 //账号微信登录
const val OPTION_BIND_WX = 4      //绑定微信
const val OPTION_SHARE = 5        //分享
