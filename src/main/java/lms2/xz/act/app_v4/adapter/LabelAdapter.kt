/*
 * Binds Label items to checkbox rows, showing each label's name and its checked flag.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.app_v4.module.learn.bean.Label
import lms2.xz.act.libs.R

class LabelAdapter(data: ArrayList<Label>) : BaseQuickAdapter<Label, BaseViewHolder>(R.layout.item_cb_13sp_v6dp_h40dp, data) {
    override fun convert(helper: BaseViewHolder, item: Label) {
        // Check state is set on every bind, so recycled rows never keep another label's state.
        helper.getViewOrNull<CheckBox>(R.id.cb)?.apply {
            isChecked = item.checked
        }
        helper.setText(R.id.cb, item.name)
    }
}
