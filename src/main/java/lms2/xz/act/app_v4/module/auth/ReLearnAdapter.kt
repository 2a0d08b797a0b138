/*
 * Binds each LearnRecord to an item_re_learn row. Glide loads the cover image, the course and
 * sub-course titles fill two text views, and one TextView per lecture is added to the ll
 * container.
 */
package lms2.xz.act.app_v4.module.auth

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.bean.struct.LearnRecord
import lms2.xz.act.libs.R

class ReLearnAdapter(data: ArrayList<LearnRecord>)
    :BaseQuickAdapter<LearnRecord, BaseViewHolder>(R.layout.item_re_learn, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: LearnRecord) {

        val ivCover = helper.getViewOrNull<ImageView>(R.id.iv_cover)
        if(ivCover != null)  Glide.with(context).load(item?.course_picture).into(ivCover)

        val ll = helper.getViewOrNull<LinearLayout>(R.id.ll)

        helper.setText(R.id.tv_title, item?.course_title)
            .setText(R.id.tv_subs, item?.sub_course_title)

        // Rows are recycled, so lecture views left from a previously bound record must be removed
        // before this record's are added.
        ll?.removeAllViews()
        val lecture = item.lecture
        if(lecture != null && lecture.size > 0){
            // Padding and colour are worked out once per bind and shared by all lecture rows.
            val dp = UiUtil.dp2px(context, 12)
            val color = Color.parseColor("#252D34")
            for (l in lecture) {
                var tv = TextView(context)
                tv.setPadding(0, dp, 0, 0)
                tv.setTextColor(color)
                tv.textSize = 14f
                tv.text = l.lecture_title
                // The tag joins the record and lecture ids: record_id 5 and lecture_id 12 give
                // "5_12".
                tv.tag = "${item.record_id}_${l.lecture_id}"
                ll?.addView(tv)
            }
        }
    }
}
