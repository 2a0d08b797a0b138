/*
 * Middle-level category entry with item type 2 that holds ClassifyChild entries; children()
 * returns that list through the ClassifyGroup view, so callers read it as plain categories.
 */
package lms2.xz.act.app_v4.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ClassifyItem(override var id: Int?, override var diy_course_cate_id: Int?, override var name: String?, override var param: String?, override val itemType: Int = 2) : ClassifyGroup(), Category, MultiItemEntity {
    override fun children(): MutableList<out Category> = children as MutableList<out Category>
    var parent_id: Int? = 0
    var children: ArrayList<ClassifyChild>? = null
}
