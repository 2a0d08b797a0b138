/*
 * Builds the agreement text of a checkbox with two clickable links and passes each change of its
 * checked state to a subclass.
 */
package lms2.xz.act.app_v4.account

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import edu.melvora.swant.util.WebClickSpan
import lms2.xz.act.app_v4.Const

/**
 * 协议复选框包装类
 */
abstract class ProcotolWapper(var cb_protocol: CheckBox?, var privacyUrl : String = Const.URL.AGREEMENT_PRIVACY) {
    /**
     * This runs while the base constructor is still running, before any subclass fields are set.
     * initButtonStatus is not called here, only on later toggles.
     */
    init {
        initProtocol()
    }

    fun initProtocol() {
        // With the 5-character prefix, indexUA is 5 and the span covers 5 to 11. After the
        // separator, indexPP is 12 and the span covers 12 to 20.
        val string = SpannableString("登录即同意$USER_PROTOCOL、$PRIVACY")
        val indexUA = string.indexOf(USER_PROTOCOL)
        val indexPP = string.indexOf(PRIVACY)
        string.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_REGISTER),
            indexUA,
            indexUA + USER_PROTOCOL.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            WebClickSpan("#0085FE", privacyUrl),
            indexPP,
            indexPP + PRIVACY.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        cb_protocol?.text = string
        // Without LinkMovementMethod the spans would not respond to taps. The transparent
        // highlight hides the tap color.
        cb_protocol?.movementMethod = LinkMovementMethod.getInstance()
        cb_protocol?.highlightColor = Color.parseColor("#00000000")
        cb_protocol?.setOnCheckedChangeListener { _, b -> initButtonStatus(b) }
    }

    abstract fun initButtonStatus(isChecked: Boolean = false)
}
