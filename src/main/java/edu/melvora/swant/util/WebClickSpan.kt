/*
 * Colors the span with a parsed color string and no underline. A click opens BaseWebViewActivity
 * from the clicked view's context, passing url and a cache extra of 0.
 */
package edu.melvora.swant.util

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import edu.melvora.swant.baselib.common.base.BaseWebViewActivity

class WebClickSpan(var color:String,var url:String) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor(color)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        widget.context.apply {
            startActivity(Intent(this,BaseWebViewActivity::class.java).putExtra("url", url).putExtra("cache", 0))
        }
    }

}
