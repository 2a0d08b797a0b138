/*
 * Searches a catalogue list in order for the Course entry whose lecture_id equals the given id.
 */
package lms2.xz.act.app_v4.module.learn.course

import com.chad.library.adapter.base.entity.MultiItemEntity
import lms2.xz.act.app_v4.bean.Course

open class CourseLearnHelper {
    companion object {
        fun findCourse(data: List<MultiItemEntity>?, course_id: Int?) : Course? {
            // A null id returns null and a null list throws. Non-Course entries are skipped, and
            // the first match wins.
            course_id ?: return null
            data!!.forEach { multiItemEntity ->
                if (multiItemEntity is Course) {
                    val course: Course = multiItemEntity
                    if (course_id == course.lecture_id) {
                        return course
                    }
                }
            }
            return null
        }
    }
}
