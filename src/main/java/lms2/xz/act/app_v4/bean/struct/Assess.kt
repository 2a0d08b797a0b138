package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 评估 (home list row, itemType 10). rator_type: "0" none, "1" self, "2" peer, "3" superior,
 * "4" subordinate; times "yyyy-MM-dd HH:mm:ss".
 */
class Assess(override val itemType: Int = 10) : MultiItemEntity {
    var id: String? = null
    var title: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var target_name: String? = null
    var rator_type: String? = null
}
