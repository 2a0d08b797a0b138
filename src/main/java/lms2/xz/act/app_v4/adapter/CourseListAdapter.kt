/*
 * Binds course summaries to item_course_list rows in a list that can also load more pages. Each
 * row gets a rounded cover image, the titles, an expiry warning for courses with one to seven days
 * left, a date range with earned over total credits, and a coloured status badge picked from
 * course_flag. Callers push new pages through updateDatas, which either appends or replaces and
 * then redraws every row.
 */
package lms2.xz.act.app_v4.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.DateTimeUtils

import java.util.ArrayList

import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.libs.R

/**
 * The cast adapts the incoming list to the base adapter's nullable element type.
 */
class CourseListAdapter(data: ArrayList<HomeBean.Course>?) : BaseQuickAdapter<HomeBean.Course?, BaseViewHolder>(R.layout.item_course_list, data as ArrayList<HomeBean.Course?>?), LoadMoreModule {

    // 刷新数据
    fun updateDatas(newDatas: ArrayList<HomeBean.Course>?, isReplace: Boolean) {
        // With isReplace true the old rows are dropped first, so a null newDatas then leaves the
        // list empty; with false the page is appended.
        if (isReplace) {
            data.clear()
        }
        newDatas?.let {
            data.addAll(newDatas)
        }
        // Redraws every row rather than only the changed range.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: HomeBean.Course?) {
        helper.getViewOrNull<ImageView>(R.id.iv_cover)?.let { it ->
            Glide.with(context)
                .load(item?.course_picture)
                .apply(RequestOptions().transforms(CenterCrop(),RoundedCorners(UiUtil.dp2px(context,5))))
                .into(it)
        }
        helper.setText(R.id.tv_title,item?.course_title)
        helper.setText(R.id.tv_subs,item?.sub_course_title)

        // 计算距离过期剩余时间
        val remiandTimes:Int? = item?.remaining_days

        // Shown only for 1 to 7 days: 3 gives 仅剩3天过期, while 0, 8 or null hide it. Both branches
        // set visibility because rows are reused.
        helper.getViewOrNull<TextView>(R.id.tv_expired)?.let { view ->
            if (null != remiandTimes && remiandTimes > 0 && remiandTimes <= 7) {
                view.visibility = View.VISIBLE
                view.text = "仅剩${remiandTimes}天过期"
            }else{
                view.visibility = View.GONE
            }
        }

        // Joins the two formatted dates with a dash, then adds credits as acquired/total, so 2 of
        // 5 gives 学分2/5; a null credit prints as null.
        val infoText = "${DateTimeUtils.getCustomDateTime(item?.start_time,"yyyy/MM/dd")}-" +
                "${DateTimeUtils.getCustomDateTime(item?.end_time,"yyyy/MM/dd")}" +
                "学分${"" + item?.acquire_credit + "/" + item?.course_credit}"
        helper.setText(R.id.tv_info,infoText)

        // Flags 1 to 4 pick the text and background: not started, learning with a percent,
        // finished, and expired.
        val status:Int? = item?.course_flag
        if (status != null && status == 1) {
            helper.setText(R.id.tv_status,"未开始")
            helper.setBackgroundResource(R.id.tv_status,R.drawable.bg_wks_plan)
        }else if (status != null && status == 2){
            helper.setText(R.id.tv_status,"学习${item?.progress}%")
            helper.setBackgroundResource(R.id.tv_status,R.drawable.bg_xxz)
        }else if (status != null && status == 3){
            helper.setText(R.id.tv_status,"已学完")
            helper.setBackgroundResource(R.id.tv_status,R.drawable.bg_yxw)
        }else if (status != null && status == 4){
            helper.setText(R.id.tv_status,"已过期")
            helper.setBackgroundResource(R.id.tv_status,R.drawable.bg_ygq)
        }

    }

    /** 距离到期天数  */
    private fun remaindTime(endTime: String?): Int {
        val endMills = DateTimeUtils.getCustomDateTime2Long(endTime)
        val subMills = endMills - System.currentTimeMillis()
        // Truncates to whole days, so 36 hours left gives 1; an end time already passed gives 0.
        return if (subMills > 0) (subMills / (1000 * 60 * 60 * 24)).toInt() else 0
    }
}
