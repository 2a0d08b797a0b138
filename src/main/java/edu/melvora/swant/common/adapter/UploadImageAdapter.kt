package edu.melvora.swant.common.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import edu.melvora.swant.common.bean.FileInfo
import lms2.xz.act.libs.R

/**
 * 上传文件宫格：显示本地或已上传的图片，可编辑时显示删除键（R.id.iv_cancel，子控件点击）；
 * type为0的占位项显示布局自带的“添加”图，文件数达到[max]后不再显示占位项
 */
class UploadImageAdapter(
    private val max: Int,
    data: ArrayList<FileInfo>,
    layoutRes: Int,
    private val editable: Boolean
) : BaseQuickAdapter<FileInfo, BaseViewHolder>(layoutRes, data) {

    init {
        addChildClickViewIds(R.id.iv_cancel)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // 记下布局里的原图，占位项复用
        val cover = viewHolder.getView<ImageView>(R.id.iv_cover)
        cover.setTag(R.id.iv_cover, cover.drawable)
    }

    override fun getDefItemCount(): Int = minOf(data.size, max)

    override fun convert(holder: BaseViewHolder, item: FileInfo) {
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        if (item.type == 0) {
            Glide.with(cover).clear(cover)
            cover.setImageDrawable(cover.getTag(R.id.iv_cover) as Drawable?)
            holder.setGone(R.id.iv_cancel, true)
        } else {
            Glide.with(cover).load(if (!TextUtils.isEmpty(item.absPath)) item.absPath else item.url).into(cover)
            holder.setGone(R.id.iv_cancel, !editable)
        }
    }
}
