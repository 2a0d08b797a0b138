/*
 * Title row for a multi-type list, with item type 0 and optional right-hand text, subtitle, color
 * and jump path. Each secondary constructor passes 0 to the primary constructor, so a title built
 * through them keeps item type 0 and leaves unset fields at null or 0.
 */
package lms2.xz.act.app_v4.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

//Title
class ColumeTitle (override val itemType:Int=0):MultiItemEntity{
    //标题
    internal var title:String? =null
    //右边子标题
    internal var right:String?=null
    //子标题颜色
    internal var sub_color:Int=0
    //跳转路径
    var path:String?=null
    //子标题下方子标题
    internal var subs:String?=null

    constructor(title: String) : this(0) {
        this.title = title
    }
    constructor(title: String, right: String, path: String) : this(0) {
        this.title = title
        this.right = right
        this.path = path
    }
    constructor(title: String, subs: String, right:String, path: String
    ) : this(0) {
        this.title = title
        this.subs = subs
        this.right = right
        this.path = path
    }
    constructor(title: String, right: String, sub_color:Int) : this(0) {
        this.title = title
        this.right = right
        this.sub_color = sub_color
    }
}
