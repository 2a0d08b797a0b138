package lms2.xz.act.app_v4.videoplayer

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * The player's events with empty bodies, so a screen overrides only the ones it needs.
 */
open class VideoStateCallback : VideoAllCallBack {
    override fun onStartPrepared(url: String?, vararg objects: Any?) {}

    override fun onPrepared(url: String?, vararg objects: Any?) {}

    override fun onAutoComplete(url: String?, vararg objects: Any?) {}

    override fun onComplete(url: String?, vararg objects: Any?) {}

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {}

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {}
}
