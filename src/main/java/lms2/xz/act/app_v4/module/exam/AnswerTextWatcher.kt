/*
 * Mirrors an edit field into slot 0 of a shared answer list after each change, storing an empty
 * string for blank or whitespace-only text.
 */
package lms2.xz.act.app_v4.module.exam

import android.text.Editable
import android.text.TextWatcher

class AnswerTextWatcher(
    private val answer: ArrayList<String>?
) : TextWatcher{
    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.trim().isNotEmpty()){
            // set replaces an existing element, so the list must already hold one at index 0; a
            // null list turns every update into a no-op.
            answer?.set(0,s.toString())
        }else {
            answer?.set(0,"")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
