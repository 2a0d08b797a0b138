/*
 * Hosts a WebView screen that subclasses extend. onCreate looks up the toolbar and web views in
 * the content view, so a subclass sets its layout before calling super.onCreate, as
 * BusinessWebActivity does. Every URL decision is handed to the abstract shouldOverrideUriLoading,
 * and progress goes through onProgressChange, which sets init at the first full load so page
 * titles only replace the toolbar title after that. Fullscreen video swaps root for a view placed
 * in web_root. A file-choice request keeps the page's callback in uploadMessage until
 * onActivityResult with request code 1 answers it, and onDestroy tears the WebView down.
 */
package lms2.xz.act.app_v4.module

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseWebViewActivity

import lms2.xz.act.libs.R

abstract class BaseWebActivity : BaseActivity(), View.OnClickListener {

    var root: ViewGroup? = null
    /**
     * The only non-null view field; fullscreen video views are added to and removed from it, and
     * bindViews throws if the layout lacks it.
     */
    lateinit var web_root: FrameLayout
    var webview: WebView? = null
    /**
     * Pending file-chooser callback from the page, held from onShowFileChooser until
     * onActivityResult answers it and clears it.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    var progressBar: ProgressBar? = null
    /**
     * The custom view currently shown fullscreen, kept so onHideCustomView can remove it from
     * web_root.
     */
    var fullScreenView: View? = null
    /**
     * Becomes true at the first progress of 100; until then onReceivedTitle leaves the toolbar
     * title alone.
     */
    var init = false

    var fl_toolbar: FrameLayout? = null
    var tv_title: TextView? = null

    var iv_back: ImageView? = null
    var ll_options: LinearLayout? = null
    var iv_close: ImageView? = null
    var iv_refresh: ImageView? = null

    /**
     * One toolbar entry that BusinessWebActivity parses with Gson from page JSON; type selects the
     * action in onMenuClick, and style defaults to 3, which is passed on as the style of a newly
     * opened web screen.
     */
    class MenuItem {
        var icon: String? = ""
        var name: String? = null
        var type: Int? = null
        var url: String? = null
        var path: String? = null
        var params: String? = null
        var method: String? = null
        var action_id: Int? = 0
        var style: Int = 3

    }

    /**
     * Toolbar configuration parsed from JSON: show toggles the toolbar, back overrides the back
     * key on matching URLs, and menu lists the entries.
     */
    class OptionMenu {
        var show: Boolean? = true
        var title: String? = null
        var back: MenuItem? = null
        var menu: List<MenuItem>? = null
    }

    /**
     * Called for each URL the WebViewClient is asked about; returning true stops the WebView from
     * loading it on its own.
     */
    abstract fun shouldOverrideUriLoading(view: WebView?, url: String?): Boolean

    open fun onProgressChanged(view: WebView, newProgress: Int) {

    }

    /**
     * Back goes through onBackPressed so subclass rules apply, while close finishes no matter how
     * much history there is.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_close -> finish()

            R.id.iv_refresh -> webview?.reload()
        }
    }

    /**
     * Views other than web_root are nullable fields and are used through safe calls.
     */
    fun bindViews() {
        root = findViewById(R.id.root)
        web_root = findViewById(R.id.web_root)
        webview = findViewById(R.id.webview)
        progressBar = findViewById(R.id.progressBar)
        fl_toolbar = findViewById(R.id.fl_toolbar)
        tv_title = findViewById(R.id.tv_title)
        ll_options = findViewById(R.id.ll_options)
        iv_back = findViewById(R.id.iv_back)
        iv_close = findViewById(R.id.iv_close)
        iv_refresh = findViewById(R.id.iv_refresh)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        iv_back?.setOnClickListener(this)
        iv_close?.setOnClickListener(this)
        iv_refresh?.setOnClickListener(this)
        // The !! makes onCreate throw if the layout has no webview.
        BaseWebViewActivity.initWebViewSettings(webview?.settings!!)
        webview?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return shouldOverrideUriLoading(view, url)
            }
        }
        webview?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress is forwarded to onProgressChange, not to the open onProgressChanged
                // above, so subclasses customize progress handling by overriding onProgressChange.
                onProgressChange(view, newProgress)
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Titles containing "http" are ignored, so a URL-like title never replaces the
                // toolbar text.
                if (init && title != null && !title.contains("http")) {
                    setTitle(title)
                }
            }

            // Supplies an empty full-size FrameLayout as the view shown while video loads.
            override fun getVideoLoadingProgressView(): View {
                val frameLayout = FrameLayout(this@BaseWebActivity)
                frameLayout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return frameLayout
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // Adds the fullscreen window flag, hides the whole root, and shows the video view
                // in web_root at MATCH_PARENT (-1) size; onHideCustomView reverses each step.
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                root?.visibility = View.GONE
                view?.layoutParams = FrameLayout.LayoutParams(-1, -1)
                web_root.addView(view)
                this@BaseWebActivity.fullScreenView = view
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                root?.visibility = View.VISIBLE
                web_root.removeView(fullScreenView)
                super.onHideCustomView()
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                // Returning true leaves the WebView waiting on uploadMessage.
                // BaseInterface.needFileManage, set by BusinessWebActivity from the URL, widens
                // the picker from images to all types, and request code 1 is matched in
                // onActivityResult.
                uploadMessage = filePathCallback
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = if (BaseInterface.needFileManage) "*/*" else "image/*"
                startActivityForResult(i, 1)

                return true
            }
        }
    }

    open fun onProgressChange(view: WebView?, newProgress: Int) {

        // Example: progress 40 shows the bar at 40; progress 100 hides it, sets init, sets
        // RESULT_OK for the caller and copies a non-URL page title to the toolbar.
        if (newProgress == 100) {
            init = true
            progressBar?.visibility = View.GONE
            setResult(Activity.RESULT_OK)
            if (!TextUtils.isEmpty(webview?.title) && !webview?.title!!.contains("http")) {
                setTitle(webview?.title)
            }
        } else {
            progressBar?.visibility = View.VISIBLE
            progressBar?.progress = newProgress
        }
    }

    /**
     * Answers the pending chooser callback once: with null on cancel or failure, otherwise with an
     * array holding the picked Uri, or with null when the result intent carries no data. Clearing
     * uploadMessage afterwards keeps a later result from answering the same request again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (null == uploadMessage)
                return
            if (resultCode != Activity.RESULT_OK) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
            if (resultCode == Activity.RESULT_OK) {
                val uri = if (requestCode == 1 && data != null) data.data else null
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(uri?.let { arrayOf(it) })

                    uploadMessage = null
                }
            }
        }
    }

    override fun onDestroy() {
        // The WebView is detached from root and stopped before it is destroyed, and the field is
        // nulled so later safe calls on it do nothing.
        root?.removeView(webview)
        webview?.stopLoading()
        webview?.settings?.javaScriptEnabled = false
        webview?.removeAllViews()
        webview?.destroy()
        webview = null
        super.onDestroy()
    }
}
