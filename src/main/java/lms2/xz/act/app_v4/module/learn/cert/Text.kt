/*
 * Holds a text description as a multi-type list item, with its view type and an integer flag.
 */
package lms2.xz.act.app_v4.module.learn.cert

import com.chad.library.adapter.base.entity.MultiItemEntity

class Text(
        /**
         * 文本描述
         */
        var content: String? = null
        ,
        override val itemType: Int = -1,flag: Int = 0
) : MultiItemEntity {

    var flag: Int = 0

    init {
        this.flag = flag
    }

}
