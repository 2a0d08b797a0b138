/*
 * Binds course JSON objects into list rows with load-more support, showing a checkbox, a rounded
 * cover, a title, a one-line info string and a subtitle. Selection is not stored in the rows.
 * Callers fill checked_ids or checked_relation_ids, and convert reads them each time a row is
 * bound, so rows show a change only after they are rebound.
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
import lms2.xz.act.libs.R

open class SelectedCourseListAdapter(data: MutableList<JsonObject>) : BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_add_course_list, data), LoadMoreModule {
    /**
     * Holds the course ids that count as selected for rows without relation_id. It must stay
     * non-null while rows are bound, because convert asserts the result of contains.
     */
    var checked_ids: ArrayList<Int>? = arrayListOf<Int>()
    //用于有关联id的课程
    var checked_relation_ids: ArrayList<Int>? = arrayListOf<Int>()
    override fun convert(helper: BaseViewHolder, jsonObject: JsonObject) {
        //设置选中状态
        val cb = helper.getViewOrNull<CheckBox>(R.id.cb)
        if (cb != null) {
            // 有关联id，用关联id判断
            // 没有关联id，用课程Id判断
            if (jsonObject.has("relation_id")) {
                // A row that has relation_id is matched only against checked_relation_ids, even if
                // its course id is also in checked_ids.
                cb.isChecked = checked_relation_ids?.contains(getRelationId(jsonObject))!!
            } else {
                cb.isChecked = checked_ids?.contains(getId(jsonObject))!!
            }
        }
        //封面
        val iv_cover = helper.getViewOrNull<ImageView>(R.id.iv_cover)
        if (iv_cover != null)
            // The cover is center-cropped first and then given 5 dp rounded corners, converted to
            // pixels for the current screen.
            Glide.with(context).load(getCover(jsonObject)).apply(
                RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(UiUtil.dp2px(context, 5)))
            )
                .into(iv_cover)

        //标题
        helper.setText(R.id.tv_title, getTitle(jsonObject))
        // The info line reads like "120人已学 | Name | 2". When the teacher name is the empty string,
        // the middle part is dropped and it reads "120人已学 | 2".
        val stringBuilder = StringBuilder()
        stringBuilder.append("${getLearningCount(jsonObject)}人已学")
        stringBuilder.append(" | ")
        //教师名称
        val teacher_name = getTeacherName(jsonObject)
        if ("" != teacher_name) {
            stringBuilder.append("${teacher_name} | ")
        }
        //学分
        stringBuilder.append("${getCredit(jsonObject)}")
        helper.setText(R.id.tv_info, stringBuilder)
        helper.setText(R.id.tv_subs, getSubTitle(jsonObject))
    }


}
