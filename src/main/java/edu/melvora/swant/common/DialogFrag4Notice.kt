/*
 * Builds a notice dialog with up to three buttons from fragment arguments. newInstance packs the
 * title, message, gravity, force flag, layout and button labels into a Bundle, and setArguments
 * reads force and options back. onCreateDialog then inflates the layout and shows or hides each
 * view. Labels are positional: index 0 is the negative button, 1 the neutral one and 2 the
 * positive one. A button click goes to the base class's click listener when one is set; otherwise
 * it goes to onClick.
 */
package edu.melvora.swant.common

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import edu.melvora.swant.baselib.common.base.BaseDialogFragment
import lms2.xz.act.libs.R

/*
    Gravity applies to message content only;
*/
open class DialogFrag4Notice : BaseDialogFragment(), View.OnClickListener {

    var cancel: ImageView? = null
    var content: TextView? = null
    var positive: TextView? = null
    var neuter: TextView? = null
    var negative: TextView? = null
    var v_1: View? = null
    var v_2: View? = null

    var force = true
    /**
     * Must be filled by setArguments before onCreateDialog or optionsCount runs, or reading it
     * throws.
     */
    lateinit var options: ArrayList<String>
    var v: View? = null
    var info: Message? = null

    // Computed lazily on first read: the number of empty option slots
    var optionsCount: Int? = 0
        get() {
            // Zero doubles as "not yet computed", so a list with no empty labels is counted again
            // on every read; for example, ["", "", "OK"] caches 2.
            if (field == 0) {
                var ret = 0
                options.forEach { item -> if (TextUtils.isEmpty(item)) ret++ }
                field = ret
            }
            return field
        }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Requires non-null args holding an "options" list; missing force reads as false.
        force = args!!.getBoolean("force")
        options = args.getStringArrayList("options")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("force", force)
        // Uses the same keys as setArguments, so the saved state can be read back through it.
        outState.putStringArrayList("options", options)
    }

    override fun onClick(v: View?) {
        val integer = v?.id
        when (integer) {
            // Only these two ids dismiss; any other id, including the neutral button, does nothing
            // here.
            R.id.negative, R.id.positive -> dialog?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireActivity(), R.style.default_dialog_style_with_dim)
        val inflater = LayoutInflater.from(requireActivity())
        val layout = this.layout
        v = inflater.inflate(layout, null)
        dialog.setContentView(v!!)
        val title = v?.findViewById<TextView>(R.id.tv_title)
        // Both branches use the safe call, so a layout without tv_title is skipped rather than
        // crashing.
        if (!TextUtils.isEmpty(this.title)) title?.setText(this.title) else title?.visibility = View.GONE
        content = v?.findViewById<TextView>(R.id.tv_content)

        if (TextUtils.isEmpty(message)) {
            content?.visibility = View.GONE
        } else {
            content?.visibility = View.VISIBLE
            content?.setText(message)
            content?.gravity = gravity
            // Only spanned text needs LinkMovementMethod, which makes its clickable spans respond
            // to taps.
            if (message is Spannable) {

                content?.movementMethod = LinkMovementMethod.getInstance()
                // The alpha byte is 00, so tapped links get a fully transparent highlight.
                content?.highlightColor = Color.parseColor("#00333333")
                content?.setOnClickListener(
                    clickProxy()
                )
            }
        }
        cancel = v?.findViewById<ImageView>(R.id.iv_cancel)
        cancel?.let {
            if (force) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setOnClickListener { dismiss() }
            }
        }

        negative = v?.findViewById<TextView>(R.id.negative)
        neuter = v?.findViewById<TextView>(R.id.neuter)
        positive = v?.findViewById<TextView>(R.id.positive)
        v_1 = v?.findViewById(R.id.v_1)
        v_2 = v?.findViewById(R.id.v_2)

        // Indexes without a size check, so options must hold at least one entry. When the label is
        // empty, negative keeps its layout visibility, and the divider turns INVISIBLE so it still
        // holds its space.
        if (!TextUtils.isEmpty(options[0])) {
            negative?.visibility = View.VISIBLE
            v_1?.visibility = View.VISIBLE
            negative?.text = options[0]
            negative?.setOnClickListener(click ?: this)
        } else v_1?.visibility = View.INVISIBLE

        if (options.size > 1 && !TextUtils.isEmpty(options[1])) {
            neuter?.visibility = View.VISIBLE
            v_2?.visibility = View.VISIBLE
            neuter?.text = options[1]
            neuter?.setOnClickListener(clickProxy())
        } else v_2?.visibility = View.INVISIBLE

        if (options.size > 2 && !TextUtils.isEmpty(options[2])) {
            positive?.visibility = View.VISIBLE
            positive?.text = options[2]
            positive?.setOnClickListener(click ?: this)
        }

        // A forced dialog ignores back presses and outside taps, and its close icon is already
        // hidden above, so only a button can close it.
        isCancelable = !force
        return dialog
    }

    fun clickProxy(): View.OnClickListener {
        // This is the same fallback as `click ?: this` used for the other two buttons.
        return if (click != null) { click!! } else this
    }

    companion object {
        fun newInstance(
            title: String = "",
            message: CharSequence = "",
            options: ArrayList<String> = arrayListOf("", "", "确定"),
            gravity: Int = Gravity.CENTER,
            force: Boolean = true,
            layout: Int = R.layout.dialog_tips
        ): DialogFrag4Notice {
            val bundle = Bundle()
            bundle.putInt("layout", layout)
            bundle.putString("title", title)
            bundle.putCharSequence("message", message)
            bundle.putInt("gravity", gravity)
            bundle.putBoolean("force", force)
            // This pads so the last label lands on the positive slot: ["OK"] becomes ["", "",
            // "OK"], and ["No", "OK"] becomes ["No", "", "OK"]. It changes the caller's list, but
            // the default list is a new one on each call.
            if (options.size == 1) options.add(0, "")
            if (options.size == 2) options.add(1, "")
            bundle.putStringArrayList("options", options)
            val dialog = DialogFrag4Notice()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * This reads the live text view, so it is null until onCreateDialog has run.
     */
    val content_2: String?
        get() = content?.text?.toString()

}
