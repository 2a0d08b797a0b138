/*
 * Base for list rows that are IDAble and supply a title and a param string; the item type defaults
 * to 1.
 */
package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity

import edu.melvora.swant.common.bean.IDAble

abstract class Item(override val itemType: Int = 1) : IDAble,MultiItemEntity {
    abstract val title: String
    abstract val param:String
}
