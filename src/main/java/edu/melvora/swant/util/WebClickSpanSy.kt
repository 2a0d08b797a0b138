/*
 * Styles text the same way as WebClickSpan, but a click starts BaseWebViewActivity from the
 * constructor's context and passes only the url extra.
 */
package edu.melvora.swant.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import edu.melvora.swant.baselib.common.base.BaseWebViewActivity

class WebClickSpanSy(var context: Context,var color:String,var url:String) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, so
        // color must be a form it accepts, such as #RRGGBB.
        ds.color = Color.parseColor(color)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        context.startActivity(Intent(context, BaseWebViewActivity::class.java).putExtra("url", url))

    }

}
