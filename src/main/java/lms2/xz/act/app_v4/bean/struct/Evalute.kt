/*
 * Holds one evaluation plan's id, title, open and close times and toast status as a list row of
 * item type 9 by default.
 */
package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 测评 开启结束时间
 */
 class Evalute(override val itemType: Int = 9) : MultiItemEntity {
    var id:String? = "" 
    var plan_title:String? = "" 
    var plan_start_time:String? = "" 
    var plan_end_time:String? = ""
    var toast_status:String? = ""
    var plan_id:String? = ""
}
