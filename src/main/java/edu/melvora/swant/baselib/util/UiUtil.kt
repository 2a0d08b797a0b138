package edu.melvora.swant.baselib.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import edu.melvora.swant.baselib.R
import java.io.File
import java.io.FileOutputStream

object UiUtil {

    /**
     * 列表空白页：图片+文字，另有默认隐藏的重新加载按钮（R.id.bt_reload）
     */
    fun createEmpty(context: Context, drawableRes: Int, text: String): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, dp2px(context, 60), 0, dp2px(context, 60))
            addView(ImageView(context).apply { setImageResource(drawableRes) })
            addView(TextView(context).apply {
                this.text = text
                setTextColor(Color.GRAY)
                textSize = 14f
                setPadding(0, dp2px(context, 12), 0, 0)
            })
            addView(Button(context).apply {
                id = R.id.bt_reload
                this.text = "重新加载"
                visibility = View.GONE
            })
        }
    }

    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun sp2px(context: Context, sp: Int): Float = sp * context.resources.displayMetrics.scaledDensity

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * 导航栏高度：屏幕真实高度与应用可用高度之差，没有导航栏时为0
     */
    fun getNavigationHeight(context: Context): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val real = DisplayMetrics()
        val usable = DisplayMetrics()
        display.getRealMetrics(real)
        display.getMetrics(usable)
        return real.heightPixels - usable.heightPixels
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * @param dark true为深色状态栏文字（用于浅色状态栏）
     */
    fun setStatusTextColor(dark: Boolean, activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = dark
    }

    /**
     * 把View当前显示的内容画成Bitmap
     */
    fun loadBitmapFromView(v: View, config: Bitmap.Config?): Bitmap {
        if (v.width <= 0 || v.height <= 0) {
            v.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(
            maxOf(v.width, 1), maxOf(v.height, 1), config ?: Bitmap.Config.ARGB_8888
        )
        v.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * 把View保存为PNG图片，成功返回true
     */
    fun saveViewToImage(v: View, path: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use {
                loadBitmapFromView(v, null).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
