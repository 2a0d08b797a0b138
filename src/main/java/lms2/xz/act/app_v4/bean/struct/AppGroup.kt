/*
 * Groups Apps entries under an id and name for a multi-type list adapter. itemType defaults to 0,
 * and toString prints all three fields.
 */
package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

import lms2.xz.act.app_v4.bean.Apps

class AppGroup(override val itemType: Int = 0) : MultiItemEntity {
    var id: String? = null
    var name: String? = null
    var option:ArrayList<Apps>?=null

    override fun toString(): String {
        return "AppGroup(id=$id, name=$name, option=$option)"
    }


}
