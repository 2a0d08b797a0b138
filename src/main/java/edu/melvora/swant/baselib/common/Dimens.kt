package edu.melvora.swant.baselib.common

import android.content.res.Resources

/**
 * dp、sp换算为像素，按系统屏幕密度计算（无需Context）
 */
fun getDp(v: Int): Int = (v * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun getDp(v: Float): Float = v * Resources.getSystem().displayMetrics.density

@JvmName("floatGetDp")
fun Float.getDp(): Float = getDp(this)

val Int.dp: Int
    @JvmName("intDp") get() = getDp(this)

val Float.dp: Float
    @JvmName("floatDp") get() = getDp(this)

fun getSp(v: Float): Float = v * Resources.getSystem().displayMetrics.scaledDensity
