/*
 * Serializable detail bean whose only logic, rightTime, decides whether the current moment lies
 * inside the sale window. Time limiting is on by default, since is_limit_time starts at 1.
 */
package lms2.xz.act.app_v4.module.points.bean

import edu.melvora.swant.baselib.util.StrUtil
import java.io.Serializable

class PointsGoodsDetail : Serializable {
    var id: Int? = 0
    var product_name: String? = null
    var score_price: Int? = 0
    var price: String? = null
    var sell_num = 0
    var image_list: ArrayList<String>? = null
    var intro: String? = null
    var department_id: Int? = 0 //0=>已经成为普通商品，此时意味已下架或已售罄。如果为真正的积分商品，此数字为正数且与积分系统交互
    var is_limit_store_num: Int? = 0  //是否限制库存
    var is_store_empty: Int? = 0 //库存是否为空 1为空，0库存充足？
    var store_num: Int? = 0
    var is_limit_single_sell_num: Int? = 0
    var limit_single_sel_num: Int? = 0
    var auto_status: Int? = 0
    var is_limit_time: Int? = 1
    var limit_start_time: String? = "" //yyyy-MM-dd HH:mm:ss
    var limit_end_time: String? = ""
    var current_score: Int? = 0 //当前用户积分
    var delivery_itself = 0// 1本人自取
    var delivery_express = 0// 1快递邮寄

    /**
     * Returns true without looking at the times unless is_limit_time is exactly 1; with limiting
     * on, a null start or end gives false.
     */
    fun rightTime(): Boolean {
        if (is_limit_time != null && is_limit_time == 1) {
            val startTime = limit_start_time
            val endTime = limit_end_time
            return if (startTime != null && endTime != null) {
                // These values are compared against System.currentTimeMillis, so the result is
                // meaningful only when both strings convert to epoch milliseconds.
                val startLong =
                        StrUtil.getLongTime(startTime)
                val endLong = StrUtil.getLongTime(endTime)
                val nowLong = System.currentTimeMillis()
                // Both bounds are exclusive: at exactly the start or end millisecond this returns
                // false.
                nowLong > startLong && nowLong < endLong
            } else false
        } else {
            return true
        }
    }
}
