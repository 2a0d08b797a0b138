package lms2.xz.act.app_v4.bean

/**
 * 学习进度. A fixed item type, default 1, replaces Department's account and avatar rule.
 */
class LearnProgress(override val itemType: Int = 1) : Department() {

    /**
     * Department's parcel code writes none of these fields.
     */
    var progress: Int? = 0
    var acquire_credit: Int? = 0
    var total_credit: Int? =0     //学分
    /**
     * Defaults to 2 until set.
     */
    var complete: Int? = 2      //是否完成课程学习
    var complete_time: String? = ""
    var update_time: String? = ""

    var course_num: Int? = 0               //课程数
    var course_complete_num: Int? = 0      //完成数
    var course_learning_time: String? = ""    //学习时长

    var post_id: Int? = 0
    var post_name: String? = ""
    var activity_login_time: String? = ""
    var activity_logout_time: String? = ""

}
