/*
 * Renders a grouped choice list with two row kinds: Selecter rows are section titles and Item rows
 * are checkboxes. The selected map keeps one chosen id per param key. An Item is checked only when
 * its id equals the entry for its own param, so each group shows at most one checked box.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.bean.IDTitle
import lms2.xz.act.app_v4.bean.struct.Item
import lms2.xz.act.app_v4.bean.struct.Selecter
import lms2.xz.act.libs.R

class SelecterAdapter(var spanCount: Int, data: MutableList<MultiItemEntity>, var selected: HashMap<String, Int>? = HashMap()) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        // Maps item type 0 to the title layout and item type 1 to the checkbox layout.
        addItemType(0, R.layout.item_text_16sp_left_t18dp_b6dp)
        addItemType(1, R.layout.item_cb_13sp_v6dp_h40dp)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is Selecter -> {
                helper.setText(R.id.tv_title, item.title)
            }
            is Item -> {
                val cb = helper.getViewOrNull<CheckBox>(R.id.cb)
                if (cb != null) {
                    cb.text = item.title
                    var isChecked = false
                    if (selected != null) {
                        var id = item.getID()
                        val selectedId = selected!![item.param]
                        // A param with no entry in selected leaves every box in that group
                        // unchecked.
                        isChecked = selectedId != null && id == selectedId
                    }
                    cb.isChecked = isChecked
                }
            }
        }
    }

    /**
     * Returns the index of the first IDTitle row whose id equals the id selected for param.
     * Returns -1 when nothing is selected for param or no row matches.
     */
    fun lastPosition(param:String): Int {
        var selectedId = selected?.get(param)
        for (i in 0 until data.size) {
            val item = data[i]
            when (item) {
                is IDTitle -> {
                    var id = item.id
                    if (selectedId != null && id == selectedId)
                        return i
                }
            }
        }
        return -1
    }

    /**
     * Computed on first read as screen width divided by spanCount, for example 1080 px over 3
     * gives 360, and then cached. A later change to spanCount is not reflected; the value is
     * recomputed only while it is 0.
     */
    var itemWidth = 0
        get() {
            if (field == 0)
                field = UiUtil.getScreenWidth(context) / spanCount
            return field
        }


}
