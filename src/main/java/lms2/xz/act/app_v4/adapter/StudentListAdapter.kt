/*
 * Shows students with an avatar, a name, earned over total credit, and optional completion,
 * sign-in and sign-out times. is_get is fixed for the adapter. With 0, the completion time is
 * hidden and a checkbox may appear; with any other value, the completion time is shown and the
 * checkbox never appears. The checkbox also needs setStatus(1), and its state comes from
 * checked_relation_id. A non-empty filter narrows getItemCount and getItem to students whose name
 * contains it.
 */
package lms2.xz.act.app_v4.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.module.learn.bean.StudentBean
import lms2.xz.act.libs.R

class StudentListAdapter(data: MutableList<StudentBean>, val is_get: Int) : BaseQuickAdapter<StudentBean, BaseViewHolder>(R.layout.item_student_list, data), LoadMoreModule {

    /**
     * Only the value 1 has an effect: it turns checkboxes on when is_get is 0. It is set through
     * setStatus.
     */
    var statu: Int = 0
    var filter: String = ""
    var checked_relation_id: HashSet<Int>? = HashSet()
    override fun convert(helper: BaseViewHolder, item: StudentBean) {
        val iv_portrait = helper.getViewOrNull<ImageView>(R.id.iv_portrait)
        if (iv_portrait != null)
            // The default portrait shows while the avatar loads, and the image is cropped to a
            // circle.
            Glide.with(context).load(item.avatar).apply(RequestOptions().placeholder(R.drawable.default_portrait).circleCrop())
                .into(iv_portrait)
        helper.setText(R.id.tv_name, item.student_name)
            .setText(R.id.tv_credit, "学分 ${item.acquire_credit}/${item.activity_credit}")
        // 设置选中状态
        if (is_get == 0 && 1 == statu) {
            val cb = helper.getViewOrNull<CheckBox>(R.id.cb)
            if (cb != null) {
                // Visibility is set explicitly because a recycled view may have been hidden by the
                // else branch while bound to another row.
                cb.visibility = View.VISIBLE
                cb.isChecked = checked_relation_id?.contains(item.relation_id)!!
            }
        } else {
            helper.setGone(R.id.cb, true)
        }
        // 设置文本信息
        if (is_get == 0) {
            helper.setGone(R.id.tv_complete_time, true)
            // The text is cleared as well as hidden, so an old completion time does not linger in
            // a recycled view.
            helper.setText(R.id.tv_complete_time, "")
        } else {
            helper.setVisible(R.id.tv_complete_time, true)
            helper.setText(R.id.tv_complete_time, "完成时间：${item.complete_time}")
        }
        // A login_type of 0 hides the sign-in time and every other value shows it. logout_type
        // below follows the same rule for the sign-out time.
        if(item.login_type == 0){
            helper.setGone(R.id.tv_sign_in_time, true)
        }else{
            helper.setVisible(R.id.tv_sign_in_time, true)
            helper.setText(R.id.tv_sign_in_time, "签到时间：${item.login_time}")
        }
        if(item.logout_type == 0){
            helper.setGone(R.id.tv_sign_out_time, true)
        }else{
            helper.setVisible(R.id.tv_sign_out_time, true)
            helper.setText(R.id.tv_sign_out_time, "签退时间：${item.logout_time}")
        }
    }

    /**
     * Returns the position-th student whose trimmed, lowercased name contains the filter. If fewer
     * students match, it falls back to the unfiltered item at that position.
     */
    override fun getItem(position: Int): StudentBean {
        if (!TextUtils.isEmpty(filter)) {
            var resetPos = position
            for (item in data) {
                if (item.student_name?.trim()?.toString()?.lowercase()?.contains(filter.trim().toString().lowercase()) == true) {
                    if (resetPos == 0) {
                        return item
                    } else {
                        resetPos--
                    }
                }
            }
        }
        return super.getItem(position)
    }

    override fun getItemCount(): Int {
        if (!TextUtils.isEmpty(filter)) {
            return getfilterDataCount(filter)
        }
        return super.getItemCount()
    }

    fun setStatus(status: Int) {
        this.statu = status
    }

    /**
     * Must apply the same name test as getItem, or the count and the rows it returns would
     * disagree.
     */
    fun getfilterDataCount(filter: String): Int {
        var data = data
        var count: Int = 0
        for (item in data) {
            if (item.student_name?.trim()?.toString()?.lowercase()?.contains(filter.trim().toString().lowercase()) == true) {
                count++
            }
        }
        return count
    }

}
