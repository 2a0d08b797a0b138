package edu.melvora.swant.baselib.common.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import edu.melvora.swant.baselib.R
import edu.melvora.swant.baselib.util.UiUtil

/**
 * 网页页（协议、隐私政策等）：标题栏显示网页标题，下方WebView打开extra "url"。
 * extra "cache" 为0时不使用缓存；"scale" 为网页初始缩放百分比
 */
open class BaseWebViewActivity : BaseActivity() {
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val barHeight = UiUtil.dp2px(this, 48)
        val title = TextView(this).apply {
            textSize = 17f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            setSingleLine()
            setPadding(barHeight, 0, barHeight, 0)
        }
        val back = ImageView(this).apply {
            setImageResource(R.drawable.back)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { onBackPressed() }
        }
        val bar = FrameLayout(this).apply {
            addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))
            addView(back, FrameLayout.LayoutParams(barHeight, barHeight))
        }
        val web = WebView(this)
        webView = web
        initWebViewSettings(web.settings)
        if (intent.getIntExtra("cache", -1) == 0) web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        val scale = intent.getIntExtra("scale", 0)
        if (scale > 0) web.setInitialScale(scale)
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, t: String?) {
                title.text = t
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))
            addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        if (webView?.canGoBack() == true) webView?.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * 应用内网页的通用设置：启用JS与DOM存储，页面按屏宽缩放
         */
        @SuppressLint("SetJavaScriptEnabled")
        @JvmStatic
        fun initWebViewSettings(settings: WebSettings) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
        }
    }
}
