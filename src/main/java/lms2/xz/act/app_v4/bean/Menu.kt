/*
 * A list row for a multi-type adapter whose layout is chosen by type, which defaults to 0.
 */
package lms2.xz.act.app_v4.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class Menu : MultiItemEntity {

    var type = 0
    var tag = 0
    var resId = 0
    var title: String? = null
    var summary: String? = null
    var hasNews: Boolean? = null
    var hasArraw = true

    override val itemType: Int get() {
        return type
    }

    constructor() {}

    constructor(type: Int) {
        this.type = type
    }

    constructor(resId: Int, title: String, summary: String?, hasNews: Boolean?) {
        this.resId = resId
        this.title = title
        this.summary = summary
        this.hasNews = hasNews
    }

    /**
     * Delegates with id as resId, then sets type to 1, as the two-argument form does, and also
     * stores tag.
     */
    constructor(tag: Int, title: String, id: Int) : this(id, title, null, null) {
        this.tag = tag
        this.type = 1
    }

    constructor(title: String, id: Int) : this(id, title, null, null) {
        type = 1
    }
}
