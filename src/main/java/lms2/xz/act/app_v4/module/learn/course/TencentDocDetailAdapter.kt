/*
 * Binds each SizeRecoder row of the document pager by its url. A url starting with http shows the
 * image through Glide. The preload marker shows a spinner with a loading text, and any other value
 * shows a no-more-data text without the spinner. Implementing LoadMoreModule and UpFetchModule
 * makes the base adapter expose the loadMoreModule the activity configures.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.libs.R

class TencentDocDetailAdapter(layoutId: Int, data: MutableList<SizeRecoder>) : BaseTencentDocAdapter(layoutId, data), LoadMoreModule, UpFetchModule {


    init {
        // Registering iv as a child-click view is what lets the activity's child-click listener
        // close the viewer on an image tap.
        addChildClickViewIds(R.id.iv)
    }

    override fun convert(holder: BaseViewHolder, info: SizeRecoder) {
        // The http check comes first, so only values that are not URLs reach the marker comparison
        // below.
        if (info.url!!.startsWith("http")) {
            holder.setVisible(R.id.iv, true)
            holder.setVisible(R.id.txdoc_load_more_loading_view, false)
            holder.getViewOrNull<ImageView>(R.id.iv)?.let {
                Glide.with(context)
                    .load(info.url)
                    .into(it)
            }
        } else if (info.url == "preload"){
            holder.setVisible(R.id.iv, false)
            holder.setVisible(R.id.txdoc_load_more_loading_view, true)
            holder.setVisible(R.id.txdoc_loading_progress, true)
            holder.setText(R.id.txdoc_loading_text, "正在加载中")
        } else {
            holder.setVisible(R.id.iv, false)
            holder.setVisible(R.id.txdoc_load_more_loading_view, true)
            holder.setVisible(R.id.txdoc_loading_progress, false)
            holder.setText(R.id.txdoc_loading_text, "没有更多数据")
        }
    }
}
