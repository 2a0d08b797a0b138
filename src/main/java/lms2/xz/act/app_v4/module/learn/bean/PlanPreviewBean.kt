/*
 * Holds one plan's preview data as mutable fields filled elsewhere: apply and study time strings,
 * counts, credits, progress and the plan's scope and status codes. The nullable Int fields start
 * at 0, not null, so a missing value reads as 0 unless it is set to null explicitly.
 */
package lms2.xz.act.app_v4.module.learn.bean

class PlanPreviewBean {
    var apply_start_time : String? = null
    var apply_end_time : String? = null
    var plan_id = 0
    var plan_title : String?= null
    var plan_picture : String?= null
    var description : String?= null
    var start_time : String? = null
    var end_time : String?= null
    var student_num = 0
    var finish_num = 0
    var acquire_credit = 0
    var total_credit = 0
    var progress = 0



    var department_id :Int? = 0
    var plan_type :Int? = 0 //0全部（学校），1年级，2专业，3班级
    var class_id :Int? = 0
    var plan_status :Int? = 0 //0不限，1报名进行中… -1未开始，2报名结束，-2学习进行中，3学习结束
    var apply_department_id :Int? = 0
    var department_name :String? = ""
    var create_user_name :String? = ""
    var class_title :String? = ""
    var time_status :Int? = 0// 时间状态  0-2={未开始，进行中，已结束}
    var average_study_time :Int? = 0
    var study_time :Int?= 0
    var course_num :Int?= 0
    var activity_num :Int?= 0
    var exam_num :Int?= 0
    var document_num :Int?= 0

    var remove_student_num :Int?= 0


    var course_study_time :Int? = 0
}
