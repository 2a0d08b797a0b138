/*
 * Holds one top-level chapter as a multi-item row of type 0. It keeps the chapter's course ids and
 * the Course objects grouped under it.
 */
package lms2.xz.act.app_v4.module.learn.project.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 课程一级章节
 */
class CourseModule(override val itemType: Int = 0) : MultiItemEntity {
    //一级章节ID
    var id: String? = null
        private set

    //一级章节名称
    var module_name: String? = null
        private set

    //该一级章节下课程ID
    var course_id: List<String>? = null
        private set

    //课程信息
    var course_info: ArrayList<Course>? = null
        private set
}
