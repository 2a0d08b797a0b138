/*
 * Data holder for one activity's details: its schedule, credit, sign-in and sign-out windows, the
 * linked certificate and plan as nested objects, and the current user's status and times.
 */
package lms2.xz.act.app_v4.bean.struct

class ActivityDetail {
    class CertificationInfo{
        var id:Int?=0
        var name:String?=null
    }

    class PlanInfo{
        var relation_id:Int?=0
        var name:String?=null

    }

    var activity_id: Int? = 0
    var activity_title: String? = null
    var activity_picture: String? = null
    var class_id: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var activity_credit: Int? = 0
    var is_get_certification: Int? = 0
    var teacher_name: String? = null
    var address: String? = null
    /**
     * The sign-in and sign-out windows are kept as raw strings, and nothing here parses or
     * compares them.
     */
    var login_start_time: String? = null
    var login_end_time: String? = null
    var logout_start_time: String? = null
    var logout_end_time: String? = null
    var description: String? = null
    var certification: CertificationInfo? = null
    var plan: PlanInfo? = null
    var class_name: String? = null
    /**
     * Stays separate from activity_credit, which is the credit the activity offers.
     */
    var get_credit: Int? = 0
    var apply_status: Int? = 0      //报名状态    0 无报名权限  1有权限
    var login_status: Int? = 0
    var submit_status: Int? = 0
    var order: Int? = 0
    var login_time: String? = null
    var logout_time: String? = null
}
