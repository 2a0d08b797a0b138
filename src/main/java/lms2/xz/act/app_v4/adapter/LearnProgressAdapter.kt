/*
 * Lists learners' progress with load-more support. Each row shows a circular avatar, the title,
 * and a subtitle built from getCreditStr followed by either the completion time or the last-study
 * time. module_type, fixed at construction, decides whether credits appear.
 */
package lms2.xz.act.app_v4.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.app_v4.bean.LearnProgress
import lms2.xz.act.libs.R

class LearnProgressAdapter(
    data: ArrayList<LearnProgress>,
    var module_type: Int
) : BaseQuickAdapter<LearnProgress, BaseViewHolder>(R.layout.item_employee_more_info, data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: LearnProgress) {
        helper.getViewOrNull<ImageView>(R.id.iv_portrait)?.apply {
            Glide.with(this@LearnProgressAdapter.context)
                .load(item.avatar)
                .apply(RequestOptions().circleCrop())
                .into(this)
        }
        // tv_info is cleared on every bind, so recycled rows show nothing there.
        helper.setText(R.id.tv_info, "")
        // When incomplete, the last-study text appears only if update_time is non-empty and does
        // not contain "0000".
        if (item.complete == 1) {
            helper.setText(R.id.tv_subs, "${getCreditStr(item)}完成时间:${item.complete_time}")
        } else {
            helper.setText(
                R.id.tv_subs,
                "${getCreditStr(item)}${if (!TextUtils.isEmpty(item.update_time) && !item.update_time?.contains("0000")!!) "最近学习:${item.update_time}" else ""}"
            )
        }
        helper.setText(R.id.tv_name, item.title)
    }

    /**
     * Example: module_type 3, credits 2/5 and a login time give "学分2/5\n签到时间:…\n". Each part ends
     * in a newline, so the time text that follows starts on its own line. Types 4 and 5 skip the
     * credit line.
     */
    private fun getCreditStr(item: LearnProgress?): String {
        return StringBuilder()
            .apply {
                if (module_type != 5 && module_type != 4) {//这两类模块不显示学分
                    append("学分${item?.acquire_credit}/${item?.total_credit}\n")
                }
                if (!TextUtils.isEmpty(item?.activity_login_time)) {
                    append("签到时间:${item?.activity_login_time}\n")
                }
                if (!TextUtils.isEmpty(item?.activity_logout_time)) {
                    append("签退时间:${item?.activity_logout_time}\n")
                }
            }
            .toString()
    }
}
