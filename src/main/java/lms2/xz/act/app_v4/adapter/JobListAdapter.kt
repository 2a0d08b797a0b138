/*
 * Binds one learning plan to a list row: a cover image loaded by Glide, the title, a task and
 * credit line, a warning for plans close to expiry, a date range and a status label. The
 * constructor flag all selects the form. With it, the task count, total credit and period in days
 * go into tv_time. Without it, finished and total tasks and acquired and total credit go into
 * tv_course_credits. The date-range step runs after the summary, so in the all form it replaces
 * the summary whenever both times are present.
 */
package lms2.xz.act.app_v4.adapter

import android.text.TextUtils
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

class JobListAdapter(var all: Boolean, data: MutableList<PlanBean>?) :
    BaseQuickAdapter<PlanBean, BaseViewHolder>(R.layout.item_job_list, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: PlanBean) {

        // The cover is loaded only if the layout has iv_cover. CenterCrop runs before
        // RoundedCorners, so the 5dp corners are cut from the cropped image.
        val iv = helper.getViewOrNull<ImageView>(R.id.iv_cover)
        if (iv != null) {
            Glide.with(context).load(item.plan_picture)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(UiUtil.dp2px(context, 5))
                    )
                )
                .into(iv)
        }

        helper.setText(R.id.tv_title, item.plan_title)
        val builder = StringBuilder()

        if (all) {
            builder.append("任务 ")
            builder.append(item.task_num)
            builder.append("丨学分 ")
            builder.append(item.total_credit)
            builder.append("| 周期 ")
            builder.append(item.study_duration)
            builder.append("天")
            helper.setText(R.id.tv_time, builder)
        } else {
            // For 3 of 5 tasks done and 2 of 4 credits earned, this builds 任务 3/5丨学分 2/4.
            builder.append("任务 ")
            builder.append(item.finish_task_num)
            builder.append("/")
            builder.append(item.task_num)
            builder.append("丨学分 ")
            builder.append(item.acquire_credit)
            builder.append("/")
            builder.append(item.total_credit)
            helper.setText(R.id.tv_course_credits, builder)
        }

        helper.setText(R.id.tv_title, item.plan_title)
        // The overdue hint shows only when 1 to 7 days are left, so 3 gives 仅剩3天过期. A null value,
        // 0 or less, or 8 or more hides it.
        if (item.expiration_day != null) {
            if (item.expiration_day!! > 0) {
                if (item.expiration_day!! <= 7) {
                    helper.setVisible(R.id.tv_overdue, true)
                    helper.setText(R.id.tv_overdue, "仅剩" + item.expiration_day + "天过期")
                } else {
                    helper.setVisible(R.id.tv_overdue, false)
                }
            } else {
                helper.setVisible(R.id.tv_overdue, false)
            }
        } else {
            helper.setVisible(R.id.tv_overdue, false)
        }

        // This runs in both forms. When a time is empty, tv_time keeps the summary in the all form
        // and is cleared otherwise.
        if (!TextUtils.isEmpty(item.start_time) && !TextUtils.isEmpty(item.end_time)) {
            // Each time is passed with the two patterns to DateTimeUtils.getCustomDateTime, and
            // the two results are joined by " - ".
            helper.setText(
                R.id.tv_time,
                DateTimeUtils.getCustomDateTime(
                    item.start_time,
                    "yyyy/MM/dd",
                    "yyyy-MM-dd HH:mm:ss"
                ) + " - " + DateTimeUtils.getCustomDateTime(
                    item.end_time,
                    "yyyy/MM/dd",
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
        } else if (!all) {
            helper.setText(R.id.tv_time, "")
        }
        // time_status 1 and 4 share a background. Any other value sets nothing, so the label keeps
        // its earlier text and background.
        if (1 == item.time_status) {
            helper.setText(R.id.tv_status, "未申请")
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_wks_plan)
        } else if (2 == item.time_status) {
            helper.setText(R.id.tv_status, "学习中")
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_xxz)
        } else if (3 == item.time_status) {
            helper.setText(R.id.tv_status, "已学完")
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_yxg)
        } else if (4 == item.time_status) {
            helper.setText(R.id.tv_status, "已过期")
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_wks_plan)
        }
    }

}
