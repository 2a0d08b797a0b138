/*
 * Holds a list of Department entries together with an account_num count.
 */
package lms2.xz.act.app_v4.bean.struct

import java.util.ArrayList

import lms2.xz.act.app_v4.bean.Department

class DepartmentList{
    var list:ArrayList<Department>? = null
    var account_num:Int? = 0

}
