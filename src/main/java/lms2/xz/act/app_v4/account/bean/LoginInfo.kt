/*
 * Mutable holder for login fields; token starts null, and the other fields start at zero or empty.
 */
package lms2.xz.act.app_v4.account.bean

class LoginInfo {
    var token:String?=null
    var id:Int?=0
    var company_id:Int?=0
    var area_num:String?=""
    var mobile:String?=""
    var user_type:Int?=0
    var is_bind:Int?=0
    var is_untying:Int?=0
    var is_default_avatar:Int?=0
    var is_set:Int?=0
    var type:Int?=0
}
