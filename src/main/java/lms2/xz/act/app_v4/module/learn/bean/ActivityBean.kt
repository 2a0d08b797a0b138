package lms2.xz.act.app_v4.module.learn.bean

/**
 * Every one of the 23 properties is non-null and has no default, so callers must supply each
 * value. Changing complete_num or plan_id alters equals and hashCode, so don't mutate an instance
 * held in a hash-based collection.
 */
data class ActivityBean(
    val acquire_credit: String,
    val activity_credit: String,
    val relation_id: Int,
    val activity_id: Int,
    val activity_picture: String,
    val activity_title: String,
    val apply_num: Int,
    val class_name: String,
    var complete_num: String,
    val create_time: String,
    val create_user_name: String,
    val department_name: String,
    val end_time: String,
    val is_show_qrcode: String,
    var plan_id: Int,
    val plan_title: String,
    val qr_code: String,
    val start_time: String,
    val status: String,
    val student_num: Int,
    val finish_num:Int,
    val credit: Int,
    val total_credit: String
)
