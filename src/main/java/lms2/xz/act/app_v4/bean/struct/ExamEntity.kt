/*
 * Carries an exam's question list, test, duration and answer_show value together.
 */
package lms2.xz.act.app_v4.bean.struct

import java.util.ArrayList

import lms2.xz.act.app_v4.module.exam.bean.Question

class ExamEntity{
    var list:ArrayList<Question>? = null
    var test: Test? = null
    var duration: Int?=  0
    var answer_show:Int? = 0
}
