/*
 * Inflates a layout into a focusable PopupWindow and runs three setup hooks from the constructor
 * in a fixed order: initView, initEvent, then initWindow. Afterwards showAtLocation displays the
 * prepared window.
 */
package lms2.xz.act.costom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/**
 * 由布局创建的弹窗：子类在initView/initEvent中取控件、设监听，可在initWindow中调整弹窗
 */
abstract class CommonPopupWindow(context: Context, layoutRes: Int, width: Int, height: Int) {
    val contentView: View = LayoutInflater.from(context).inflate(layoutRes, null)
    val popupWindow: PopupWindow = PopupWindow(contentView, width, height, true)

    /**
     * These hooks run inside the base constructor, before a subclass's own property initializers,
     * so subclass fields they read are not yet set.
     */
    init {
        initView()
        initEvent()
        initWindow()
    }

    abstract fun initView()

    abstract fun initEvent()

    /**
     * 默认点击弹窗外部关闭
     */
    open fun initWindow() {
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
    }

    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        popupWindow.showAtLocation(parent, gravity, x, y)
    }
}
