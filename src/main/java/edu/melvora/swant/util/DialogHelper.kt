/*
 * Pins a dialog's window to the bottom of the screen at full width and content height, and does
 * nothing for a null dialog or a dialog without a window.
 */
package edu.melvora.swant.util

import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager

open class DialogHelper {
    companion object {
        fun bottomDialog(dialog: Dialog?){
            if (dialog == null) {
                return
            }
            val window = dialog.getWindow()
            window?.setGravity(Gravity.BOTTOM)
            val layoutParams = window?.getAttributes()
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The edited params are written back with setAttributes so the window applies them.
            window?.setAttributes(layoutParams)
        }
    }
}
