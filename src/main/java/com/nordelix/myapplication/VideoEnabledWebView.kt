package com.nordelix.myapplication

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 播放网页视频的WebView，全屏由[VideoEnabledWebChromeClient]处理
 */
class VideoEnabledWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs)
