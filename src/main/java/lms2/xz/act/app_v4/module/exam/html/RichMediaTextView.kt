/*
 * A TextView whose three-argument setText enables link clicks and installs a
 * ClickableMovementMethod obtained for the given ExamHandler and class before assigning the
 * content. All constructors call an init that does nothing.
 */
package lms2.xz.act.app_v4.module.exam.html

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class RichMediaTextView : TextView {

    constructor (context: Context):super(context){
        init(context, null)
    }


    constructor(context: Context, attrs: AttributeSet?):super(context,attrs){
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :super(context,attrs,defStyleAttr){
        init(context, attrs)
    }




    private fun init(context: Context?, attrs: AttributeSet?) {


    }

    fun <O> setText(content:CharSequence, handler:ExamHandler, clazz:Class<O>){
        setLinksClickable(true)
        movementMethod = ClickableMovementMethod
                .getInstance(handler, clazz)
        text = content

    }




}
