package lms2.xz.act.app_v4.bean

class UserExamInfo {
    var id: Int? = 0
    var relation_id: Int? = 0
    var score: Int? = 0 // 分数
    var pass_score: Float? = 0f
    var total_score: Int? = 0 // 总分
    var post_name: String? = "" // 岗位，客
    var author_name: String? = "" // 昵称
    /**
     * status is a separate code; only unify_status drives getExamStatus.
     */
    var status: Int? = 0 // 考试状态：-1 未参加，-2 未完成，1 已完成，-4 请重新排考
    var remaining_time: Int? = 0 // 剩余考试时间，客
    var unify_status: Int? = 0 // * 统一考试状态
    var department_name: String? = ""
    var department_all_path: String? = ""
    var score_percent_real: String? = ""
    var avatar: String? = ""
    var credit: Int? = 0
    var acquire_credit: Int? = 0 // * 获得学分
    var update_time: String? = ""
    var mark_time: String? = ""
    var is_pass: Int? = 0 // * 是否通过

    // 统一考试状态：1 未开始（未考试）、2 待参加（已报名）、3 待补考（未通过&已补考&未到截止时间&半开放）、4 答卷中（已考试&未完成）、5 待评卷（已考试&已完成&未评卷完成），
    // 6 未通过（已考试&已完成&已评卷完成&未通过、未通过&考试次数耗尽）、7 已通过（已考试&已完成&已评卷完成&已通过）
    // （客）
    fun getExamStatus(): String {
        // Only unify_status values 1 to 7 get a label. Null or any other value yields an empty
        // string.
        return when (unify_status) {
            1 -> "未开始"
            2 -> "待参加"
            3 -> "待补考"
            4 -> "答卷中"
            5 -> "待评卷"
            6 -> "未通过"
            7 -> "已通过"
            else -> ""
        }
    }
}
