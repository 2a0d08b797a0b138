/*
 * An immutable record of credit, time and type values. As a data class, it gets equals, hashCode,
 * copy and toString over all fourteen fields.
 */
package lms2.xz.act.app_v4.module.learn.bean

data class StudentBean(
    val acquire_credit: Int,
    val activity_credit: String,
    val add_type: String,
    val avatar: String,
    val department_name: String,
    val log_time: String,
    val log_type: String,
    val login_time: String,
    val login_type: Int,
    val logout_time: String,
    val logout_type: Int,
    val relation_id: Int,
    val student_name: String,
    val complete_time:String
)
