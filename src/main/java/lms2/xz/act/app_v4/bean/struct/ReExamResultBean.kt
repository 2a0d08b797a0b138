package lms2.xz.act.app_v4.bean.struct

import lms2.xz.act.app_v4.module.exam.bean.Question

/**
 * Holds the result summary in test and the answered questions in list. Either may be null.
 */
class ReExamResultBean {
    /** 测试信息 */
    var test: ResultInfo? = null
    /** 试题答题列表 */
    var list: List<Question>? = null

    class ResultInfo {
        /**
         * Every field is nullable despite its default, so reads still need a null fallback.
         * exam_id and acquire_credit are strings, unlike the numeric fields.
         */
        var result_id: Int? = 0                     //成绩ID
        var relation_id: Int? = 0                   //计划任务ID
        var course_id: Int? = 0                     //课件ID
        var exam_id: String? = "0"                    //考试试卷ID
        var score: Int? = 0                         //考试分数
        var test_type: Int? = 0                     //测试类型 1：考试 2：测验
        var question_num: Int? = 0                  //题总数
        var right_num: Int? = 0                     //答对题数
        var is_pass: Int? = 0                       //测验是否通过 0：小于及格分 1：大于及格分
        var acquire_credit: String? = "0"           //通过获得学分
        var answer_show: Int? = 0                   //答案查看规则：1：答一题查看一题 2：考试结束查看答案
        var make_up_start: Int? = 0                 //是否补考状态：1：未开启 2：已开启
        var beat_rate: Int? = 0                     //考试成绩第一次打败率
        var create_time: String? = null                 //考试时间
        var course_title: String? = null               //考试课件名称
        var re_test_num: Int? = 0
        var allow_test_num: Int? = 0                //允许考试次数
    }
}
