package com.nordelix.myapplication

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * 网页视频全屏：页面请求全屏时隐藏[nonVideoLayout]，把视频View放进[videoLayout]；退出时还原。
 * 全屏切换通过[setOnToggledFullscreen]通知页面
 */
open class VideoEnabledWebChromeClient(
    private val nonVideoLayout: View?,
    private val videoLayout: ViewGroup?,
    private val loadingView: View?,
    webView: VideoEnabledWebView?
) : WebChromeClient() {

    private var videoView: View? = null
    private var videoCallback: CustomViewCallback? = null
    private var onToggledFullscreen: ((Boolean) -> Unit)? = null

    fun setOnToggledFullscreen(callback: (Boolean) -> Unit) {
        onToggledFullscreen = callback
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (view == null || videoView != null) {
            callback?.onCustomViewHidden()
            return
        }
        videoView = view
        videoCallback = callback
        nonVideoLayout?.visibility = View.INVISIBLE
        videoLayout?.addView(
            view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        videoLayout?.visibility = View.VISIBLE
        onToggledFullscreen?.invoke(true)
    }

    override fun onHideCustomView() {
        if (videoView == null) return
        videoLayout?.removeView(videoView)
        videoLayout?.visibility = View.INVISIBLE
        nonVideoLayout?.visibility = View.VISIBLE
        videoCallback?.onCustomViewHidden()
        videoView = null
        videoCallback = null
        onToggledFullscreen?.invoke(false)
    }

    /**
     * 视频加载中显示的View
     */
    override fun getVideoLoadingProgressView(): View? = loadingView ?: super.getVideoLoadingProgressView()

    /**
     * 全屏时按返回键退出全屏并返回true；否则返回false由页面处理
     */
    fun onBackPressed(): Boolean {
        if (videoView == null) return false
        onHideCustomView()
        return true
    }
}
