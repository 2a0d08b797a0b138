/*
 * Trims an EditText's text after each change so that it fits a number with limited integer and
 * decimal digits.
 */
package lms2.xz.act.costom

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 限制小数输入：整数部分最多[intDigits]位，小数部分最多[decimalDigits]位，多出的输入被删去
 */
class DecimalInputTextWatcher(
    private val et: EditText,
    private val intDigits: Int,
    private val decimalDigits: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // 以小数点开头时补0，如".5"变为"0.5"
        val text = if (s.startsWith(".")) "0$s" else s.toString()
        val dot = text.indexOf('.')
        // With 3 integer and 2 decimal digits, "1234.567" becomes "123.56". A second dot is
        // dropped, so "1.2.3" becomes "1.23".
        val limited = if (dot < 0) text.take(intDigits) else
            text.substring(0, dot).take(intDigits) + "." + text.substring(dot + 1).replace(".", "").take(decimalDigits)
        if (limited != s.toString()) {
            // The listener is detached while replacing, since the replace would otherwise re-enter
            // afterTextChanged.
            et.removeTextChangedListener(this)
            s.replace(0, s.length, limited)
            et.addTextChangedListener(this)
        }
    }
}
