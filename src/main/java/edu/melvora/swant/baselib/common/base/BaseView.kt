package edu.melvora.swant.baselib.common.base

/**
 * 可显示加载进度的界面
 */
interface BaseView {
    fun showProgressDialog(msg: String = "", cancelable: Boolean = true)

    fun dismissProgressDialog()
}
