package edu.melvora.swant.util

import android.content.Context
import edu.melvora.swant.baselib.util.UiUtil

object ScreenUtil {
    fun getStatusBarHeight(context: Context): Int = UiUtil.getStatusBarHeight(context)
}
