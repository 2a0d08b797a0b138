/*
 * Dialog fragment set up from a Bundle: setArguments copies the layout, title, message and gravity
 * keys into fields, and onSaveInstanceState writes those four fields back under the same keys.
 */
package edu.melvora.swant.baselib.common.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {
    var title: String = ""
    var message: CharSequence = ""
    @JvmField
    var click: View.OnClickListener? = null

    fun setClick(click: View.OnClickListener?) {
        this.click = click
    }

    /**
     * 0 means no layout was given; getInt also returns 0 for a missing key.
     */
    var layout: Int = 0
    /**
     * CENTER holds only until setArguments runs; a bundle without "gravity" then sets it to 0.
     */
    var gravity: Int = Gravity.CENTER
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args!!.run {
            layout = getInt("layout")
            title = getString("title")!!
            message = getCharSequence("message")!!
            gravity = getInt("gravity")
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putInt("layout", layout)
            putString("title", title)
            putCharSequence("message", message)
            putInt("gravity", gravity)
        }
    }
}
