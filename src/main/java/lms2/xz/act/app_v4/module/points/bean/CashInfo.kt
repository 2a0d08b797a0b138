/*
 * Serializable bean of mutable fields; the nullable fields start at 0, null or an empty string,
 * while the two delivery fields are non-null Ints starting at 0.
 */
package lms2.xz.act.app_v4.module.points.bean

import java.io.Serializable

class CashInfo : Serializable {
    var id: Int?=0
    var product_name: String?=null
    var image: String?=""
    var score_price: Int?=0
    var store_num: Int?=0
    var is_limit_store_num: Int?=0
    var is_limit_single_sell_num: Int?=0
    var limit_single_sell_num: Int?=0
    var buy_num: Int?=0
    var surplus_num: Int?=0
    var surplus_score: Int?=0
    var consignee_name: String?=""
    var consignee_address: String?=""
    var consignee_phone: String?=""
    /**
     * Non-null, unlike the fields above, so reading it needs no null check.
     */
    var delivery_itself = 0
    var delivery_express = 0

}
