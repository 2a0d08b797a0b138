/*
 * Builds an alert variant whose dialog is made by the parent's code unchanged. It adds a header
 * resource id, which newInstance stores under "head" and setArguments and onSaveInstanceState
 * carry along with the parent's values. The defaults select the dialog_alert layout, and no
 * gravity is put into the Bundle.
 */
package edu.melvora.swant.common

import android.app.Dialog
import android.os.Bundle
import lms2.xz.act.libs.R

/*
    1. Layout should be set with "dialog_alert"
    2. 这里可以不用Gravity，只让才用默认
*/
open class DialogFragAlert : DialogFrag4Notice() {

    var headRes = 0

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // getInt yields 0 when "head" is absent.
        headRes = args!!.getInt("head")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("head", headRes)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This only delegates, so the views are set up exactly as in the parent.
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        fun newInstance(
            headRes: Int = 0,
            title: String = "",
            message: CharSequence = "",
            options: ArrayList<String>,
            force: Boolean = true,
            layout: Int = R.layout.dialog_alert
        ): DialogFragAlert {
            val bundle = Bundle()
            bundle.putInt("head", headRes)
            bundle.putInt("layout", layout)
            bundle.putString("title", title)
            bundle.putCharSequence("message", message)
            bundle.putBoolean("force", force)
            // The padding works as in the parent: a one- or two-entry list gets empty strings
            // inserted so its last label sits at index 2. options has no default here.
            if (options.size == 1) options.add(0, "")
            if (options.size == 2) options.add(1, "")
            bundle.putStringArrayList("options", options)
            val dialog = DialogFragAlert()
            dialog.arguments = bundle
            return dialog
        }
    }

}
