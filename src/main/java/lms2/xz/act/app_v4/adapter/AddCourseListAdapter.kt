/*
 * Binds course entries, held as JsonObject, into item_add_course_list rows, and the list can load
 * more pages. Each row's checkbox shows whether the entry is in AddCourseActivity.checked_course,
 * a shared list that is read only at bind time, so whoever changes that list must notify the
 * adapter. Cover, title, subtitle and info text all come from the JsonObject extension getters in
 * AddCourseListAdapterKt.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.module.learn.plan_manage.AddCourseActivity
import lms2.xz.act.libs.R

/**
 * 数据选择的适配器
 */
class AddCourseListAdapter(data: ArrayList<JsonObject>) : BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_add_course_list, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: JsonObject) {
        helper.getViewOrNull<CheckBox>(R.id.cb)?.let { cb ->
            cb.isChecked = AddCourseActivity.checked_course?.let {
                it.size > 0 && it.contains(item)
            } ?: false
        }
        helper.getViewOrNull<ImageView>(R.id.iv_cover)?.let {
            // The cover is center-cropped and then given 5dp rounded corners; in the other order
            // the crop would cut the corners off.
            Glide.with(context).load(item.getCover())
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(UiUtil.dp2px(context, 5))))
                    .into(it)
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_subs, item.getSubTitle())
        // getTeacherName also gives an empty string when the key is absent, and then the teacher
        // segment is dropped, e.g. count 12 and credit 3 give "12人已学|学分3分".
        if ("" == item.getTeacherName()) {
            helper.setText(R.id.tv_info, "${item.getLearningCount()}人已学|学分${item.getCourseCredit()}分")
        } else {
            helper.setText(R.id.tv_info, "${item.getLearningCount()}人已学|${item.getTeacherName()}|学分${item.getCourseCredit()}分")
        }
    }
}
