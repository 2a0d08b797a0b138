/*
 * Draws small white dots over its children, one for each time given to setDotLsit. Each dot is
 * placed along the width at its fraction of the total length.
 */
package lms2.xz.libs.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 包着播放进度条的布局，在进度条上画出打点（如互动题出现的时刻）
 */
class SeekBarWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var points: List<Float> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        setWillNotDraw(false)
    }

    /**
     * @param endPoints 各打点的秒数（字符串）
     * @param length 总时长（秒）
     */
    fun setDotLsit(endPoints: ArrayList<String>?, length: Int) {
        // Non-numeric entries, and times outside the zero-to-length range, are dropped. With
        // length 120, "30" becomes 0.25, while "150" becomes 1.25 and is filtered out.
        points = if (length <= 0) emptyList() else
            endPoints.orEmpty().mapNotNull { it.toFloatOrNull() }.map { it / length }.filter { it in 0f..1f }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val radius = 2 * resources.displayMetrics.density
        // Insetting by the radius keeps dots at 0 and 1 inside the padding. At density 2, width
        // 400 and no padding, the radius is 4 px, so 0.25 lands at x = 4 + 392 × 0.25 = 102.
        val left = paddingLeft + radius
        val right = width - paddingRight - radius
        points.forEach { canvas.drawCircle(left + (right - left) * it, height / 2f, radius, paint) }
    }
}
