/*
 * Binds optional course entries to home course rows: the title, a credit and date subtitle, tags,
 * a progress label and the cover image.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.libs.R

class OptionalCourseAdapter(data: MutableList<HomeBean.Optional>) :
    BaseQuickAdapter<HomeBean.Optional, BaseViewHolder>(R.layout.item_home_course, data) {
    override fun convert(helper: BaseViewHolder, item: HomeBean.Optional) {
        // course_credit must be non-null. Each present time needs at least ten characters, since
        // only the first ten are kept. A null time prints as null in the template.
        helper.setText(R.id.tv_title, item.course_title)
            .setText(R.id.tv_subs, "${item.course_credit!!}学分 | ${item.start_time?.substring(0, 10)}-${item.end_time?.substring(0, 10)}")
            .setText(R.id.tv_tags, item.sub_course_title)

        // The label shows only when progress is above 0. Null or 0 hides it.
        if (item.progress != null && item.progress!! > 0) {
            helper.setVisible(R.id.tv_pg, true)
                .setText(R.id.tv_pg, "学习" + item.progress + "%")
        } else {
            helper.setVisible(R.id.tv_pg, false)
        }

        helper.getViewOrNull<ImageView>(R.id.iv_cover)?.apply {
            Glide.with(this@OptionalCourseAdapter.context).load(item.course_picture)
                .into(this)
        }
    }
}
