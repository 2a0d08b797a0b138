/*
 * Binds Teacher entries into item_teacher rows, showing a portrait, a name and an HTML description
 * shown as styled text. Every field is reset on each bind, so a recycled row never keeps the
 * previous teacher's image, name or intro when the new item lacks one.
 */
package lms2.xz.act.app_v4.module.learn.project

import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.ArrayList

import lms2.xz.act.app_v4.module.learn.project.bean.Teacher
import lms2.xz.act.libs.R

class TeacherAdapter(var mData: ArrayList<Teacher>): BaseQuickAdapter<Teacher, BaseViewHolder>(R.layout.item_teacher, mData){
    companion object {
        val TAG = "TeacherAdapter"
    }
    override fun convert(holder: BaseViewHolder, item: Teacher) {
        val iv_portrait = holder.getView<ImageView>(R.id.iv_portrait)
        if(!item.picture.isNullOrEmpty()) {
            Glide.with(context)
                .load(item.picture)
                .placeholder(R.drawable.default_portrait)
                .into(iv_portrait)
        } else {
            // Clearing Glide's request for the view stops a pending load, started for an earlier
            // item, from replacing the default portrait.
            Glide.with(context).clear(iv_portrait)
            iv_portrait.setImageResource(R.drawable.default_portrait)
        }
        holder.setText(R.id.tv_name, item.name ?: "")
        // The intro is reset first so that a null description shows blank text instead of stale
        // text.
        holder.setText(R.id.tv_intro, "")
        item.description?.let {
            Log.d(TAG,it)
            // API 24 and above use the overload that takes flags; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.setText(R.id.tv_intro, Html.fromHtml(clean(it), Html.FROM_HTML_MODE_COMPACT))
            } else {
                holder.setText(R.id.tv_intro, Html.fromHtml(clean(it)))
            }
        }
    }

    // Strips inline font styles and wrapper tags so the text renders compactly
    fun clean(html: String): String {
        // Only exact literal strings are removed, so tags that have attributes stay in place. For
        // example, style="font-size:14px" becomes style=":14px". Removing <p> and <br/> also joins
        // paragraphs into one run of text.
        return html.replace("font-size", "").replace("line-height", "")
            .replace("<span>", "")
            .replace("</span>", "")
            .replace("<p>", "")
            .replace("</p>", "")
            .replace("&nbsp;", "")
            .replace("<br/>","")
    }
}
