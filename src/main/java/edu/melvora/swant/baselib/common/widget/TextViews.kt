package edu.melvora.swant.baselib.common.widget

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * 文字颜色按给定颜色（如"#A17DFF"）从左到右渐变
 */
fun TextView.setGradientColor(colors: Array<String>) {
    val width = paint.measureText(text.toString())
    paint.shader = LinearGradient(
        0f, 0f, width, 0f,
        colors.map { Color.parseColor(it) }.toIntArray(), null, Shader.TileMode.CLAMP
    )
    invalidate()
}
