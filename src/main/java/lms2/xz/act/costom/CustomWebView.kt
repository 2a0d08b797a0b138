/*
 * Subclass of WebView whose three constructors pass the given context through getFixedContext()
 * before reaching the WebView constructor.
 */
package lms2.xz.act.costom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView : WebView{

    constructor(context: Context) : super(context.getFixedContext())

    constructor(context: Context, attrs: AttributeSet?) : super(context.getFixedContext(), attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context.getFixedContext(), attrs, defStyleAttr)



}
