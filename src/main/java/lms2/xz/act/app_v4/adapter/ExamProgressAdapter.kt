/*
 * Binds UserExamInfo rows to an item showing a round avatar, the author name, credit progress with
 * marking time, and a status line whose text and color depend on unify_status. The layout's
 * original tv_info colors are captured once and reused to clear the tint that a recycled holder
 * kept from an earlier row.
 */
package lms2.xz.act.app_v4.adapter

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.bean.UserExamInfo
import lms2.xz.act.libs.R

class ExamProgressAdapter(data: ArrayList<UserExamInfo>) : BaseQuickAdapter<UserExamInfo, BaseViewHolder>(R.layout.item_employee_more_info, data), LoadMoreModule {

    private var defaultInfoColors: ColorStateList? = null

    override fun convert(helper: BaseViewHolder, item: UserExamInfo) {
        helper.getViewOrNull<ImageView>(R.id.iv_portrait)?.let {
            Glide.with(context)
                    .load(item.avatar)
                    .apply(RequestOptions().circleCrop())
                    .into(it)
        }

        // Credits render as acquired/total, so 2 and 5 give 学分：2/5. mark_time appears only when
        // unify_status exceeds 5; otherwise a dash placeholder is shown.
        helper.setText(R.id.tv_name, item.author_name)
                .setText(R.id.tv_subs, "学分：${item.acquire_credit}/${item.credit}${
                if (item.unify_status!! > 5) "\n评卷时间：${item.mark_time}"
                else "\n评卷时间：--"
                }")
                .setText(R.id.tv_info, item.getExamStatus())

        // Statuses 2, 6 and 7 set a color, and 6 and 7 also replace examStatus with the
        // score. Any other status keeps examStatus as the text and the layout's default color.
        val infoView = helper.getView<TextView>(R.id.tv_info)
        // Read before this method applies any tint, then cached for all later bindings.
        val defaultColors = defaultInfoColors ?: infoView.textColors.also { defaultInfoColors = it }
        when (item.unify_status) {
            2 -> helper.setTextColor(R.id.tv_info, 0xFFFF9325.toInt())
            6 -> helper.setTextColor(R.id.tv_info, 0xFFFF5B60.toInt()).setText(R.id.tv_info, "得分: " + item.score)
            7 -> helper.setTextColor(R.id.tv_info, 0xFF1FC092.toInt()).setText(R.id.tv_info, "得分: " + item.score)
            else -> infoView.setTextColor(defaultColors)
        }

    }
}
