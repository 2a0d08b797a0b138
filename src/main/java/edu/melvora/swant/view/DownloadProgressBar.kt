/*
 * Draws a circular progress indicator: a filled background disc, an arc along its edge whose sweep
 * is proportional to progress out of 100, and the percentage as text in the middle. setProgress
 * stores the value and invalidates. onDraw recomputes the size from the canvas on every pass and
 * shares one Paint across the three drawing steps.
 */
package edu.melvora.swant.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.CanvasUtil

class DownloadProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val mPaint = Paint()
    /**
     * Degrees clockwise from three o'clock, as Canvas.drawArc measures them, so the arc starts at
     * the bottom.
     */
    private var startAngle = 90
    private var barColor = -0xff2b45
    private var backColor = -0x67000000
    private var barWidth = 30
    internal var l: Int = 0
    internal var progress: Int = 0
    internal var height: Int = 0
    internal var width: Int = 0
    internal var textSize = 0f
    internal var textColor = Color.WHITE


    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    // Diameter of the ring: the shorter side minus the stroke width
    private fun getBarWidth(): Int {
        return if (width > height) height - barWidth else width - barWidth
    }


    internal var center_l = 0

    init {
        // Replaces the pixel default above with 3 dp once a Context is available; the text size is
        // converted from sp the same way.
        barWidth = UiUtil.dp2px(context, 3)
        textSize = UiUtil.sp2px(context, 10)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        width = canvas.width
        height = canvas.height
        l = getBarWidth()
        Log.i("onDraw", "$width$height")
        mPaint.color = backColor
        // A square of side l centered in the canvas. For a 100x80 canvas with a 3 px stroke, l is
        // 77 and the square spans 11,1 to 88,78.
        val f = RectF(
            ((width - l) / 2).toFloat(),
            ((height - l) / 2).toFloat(),
            ((width + l) / 2).toFloat(),
            ((height + l) / 2).toFloat()
        )
        canvas.drawOval(f, mPaint)
        mPaint.color = barColor
        mPaint.strokeWidth = barWidth.toFloat()
        mPaint.style = Paint.Style.STROKE
        // The sweep is progress percent of a full turn, so 25 draws a 90-degree quarter arc.
        canvas.drawArc(f, startAngle.toFloat(), 360 * (progress / 100f), false, mPaint)
        // The shared paint goes back to fill with zero stroke before the text, and the next
        // onDraw's background disc relies on the fill style left here.
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = 0f
        mPaint.color = textColor
        mPaint.textSize = textSize
        CanvasUtil.centerDraw(canvas,"$progress%", (width / 2).toFloat(), (height / 2).toFloat(), mPaint)
    }
}
