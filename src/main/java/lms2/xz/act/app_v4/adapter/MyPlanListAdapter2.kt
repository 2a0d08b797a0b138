/*
 * Binds PlanBean plans to the same row layout as MyPlanListAdapter, with load-more support. It
 * repeats that adapter's list update, cover, title, progress line, expiry warning and date range
 * logic. It differs only in the status label, which has two outcomes instead of four.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.DateTimeUtils
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.libs.R

class MyPlanListAdapter2(data: MutableList<PlanBean>?) :
    BaseQuickAdapter<PlanBean, BaseViewHolder>(R.layout.item_plan_list, data), LoadMoreModule {
    
    /**
     * Clears the list first only when isReplace is true; otherwise it appends.
     * notifyDataSetChanged then redraws every row.
     */
    fun updateDatas(newDatas: Array<PlanBean>, isReplace: Boolean) {
        if (isReplace) {
            data.clear()
        }
        data.addAll(newDatas)
        notifyDataSetChanged()
    }
    
    override fun convert(helper: BaseViewHolder, item: PlanBean) {
        helper.getViewOrNull<ImageView>(R.id.iv_cover)?.apply {
            Glide.with(this@MyPlanListAdapter2.context).load(item.plan_picture).apply(
                RequestOptions().transforms(CenterCrop(),
                    RoundedCorners(UiUtil.dp2px(this@MyPlanListAdapter2.context, 5)))
            ).into(this)
        }
        
        helper.setText(R.id.tv_title, item.plan_title)
        
        // Shows finished over total tasks, then acquired over total credits. For example, 1/4 and
        // 3/6 give "任务 1/4丨学分 3/6".
        val builder = StringBuilder()
        builder.append("任务 ")
        builder.append(item.finish_task_num.toString())
        builder.append("/")
        builder.append(item.task_num.toString())
        
        builder.append("丨学分 ")
        builder.append(item.acquire_credit.toString())
        builder.append("/")
        builder.append(item.total_credit.toString())
        
        helper.setText(R.id.tv_course_credits, builder)
        
        
        helper.setText(R.id.tv_title, item.plan_title)
        // Visible only for 1 to 7 remaining days. Null, zero, negative or larger counts hide it.
        if (item.expiration_day!=null && item.expiration_day!! >0 && item.expiration_day!! <=7){
            helper.setVisible(R.id.tv_overdue,true)
            helper.setText(R.id.tv_overdue,"仅剩${item.expiration_day}天过期")
        }else{
            helper.setVisible(R.id.tv_overdue,false)
        }
        
        // Start and end are each passed through DateTimeUtils.getCustomDateTime with identical
        // pattern arguments.
        helper.setText(R.id.tv_time,
            DateTimeUtils.getCustomDateTime(item.start_time,"yyyy/MM/dd","yyyy-MM-dd HH:mm:ss")+
                " - "+
                DateTimeUtils.getCustomDateTime(item.end_time,"yyyy/MM/dd","yyyy-MM-dd HH:mm:ss"))
        
        
         // Only time_status 2 shows progress, for example 75 gives "学习75%" on bg_xxz. Every other
         // value, including null, 1, 3 and 4, shows the ended label on bg_wks_plan.
         if (item.time_status!=null && 2 ==item.time_status ){
            helper.setText(R.id.tv_status,"学习"+item.progress+"%")
            helper.setBackgroundResource(R.id.tv_status,R.drawable.bg_xxz)
        }else{
             helper.setText(R.id.tv_status,"已结束")
             helper.setBackgroundResource(R.id.tv_status,R.drawable.bg_wks_plan)
         }
    }
}
