/*
 * Data holder pairing an all flag with department and user lists.
 */
package lms2.xz.act.app_v4.module.learn.bean

import lms2.xz.act.app_v4.bean.Department

data class ManagerPermission(
    var all: Int,
    var department: ArrayList<Department>,
    var user: ArrayList<DepartmentUser>,
    var sub_department:Int = 0
)
