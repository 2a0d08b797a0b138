package edu.melvora.swant.baselib.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import edu.melvora.swant.baselib.util.UiUtil

/**
 * 占位View，高度等于状态栏高度（用于内容延伸到状态栏下的页面）
 */
class StatusBarPlaceHolderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            UiUtil.getStatusBarHeight(context)
        )
    }
}
