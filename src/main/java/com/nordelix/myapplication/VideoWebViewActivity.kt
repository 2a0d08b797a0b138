/*
 * Shows the web page named by the "url" intent extra in a WebView that can play HTML5 video
 * fullscreen. A VideoEnabledWebChromeClient is built from the page layout, the video container and
 * a loading view, and its fullscreen callback switches the window flags. The activity also copies
 * page titles into its own title. Back presses go first to that client, then to the WebView's
 * history, then to the default handler.
 */
package com.nordelix.myapplication

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.BaseWebViewActivity

import lms2.xz.act.libs.R

class VideoWebViewActivity : BaseBarActivity() {
    private var url: String? = null
    private var webView: VideoEnabledWebView? = null
    private var webChromeClient: VideoEnabledWebChromeClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_webview)
        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)

        val nonVideoLayout = findViewById<View>(R.id.nonVideoLayout)
        val videoLayout = findViewById<View>(R.id.videoLayout) as ViewGroup
        //noinspection all
        val loadingView = layoutInflater.inflate(R.layout.view_loading_video, null)
        // The extra must be present, because loadUrl(url!!) at the end of onCreate throws if it is
        // missing.
        url = intent.getStringExtra("url")
        webView = findViewById<View>(R.id.webView) as VideoEnabledWebView
        BaseWebViewActivity.initWebViewSettings(webView!!.settings)

        val activity = this

        // This must come after webView is looked up, because the client takes that view in its
        // constructor.
        webChromeClient = object : VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {
            // Progress updates are ignored
            override fun onProgressChanged(view: WebView, progress: Int) {
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                setTitle(title)
            }
        }

        // Entering fullscreen adds FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON and hides the system
        // bars in immersive mode. Leaving fullscreen clears both flags and switches the bars to
        // low profile. The attributes are written back through window.attributes so that the
        // change takes effect.
        webChromeClient!!.setOnToggledFullscreen { fullscreen ->

            if (fullscreen) {
                val attrs = activity.window.attributes
                attrs.flags = attrs.flags or (WindowManager.LayoutParams.FLAG_FULLSCREEN)
                attrs.flags = attrs.flags or (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                activity.window.attributes = attrs
                if (Build.VERSION.SDK_INT >= 14) {
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
                }
            } else {
                val attrs = activity.window.attributes
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                activity.window.attributes = attrs
                if (Build.VERSION.SDK_INT >= 14) {
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
                }
            }
        }
        webView!!.webChromeClient = webChromeClient
        webView!!.webViewClient = InsideWebViewClient()
        webView!!.loadUrl(url!!)
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onBackPressed() {
        // Notify the VideoEnabledWebChromeClient, and handle it ourselves
        if (!webChromeClient!!.onBackPressed()) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                // Standard back button implementation (for example this could close the app)
                super.onBackPressed()
            }
        }
    }


    /**
     * Loads every link in the same WebView and returns true, so following a link never hands
     * navigation to another app.
     */
    private inner class InsideWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
