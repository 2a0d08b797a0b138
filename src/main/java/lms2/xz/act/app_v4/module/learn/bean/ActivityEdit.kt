/*
 * Holds the editable state of one activity as a single data class: title, credit, time windows
 * kept as strings, department and student scopes as both ID lists and object lists, certification,
 * check-in and login settings, and manager permissions. Most fields are var, so a form can update
 * them in place; nothing here checks or orders the values.
 */
package lms2.xz.act.app_v4.module.learn.bean

import lms2.xz.act.app_v4.bean.Department

/**
 * Only apply_all, certification_id, step and sub_department have defaults (1, empty string, 1 and
 * 1), so every other field must be passed. copy() is shallow: each ArrayList field stays shared
 * between an instance and its copy, so changing a list in one changes the other.
 */
data class ActivityEdit(
    var activity_credit: Int,
    var activity_id: Int,
    val activity_picture: String,
    var activity_title: String,
    var address: String,
    var allow_department_list: ArrayList<Int>,
    var apply_allow_department: ArrayList<Int>,
    var apply_allow_student: ArrayList<Int>,
    var allow_department_list_h5: ArrayList<Department>,
    val allow_edit_length: Int,
    var allow_student_list: ArrayList<Student>,
    var apply_all: Int = 1,
    var apply_end_time: String,
    var apply_start_time: String,
    val apply_student_list: ArrayList<Student>,
    var apply_student_id: ArrayList<Int>,
    var certification_id: String = "",
    var certification_name: String,
    val certification_picture: String,
    var class_id: String,
    var class_name: String,
    var complete_type: Int,
    var department_id: Int,
    var department_name: String,
    val description: String,
    var end_time: String,
    val in_manage_department: Boolean,//是否在管理范围之中
    var is_need_check_in: Int,
    val is_plan_activity: Int,
    var is_set_apply_scope: Int,
    val is_set_login_time: Int,
    var is_set_study: Int,
    var length: String,
    var login_end_time: String,
    var login_start_time: String,
    var logout_end_time: String,
    var logout_start_time: String,
    val manager_permission: ManagerPermission,
    var plan_id: Int,
    var plan_title: String,
    var prevent_cheating: Int,
    var start_time: String,
    val status: Int,
    var student_list: ArrayList<Student>,
    var student_id: ArrayList<Int>,
    var student_num: String,
    var teacher_id: String,
    var teacher_name: String,
    var step: Int = 1,
    var sub_department : Int = 1,
)
