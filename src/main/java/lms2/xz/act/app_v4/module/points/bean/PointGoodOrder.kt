/*
 * Mutable order bean that also serves as a multi-type list item: its item type comes straight from
 * delivery_option, so an adapter that uses it picks a layout for each delivery state.
 */
package lms2.xz.act.app_v4.module.points.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * delivery_option 1=本人领取,2=已邮寄,待收货,3=已收货
 */
class PointGoodOrder : MultiItemEntity {
    var id = 0
    var product_name: String? = null
    var image: String? = null
    var score_price = 0
    var buy_num = 0
    var order_status = 0
    /**
     * Defaults to 1, so an order whose value is never set is typed as the first case in the class
     * comment.
     */
    var delivery_option = 1
    var product_id = 0
    var order_code: String? = null
    var create_time: String? = null
    var consignee_name: String? = null
    var consignee_phone: String? = null
    var consignee_address: String? = null
    var express_company: String? = null
    var express_no: String? = null

    /**
     * Returned unchanged, so delivery_option 2 gives item type 2; any layout registered for this
     * item must use these same codes.
     */
    override val itemType: Int
        get() = delivery_option
}
