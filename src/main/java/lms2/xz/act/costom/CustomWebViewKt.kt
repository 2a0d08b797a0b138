@file:JvmName("CustomWebViewKt")

package lms2.xz.act.costom

import android.content.Context
import android.content.res.Configuration
import android.os.Build

// Below API 23 the WebView gets a context built from a fresh Configuration
fun Context.getFixedContext():Context{
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        val config = Configuration()
        this.createConfigurationContext(config)
    } else{
        // On API 23 and above the caller's context is passed through unchanged.
        this
    }
}
