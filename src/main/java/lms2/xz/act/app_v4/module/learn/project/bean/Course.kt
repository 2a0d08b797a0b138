/*
 * Holds one course row of a chapter list, a multi-item entry of type 1 by default. Its fields have
 * private setters, so other code can read them but not assign them. getMoreInfo builds a subtitle
 * line from the teacher name and the duration.
 */
package lms2.xz.act.app_v4.module.learn.project.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class Course(override val itemType: Int = 1) : MultiItemEntity {
    //课程ID
    var course_id: String? = null
        private set

    //课程章节标题
    var course_title: String? = null
        private set

    //课程所属一级章节ID
    var module_id: String? = null
        private set

    //课程所属讲师ID
    var teacher_id: String? = null
        private set

    //课程时长
    var course_length: String? = null
        private set

    //课件讲解视频时长
    var clip_length: String? = null
        private set

    //课程展示图片地址
    var course_picture: String? = null
        private set

    //课程章节子标题
    var sub_course_title: String? = null
        private set

    //课程学分
    var course_credit: String? = null
        private set

    //课程所属讲师信息
    var teacher_info: Teacher? = null
        private set

    /**
     * The return type is nullable, but this method never returns null.
     */
    fun getMoreInfo(): String? {
        val sb = StringBuilder()
        // A missing teacher or name gives an empty part, but the space is still added. With no
        // teacher and course_length "01:30:00" the result is " 时长01:30:00".
        sb.append(teacher_info?.name ?: "").append(" ")
        // The duration is left out only when it is null or exactly "00:00:00". No other format is
        // checked.
        sb.append(if (course_length != "00:00:00" && course_length != null) "时长$course_length" else "")
        return sb.toString()
    }
}
