package lms2.xz.act.app_v4.module.exam.html

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images of an html text with Glide. Each image is an empty drawable until its bitmap
 * arrives; then it takes the bitmap, scaled down to the text view's width, and the text is laid out again.
 */
class GlideHtmlImageGetter(private val context: Context, private val textView: TextView?) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val drawable = LevelListDrawable()
        Glide.with(context).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                var width = resource.width
                var height = resource.height
                val max = (textView?.width ?: 0) - (textView?.paddingLeft ?: 0) - (textView?.paddingRight ?: 0)
                if (max in 1 until width) {
                    height = height * max / width
                    width = max
                }
                drawable.addLevel(1, 1, BitmapDrawable(context.resources, resource))
                drawable.setBounds(0, 0, width, height)
                drawable.level = 1
                textView?.text = textView?.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        return drawable
    }
}
