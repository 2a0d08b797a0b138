/*
 * Extends Plan with a learner's status, progress, credits and task statistics for one plan. It
 * inherits Plan's parcel methods unchanged, so none of these fields survives parcelling.
 */
package lms2.xz.act.app_v4.module.learn.bean

/**
 *学习计划
 */
class PlanBean : Plan(){


    /**
     * 0 未开始 1 正在进行中 2 结束了
     */
    var learning_status: Int? = null

    /**
     * 进度
     */
    var progress:Int = 0
    /**
     * 学习计划状态
     */
    var plan_status: Int? = 0

    /**
     * 完成任务数量
     */
    var finish_task_num:Int = 0

    /**
     * 可获得学分
     */
    var acquire_credit:Int = 0

    /**
     * 更新学习计划权限
     */
    var is_release:Int? = 0

    var is_allow_remind:Int? = 0

    var apply_status:Int? = null
    /**
     * 平均学习时间
     */
    var average_study_time:Int? = 0

    /**
     * 服务期
     */
    var expiration_day:Int? = 0

    var study_plan_id:Int? = 0

    /**
     * 支持岗位
     */
    var plan_post:Array<String>? = null

    /**
     * 学习时长
     */
    var study_duration:Int? = 0

    /**
     * 学习次数
     */
    var study_time:Int? = 0
    /**
     * 课程任务数
     */
    var course_num:Int? = 0
    /**
     * 活动任务数
     */
    var activity_num:Int? = 0

    var course_study_time:Int? = 0

    /**
     * 考试任务数
     */
    var exam_num:Int? = 0

    /**
     * 文档任务数
     */
    var document_num:Int? = 0

    var remove_student_num:Int? = 0

    var get_certification:Int = 0

    var create_user_id:Int? = 0

    var create_user_avatar:String? = ""

    var create_time:String? = ""

    /**
     * 0:无;1:时间轴;2:时间段
     */
    var time_status: Int? = 0

    /**
     * Joins plan_post with commas and no spaces. For example, ["A","B","C"] gives "A,B,C". A null
     * or empty array returns an empty string before the loop runs.
     */
    fun getSupportPlans():String{
        if(plan_post.isNullOrEmpty()){
            return ""
        }
        val buffer = StringBuffer()
        for ((i, str) in plan_post!!.withIndex()){
            buffer.append(str)
            // Leaves out the comma after the last element, so a single post gives just that post
            // with no separator.
            if(i != plan_post!!.size - 1){
                buffer.append(",")
            }
        }
        return buffer.toString()
    }

}
