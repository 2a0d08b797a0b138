package edu.melvora.swant.baselib.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可禁止手势滑动翻页的ViewPager（forbidScroll(true)后只能用代码切换页面）
 */
class UnscrollableViewpager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    private var forbid = false

    fun forbidScroll(forbid: Boolean) {
        this.forbid = forbid
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !forbid && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return !forbid && super.onTouchEvent(ev)
    }
}
