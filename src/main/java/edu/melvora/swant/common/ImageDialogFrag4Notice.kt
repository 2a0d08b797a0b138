/*
 * Extends the parent's notice dialog with a header image. onCreateDialog first lets the parent
 * inflate and wire the layout, then loads headRes into the iv_head view with Glide. headRes
 * travels in the Bundle under "head" and is written back on save. The message is taken as a plain
 * String here.
 */
package edu.melvora.swant.common

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import lms2.xz.act.libs.R

class ImageDialogFrag4Notice : DialogFrag4Notice() {

    var headRes = 0

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A missing "head" key yields 0.
        headRes = args!!.getInt("head")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("head", headRes)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This relies on super.onCreateDialog having assigned v. If the layout has no iv_head,
        // nothing is loaded.
        val head = v?.findViewById<ImageView>(R.id.iv_head)
        // Glide.with(activity) ties the image request to that activity's lifecycle.
        head?.let { Glide.with(requireActivity()).load(headRes).into(it)}
        return dialog
    }

    companion object {
        fun newInstance(
            headRes: Int = 0,
            title: String = "",
            message: String = "",
            options: ArrayList<String>,
            force: Boolean = true,
            layout: Int = R.layout.image_dialog_tips
        ): ImageDialogFrag4Notice {
            val bundle = Bundle()
            bundle.putInt("head", headRes)
            bundle.putInt("layout", layout)
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putBoolean("force", force)
            // The same padding puts a lone label, or the second of two, on the positive button at
            // index 2.
            if (options.size == 1) options.add(0, "")
            if (options.size == 2) options.add(1, "")
            bundle.putStringArrayList("options", options)
            val dialog = ImageDialogFrag4Notice()
            dialog.arguments = bundle
            return dialog
        }
    }

}
