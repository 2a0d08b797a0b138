/*
 * Pairs an exam group with its student count and score statistics.
 */
package lms2.xz.act.app_v4.bean.struct

class ExamDetial {
    var exam_group:HomeBean.Exam ?= null
    var student_count:Info ?= null
}
