/*
 * Shows a mixed selection list with two layouts keyed by item type. GroupGroup entries show only
 * their title, and GroupBean entries show their name followed by their account.
 */
package lms2.xz.act.app_v4.account.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.bean.struct.GroupBean
import lms2.xz.act.app_v4.bean.struct.GroupGroup
import lms2.xz.act.libs.R

class SelectGroupAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_select_group)
        addItemType(1, R.layout.item_select_group_company)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        (item as? GroupGroup)?.apply {
            helper.setText(R.id.group_name,title)
            return
        }
        (item as? GroupBean)?.apply {
            // A null account becomes empty, which leaves a trailing space after the name.
            helper.setText(R.id.tv,"$name ${account?:""}")
        }
    }
}
