/*
 * Lists departments with one checkbox each and keeps an in-memory title filter. When filter is
 * non-empty, getItemCount and getItem both walk data and see only departments whose trimmed,
 * lowercased title contains the trimmed, lowercased filter. The visible list shrinks while data
 * itself is never changed. Checked state comes from checked_ids, matched by department id.
 */
package lms2.xz.act.app_v4.adapter

import android.text.TextUtils
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.libs.R

class SelectedDepartmentAdapter(data: MutableList<Department>, var mode: Int? = 0) : BaseQuickAdapter<Department, BaseViewHolder>(R.layout.item_department_select, data), LoadMoreModule {
    var filter: String = ""
    var checked_ids: HashSet<Int>? = HashSet()
    override fun convert(helper: BaseViewHolder, item: Department) {

        //设置选中状态
        val cb = helper.getViewOrNull<CheckBox>(R.id.cb)
        if (cb != null) {
            cb.isChecked = checked_ids?.contains(item.id)!!
        }
        // 设置文本信息
        helper.setText(R.id.tv_title, item.title)
    }

    /**
     * Maps a visible position to the position-th matching department. With titles A, Bx and Cx and
     * filter "x", position 1 returns Cx. If no match is left at that position, it falls back to
     * the unfiltered item at the same index.
     */
    override fun getItem(position: Int): Department {
        if (!TextUtils.isEmpty(filter)) {
            var resetPos = position
            for (item in data) {
                if (item.title?.trim()?.toString()?.lowercase()?.contains(filter.trim().toString().lowercase()) == true) {
                    if (resetPos == 0) {
                        return item
                    } else {
                        resetPos--
                    }
                }
            }
        }
        return super.getItem(position)
    }

    override fun getItemCount(): Int {
        if (!TextUtils.isEmpty(filter)) {
            return getfilterDataCount(filter)
        }
        return super.getItemCount()
    }

    /**
     * Counts the departments whose title contains the filter under the same trimming and
     * lowercasing as getItem. A null title never matches.
     */
    fun getfilterDataCount(filter: String): Int {
        var data = data
        var count: Int = 0
        for (item in data) {
            if (item.title?.trim()?.toString()?.lowercase()?.contains(filter.trim().toString().lowercase()) == true) {
                count++
            }
        }
        return count
    }

}
