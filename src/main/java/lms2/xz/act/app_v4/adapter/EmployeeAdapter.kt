/*
 * Binds employee JsonObject rows to an item with a checkbox, round portrait, name and department
 * path, and narrows the visible rows by name without changing the backing data. While filter is
 * non-empty, getItemCount and getItem apply the same trimmed, case-insensitive substring match, so
 * position n maps to the n-th matching row. When mode is 0, checkbox state comes from this
 * adapter's id sets; for any other mode it comes from AddPeopleActivity.checked_person.
 */
package lms2.xz.act.app_v4.adapter

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity
import lms2.xz.act.libs.R

open class EmployeeAdapter(data: MutableList<JsonObject>, var mode: Int? = 0) : BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_employee_seek_delete, data), LoadMoreModule {
    //按姓名过滤的搜索条件
    var filter = ""

    //mode 为 0 时的选中数据，有 relation_id 的条目按 relation_id 判断
    var checked_ids: HashSet<Int>? = HashSet<Int>()
    var checked_relation_id: HashSet<Int>? = HashSet<Int>()

    init {
        // Registers the delete view so that taps on it are reported through the item child click
        // listener.
        addChildClickViewIds(R.id.tv_delete)
    }

    override fun convert(helper: BaseViewHolder, item: JsonObject) {
        val cb = helper.getViewOrNull<CheckBox>(R.id.cb)
        val person_id = getId(item)
        when (mode) {
            0 -> {
                when {
                    // Rows carrying relation_id are looked up only in checked_relation_id, never
                    // in checked_ids.
                    item.has("relation_id") -> {
                        cb?.isChecked = checked_relation_id?.contains(getRelationId(item))!!
                    }
                    else -> {
                        cb?.isChecked = checked_ids?.contains(person_id)!!
                    }
                }
            }
            else -> {
                // A null map leaves the box unchecked.
                cb?.isChecked = AddPeopleActivity.checked_person?.containsKey(person_id) ?: false
            }
        }

        val iv_portrait = helper.getViewOrNull<ImageView>(R.id.iv_portrait)
        iv_portrait?.let {
            Glide.with(context).load(getAvatar(item))
                    .apply(RequestOptions()
                            .placeholder(R.drawable.default_portrait)
                            .circleCrop()).into(it)
        }


        helper.setText(R.id.tv_name, getName(item))
                .setText(R.id.tv_subs, getDepartmentPath(item))


    }

    /**
     * 如果是查询 则返回查询的item
     */
    override fun getItem(position: Int): JsonObject {
        if (!TextUtils.isEmpty(filter)) {
            var index = -1
            // Counts matches in data order and returns the match whose zero-based count equals
            // position. For example, filter "an" over Anna, Bob, Dan gives Dan at position 1. Rows
            // whose name is null never count.
            data.forEach { element ->
                val name = getName(element)
                name?.let {
                    if (it.trim().lowercase().contains(filter.trim().lowercase())) {
                        index++
                        if (index == position)
                            return element
                    }
                }
            }
        }

        // Reached when filter is empty or there are fewer matches than position + 1.
        return super.getItem(position)

    }

    /**
     * 获取搜索出来的数据总量
     */
    fun getfilterDataCount(filter: String): Int {
        var count = 0
        data.forEach {
            val name = getName(it)
            name?.let {
                if (it.trim().lowercase().contains(filter.trim().lowercase())) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Keeps the row count in step with getItem, so a non-empty filter reports only matching rows.
     */
    override fun getItemCount(): Int {
        return if (!TextUtils.isEmpty(filter)) {
            getfilterDataCount(filter)
        } else super.getItemCount()
    }

}
