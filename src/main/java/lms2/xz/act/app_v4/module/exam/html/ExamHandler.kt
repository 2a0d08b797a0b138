/*
 * Receives messages whose what is 200, casts the MessageSpan payload's obj to an array of spans,
 * and sends the URL of each URLSpan in it to the registered listener. Other span types and other
 * message codes are ignored, and nothing is sent while no listener is set.
 */
package lms2.xz.act.app_v4.module.exam.html

import android.os.Handler
import android.os.Message
import android.text.style.URLSpan
import android.util.Log

class ExamHandler : Handler() {
    private var mListener: UrlOnClickListener? = null

    interface UrlOnClickListener {
        fun urlOnClick( url:String)
    }

    fun setUrlOnClickListener(listener:UrlOnClickListener){
        mListener = listener
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == 200) {
            val span: MessageSpan = msg.obj as MessageSpan
            val urlSpans: Array<out Any> = span.obj as Array<out Any>
            for (urlSpan in urlSpans) {
                if (urlSpan is URLSpan) {
                    Log.e("urlOnClick****", urlSpan.getURL())

                    mListener?.urlOnClick(urlSpan.getURL())

                }
            }
        }
    }

}
