/*
 * Binds one flat list that mixes course modules and courses to two row layouts. Module rows show
 * only a name, while course rows show a Glide-loaded cover, a title, a subtitle and extra info.
 * The base adapter picks each row's layout from the entity's reported item type (0 or 1,
 * registered in init), but convert branches on the entity's class, so the two must agree.
 */
package lms2.xz.act.app_v4.module.learn.project

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.module.learn.project.bean.Course
import lms2.xz.act.app_v4.module.learn.project.bean.CourseModule
import lms2.xz.act.libs.R

class CourseModuleAdapter(mData: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mData) {
    var mData: List<MultiItemEntity>
    protected override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        if (item is CourseModule) {
            holder.setText(R.id.tv_module_name, item.module_name)
        } else if (item is Course) {
            // getViewOrNull yields null when the inflated layout has no iv_cover, so the cover
            // load is skipped instead of failing.
            val imageView = holder.getViewOrNull<ImageView>(R.id.iv_cover)
            if (imageView != null) Glide.with(context).load(item.course_picture)
                    .placeholder(R.drawable.project_default_cover).into(imageView)
            holder.setText(R.id.tv_title, item.course_title)
            holder.setText(R.id.tv_subs, item.sub_course_title)
            holder.setText(R.id.tv_info, item.getMoreInfo())
        }
    }

    init {
        this.mData = mData
        // Type 0 maps to the module header layout and type 1 to the course row layout.
        addItemType(0, R.layout.item_project_course_module)
        addItemType(1, R.layout.item_project_course)
    }
}
