package edu.melvora.swant.baselib.util

import android.content.Context
import android.widget.Toast
import edu.melvora.swant.baselib.common.base.BaseApplication

/**
 * 简单Toast
 */
object T {
    fun show(msg: String?) {
        show(BaseApplication.instance, msg)
    }

    fun show(context: Context, msg: String?) {
        Toast.makeText(context.applicationContext, msg ?: "", Toast.LENGTH_SHORT).show()
    }
}
