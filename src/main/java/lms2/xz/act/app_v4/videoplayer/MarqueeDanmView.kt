package lms2.xz.act.app_v4.videoplayer

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/**
 * The player's watermark: one line of text that scrolls across the player while it plays.
 */
class MarqueeDanmView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    fun startScroll() {
        isSelected = true
    }

    fun stopScroll() {
        isSelected = false
    }
}
