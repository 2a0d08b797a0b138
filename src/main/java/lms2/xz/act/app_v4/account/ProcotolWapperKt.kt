/*
 * Bracketed titles that ProcotolWapper turns into links.
 */
@file:JvmName("ProcotolWapperKt")

package lms2.xz.act.app_v4.account

val PRIVACY: String = "《隐私保护政策》"

val USER_PROTOCOL: String = "《用户协议》"
