/*
 * Binds ActivityBean events to rows, either for an activity list or for a course plan's linked
 * activities, as isPlan chooses. The init block registers the edit, root and delete views for
 * child clicks, so taps on them reach the adapter's child click listener. convert fills in the
 * picture and text. canDel, canEdit, status and plan_id then decide which delete, edit and plan
 * views show.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.module.learn.bean.ActivityBean
import lms2.xz.act.libs.R

/**
 * 我的活动
 */
class OfflineEventAdapter(
    layoutId: Int,
    data: MutableList<ActivityBean>,
    var canEdit: Boolean = true,
    var canDel: Boolean = true,
    var isPlan: Boolean = false
) : BaseQuickAdapter<ActivityBean, BaseViewHolder>(layoutId, data), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tv_edit,R.id.cl_root,R.id.iv_dele)

    }


    override fun convert(helper: BaseViewHolder, item: ActivityBean) {
        helper.getViewOrNull<ImageView>(R.id.picture)?.apply {
            Glide.with(this@OfflineEventAdapter.context).load(item.activity_picture).into(this)
        }
        helper.setText(R.id.tv_name, item.activity_title)
            .setText(R.id.tv_start_time, item.start_time)
            .setText(R.id.tv_end_time, item.end_time)
            .setText(R.id.tv_department_name, item.department_name)


        if (!canDel) { //没有删除权限
            helper.setGone(R.id.ll_delete, true)
        }

        if (isPlan) {// 课程计划的关联活动列
            // Plan mode reads finish_num and credit, while the other branch reads complete_num and
            // activity_credit.
            helper.setText(R.id.tv_complete, "完成：${item.finish_num}/${item.student_num}")
                .setText(R.id.tv_credit, "${item.credit}学分")

        } else {//我的活动
            // A status other than "4" together with a nonzero plan_id gets the gray icon and the
            // tv_delete notice. A status of "4" or a plan_id of 0 gets the normal icon.
            if ("4" != item.status && item.plan_id != 0) {//关联课程计划的不可删除
                helper.setImageResource(R.id.iv_dele, R.drawable.icon_dele_gray)
                helper.setVisible(R.id.tv_delete, true)
            } else {
                helper.setImageResource(R.id.iv_dele, R.drawable.icon_dele)
                helper.setGone(R.id.tv_delete, true)
            }
            // Writes "0" back into the item itself, so the bound bean keeps that value. For
            // example, a null complete_num with 20 students gives "完成：0/20".
            if(item.complete_num==null || ""==item.complete_num ){
                item.complete_num="0"
            }
            helper.setText(R.id.tv_complete, "完成：${item.complete_num}/${item.student_num}")
                .setText(R.id.tv_credit, "${item.activity_credit}学分")
        }

        // canEdit 是否允许编辑
        if ("1" == item.status || "2" == item.status) {
            // Reached only for status "1" or "2". canEdit then decides whether the edit view
            // shows.
            if (canEdit) {//设置可编辑
                helper.setVisible(R.id.tv_edit, true)

            } else {
                helper.setGone(R.id.tv_edit, true)
            }
        } else {
            helper.setGone(R.id.tv_edit, true)
        }

        //没有关联课程计划的不显示
        if (0 != item.plan_id) {
            // Both the label and the plan title appear only when plan_id is nonzero.
            helper.setVisible(R.id.textView2, true)
            helper.setVisible(R.id.tv_plan_name, true)
            helper.setText(R.id.tv_plan_name, item.plan_title)
        } else {
            helper.setGone(R.id.textView2, true)
            helper.setGone(R.id.tv_plan_name, true)

        }
    }
}
