/*
 * One permission row; clear enables status text and the optional sub-setting switch.
 */
package lms2.xz.act.app_v4.account.bean

class Permission(var discription: String, var discription_info: String,var permission:Array<String>,var clear:Boolean = true,var sub:SubSetting? = null) {
}
