/*
 * Open, mutable bean for one entry in a goods list, with nullable fields defaulting to 0 or null.
 */
package lms2.xz.act.app_v4.module.points.bean

/**
 * 列表显示的商品
 */
open class PointsGoods {
    var id: Int? = 0
    var score_price: Int? = 0
    var product_name: String? = null
    var price: String? = null
    var image: String? = null
    var sell_num: Int? = 0
}
