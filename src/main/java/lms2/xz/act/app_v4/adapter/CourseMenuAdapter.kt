/*
 * Renders a collapsible course outline: chapter headers (type 0) whose children are lessons (type
 * 1) or documents (type 3), each type with its own layout. Headers show a checkbox that reflects
 * the expand state. expandItem and closeItem splice a header's children into or out of the flat
 * data list right after it, and report the exact changed range. Lesson rows show duration and
 * optional progress, mark the lesson whose id matches App_v4.lecture_id as playing, and show a
 * delete button when cache is true. Document rows pick an icon from the file extension and show
 * the formatted size.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil

import java.util.ArrayList

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.bean.Course
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.libs.R

/**
 * cache and showProgress are read during binding, so a change reaches only rows bound afterwards.
 */
class CourseMenuAdapter(data: ArrayList<MultiItemEntity>,
                        var cache: Boolean,
                        var showProgress: Boolean
                        /** if true, show progress, else hide */
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), LoadMoreModule {

    init {
        addItemType(0, R.layout.item_course_menu)
        addItemType(1, R.layout.item_course_subs_menu)
        addItemType(3, R.layout.item_course_subs_menu_doc)

        // Taps on the delete icon are delivered as child clicks.
        addChildClickViewIds(R.id.iv_delete)
    }
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (item is Course) {
            helper.setText(R.id.tv_title,item.lecture_title)
            val cbFolder = helper.getViewOrNull<CheckBox>(R.id.cb_expand)
            // The checkbox appears only for expandable headers and mirrors expend.
            if (item.expendable!!) {
                helper.setVisible(R.id.cb_expand,true)
                cbFolder?.isChecked = item.expend!!
            }else{
                helper.setVisible(R.id.cb_expand,false)
            }
        } else if (item is Lecture) {
            helper.setText(R.id.tv_title,item.lecture_title)
            // 显示进度信息
            val tvProgress = helper.getViewOrNull<TextView>(R.id.tv_pg)
            // --课件
            val progress:String = (
                    if (item.lecture_length > 0)
                    StrUtil.secToTime(item.lecture_length, true) + "      "
                    else ""
                    ) + (
                    if (showProgress)
                    "已学" + item.prog + "%"
                    else ""
                    )
            // Both parts are optional; a zero length with showProgress false yields an empty
            // string, and the clock icon is then removed.
            if (progress.isNotEmpty() ) {
                val drawable = context.resources.getDrawable(R.drawable.logo_sj)
                val size = UiUtil.dp2px(context,12)
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to a 12dp square.
                drawable.setBounds(0, 0, size, size)
                tvProgress?.setCompoundDrawables(drawable,null,null,null)
            }else{
                tvProgress?.setCompoundDrawables(null,null,null,null)
            }
            helper.setText(R.id.tv_pg,progress)

            // 控制是否是正在播放提示，默认隐藏（item type判断是否是课件，文档不显示播放）,或者是当前播放icon
            if (item.itemType == 1) {
                if (item.lecture_id == App_v4.lecture_id) {
                    helper.setVisible(R.id.iv_isplaying,true)
                }else{
                    helper.setVisible(R.id.iv_isplaying,false)
                }
            }else{
                helper.setVisible(R.id.iv_isplaying,false)
            }
            // 显示控制删除缓存课程
            if (cache) {
                helper.setVisible(R.id.iv_delete, true)
            } else {
                helper.setVisible(R.id.iv_delete, false)
            }
        }else if (item is Attachment) {
            // 文档
            val ivFolder = helper.getViewOrNull<ImageView>(R.id.iv_isplaying)
            // Checks run in order on the lowercased name, so .xlsx and .pptx also match, and any
            // other name falls back to the doc icon.
            if (item.attachment_name?.lowercase()?.contains(".xls")!!) {
                ivFolder?.setImageResource(R.drawable.ic_xls)
            }else if (item.attachment_name?.lowercase()?.contains(".ppt")!!) {
                ivFolder?.setImageResource(R.drawable.ic_ppt)
            }else if (item.attachment_name?.lowercase()?.contains(".pdf")!!) {
                ivFolder?.setImageResource(R.drawable.ic_pdf)
            }else{
                ivFolder?.setImageResource(R.drawable.ic_doc)
            }
            helper.setText(R.id.tv_title,item.attachment_name)
            helper.setText(R.id.tv_pg,FileUtils.FormetFileSize(item.attachment_size!!.toLong()))
        }
    }

    // 展开文件夹
    fun expandItem (position: Int) {
        val course = data[position] as Course
        // true,展开标识
        course.expend = true
        // 开始插入
        val insertPosition = position + 1
        // Children go directly after the header; closeItem relies on this when it reports removal
        // starting at position + 1.
        data.addAll(insertPosition,course.children!!)
        notifyItemChanged(position)
        notifyItemRangeInserted(insertPosition,course.children!!.size)
    }

    fun closeItem (position: Int) {
        val course = data[position] as Course
        course.expend = false
        // Removes the children by equality wherever they sit, while the notified range assumes
        // they were the next children.size rows.
        data.removeAll(course.children!!)
        notifyItemChanged(position)
        notifyItemRangeRemoved(position + 1,course.children!!.size)
    }
}
