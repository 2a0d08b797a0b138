/*
 * Converts between dp and px using the screen density, and moves a view below the status bar by
 * setting its top margin to the status bar height plus 7 dp.
 */
package lms2.xz.act.costom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.shuyu.gsyvideoplayer.utils.CommonUtil

object Utils {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    fun dp2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, at density 2.75,
        // 7 dp gives 19.25 + 0.5 = 19.75, which becomes 19 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    fun px2dp(context: Context, pxValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /*
     * 设置titlebar的高度, 使用margin
     * */
    fun setStatusBarHeight(context: Context, view: View?) {
        val statusBarHeight: Int = CommonUtil.getStatusBarHeight(context)
        val layoutParams: ViewGroup.LayoutParams? = view?.layoutParams
        val marginLayoutParams: FrameLayout.LayoutParams? =
            (layoutParams as? FrameLayout.LayoutParams)
        // Only FrameLayout params are changed; a null view or any other params type leaves the
        // view as it is.
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = statusBarHeight + dp2px(context, 7)
        }
    }
}
