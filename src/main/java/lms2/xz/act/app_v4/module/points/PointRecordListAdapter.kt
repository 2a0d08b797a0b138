/*
 * Shows score records, one item_point_record row each with the action name, time and score text.
 * LoadMoreModule lets the list page in further records through the adapter library's load-more
 * support.
 */
package lms2.xz.act.app_v4.module.points

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.app_v4.module.learn.bean.ScoreRecored
import lms2.xz.act.libs.R

class PointRecordListAdapter(data: MutableList<ScoreRecored>?) : BaseQuickAdapter<ScoreRecored, BaseViewHolder>(R.layout.item_point_record, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ScoreRecored) {
        helper.setText(R.id.tv_title, item.action_name)
                .setText(R.id.tv_time, item.create_time)
                .setText(R.id.tv_record, item.score)
    }
}
