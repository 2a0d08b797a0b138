package edu.melvora.swant.baselib.common.base

import android.content.Context

/**
 * 持有Context、可提示消息的界面（Activity、Fragment及各Constract.View）
 */
interface BaseContextView : BaseView {
    fun getContext(): Context

    fun showToast(msg: String?)

    fun showToast(msg: String?, resId: Int)
}
