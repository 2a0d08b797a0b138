/*
 * Lists departments and employees from one flat list. Type 0 uses a department row, and type 1
 * uses an employee row, or its delete variant when editable is true. Checkboxes show only in
 * multi-select mode. Their state comes from each item's isChecked, or, for progress entries when
 * mode is not 0, from the shared id set in SupplyPlanActivity.checked_ids.
 */
package lms2.xz.act.app_v4.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.ArrayList

import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.bean.LearnProgress
import lms2.xz.act.app_v4.module.learn.plan_manage.SupplyPlanActivity
import lms2.xz.act.libs.R

/**
 * 部门和员工列表适配器
 * 支持多选、单选和删除
 */
open class DepartmentAdapter(data: ArrayList<MultiItemEntity>,
                        editable: Boolean,
                        var mode: Int = 0) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), LoadMoreModule {
    var multi: Boolean = true

    /**
     * Chains to the primary constructor, so init has already run with multi true before it is
     * overwritten; multi is read only during binding.
     */
    constructor(data: ArrayList<MultiItemEntity>, editable: Boolean, multi: Boolean) : this(data, editable) {
        this.multi = multi
    }

    init {
        addItemType(0, R.layout.item_department)
        if (editable) addItemType(1, R.layout.item_employee_seek_delete)
        else addItemType(1, R.layout.item_employee)

        // Delete and next-level taps arrive as child clicks.
        addChildClickViewIds(R.id.tv_delete,R.id.tv_next_lv)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val checkBox = helper.getViewOrNull<CheckBox>(R.id.cb)
        val portrait = helper.getViewOrNull<ImageView>(R.id.iv_portrait)
        if (item is LearnProgress) {
            if (portrait != null) {
                Glide.with(context).load(item.avatar).apply(RequestOptions().circleCrop()).into(portrait)
            }
            helper.setText(R.id.tv_name,item.title)
            // Only progress entries of type 1 touch the checkbox.
            if (item.itemType == 1) {
                if (multi) {
                    checkBox?.visibility = View.VISIBLE
                    if (mode == 0) {
                        checkBox?.isChecked = item.isChecked
                    }else{
                        // Any mode other than 0 reads selection from the shared id set, so a
                        // change there reaches the checkbox only after rebinding.
                        checkBox?.isChecked = SupplyPlanActivity.checked_ids?.contains(item.id)!!
                    }
                }else{
                    checkBox?.visibility = View.GONE
                }
            }
        } else if (item is Department) {
            if (multi) {
                checkBox?.visibility = View.VISIBLE
                checkBox?.isChecked = item.isChecked
            }else{
                checkBox?.visibility = View.GONE
            }
            if (item.itemType == 0) {
                helper.setText(R.id.tv_title, item.title)
                // The next-level link shows only when isHaveAccount is true; null counts as false.
                helper.setVisible(R.id.tv_next_lv, item.isHaveAccount?:false)
            }else{
                helper.setText(R.id.tv_name, item.title)
                        .setText(R.id.tv_subs,item.department_all_path)
                if (portrait != null) {
                    Glide.with(context).load(item.avatar).apply(RequestOptions().circleCrop()).into(portrait)
                }
            }
        }
    }

}
