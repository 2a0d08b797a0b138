/*
 * Binds notes to rows that show the time, the text and a like checkbox, and can also show the
 * author's avatar; the caller supplies the row layout.
 */
package lms2.xz.act.app_v4.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.app_v4.bean.NoteBean
import lms2.xz.act.libs.R

class CourseNoteAdapter(layoutId: Int) : BaseQuickAdapter<NoteBean, BaseViewHolder>(layoutId), LoadMoreModule {
    /**
     * When true, avatars are loaded circle-cropped with a default placeholder; otherwise they are
     * hidden. Only rows bound after a change pick it up.
     */
    var isOpen = false

    init {
        // Like taps are delivered as child clicks for the host to handle.
        addChildClickViewIds(R.id.cb_like)
    }

    override fun convert(helper: BaseViewHolder, item: NoteBean) {

        val ivPortrait = helper.getViewOrNull<ImageView>(R.id.iv_portrait)
        val cbLike = helper.getViewOrNull<CheckBox>(R.id.cb_like)
        if (isOpen) {
            ivPortrait?.visibility = View.VISIBLE
            ivPortrait?.let {
                Glide.with(context).load(item.create_user_avatar)
                    .apply(RequestOptions().placeholder(R.drawable.default_portrait).circleCrop())
                    .into(
                        it
                    )
            }
        } else {
            ivPortrait?.visibility = View.GONE
        }
        helper.setText(R.id.tv_time, item.create_time)
        helper.setText(R.id.tv_note, item.content)
        // Checked only when is_like equals 1; the count is turned into text, so a null count shows
        // as null.
        cbLike?.isChecked = item.is_like == 1
        cbLike?.text = "" + item.like_num
    }
}
