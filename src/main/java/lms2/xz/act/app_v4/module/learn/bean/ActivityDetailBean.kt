/*
 * Holds one activity's details as an immutable data class, including its student list with
 * optional paging info and four check-in time window strings. needLogin and needLogout each report
 * whether their start time string is non-empty.
 */
package lms2.xz.act.app_v4.module.learn.bean

import lms2.xz.act.app_v4.bean.struct.PageInfo

data class ActivityDetailBean(
    val activity_is_deleted:Int,
    val activity_status:Int,
    val activity_title:String,

    /**
     * int	添加名单(0=不可添加,~=可以添加)
     */
    val add_num:Int,

    /**
     * int	清除缓存限制次数(0=禁止~=允许几次)
     */
    val clear_data_num:Int,
    /*
    * 活动类型：1-时长累积，2-观看个数，3-观看总时长
     */
    val complete_type:Int,
    val final_time: String,
    val is_show_qrcode:Int,
    val list:MutableList<StudentBean>?,

    val pagination: PageInfo? = null,
    val log_num:Int,
    /**
     * 打卡方式
     *"Gps':GPS打卡
     */
    val log_type:String,
    /**
     * 活动打卡
     */
    val login_end_time:String,

    /**
     * 开始打卡
     */
    val login_start_time:String,
    /**
     * 结束打卡
     */
    val logout_end_time:String,
    /**
     * 开始打卡
     */
    val logout_start_time:String,

    val qr_code:String,
    val plan_id:Int,
    val plan_num:Int,
    val is_need_check_in: Int,

    val total_num:Int,

    val show_qrcode_alert:Int,
){
    /**
     * 是否有开始打卡
     */
    fun needLogin():Boolean{
        // Only a zero-length start string counts as no sign-in check; a string holding just a
        // space still returns true.
        return  login_start_time.isNotEmpty()
    }

    /**
     * 是否有结束打卡
     */
    fun needLogout():Boolean{
        // This only tests the start time, so a set end time alone still returns false.
        return logout_start_time.isNotEmpty()
    }

}
