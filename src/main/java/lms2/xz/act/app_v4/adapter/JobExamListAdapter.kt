/*
 * Binds one exam record to a list row in one of two forms, chosen by the layout id given to the
 * constructor. The exam list layout shows credit, date range, duration and scores; any other
 * layout shows hand-in time, score and credit. Both forms then show or hide a background image by
 * exam count and paint a status label whose text, text colour and rounded background come from
 * new_exam_status. BaseQuickAdapter calls convert for each row it binds.
 */
package lms2.xz.act.app_v4.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import edu.melvora.swant.baselib.common.getDp
import edu.melvora.swant.baselib.common.dp
import lms2.xz.act.app_v4.bean.struct.ExamListBean
import lms2.xz.act.libs.R

/**
 * layoutId is both the row layout passed to the base adapter and the value convert checks, so the
 * form and the layout always agree.
 */
class JobExamListAdapter(var layoutId: Int, data: MutableList<ExamListBean>?) :
    BaseQuickAdapter<ExamListBean, BaseViewHolder>(layoutId, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ExamListBean) {
        helper.setText(R.id.tv_title, item?.exam_group_title)
        // In the exam list form the subtitle keeps only the first ten characters of each start and
        // end time, so both strings must be at least that long; status 2 also adds end_time on a
        // new line.
        if (R.layout.item_job_exam_list == layoutId) {
            helper.setText(
                R.id.tv_subs,
                "" + item?.credit + "学分 | " +
                        item?.exam_start_time?.substring(0, 10) +
                        "--" +
                        item?.exam_end_time?.substring(0, 10) +
                        if (item?.new_exam_status == 2) "\n" + item?.end_time else ""
            )
                .setText(R.id.tv_time, "" + item?.duration)
                .setText(R.id.tv_total, "" + item?.paper_score)
                .setText(R.id.tv_pass, "" + item?.pass_score)
        } else {
            helper.setText(
                R.id.tv_subs,
                item?.end_time + " 交卷"
            )
                .setText(R.id.tv_score, "" + item?.score)
                .setText(R.id.tv_credit, if (item?.new_exam_status == 4) "0" else "" + item?.credit)

        }

        val iv_bg=helper.getViewOrNull<ImageView>(R.id.iv_bk)
        // The background image shows only when there is more than one exam: exam_num 2 shows it
        // and exam_num 1 hides it.
        if(item?.exam_num!! >1){
            iv_bg?.visibility= View.VISIBLE
        }else{
            iv_bg?.visibility= View.GONE
        }
        val tv_status = helper.getViewOrNull<TextView>(R.id.tv_status)
        // A new drawable is made on each bind so rows never share one background object, and its
        // 2dp radius applies to every status.
        val drawable = GradientDrawable()
        drawable.cornerRadius = 2f.dp

        // Statuses 6 and 7 use the same colours. A value outside 1 to 7 sets nothing, so the label
        // keeps whatever it showed before.
        if (item?.new_exam_status == 1) {
            tv_status?.text = "未开始"
            tv_status?.setTextColor(0xFF818A92.toInt())
            drawable.setColor(0xFFE5E5E5.toInt())
            tv_status?.setBackgroundDrawable(drawable)
        } else if (item?.new_exam_status == 2) {
            tv_status?.text = "待参加"
            tv_status?.setTextColor(0xFFE8830D.toInt())
            drawable.setColor(0xFFFCE8BF.toInt())
            tv_status?.setBackgroundDrawable(drawable)
        } else if (item?.new_exam_status == 3) {
            tv_status?.text = "待补考"
            tv_status?.setTextColor(0xFFFC720B.toInt())
            drawable.setColor(0xFFFEE1CB.toInt())
            tv_status?.setBackgroundDrawable(drawable)
        } else if (item?.new_exam_status == 4) {
            tv_status?.text = "待评卷"
            tv_status?.setTextColor(0xFF1890FF.toInt())
            drawable.setColor(0xFFD1E9FF.toInt())
            tv_status?.setBackgroundDrawable(drawable)
        } else if (item?.new_exam_status == 5) {
            tv_status?.text = "已通过"
            tv_status?.setTextColor(0xFF11BE71.toInt())
            drawable.setColor(0xFFC7F8E2.toInt())
            tv_status?.setBackgroundDrawable(drawable)
        } else if (item?.new_exam_status == 6) {
            tv_status?.text = "未通过"
            tv_status?.setTextColor(0xFFFC5A5A.toInt())
            drawable.setColor(0xFFFFDFDF.toInt())
            tv_status?.setBackgroundDrawable(drawable)
        } else if (item?.new_exam_status == 7) {
            tv_status?.text = "缺考"
            tv_status?.setTextColor(0xFFFC5A5A.toInt())
            drawable.setColor(0xFFFFDFDF.toInt())
            tv_status?.setBackgroundDrawable(drawable)
        }
    }

}
