/*
 * Leaf category entry of a multi-type list, with item type 3; parent_id defaults to 0.
 */
package lms2.xz.act.app_v4.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ClassifyChild(override var id: Int?, override var diy_course_cate_id: Int?, override var name: String?, override var param: String?, override val itemType: Int = 3) : Category, MultiItemEntity {
    var parent_id: Int? = 0
}
