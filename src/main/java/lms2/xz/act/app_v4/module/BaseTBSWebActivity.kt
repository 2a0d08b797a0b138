/*
 * Shows the page named by the url and title intent extras in a WebView with JS, zoom and file
 * access turned on. A progress bar tracks loading and hides at 100. The activity's own inner
 * BaseInterface is created lazily and registered under the name "android" before the page loads.
 * Page scripts can then close the activity, read the status bar height and show toasts.
 */
package lms2.xz.act.app_v4.module

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.valvabex.zhaowei.widget.Toasty
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.H5InterfaceBean
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.libs.R

class BaseTBSWebActivity : BaseActivity() {

    /**
     * Inside this class, BaseInterface means the inner class below, not the package-level one, and
     * the getter keeps a single instance.
     */
    var interfaze: BaseInterface? = null
        get() {
            if (field == null) {
                field = BaseInterface()
            }
            return field
        }
    lateinit var webview: WebView
    lateinit var progressBar: ProgressBar
    var titleStr: String? = null
    var url: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            // url is required, because onCreate ends with loadUrl(url!!), which throws if the
            // extra is missing. title is optional.
            url = intent.getStringExtra("url")
            titleStr = intent.getStringExtra("title")

        }
        setContentView(R.layout.activity_base_tbs_web)
        webview = findViewById(R.id.webview)
        progressBar = findViewById(R.id.progressBar)


        //初始化WebView
        val setting: WebSettings = webview.settings
        setting.apply {
            javaScriptEnabled = true//支持JS
            useWideViewPort = true//将图片调整到适合webView的大小
            loadWithOverviewMode = true// 缩放至屏幕的大小

            //缩放操作
            setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提。
            builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
            displayZoomControls = false //隐藏原生的缩放控件

            allowFileAccess = true//设置可以访问文件
            javaScriptCanOpenWindowsAutomatically = true//支持通过JS打开新窗口
            loadsImagesAutomatically = true//支持自动加载图片
            defaultTextEncodingName = "utf-8"//设置编码格式
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        webview.webViewClient = object : WebViewClient() {
            // Every link loads inside this WebView, and returning true keeps it from opening in an
            // external browser.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {//返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                webview.loadUrl(url!!)
                return true
            }
        }


        /*
         *  WebChromeClient 主要辅助处理 JS 与 Android 原生端的
         */
        webview.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar hides and the window title becomes the title extra, falling back
                // to the page title only when no extra was given.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                    this@BaseTBSWebActivity.title = titleStr ?: webview.title
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
            }


        }

        // 加载的同时需要关联原生
        webview.addJavascriptInterface(interfaze!!, interfaze.toString())
        // The interface is added before loading so that the first page can already call it.
        webview.loadUrl(url!!)

    }

    inner class BaseInterface :H5InterfaceBean {

        @JavascriptInterface
        fun openNativeView(path: String, prams: String) {

        }

        /**
         * H5 彻底离开当前页面
         */
        @JavascriptInterface
        fun goBack() {
            finish()
        }

        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            // Below KITKAT the height is reported as 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return UiUtil.getStatusBarHeight(mContext)
            }
            return 0
        }

        @JavascriptInterface
        fun showToast(str: String) {
            Toasty.hint(mContext, str).show()
        }

        override fun toString(): String {
            return "android"
        }

    }
}
