/*
 * Holds a learning record: its lectures, record id and course id, which can be set only inside the
 * class, plus read-only course title, subtitle and picture fields that start as empty strings.
 */
package lms2.xz.act.app_v4.bean.struct

import java.util.ArrayList

import lms2.xz.act.app_v4.module.learn.bean.Lecture

class LearnRecord{
    var lecture:ArrayList<Lecture>? = null
        private set
    var record_id:Int = 0
        private set
    var course_id:Int = 0
        private set
    val course_title = ""
    val sub_course_title = ""
    val course_picture = ""
}
