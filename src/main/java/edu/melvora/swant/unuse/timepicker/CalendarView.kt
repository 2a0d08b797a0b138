/*
 * Custom view that draws one month as a seven-column grid: previous-month day numbers in grey, a
 * month label in the cell for the 1st, the month's remaining day numbers, then next-month numbers
 * in grey. init derives preCount, count, lastMax and month from the companion's Calendar c. That
 * calendar is shared by every instance, so setMonth and the offset constructor also change what
 * later-initialised views show. onMeasure sets itemWidth, which onDraw and drawItem use, so
 * drawing relies on measurement having run first.
 */
package edu.melvora.swant.unuse.timepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import edu.melvora.swant.baselib.common.getSp
import edu.melvora.swant.util.CanvasUtil

import java.util.Calendar

class CalendarView : View {

    var itemWidth = 0
    var preCount = 0
    var select: Day? = null
    var to: Day? = null
    var selectMod = 1
    var count =28
    var lastMax =28
    var month = today.month
    var paint = Paint()
    val TAG = "CalendarView"
    companion object{
        /**
         * Created once for the process and shared by all views; today is captured from it at that
         * moment.
         */
        var c: Calendar = Calendar.getInstance()
        var today: Day = Day(
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        )

    }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        init()
    }
    constructor(context: Context,offset:Int):super(context){
        // offset is applied as an absolute month index in the shared calendar's current year;
        // lenient Calendar rolls values outside 0 to 11 into neighbouring years.
        c.set(Calendar.MONTH,offset)
        init()
    }
    fun setMonth(year:Int,month:Int){
        // Calendar.set(year, month, 1) with a zero-based month.
        c[year, month] = 1
        init()
        requestLayout()
        invalidate()
    }
    private fun init() {
        // Leading cells: the days from the week's first day up to the month's first day.
        c.set(Calendar.DAY_OF_MONTH, 1)
        // Example: with Sunday as the first day of the week and the 1st falling on a Wednesday, (4
        // - 1 + 7) % 7 = 3 leading cells.
        preCount = (c[Calendar.DAY_OF_WEEK] - c.getFirstDayOfWeek() + 7) % 7
        count = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        month = c[Calendar.MONTH]
        // Steps the shared calendar back one month for lastMax, then forward to this month again.
        c.add(Calendar.MONTH,-1)
        lastMax = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        c.add(Calendar.MONTH,1)
    }

    /**
     * Rounds the cells up to whole weeks: 3 + 31 = 34 gives 35, and 6 + 31 = 37 gives 42. The
     * value is 28 only when a 28-day month starts on the first weekday.
     */
    val itemCount:Int
        get() {
            if (preCount + count == 28) {
                return 28
            } else if (preCount + count <= 35) {
                return 35
            } else {
                return 42
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var content: String?
        var itemCount = itemCount
        paint.setStyle(Paint.Style.FILL)
        paint.setTextSize(getSp(16f))
        for (i in 0..<itemCount) {
            if (i < preCount) {
                paint.setColor(-5131853)

                // Counts back from the previous month's last day: with lastMax 30 and preCount 3,
                // cells 0 to 2 show 28, 29 and 30.
                content = (lastMax+1-(preCount-i)).toString()
                drawItem(canvas, paint, i / 7, i % 7, content)
            } else if (i == preCount) {
                paint.setColor(-0xe76f01)
                // The 1st's cell shows the one-based month number and a month suffix instead of
                // the day number.
                content =(month+1).toString()+"月"
                drawItem(canvas, paint, i / 7, i % 7, content)
            } else if (i < preCount + this.count) {
                paint.setColor(-0xdad2cc)
                // Cell i holds day i - preCount + 1, so cell preCount + 1 is the 2nd.
                content = (i+1-preCount).toString()
                drawItem(canvas, paint, i / 7, i % 7, content)
            } else {
                paint.setColor(-5131853)
                // Trailing cells restart at 1 for the following month.
                content =(i+1-preCount-count).toString()
                drawItem(canvas, paint, i / 7, i % 7, content)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.getAction()
        if (action == MotionEvent.ACTION_DOWN) {


        } else if (action == MotionEvent.ACTION_MOVE) {
        }

        // Returning true claims every touch sequence for this view.
        return true
    }

    private fun drawItem(canvas: Canvas, paint: Paint, row: Int, colum: Int, content: String) {
        Log.i(TAG, itemWidth.toString())
        Log.i(TAG, " " + row + " " + colum + " " + content)
        // Centres text in a square cell: with itemWidth 100, row 1 and column 2 are drawn at (250,
        // 150).
        CanvasUtil.centerDraw(
            canvas,
            content,
            ((colum + 0.5) * itemWidth).toFloat(),
            ((row + 0.5) * itemWidth).toFloat(),
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Integer division leaves up to six pixels of width unused, and the height is one
        // itemWidth per row of seven cells.
        itemWidth = MeasureSpec.getSize(widthMeasureSpec) / 7
        val itemCount = itemCount
        setMeasuredDimension(widthMeasureSpec, itemWidth * (itemCount / 7))
    }
}
