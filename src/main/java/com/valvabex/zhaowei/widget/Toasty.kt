/*
 * Builds styled Toast objects from a custom layout: a tinted frame, an optional tinted icon, and
 * message text in a fixed typeface and size. The icon-less hint picks the light or dark path from
 * the Android version and night mode, while the icon hint and custom take their colors directly.
 * Every path ends in custom, which inflates the view and returns the Toast without showing it.
 */
package com.valvabex.zhaowei.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes

import edu.melvora.swant.baselib.R

object Toasty {
    const val LENGTH_SHORT = Toast.LENGTH_SHORT
    const val LENGTH_LONG = Toast.LENGTH_LONG

    /**
     * Hint Toast without an icon, following the system theme
     */
    fun hint(context: Context, message: CharSequence): Toast {
        return normalWithDarkThemeSupport(context, message, null, LENGTH_SHORT, false)
    }

    /**
     * Hint Toast with the given icon
     */
    fun hint(context: Context, message: CharSequence, @DrawableRes iconRes: Int): Toast {
        return custom(
            context, message, ToastyUtils.getDrawable(context, iconRes),
            ToastyUtils.getColor(context, R.color.gray_4a),
            ToastyUtils.getColor(context, R.color.white),
            LENGTH_SHORT, true, true
        )
    }


    /**
     * Creates a Toast with Custom Icon Tint, Background Color, and with/without withIcon.
     */
    @SuppressLint("InflateParams")
    fun custom(
        context: Context, message: CharSequence, icon: Drawable?,
        tintColor: Int, textColor: Int, duration: Int, withIcon: Boolean, shouldTint: Boolean
    ): Toast {
        // makeText with empty text only supplies a Toast with the requested duration; its view is
        // replaced by v below.
        val toast = Toast.makeText(context, "", duration)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.toast_layout, null)
        val toastLayout = v.findViewById<View>(R.id.toast_root) as LinearLayout
        val toastIcon = v.findViewById<View>(R.id.toast_icon) as ImageView
        val toastTextView = v.findViewById<View>(R.id.toast_text) as TextView
        // When shouldTint is set the frame is tinted with tintColor; otherwise the fixed
        // toast_faild drawable is used and tintColor has no effect on the background.
        val drawableFrame: Drawable = if (shouldTint) {
            ToastyUtils.tint9PatchDrawableFrame(context, tintColor)
        } else {
            ToastyUtils.getDrawable(context, R.drawable.toast_faild)
        }
        ToastyUtils.setBackground(v, drawableFrame)

        if (withIcon) {
            // withIcon requires an icon, which is tinted with the text color and set as the
            // ImageView's background rather than its image.
            if (icon == null) throw IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true")
            ToastyUtils.setBackground(toastIcon, ToastyUtils.tintIcon(icon, textColor))
        } else {
            toastIcon.visibility = View.GONE
        }
        toastTextView.text = message
        toastTextView.setTextColor(textColor)
        toastTextView.typeface = currentTypeface
        toastTextView.textSize = textSize.toFloat()
        toast.view = v
        toast.setGravity(Gravity.CENTER, toast.xOffset, toast.yOffset)
        return toast
    }

    private fun normalWithDarkThemeSupport(
        context: Context, message: CharSequence, icon: Drawable?,
        duration: Int, withIcon: Boolean
    ): Toast {

        // On Android 10 and later the night-mode bits of uiMode decide, and only UI_MODE_NIGHT_NO
        // picks the light path, so both night and undefined pick dark. From 8.1 through 9 the
        // supportDarkTheme field decides, and below 8.1 the dark path is always used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
                withLightTheme(
                    context, message, icon, duration, withIcon
                )
            } else {
                withDarkTheme(
                    context, message, icon, duration, withIcon
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            return if (supportDarkTheme) {
                withLightTheme(
                    context, message, icon, duration, withIcon
                )
            } else {
                withDarkTheme(
                    context, message, icon, duration, withIcon
                )
            }
        } else {
            return withDarkTheme(
                context, message, icon, duration, withIcon
            )
        }
    }

    private fun withLightTheme(
        context: Context, message: CharSequence, icon: Drawable?,
        duration: Int, withIcon: Boolean
    ): Toast {
        // The light path passes tintIcon as shouldTint while the dark path passes true. Both use
        // gray_4a and white, so while tintIcon is true the two paths produce the same toast.
        return custom(
            context, message, icon, ToastyUtils.getColor(context, R.color.gray_4a),
            ToastyUtils.getColor(context, R.color.white), duration, withIcon, tintIcon
        )
    }

    private fun withDarkTheme(
        context: Context, message: CharSequence, icon: Drawable?,
        duration: Int, withIcon: Boolean
    ): Toast {

        return custom(
            context, message, icon, ToastyUtils.getColor(context, R.color.gray_4a),
            ToastyUtils.getColor(context, R.color.white), duration, withIcon, true
        )
    }

    private var lastToast: Toast? = null

    /**
     * This is read only on Android 8.1 through 9, where true selects withLightTheme.
     */
    private val supportDarkTheme: Boolean = true

    /**
     * Toasty Configuration
     */

    private val LOADED_TOAST_TYPEFACE: Typeface? = Typeface.create("sans-serif-condensed", Typeface.NORMAL)

    private val currentTypeface = LOADED_TOAST_TYPEFACE
    private val textSize = 16  // in SP
    private val toastGravity = -1
    private val xOffset = -1
    private val yOffset = -1

    private val tintIcon = true

    private val allowQueue = true

    private val isRTL = false
}
