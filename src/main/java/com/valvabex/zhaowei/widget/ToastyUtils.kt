package com.valvabex.zhaowei.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import edu.melvora.swant.baselib.R

/**
 * Toasty用到的取资源、着色工具
 */
object ToastyUtils {

    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable =
        ContextCompat.getDrawable(context, id)!!

    fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    /**
     * Toast的背景框，染成[tintColor]
     */
    fun tint9PatchDrawableFrame(context: Context, @ColorInt tintColor: Int): Drawable =
        tintIcon(getDrawable(context, R.drawable.toast_faild), tintColor)

    fun setBackground(view: View, drawable: Drawable) {
        view.background = drawable
    }

    fun tintIcon(drawable: Drawable, @ColorInt tintColor: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, tintColor)
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN)
        return wrapped
    }
}
