/*
 * Binds Department entries as a clickable-looking breadcrumb trail.
 */
package lms2.xz.act.app_v4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.libs.R

/**
 * 面包屑 adapter
 */
class PathAdapter(data: MutableList<Department>) : BaseQuickAdapter<Department, BaseViewHolder>(R.layout.item_text, data) {


    override fun convert(helper: BaseViewHolder, item: Department) {
        // The last entry gets no separator and the blue color. For A, B, C the rows read "A > ",
        // "B > " and "C". The ARGB literals are Long values, so toInt is needed.
        if (helper.position == data.size - 1) {
            helper.setText(R.id.tv, "" + item.title)
            helper.setTextColor(R.id.tv, 0xFF1890FF.toInt())
        } else {
            helper.setText(R.id.tv, "" + item.title + " > ")
            helper.setTextColor(R.id.tv, 0xFF252D34.toInt())
        }

    }

}
