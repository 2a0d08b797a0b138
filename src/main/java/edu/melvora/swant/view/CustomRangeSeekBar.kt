/*
 * Draws a horizontal two-thumb range selector with a percentage label under each thumb, and lets
 * the user drag either thumb. The start and end fields hold fractions from 0 to 1. onDraw
 * recomputes totalLength from the current width, and getStartCenterX and getEndCenterX turn the
 * fractions into pixel positions that both drawing and onTouchEvent use. Touch handling inverts
 * that mapping, so onTouchEvent relies on the totalLength set by an earlier onDraw. Callers read
 * the chosen range through getRangeStart and getRangeEnd.
 */
package edu.melvora.swant.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import edu.melvora.swant.baselib.common.getDp
import edu.melvora.swant.baselib.common.getSp
import edu.melvora.swant.util.CanvasUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CustomRangeSeekBar : View {
    val TAG = "CustomRangeSeekBar"
    var textSize = getSp(12f)
    var mThumbHeight = getDp(12f)
    var mThumbHalf = getDp(6f)
    var textPadding = getDp(8)
    var lineWidth: Int = getDp(4)
    /**
     * Colors are kept as Long because ARGB literals with a high alpha byte do not fit in Int;
     * onDraw narrows them with toInt().
     */
    var lineColor: Long = 0xFFF2F2F2
    var lineAccentColor: Long = 0xFF1890FF
    /**
     * Usable track length: the width minus one thumb and the horizontal padding. It is written in
     * onDraw and read by the position and touch math.
     */
    var totalLength: Float = 0f


    /**
     * These are fractions of the track, not pixels. Labels show them times 100, truncated, so
     * 0.456 is drawn as 45%.
     */
    var start: Float = 0f
    var end: Float = 1f

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height needed for the thumb row, the gap and one line of text. With an exact or at-most
        // spec, the larger of this and the offered size wins; otherwise exactly this is used.
        val desired = ((mThumbHeight + textPadding + textSize + paddingTop).toInt())
        setMeasuredDimension(
            widthMeasureSpec,
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) max(
                desired,
                MeasureSpec.getSize(heightMeasureSpec)
            )
            else desired
        )
    }

    var linePaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    var pointPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    var textPaint: Paint? = Paint()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        linePaint?.let {
            it.style = Paint.Style.FILL
            it.strokeWidth = lineWidth.toFloat()
            it.color = lineColor.toInt()
        }
        totalLength = width - mThumbHeight - paddingLeft - paddingRight
        // The grey full-length track is drawn first, then the accent segment between the thumbs is
        // drawn over it with the same paint recolored.
        canvas.drawLine(
            paddingLeft + mThumbHalf,
            paddingTop + mThumbHalf,
            width - paddingRight - mThumbHalf,
            paddingTop + mThumbHalf,
            linePaint!!
        )
        linePaint?.let {
            it.color = lineAccentColor.toInt()
        }
        canvas.drawLine(
            getStartCenterX(),
            paddingTop + mThumbHalf,
            getEndCenterX(),
            paddingTop + mThumbHalf,
            linePaint!!
        )
        pointPaint?.let {
            it.style = Paint.Style.FILL
            it.color = lineAccentColor.toInt()
        }
        // Each thumb is an accent disc with a smaller white disc on top, so the white one must be
        // drawn second.
        canvas.drawCircle(
            getStartCenterX(),
            paddingTop + mThumbHalf,
            getDp(6f),
            pointPaint!!
        )
        pointPaint?.color = Color.WHITE
        canvas.drawCircle(
            getStartCenterX(),
            paddingTop + mThumbHalf,
            getDp(3f),
            pointPaint!!
        )
        pointPaint?.color = lineAccentColor.toInt()
        canvas.drawCircle(
            getEndCenterX(),
            paddingTop + mThumbHalf,
            getDp(6f),
            pointPaint!!
        )
        pointPaint?.color = Color.WHITE
        canvas.drawCircle(
            getEndCenterX(),
            paddingTop + mThumbHalf,
            getDp(3f),
            pointPaint!!
        )
        textPaint?.let {
            it.color = 0xFF90969A.toInt()
            it.textSize = textSize
        }
        val startStr = "${(start * 100).toInt()}%"
        val startLength = textPaint!!.measureText(startStr)
        val endStr = "${(end * 100).toInt()}%"

        val endLength = textPaint!!.measureText(endStr)
        // Example: with labels 30 px wide and thumbs at 100 and 120, the gap of 20 is under 30, so
        // the labels are placed at 95 and 125 instead of 100 and 120.
        val x = getStartCenterX()
        val y = getEndCenterX()

        // When the thumbs are too close, the labels are moved apart around their midpoint
        CanvasUtil.centerDraw(
            canvas,
            startStr,
            if (
                y - x < (startLength + endLength) / 2
            ) {
                (x + y) / 2 - startLength / 2
            } else {
                x
            },
            paddingTop + mThumbHeight + textPadding + textSize / 2,
            textPaint!!
        )
        CanvasUtil.centerDraw(
            canvas,
            endStr,
            if (y - x < (startLength + endLength) / 2) {
                (x + y) / 2 + endLength / 2
            } else {
                y
            },
            paddingTop + mThumbHeight + textPadding + textSize / 2,
            textPaint!!
        )

    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }

    /**
     * With no padding, a width of 212 and a 12 px thumb, totalLength is 200, so the start center
     * runs from 6 at start=0 to 194 at start=1.
     */
    fun getStartCenterX(): Float {
        return paddingLeft + mThumbHalf + (totalLength - mThumbHeight) * start
    }

    /**
     * This is offset one thumb further right than the start thumb: in the same example the end
     * center runs from 18 at end=0 to 206 at end=1.
     */
    fun getEndCenterX(): Float {
        return paddingLeft + mThumbHalf + mThumbHeight + (totalLength - mThumbHeight) * end
    }

    fun absXTouchToStart(touchX: Float): Float {
        return abs(touchX - getStartCenterX())
    }

    fun absXTouchToEnd(touchX: Float): Float {
        return abs(touchX - getEndCenterX())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Inverse of getStartCenterX and getEndCenterX: the touch x becomes the fraction each
        // thumb would need to sit under the finger. In the example, x=100 gives 0.5 for start and
        // about 0.436 for end.
        val targetStart =
            (event!!.x - paddingLeft - mThumbHalf) / (totalLength - mThumbHeight)
        val targetEnd =
            (event.x - paddingLeft - mThumbHalf - mThumbHeight) / (totalLength - mThumbHeight)
        Log.i(
            "onTouchEvent",
            "start${targetStart}end$targetEnd"
        )
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops parents such as scroll containers from taking over the gesture while a
                // thumb is dragged; ACTION_UP allows interception again.
                parent.requestDisallowInterceptTouchEvent(true)
                Log.d(TAG, "down${event.x} ${event.y}")
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                Log.d(TAG, "up${event.x} ${event.y}")
                selected = -1
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d(TAG, "move${event.x} ${event.y}")
                val mStartCenterX = getStartCenterX()
                val mEndCenterX = getEndCenterX()
                val absStart = abs(event.x - mStartCenterX)
                val absEnd = abs(event.x - mEndCenterX)
                // The thumb nearer the finger moves, and a tie moves neither. The start thumb only
                // follows while the end center stays at least one thumb height to the right of the
                // finger, which keeps the thumbs from crossing.
                if (absStart < absEnd) {
                    if (mEndCenterX - event.x >= mThumbHeight) {
                        // The check is on the truncated percentage, so a move that would push past
                        // either end is ignored rather than clamped, and the thumb stays where it
                        // was.
                        if ((targetStart * 100).toInt() in 0..100) {
                            start = targetStart
                            selected = 1
                            invalidate()
                            return true
                        }
                    }
                }
                if (absEnd < absStart) {
                    if (event.x - mStartCenterX >= mThumbHeight) {
                        if ((targetEnd * 100).toInt() in 0..100) {
                            end = targetEnd
                            selected = 2
                            invalidate()
                            return true
                        }
                    }
                }
                // Reached when neither thumb could move. selected is reset, so 1 (start) and 2
                // (end) mark only a move that just succeeded.
                selected = -1
            }
            else -> {
                Log.d(TAG, "${event.action} ${event.x} ${event.y}")
                selected = -1
            }
        }
        // Consuming every event keeps the later MOVE and UP events of the same gesture coming to
        // this view.
        return true
    }

    var selected = -1
    /**
     * min and max keep the returned bounds ordered even if start ever exceeds end.
     */
    fun getRangeStart(): Float {
        return min(start, end)
    }

    fun getRangeEnd(): Float {
        return max(start, end)
    }
}
