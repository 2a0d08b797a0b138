/*
 * Lists enrolled students with a checkbox, a round avatar, the name and the department path, and
 * reports tv_delete taps through the child-click listener. A non-empty filter switches to a
 * filtered view without copying data. getItemCount and getItem both rescan the list for names
 * containing the filter, trimmed and case-insensitive, so the RecyclerView sees only matches.
 * After changing filter or checked_ids the caller must notify the adapter.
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

import lms2.xz.act.app_v4.module.learn.bean.Student
import lms2.xz.act.libs.R

/**
 * 已报名列表
 */
class AppliedAdapter(data: MutableList<Student>, var mode: Int? = 0) : BaseQuickAdapter<Student, BaseViewHolder>(R.layout.item_employee_seek_delete, data), LoadMoreModule {
    //筛选条件
    var filter = ""

    //选中的 学员id 和 关系id
    var checked_ids: HashSet<Int>? = HashSet<Int>()
    var checked_relation_id: HashSet<Int>? = HashSet<Int>()

    init {
        addChildClickViewIds(R.id.tv_delete)
    }

    override fun convert(helper: BaseViewHolder, item: Student) {
        helper.getViewOrNull<CheckBox>(R.id.cb)?.let {
            // checked_ids must be non-null whenever rows bind; the !! throws a
            // NullPointerException otherwise.
            it.isChecked = checked_ids?.contains(item.student_id)!!
        }

        helper.getViewOrNull<ImageView>(R.id.iv_portrait)?.let {
            Glide.with(context).load(item.avatar)
                    .apply(RequestOptions().placeholder(R.drawable.default_portrait).circleCrop())
                    .into(it)
        }
        helper.setText(R.id.tv_name, item.student_name)
                .setText(R.id.tv_subs, item.department_all_path)
    }

    /**
     * Counts down only over matching students, so the position-th match is returned. With names
     * Ann, Bob, Anna and filter "an", position 1 skips Ann, ignores Bob and returns Anna. With no
     * match at that position it falls back to the unfiltered element.
     */
    override fun getItem(position: Int): Student {
        if (!TextUtils.isEmpty(filter)) {
            var index = position
            for (student in data) {
                val name = student.student_name?.trim()?.lowercase()
                if (name?.contains(filter.trim().lowercase()) == true) {

                    //过滤的结果等于position时
                    if (index == 0) {
                        return student
                    } else {
                        index--
                    }
                }
            }
        }
        return super.getItem(position)
    }

    override fun getItemCount(): Int {
        return if (!TextUtils.isEmpty(filter)) {
            getfilterDataCount(filter)
        } else super.getItemCount()
    }

    /**
     * 获取实际过滤后item的数量
     */
    fun getfilterDataCount(filter: String): Int {
        // Uses the same trim, lowercase and contains test as getItem; the two must stay in step or
        // positions misalign. Students with a null name never match, and each call is a full scan
        // of data.
        var count = 0
        data.forEach {
            val name = it.student_name?.trim()?.lowercase()
            if (name?.contains(filter.trim().lowercase()) == true) {
                count++
            }
        }
        return count
    }
}
