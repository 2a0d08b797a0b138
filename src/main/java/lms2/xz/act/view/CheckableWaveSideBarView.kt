/*
 * A vertical letter index that splits the view's height evenly among the characters of letters and
 * draws each one centered in its slot. A touch or drag selects the slot under the finger. The
 * selected index is kept in checked, drawn larger in the highlight color and bold, and reported to
 * the listener only when it changes. A value of -1 means nothing is selected.
 */
package lms2.xz.act.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 竖排字母索引条：按字母均分高度，触摸或滑过时选中对应字母（高亮并放大）并回调其下标
 */
class CheckableWaveSideBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnLetterChangedListener {
        fun onLetterChanged(view: CheckableWaveSideBarView, index: Int)
    }

    private var letters: String = ""
    private var checked = -1
    private var listener: OnLetterChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    /**
     * @param letters 每个字符是一个索引字母，如"ABC"
     */
    fun setLetters(letters: String) {
        this.letters = letters
        checked = -1
        requestLayout()
        invalidate()
    }

    fun setOnLetterChangedListener(l: OnLetterChangedListener?) {
        listener = l
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width asks for twice the text size, while the height takes whatever the parent
        // offers. For example, 12 sp at a scaled density of 3 gives 36 px text and a 72 px width.
        val minWidth = (paint.textSize * 2).toInt()
        setMeasuredDimension(
            resolveSize(minWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        val itemHeight = height.toFloat() / letters.length
        letters.forEachIndexed { i, c ->
            val isChecked = i == checked
            paint.color = if (isChecked) Color.parseColor("#1890FF") else Color.GRAY
            paint.isFakeBoldText = isChecked
            val size = paint.textSize
            if (isChecked) paint.textSize = size * 1.5f
            // The baseline is the slot top plus half the slot height plus half the text size,
            // which roughly centers the letter. With 20 px slots and 24 px text, letter 0 sits at
            // y = 22. An enlarged letter sits lower by half its extra size.
            canvas.drawText(c.toString(), width / 2f, itemHeight * i + (itemHeight + paint.textSize) / 2, paint)
            // Restoring the size stops the 1.5 factor from compounding onto later letters or the
            // next draw.
            paint.textSize = size
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // y is scaled to a slot and clamped, so dragging past either end keeps the first
                // or last letter. For example, y = 105 in a 520 px view with 26 letters gives
                // 5.25, which becomes slot 5.
                val index = (event.y / height * letters.length).toInt().coerceIn(0, letters.length - 1)
                if (index != checked) {
                    checked = index
                    invalidate()
                    listener?.onLetterChanged(this, index)
                }
            }
        }
        // Returning true after a down event keeps move events arriving. Lifting the finger leaves
        // the selection unchanged.
        return true
    }
}
