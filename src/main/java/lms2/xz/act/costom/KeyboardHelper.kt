/*
 * Watches the decor view's layout passes to tell when the soft keyboard opens or closes, and
 * reports its height to one listener. onCreate must run first; onDestroy detaches and drops the
 * view.
 */
package lms2.xz.act.costom

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 监听软键盘弹出/收起：比较窗口可见区域与根布局高度，差值超过屏幕高度的1/4视为键盘弹出
 */
class KeyboardHelper(private val activity: Activity) {

    interface OnKeyboardStatusChangeListener {
        fun onKeyboardPop(keyboardHeight: Int)

        fun onKeyboardClose(keyboardHeight: Int)
    }

    private var listener: OnKeyboardStatusChangeListener? = null
    private var keyboardHeight = 0
    private var rootView: View? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = rootView ?: return@OnGlobalLayoutListener
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        // For example, a 2000-pixel root whose visible frame ends at 1200 gives 800. That is above
        // 2000/4 = 500, so it counts as open.
        val height = root.height - rect.bottom
        if (height > root.height / 4) {
            // Only a changed height fires a pop, so repeated layouts at one height stay silent.
            // Close reports the last open height.
            if (keyboardHeight != height) {
                keyboardHeight = height
                listener?.onKeyboardPop(height)
            }
        } else if (keyboardHeight != 0) {
            val closed = keyboardHeight
            keyboardHeight = 0
            listener?.onKeyboardClose(closed)
        }
    }

    fun onCreate() {
        rootView = activity.window.decorView
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun onDestroy() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        rootView = null
    }

    fun setOnKeyboardStatusChangeListener(l: OnKeyboardStatusChangeListener?) {
        listener = l
    }
}
