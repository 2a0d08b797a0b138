/*
 * Turns a finger lift on a text view into a hit test against spans of one chosen class. When any
 * such span lies under the finger, the whole span array goes to the handler and the event is
 * consumed; otherwise the base link movement handles the event as usual.
 */
package lms2.xz.act.app_v4.module.exam.html

import android.os.Message
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * A link movement that hands the tapped spans of one class to the handler (message 200 holding a
 * MessageSpan with the span array) instead of opening them.
 */
class ClickableMovementMethod private constructor(private val handler: ExamHandler, private val clazz: Class<*>) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Maps the touch from view to layout coordinates by removing padding and adding
            // scroll; a tap at x=50 with 16 left padding and no scroll lands at 34.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            // Finds the line under y, then the character offset nearest x on it; the zero-width
            // range at that offset picks every span of the class covering it.
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val spans = buffer.getSpans(offset, offset, clazz)
            if (spans.isNotEmpty()) {
                handler.sendMessage(Message.obtain(handler, 200, MessageSpan(spans)))
                // Returning here skips the base method for this lift, so the handler alone reacts
                // to the tap.
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * Builds a new instance on each call; the type parameter only ties the span class to the
         * caller's type.
         */
        fun <O> getInstance(handler: ExamHandler, clazz: Class<O>): MovementMethod = ClickableMovementMethod(handler, clazz)
    }
}
