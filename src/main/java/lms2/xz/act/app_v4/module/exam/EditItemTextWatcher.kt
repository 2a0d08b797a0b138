/*
 * Writes an edit field's text into one answer slot of a Question through editAnswer at the given
 * index after each change. Non-blank text is stored untrimmed, so surrounding spaces are kept,
 * while whitespace-only text is stored as an empty string.
 */
package lms2.xz.act.app_v4.module.exam

import android.text.Editable
import android.text.TextWatcher
import lms2.xz.act.app_v4.module.exam.bean.Question

class EditItemTextWatcher(
    private val question: Question,
    private val index : Int
) : TextWatcher{
    override fun afterTextChanged(s: Editable?) {
        if (s?.trim()?.isNotEmpty()!!){
            question.editAnswer(index,s.toString())
        }else {
            question.editAnswer(index,"")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
