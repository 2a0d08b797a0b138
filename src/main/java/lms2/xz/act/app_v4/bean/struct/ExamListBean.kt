/*
 * Describes one exam in a learning plan: the plan it belongs to, the regular and make-up time
 * windows as strings, score and pass figures, and question count. Empty strings and zeros are the
 * defaults, and credit and exam_group_id start at 1.
 */
package lms2.xz.act.app_v4.bean.struct

/**
 * 学习计划中的考试信息列表
 */
class ExamListBean {
    var plan:Plan? = null
    var new_exam_status: Int?=0
    var start_time:String="" //补课开始时间
    var end_time:String = ""
    var score: Int? =  0//分数
    var exam_num: Int?=0
    var is_pass:Int?=0
    var exam_start_time:String =""//考试开始时间
    var exam_end_time:String =""
    var exam_make_up_start_time:String = ""
    var exam_make_up_end_time:String = ""
    var exam_group_title:String = ""
    var credit : Int = 1
    var question_num:String = ""
    var description:String = ""
    var duration:Int = 0
    var relation_id :String = ""
    var pass_score:String = ""
    var paper_score : Int =  0
    var exam_group_id:Int = 1

    class Plan {
        var id :String = ""
        var name :String = ""
    }
}
