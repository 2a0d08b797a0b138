package lms2.xz.act.app_v4.bean

import lms2.xz.act.app_v4.bean.struct.Item

/**
 * A filter choice: the value id of the filter key param, shown as title.
 */
class IDTitle(title: String?, override val param: String, val id: Int) : Item() {
    override val title: String = title ?: ""

    override fun getID(): Int = id
}
