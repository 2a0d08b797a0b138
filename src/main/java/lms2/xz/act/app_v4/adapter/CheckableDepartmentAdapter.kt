/*
 * Binds a mixed list of departments (item type 0) and employees (any other item type) into rows,
 * each with an optional checkbox. The init block picks the layouts from editable and registers
 * tv_next_lv and tv_delete for child clicks. The secondary constructors set multi, type,
 * is_include_user or checked_position afterwards; this works because a secondary constructor's
 * body runs only after the primary constructor has applied the field defaults. A department's
 * checkbox state comes from the shared checked_item list. An employee's comes from
 * checked_position when it is set, otherwise from checked_item.
 */
package lms2.xz.act.app_v4.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.libs.R

open class CheckableDepartmentAdapter(data: ArrayList<Department>, editable:Boolean): BaseMultiItemQuickAdapter<Department, BaseViewHolder>(data),
    LoadMoreModule {
    constructor(data: ArrayList<Department>, editable:Boolean, multi: Boolean, type:Int, is_include_user:Int)
            :this(data,editable){
        this.multi = multi
        this.type = type
        this.is_include_user = is_include_user
    }

    constructor(data: ArrayList<Department>, editable:Boolean, checked: ArrayList<Int>)
            :this(data,editable){
        this.checked_position = checked
    }

    var mode: Int? = 0
    var multi = true
    var type: Int? = 0
    var is_include_user: Int? = 0
    var checked_position:ArrayList<Int>? = null


    companion object{
        /**
         * Lives in the companion, so every adapter instance shares it. The getter creates an empty
         * list when the field is null, so assigning null simply resets it to a fresh empty list on
         * the next read.
         */
        var checked_item:ArrayList<Department>? = null
            get() {
                if(field == null){
                    field = ArrayList()
                }
                return field
            }
    }

    init {
        addItemType(0, R.layout.item_department)
        if(editable){
            // When editable, type 1 rows use the layout that carries the tv_delete view registered
            // for child clicks below.
            addItemType(1, R.layout.item_employee_seek_delete)
        }else{
            addItemType(1, R.layout.item_employee)
        }
        addChildClickViewIds(R.id.tv_next_lv,R.id.tv_delete)
    }

    override fun convert(helper: BaseViewHolder, item: Department) {
        var cb :CheckBox? = null
        // Null when the bound layout has no R.id.cb, which is why every checkbox call below is a
        // safe call.
        cb = helper.getViewOrNull<CheckBox>(R.id.cb)
        val pid = item.parent_id
        when(item.itemType){
            0-> {//部门
                if(multi){
                    cb?.visibility = View.VISIBLE
                    // Top-level departments (parent_id 0) get the unable background, and are
                    // shown unchecked.
                    if(item.parent_id == 0){//如果是顶层
                        cb?.setBackgroundResource(R.drawable.cb_custom_unable)
                        cb?.setChecked(false)
                    }else{//否则：子部门
                        cb?.setBackgroundResource(R.drawable.cb_custom_bg_check_selecter)
                        // The match depends on Department's equality, since contains compares the
                        // bound item against the shared list.
                        cb?.setChecked(checked_item?.contains(item) == true)
                    }
                }else{
                    cb?.visibility = View.GONE
                }
                if(pid == 0){
                    helper.setTextColor(R.id.tv_title, 0xFFB1B1B1.toInt())
                }else{
                    helper.setTextColor(R.id.tv_title, 0xFF252D34.toInt())
                }
                helper.setText(R.id.tv_title, item.title)
                // && binds tighter than ||, so the arrow hides when is_include_user is not 1 and
                // the item is a leaf, or when is_include_user is 1 and isHaveAccount is false. For
                // example, is_include_user=1 with isHaveAccount=false hides the arrow even for a
                // non-leaf, while isHaveAccount=null leaves it visible.
                if(this.is_include_user != 1 && item?.isLeaf == true
                    || this.is_include_user == 1 && item?.isHaveAccount == false){
                    helper.setVisible(R.id.tv_next_lv, false)
                }else{
                    helper.setVisible(R.id.tv_next_lv, true)
                }
            }
            else-> {//员工
                //员工头像
                val roleOrIcon = helper.getViewOrNull<ImageView>(R.id.iv_portrait)
                roleOrIcon?.let {
                    Glide.with(context).load(item.avatar).into(it)
                }
                //员工姓名
                helper.setText(R.id.tv_name, item.title)
                // Only item type 1 gets checkbox handling; other employee types skip this block.
                when(item.itemType){
                    1->{
                        if(multi){
                            cb?.visibility = View.VISIBLE
                            //position
                            if(checked_position == null){
                                cb?.setChecked(checked_item?.contains(item) == true)
                            }else{
                                // Matches by adapter position, so the indices in checked_position
                                // must line up with the current order of the list.
                                cb?.setChecked(checked_position?.contains(helper.position) == true)
                            }
                        }else{
                            cb?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
