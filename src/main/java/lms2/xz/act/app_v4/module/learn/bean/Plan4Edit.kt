/*
 * Extends Plan with the settings used when editing a plan: visibility, target departments,
 * certification, completion rules and labels. The class inherits Plan's writeToParcel and CREATOR
 * unchanged, so none of these fields goes into a parcel.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcelable
import lms2.xz.act.app_v4.bean.Department

class Plan4Edit():Plan(),Parcelable{

    var is_public:Int? = null
    var apply_department:ArrayList<Department> = ArrayList()
    var apply_sub_department:Int? = null //是否包含子部门
    /**
     * 0：无;1:时间轴;2:时间段
     */
    var time_status: Int = 1
    /**
     *	is_study_by_sor
     */
    var is_study_by_sor: Int? = null
    /**
     *	label
     */
    var label: ArrayList<Label>? = null
    /**
     * completion_type
     */
    var completion_type:Int? = null
    /**
     * is_set_certification
     */
    var  is_set_certification:Int? = null
    /**
     *	什么人颁发
     */
    var  certification_title: String? = ""
    /**
     *  0无完成度 1必修课 2考试 3自定义
     */
    var completion_type_power:Int? = 0
    var completion_percent:Int? = 0
    /**
     * is_allow_backword
     */
    var  is_allow_backword:Int? = null

    var plan_status:Int? = null


}
