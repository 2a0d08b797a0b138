package edu.melvora.swant.baselib.common

import android.view.View

/**
 * 点击代理：间隔不足[interval]毫秒的重复点击被忽略，防止连点
 */
class ClickProxy(private val origin: View.OnClickListener) : View.OnClickListener {
    private val interval = 1000L
    private var lastClick = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            origin.onClick(v)
        }
    }
}
