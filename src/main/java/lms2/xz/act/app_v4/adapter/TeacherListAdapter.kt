/*
 * Shows each teacher as a circle-cropped picture with a name and a tag name.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.module.learn.bean.TeacherBean
import lms2.xz.act.libs.R

class TeacherListAdapter(data: ArrayList<TeacherBean>?) : BaseQuickAdapter<TeacherBean, BaseViewHolder>(R.layout.item_teacher_list, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: TeacherBean) {
        // A picture path without "http" gets "https:" added in front. The bean itself is
        // rewritten, so a later bind finds "http" and leaves the path alone.
        if (item.teacher_picture != null && !item.teacher_picture!!.contains("http")) {
            item.teacher_picture = "https:" + item.teacher_picture
        }
        val ivPicture = helper.getViewOrNull<ImageView>(R.id.iv_picture)
        if (ivPicture != null) {
            Glide.with(context).load(item.teacher_picture)
                    .apply(RequestOptions().circleCrop())
                    .into(ivPicture)
        }
        helper.setText(R.id.tv_name, item.teacher_name)
                .setText(R.id.tv_type_name, item.teacher_tag_name)
    }
}
