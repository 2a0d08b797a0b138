/*
 * Top-level category entry with item type 1. Its children() returns the ClassifyItem list, which
 * starts empty rather than null.
 */
package lms2.xz.act.app_v4.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ClassifyListItem(override var id: Int?, override var diy_course_cate_id: Int?, override var name: String?, override var param: String?, override val itemType: Int = 1) : ClassifyGroup(), Category, MultiItemEntity {
    override fun children(): MutableList<out Category> = children
    var children: ArrayList<ClassifyItem> = arrayListOf()
    var mutex: Int? = 0
}
