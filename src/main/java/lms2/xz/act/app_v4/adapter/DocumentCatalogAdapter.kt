/*
 * Binds document attachments to catalog rows that show a remote icon, the name and a learning
 * status.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.ArrayList

import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.libs.R

class DocumentCatalogAdapter(data: ArrayList<Attachment>) : BaseQuickAdapter<Attachment, BaseViewHolder>(R.layout.item_document_catalog, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: Attachment) {
        helper.getViewOrNull<ImageView>(R.id.iv_tag)?.let {
            // Loads the icon URL straight into the tag view with no extra transforms.
            Glide.with(context).load(item.attachment_icon).into(
                    it
            )
        }
        helper.setText(R.id.tv_name, item.attachment_name)
        // 显示学习进度
        val str = if (item.progress == 0) "未学习" else if (100 == item.progress) "已学完" else "已学" + item.progress + "%"
        helper.setText(R.id.tv_progress, str)
    }
}
