/*
 * Binds course JSON objects to market course rows, with load-more support. convert loads the cover
 * with crop and rounded corners, sets the title and, unless self_made is set, the subtitle. It
 * then builds one summary line and toggles the tv_yxg badge. self_made and manager are mutable, so
 * changing them affects only rows bound afterwards. getTeacher supplies the fallback teacher name
 * for the summary line.
 */
package lms2.xz.act.app_v4.adapter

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

class MarketCourseListAdapter(data: MutableList<JsonObject>?, var self_made: Boolean = false, var manager: Boolean = false) :
    BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_market_course_list, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: JsonObject) {
    
        helper.getViewOrNull<ImageView>(R.id.iv_cover)?.apply {
            
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the already
            // cropped image. The radius comes from UiUtil.dp2px(context, 5).
            Glide.with(this@MarketCourseListAdapter.context).load(getCover(item)).apply(
                RequestOptions().transforms(CenterCrop(),
                    RoundedCorners(UiUtil.dp2px(this@MarketCourseListAdapter.context, 5)))
            ).into(this)
        }
        helper.setText(R.id.tv_title, getTitle(item))
        
        // Example: a count of 12, teacherName T and a getCredit result of 2 give "12人已学 | T | 2".
        // When both names are empty, the middle segment and its separator are dropped, giving
        // "12人已学 | 2".
        val builder = StringBuilder()
        if (!self_made){
            helper.setText(R.id.tv_course_info, getSubTitle(item))
        }
        
        builder.append("${getLearningCount(item)}人已学")
        builder.append(" | ")
        val teacherName = getTeacherName(item)
        val teacher = getTeacher(item)
        
        if ("" != teacherName) {
            builder.append("$teacherName | ")
        } else {
            if ("" != teacher) {
                builder.append("$teacher | ")
            }
        }
        builder.append(getCredit(item))
        
        helper.setText(R.id.tv_subs, builder)
        
        // Managers never see the badge. For everyone else it is hidden only when getLearningStatus
        // returns 1.
        if (manager) {
            helper.setVisible(R.id.tv_yxg, false)
        } else {
            if (1 == getLearningStatus(item)) {
                helper.setVisible(R.id.tv_yxg, false)
            } else {
                helper.setVisible(R.id.tv_yxg, true)
            }
        }
    }
    
    /**
     * Reads teacher.teacher_name and expects teacher to be a JSON object. Returns an empty string
     * when either key is absent.
     */
    fun getTeacher(item: JsonObject): String {
        if (item.has("teacher")) {
            val asJsonObject = item.getAsJsonObject("teacher")
            if (asJsonObject.has("teacher_name")) {
                return asJsonObject["teacher_name"].asString
            }
        }
        return ""
    }
}
