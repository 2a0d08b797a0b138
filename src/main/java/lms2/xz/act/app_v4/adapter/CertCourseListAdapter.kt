/*
 * Renders a certificate's course list: a head (-1), course rows (1), a foot (-2) and a bottom
 * block (-3), with taps on tv reported as child clicks. Text items fill tv with their content for
 * head and foot. Resource rows show the title plus one info line chosen from completion time, then
 * study length. A Text of type -3 gets no binding in convert.
 */
package lms2.xz.act.app_v4.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.app_v4.bean.struct.Resource
import lms2.xz.act.app_v4.module.learn.cert.Text
import lms2.xz.act.libs.R

class CertCourseListAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(-1, R.layout.item_cert_list_head)
        addItemType(1, R.layout.item_cert_list)
        addItemType(-2, R.layout.item_cert_list_foot)
        addItemType(-3, R.layout.item_cert_list_bottom)

        addChildClickViewIds(R.id.tv)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        when (item) {
            is Text -> {
                // Text serves both head and foot, so the type is checked again; a Text reporting
                // any other type gets no text set.
                when (item.itemType) {
                    -1 -> {
                        helper.setText(R.id.tv, item.content)
                    }
                    -2 -> {
                        helper.setText(R.id.tv, item.content)
                    }
                }
            }
            is Resource -> {
                // Resource rows are bound whatever their itemType, and tv_info is always
                // overwritten so a recycled view keeps no stale text.
                helper.setText(R.id.tv_title, item.title)
                when {
                    // An all-zero completion time counts as not completed; then the study length
                    // is shown unless it is "--". With neither, tv_info is cleared.
                    !TextUtils.isEmpty(item.complete_time) && item.complete_time != "0000-00-00 00:00:00" -> helper.setText(R.id.tv_info, "完成时间: ${item.complete_time}")
                    !TextUtils.isEmpty(item.format_length) && item.format_length != "--" -> helper.setText(R.id.tv_info, "学习时长: ${item.format_length}")
                    else -> helper.setText(R.id.tv_info, "")
                }
            }
        }
    }
}
