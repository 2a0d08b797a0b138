/*
 * Shows a dialog with a title, one edit box and a close icon, and lets the caller read what was
 * typed. newInstance puts title, hint, content and inputType into the arguments, and setArguments
 * copies them into fields. onCreateDialog inflates dialog_input, applies those fields to the
 * views, wires the close icon to onClick and the ensure button to pos. The caller must set pos
 * before the dialog is created and reads the text through getInput.
 */
package edu.melvora.swant.common

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lms2.xz.act.libs.R

/**
 * 一个自定义的带编辑框的dialog
 * @property v View?
 * @property et EditText?
 * @property title String
 * @property hint String
 * @property content String
 * @property inputType Int
 * @property pos OnClickListener?
 */
class DialogFrag4Input : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * inputType is applied unchanged as the EditText's inputType, so it takes Android
         * InputType values; the default 2 is the number class.
         */
        fun newInstance(
            title: String = "", hint: String = "", content: String = "", inputType: Int = 2/*参数对应信息
            0x00000000 ： 无类型
            0x00000001 ： 无大小写特色的文本
            0x00000002 ： 数字
            0x00000003 ： 可以输入为号码的内容*/
        ): DialogFrag4Input {
            val args = Bundle()
            args.putString("title", title)
            args.putString("hint", hint)
            args.putString("content", content)
            args.putInt("inputType", inputType)
            val fragment = DialogFrag4Input()
            fragment.arguments = args
            return fragment
        }
    }

    var v: View? = null
    var et: EditText? = null
    var title = ""
    var hint = ""
    var content = ""
    var inputType = 0
    /**
     * Attached to bt_ensure only if non-null when onCreateDialog runs, so setting it later has no
     * effect on that dialog; nothing in this class dismisses the dialog on that click.
     */
    var pos: View.OnClickListener? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Each !! throws when args is null or a string key is missing; newInstance always supplies
        // all four keys.
        this.title = args?.getString("title")!!
        this.hint = args?.getString("hint")!!
        this.content = args?.getString("content")!!
        this.inputType = args?.getInt("inputType")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", this.title)
        outState.putString("hint", this.hint)
        outState.putString("content", this.content)
        outState.putInt("inputType", this.inputType)
    }

    /**
     * Only the close icon is routed here, and it dismisses the dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dialog?.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.default_dialog_style_with_dim)
        v = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_input, null)
        dialog.setContentView(v!!)
        val tv_title = v?.findViewById<TextView?>(R.id.tv_title)
        et = v?.findViewById(R.id.et_content)
        et?.inputType = inputType
        // Empty strings leave the layout's own title, hint and text unchanged.
        if (!TextUtils.isEmpty(title)) {
            tv_title?.text = title
        }
        if (!TextUtils.isEmpty(hint)) {
            et?.hint = hint
        }
        if (!TextUtils.isEmpty(content)) {
            et?.setText(content)
        }
        v?.findViewById<ImageView?>(R.id.iv_close)?.apply {
            setOnClickListener(this@DialogFrag4Input)
        }

        if (pos != null) {
            v?.findViewById<Button?>(R.id.bt_ensure)?.apply {
                setOnClickListener(pos)
            }
        }

        return dialog
    }

    /**
     * Returns null until onCreateDialog has looked up et_content.
     */
    fun getInput(): String? {
        return et?.text?.toString()
    }
}
