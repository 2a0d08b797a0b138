/*
 * Binds ProjectInfo items into the project grid cells, showing a cover image, a title and a row of
 * tag labels. Implementing LoadMoreModule gives the adapter the loadMoreModule that the list
 * screen uses for paging. Because holders are recycled, convert empties the tag layout before it
 * adds the labels for the current item.
 */
package lms2.xz.act.app_v4.module.learn.project

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.zhy.view.flowlayout.FlowLayout

import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.module.learn.project.bean.ProjectInfo
import lms2.xz.act.libs.R

class ProjectListAdapter(data:MutableList<ProjectInfo>): BaseQuickAdapter<ProjectInfo, BaseViewHolder>(R.layout.item_project_list, data),LoadMoreModule{

    override fun convert(holder: BaseViewHolder, info: ProjectInfo) {
        val iv_cover = holder.getViewOrNull<RoundedImageView>(R.id.iv_cover)
        if (iv_cover != null) {
            // The cover is requested at the view's current width and at a height of width/1.2; for
            // example, a width of 300px gives 300x250.
            Glide.with(context).load(info.image_url).override(iv_cover.width,(iv_cover.width/1.2).toInt()).apply(RequestOptions().placeholder(R.drawable.project_default_cover)).into(iv_cover)
        }
        holder.setText(R.id.tv_title, info.title)

        val fl_tags = holder.getViewOrNull<FlowLayout>(R.id.fl_tags)
        if (fl_tags != null) {
            // A recycled holder still carries labels from an earlier item, so without this step
            // the tags would pile up.
            fl_tags.removeAllViews()
        }
        // A null pattern list leaves the tag row empty, and a null pattern produces a label with
        // no text.
        info.training_pattern?.let {
            for (pattern in it){
                val labTxt = LayoutInflater.from(context).inflate(R.layout.txt_project_flag, null) as TextView
                val lp= ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A 5dp right margin separates neighbouring tags.
                lp.setMargins(0,0, UiUtil.dp2px(context, 5),0)
                labTxt.text = pattern?.name
                fl_tags?.addView(labTxt,lp)
            }
        }


    }
}
