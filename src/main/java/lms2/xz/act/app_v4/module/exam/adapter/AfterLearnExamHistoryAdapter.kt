/*
 * Binds each past post-study exam attempt to one list row, showing the course title, the submit
 * time followed by 交卷 (handed in), the score, and the correct count over the question count. On
 * every bind the status label gets a new rounded background, and is_pass picks its text and
 * colours.
 */
package lms2.xz.act.app_v4.module.exam.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import edu.melvora.swant.baselib.common.getDp
import lms2.xz.act.app_v4.bean.struct.AfterLearnExamHistoryBean
import lms2.xz.act.libs.R

class AfterLearnExamHistoryAdapter(data: MutableList<AfterLearnExamHistoryBean.HistoryItem>) : BaseQuickAdapter<AfterLearnExamHistoryBean.HistoryItem,BaseViewHolder>(R.layout.item_after_learn_exam_history,data) {

    override fun convert(helper: BaseViewHolder, item: AfterLearnExamHistoryBean.HistoryItem) {
        helper.setText(R.id.tv_title,item.course_title)
        helper.setText(R.id.tv_time,"${item.create_time} 交卷")
        helper.setText(R.id.tv_score,item.score.toString())
        // Shows right_num/question_num, so 8 correct out of 10 reads "8/10".
        helper.setText(R.id.tv_right_num,"${item.right_num}/${item.question_num}")
        // Skipped when the layout has no tv_status view.
        helper.getViewOrNull<TextView>(R.id.tv_status)?.let {
            val drawable = GradientDrawable()
            // A new drawable is made per bind, so recycled rows never share one mutable
            // background.
            drawable.cornerRadius = 2f.getDp().toFloat()
            // Only is_pass equal to 1 shows 已通过 (passed). Zero or any other value shows 未通过 (not
            // passed).
            if(item.is_pass==1){
                it.text="已通过"
                it.setTextColor(0xFF11BE71.toInt())
                drawable.setColor(0xFFC7F8E2.toInt())
                it.setBackgroundDrawable(drawable)
            }else{
                it.text="未通过"
                it.setTextColor(0xFFFC5A5A.toInt())
                drawable.setColor(0xFFFFDFDF.toInt())
                it.setBackgroundDrawable(drawable)
            }
        }
    }
}
