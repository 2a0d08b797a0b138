/*
 * Wraps a list of past exam results, each with its score, pass flag, and question and right-answer
 * counts.
 */
package lms2.xz.act.app_v4.bean.struct

class AfterLearnExamHistoryBean {
    class HistoryItem {
        var result_id:Int = 0
        var create_time:String? = null
        var course_title:String? = null
        var score:Int = 0
        var is_pass:Int = 0
        var question_num:Int = 0
        var right_num:Int = 0
    }

    var list:List<HistoryItem>? = null
}
