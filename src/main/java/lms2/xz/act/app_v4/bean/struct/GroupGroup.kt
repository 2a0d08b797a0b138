/*
 * Holds a title and an array of GroupBean entries as a list row, with item type 0 by default.
 */
package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 组织机构的组..
 */
open class GroupGroup(override val itemType: Int = 0) : MultiItemEntity {
    var company:Array<GroupBean>? = null
    var title:String? = null
}
