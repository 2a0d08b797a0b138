/*
 * One resource row for a multi-type list, with itemType defaulting to 1 and with id, title and
 * length text.
 */
package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity

class Resource(itemType: Int = 1) : MultiItemEntity {
    override val itemType: Int = itemType

    var id: Int = 0
    var title: String? = ""
    var length: String? = ""
    var format_length: String? = ""
    var complete_time: String? = ""
}
