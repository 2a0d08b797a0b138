/*
 * Binds each document page item to an image preview and a position title of the form number/total,
 * using paging fields held by the base adapter. An item whose ratio is zero has an unknown image
 * shape. For such an item the bitmap is loaded first and its width over height is stored on the
 * item. Later binds then size the image view from that ratio before the image arrives.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.libs.R

class TencentDocListAdapter(itemLayoutId: Int, data: MutableList<SizeRecoder>) :
    BaseTencentDocAdapter(itemLayoutId, data), LoadMoreModule, UpFetchModule {

    /**
     * Title example: layoutPosition 3, one header, topPageIndex 2 and pageSize 10 give 3 + 20 + 1
     * - 1 = 23, shown as 23/total.
     */
    override fun convert(holder: BaseViewHolder, info: SizeRecoder) {
        val imageView = holder.getViewOrNull<ImageView>(R.id.preview_image)
        info.run {
            if (imageView != null) {
                val ratio = this.ratio
                if (ratio != 0f) {
                    // Height follows the stored ratio only once the view has a positive fixed
                    // width.
                    if (imageView.layoutParams.width > 0) {
                        imageView.layoutParams.height =
                            (imageView.layoutParams.width / ratio).toInt()
                    }
                    Glide.with(context).load(info.url).into(imageView)
                } else {
                    Glide.with(context).asBitmap().load(info.url).listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide still put the image into the view.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (resource != null) {
                                // The position is checked against data because the bitmap arrives
                                // later and the list may have changed in the meantime.
                                if (holder.layoutPosition >= 0 && holder.layoutPosition < data.size) {
                                    data[holder.layoutPosition].ratio =
                                        resource.width.toFloat() / resource.height
                                }
                            }
                            return false
                        }
                    }).into(imageView)

                }


            }

        }

        (holder.setText(
            R.id.tv_title,
            "${holder.layoutPosition + topPageIndex * pageSize+1-headerLayoutCount}/$total"
        ))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Before the base class binds, a known ratio sets the view height from its measured width,
        // or wraps content if the view is not measured yet; positions past the end of data skip
        // this step.
        if (position < data.size) {
            var info = data[position]
            val imageView = holder.getViewOrNull<ImageView>(R.id.preview_image)
            if (imageView != null && info.ratio != 0f) {
                var lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    if (imageView.width > 0) (imageView.width / info.ratio).toInt()
                    else LinearLayout.LayoutParams.WRAP_CONTENT
                )
                imageView.layoutParams = lp
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
