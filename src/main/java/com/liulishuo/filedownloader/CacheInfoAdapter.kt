/*
 * Binds cached course and document entries into a list whose rows share one layout, and offers a
 * manage mode for bulk deletion. Setting edit redraws every row so that convert shows or hides
 * each row's checkbox and mirrors the item's checked flag. delete then removes the cache and JSON
 * file of every checked item.
 */
package com.liulishuo.filedownloader

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.app_v4.bean.interfaze.DownloadInfo
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.bean.struct.DocumentDetail

import lms2.xz.act.libs.R

open class CacheInfoAdapter(
    data: MutableList<DownloadInfo>?,
) : BaseMultiItemQuickAdapter<DownloadInfo, BaseViewHolder>(data) {

    /**
     * Types 0 and 1 map to the same layout, so both kinds of entry render through the same views
     * and convert tells them apart by class rather than by type.
     */
    init {
        addItemType(1, R.layout.item_cache_lecture)
        addItemType(0, R.layout.item_cache_lecture)
    }

    override fun convert(helper: BaseViewHolder, item: DownloadInfo) {
        helper.getViewOrNull<CheckBox>(R.id.cb)?.let { cb ->
            cb.visibility = if (edit) View.VISIBLE else View.GONE
            // Checked state is pushed only while editing; a hidden checkbox keeps whatever state
            // it already had.
            if(edit) {
                cb.isChecked = item.checked
            }
        }
        val iv_cover = helper.getViewOrNull<ImageView>(R.id.iv_cover)
        when (item) {
            is CourseInfo -> {
                iv_cover?.let {
                    Glide.with(context).load(item.course_picture).into(it)
                }
                helper.setText(R.id.tv_title, item.course_title)
                    .setText(R.id.tv_subs, item.sub_course_title)
                    .setText(
                        R.id.tv_info,
                        "${item.cachedCount(context, false)}个视频/" +
                                "${item.cachedCount(context, true)}个音频/" +
                                "${item.cachedDocCount(context)}个文档"
                    )
            }
            is DocumentDetail -> {
                iv_cover?.let {
                    Glide.with(context).load((item as DocumentDetail).document?.document_picture).into(it)
                }
                helper.setText(R.id.tv_title, item.document?.document_title)
            }
        }
    }

    fun setManageFlag(b: Boolean) {
        this.edit = b
        notifyDataSetChanged()
    }

    /**
     * Only files are deleted; the data list is left as is, so checked items stay in the adapter
     * until the caller removes them or reloads.
     */
    fun delete(context: Context) {
        data.forEach {
            if (it.checked){
                it.deleteCache(context)
                it.deleteJsonFile()
            }
        }
    }

    /**
     * The setter redraws every row, because each checkbox's visibility is decided in convert.
     */
    var edit:Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
