/*
 * Base for selectable list entries, where each subclass supplies a display title and a param
 * string.
 */
package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class Selecter(
    override val itemType: Int = 0
) : MultiItemEntity {
    abstract val title: String?
    abstract val param: String?
}
