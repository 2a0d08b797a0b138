package lms2.xz.act.app_v4.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One application tile: path opens a native screen, web_path an H5 page (style_2 is its page style).
 */
class Apps(override val itemType: Int = 1) : MultiItemEntity {
    var name: String? = null
    var logo: String? = null
    var path: String? = null
    var web_path: String? = null
    var style_2: Int? = null
}
