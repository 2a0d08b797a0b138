/*
 * Binds plan beans to rows of an application list. Glide loads the cover and a status badge into
 * their image views when the layout has them. The text fields show title, task count, credit,
 * deadline and a date range.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.libs.R

class PlanForApplyListAdapter(data: MutableList<PlanBean>?): BaseQuickAdapter<PlanBean, BaseViewHolder>(R.layout.item_plan_for_apply,data) {
    override fun convert(helper: BaseViewHolder, item: PlanBean) {
        helper.getViewOrNull<ImageView>(R.id.iv_cover)?.run {
            // The cover is centre-cropped first, then its corners are rounded with a radius of 5
            // dp, converted to pixels for the current screen.
            Glide.with(this@PlanForApplyListAdapter.context).load(item.plan_picture).apply(
                RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(UiUtil.dp2px(this@PlanForApplyListAdapter.context,5)))
            ).into(
                this
            )
        }
        helper.getViewOrNull<ImageView>(R.id.iv_status)?.run {
            // status badge chosen by apply_status
            val draw = when(item.apply_status){
                1 -> R.drawable.icon_weikaishi
                2 -> R.drawable.icon_baomingzhong
                3 -> R.drawable.icon_shenghez
                4 -> R.drawable.icon_yibaoming
                5 -> R.drawable.icon_baomingzhong
                else -> 0
            }
            Glide.with(this@PlanForApplyListAdapter.context).load(draw).into(
                this
            )
        }
        // Only the text before the first space of each time is shown, so a value "A B" appears as
        // "A".
        helper.setText(R.id.tv_title,item.plan_title)
            .setText(R.id.tv_subs,"任务 "+item.task_num+" | 学分 "+item.total_credit)
            .setText(R.id.tv_apply_time,"报名截止: "+item.apply_end_time)
            .setText(R.id.tv_plan_time,"计划时间: "+item.start_time?.split(" ")?.get(0)+"至"+item.end_time?.split(" ")?.get(0))

    }

}
