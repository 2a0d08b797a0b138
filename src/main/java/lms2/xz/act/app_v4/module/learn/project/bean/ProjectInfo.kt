/*
 * Describes one project with its chapters, teachers and price options. getTeacherMap builds a
 * lookup from teacher_id to Teacher out of the courses nested in course_module and caches it in
 * teachers.
 */
package lms2.xz.act.app_v4.module.learn.project.bean

data class ProjectInfo(
    val apply_num: Int, //报名人数
    val class_id: Int,
    val class_name: String?, //所属班级名称
    val course_credit: Int, //课程学分
    val course_length: String?, //课程总时长
    val course_module: ArrayList<CourseModule>?, //课程章节内容
    val course_num: Int, //课件数量
    val id: Int, //项目ID
    val image_url: String?, //项目展示图片
    val mp4_url: String?, //项目介绍视频地址
    val size: Int? = 0,
    val length: Int? = 0,
    val introduce: String?, //项目介绍
    val is_apply: Int, //是否已经报名
    val is_deleted: Int,
    val online_time: String?, //项目上线时间
    val status: Int,
    val tearcher_info: ArrayList<Teacher>?, //项目所属讲师信息
    val title: String?, //项目名称
    val training_pattern: ArrayList<TrainingPattern>? //选报费用分类

) {
    //teacher_id ==> teacher_info
    var teachers: HashMap<String?, Teacher>? = null
        get() = field
        set(value) {
            field = value
        }
    fun getTeacherMap(): HashMap<String?, Teacher> {
        // The map is built only while teachers is null. Later calls return the cached map even if
        // course_module has changed. Setting teachers to null forces a rebuild.
        if (teachers == null) {
            teachers = HashMap()
            course_module?.forEach { module ->
                module?.course_info?.forEach { course ->
                    course?.teacher_info?.let {
                        // Courses without teacher_info are skipped. A repeated teacher_id keeps
                        // the Teacher from the last course, and a null teacher_id is still stored
                        // as a key.
                        teachers?.put(course.teacher_id, it)
                    }
                }
            }
        }
        return teachers!!
    }
}
