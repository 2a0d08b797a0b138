/*
 * Switch label, preference key and fallback value read by PermissionManagerAdapter.
 */
package lms2.xz.act.app_v4.account.bean

class SubSetting(var title:String? ="",var key:String? ="",var default:Boolean?=false) {
}
