/*
 * Immutable counts of activities, courses, documents and exams.
 */
package lms2.xz.act.app_v4.module.learn.bean

data class ResourceNumBean(
    val activity_num: Int,
    val course_num: Int,
    val document_num: Int,
    val exam_num: Int,
)
