/*
 * Footer view for a BaseRecyclerViewAdapterHelper load-more row, inflated from the horizontal
 * layout. Each state getter looks up one child by id in that layout. The base class shows the
 * loading, complete, end or fail view according to the current load state. It differs from
 * TXDocLoadMoreView only in its root layout.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.libs.R

class TXDocHorzLoadMoreView : BaseLoadMoreView() {
    /**
     * The ids fetched below must exist in this layout for the holder lookups to succeed.
     */
    override fun getRootView(parent: ViewGroup): View =  parent.getItemView(R.layout.txdoc_horz_quick_view_load_more)

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.txdoc_load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.txdoc_load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.txdoc_load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.txdoc_load_more_load_fail_view)
    }

}
