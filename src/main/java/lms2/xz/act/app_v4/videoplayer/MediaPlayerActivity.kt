/*
 * Plays one audio or video URL, passed in as route parameters, in a GSY player with the Exo core,
 * and can add a high-definition variant. onCreate injects the parameters, sizes the player to a
 * 16:9 height, wires its callbacks through initVideoPlayer and starts playback only when url is
 * non-empty. The state callback switches keep-screen-on and the fullscreen button by is_audio, and
 * tracks isFullScreen, which onKeyDown uses to swallow keys. OrientationUtils is created in
 * initVideoPlayer and released in onDestroy, and back first leaves window fullscreen.
 */
package lms2.xz.act.app_v4.videoplayer

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.libs.R

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * 音视频播放器
 */
@Route(path = "/app/media_player")
class MediaPlayerActivity : BaseActivity() {
    var player: CustomVideoView? = null
    lateinit var iv_back: ImageView
    var orientationUtils: OrientationUtils? = null
    var isFullScreen = false
    //是否是音频
    @JvmField
    @Autowired
    var is_audio = false
    /**
     * Zero means unset, and the getter then derives a 16:9 height from the screen width: a 1080 px
     * width gives 1080 * 9 / 16 = 607 after integer division.
     */
    var video_height = 0
        get() = if (field == 0) {
            UiUtil.getScreenWidth(this) * 9 / 16
        } else field
    @JvmField
    @Autowired
    var url: String = ""
    @JvmField
    @Autowired
    var hd_url: String = ""
    @JvmField
    @Autowired
    var title: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the setup below reads is_audio, url, hd_url and title, or
        // they keep their defaults.
        ARouter.getInstance().inject(this)
        //设置Exo播放器核心
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        setContentView(R.layout.activity_media_player)
        iv_back = findViewById(R.id.iv_back)
        iv_back.setOnClickListener { finish() }
        player = findViewById(R.id.player)
        player?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, video_height)
        initVideoPlayer(player)
        // With an empty url nothing is set up or started. With an hd_url both URLs go through
        // Lecture.getVideoUrls and the flag turns true, and without one a single URL is used.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(hd_url)) {
                player?.setUp(url, false, title)
            } else {
                player?.setUp(Lecture.getVideoUrls(url, hd_url), true, title)
            }
            player?.startPlayLogic()
        }
    }

    /**
     * As a property initializer this object exists before onCreate passes it to initVideoPlayer.
     */
    var videoAllCallBack: VideoStateCallback = object : VideoStateCallback() {
        override fun onPrepared(url: String?, vararg objects: Any?) {
            super.onPrepared(url, *objects)
            window.run {
                //如果是音频 则需要关闭屏幕常亮，否则可以常亮不息屏
                if (is_audio) {
                    clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            // For audio the fullscreen button is left unclickable, since initVideoPlayer gives it
            // no handler in that case.
            player?.fullscreenButton?.run {
                //全屏按钮，音频时不可用
                isClickable = !is_audio
            }
        }

        override fun onStartPrepared(url: String?, vararg objects: Any?) {
        }

        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
            //视频播放完成时显示完成界面
            if (!is_audio) {
                // Audio that plays to the end shows no completion view.
                player?.showCompleteView(false)
            }
        }

        override fun onComplete(url: String?, vararg objects: Any?) {}
        override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
            isFullScreen = true
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
            // Turns the screen back to portrait as window fullscreen closes.
            orientationUtils?.backToProtVideo()
            isFullScreen = false
        }
    }

    private fun initVideoPlayer(player: CustomVideoView?) {
        player?.setVideoAllCallBack(videoAllCallBack)
        player?.addCompleteViewCallback(completeCallback)
        // The lambda reads orientationUtils at click time, so assigning it below is fine.
        // Unlocking enables orientation handling even though setup disables it.
        player?.setLockClickListener { view, lock ->
            orientationUtils?.run { setEnable(!lock) }
        }

        //设置全屏按键功能
        orientationUtils = OrientationUtils(this, player)
        //关闭自动旋转
        orientationUtils?.run { setEnable(false) }
        // Audio only sets isPlayAudio, and the gesture, rotation, lock and fullscreen-button
        // settings below apply to video alone.
        if (is_audio) {
            player?.isPlayAudio = true
        } else {
            player?.run {
                isPlayAudio = false
                //是否可以滑动调整
                setIsTouchWiget(true)
                //是否开启自动旋转
                setRotateViewAuto(false)
                setLockLand(false)
                //设置是否需要全屏动画效果
                setShowFullAnimation(false)
                //设置全屏时是否需要锁屏按钮
                setNeedLockFull(true)
                //失去音频焦点时是否释放
                setReleaseWhenLossAudio(false)
            }
            val fullscreenButton = player?.fullscreenButton
            // Turns to landscape first, then opens the player in window fullscreen.
            fullscreenButton?.setOnClickListener {
                //直接横屏
                orientationUtils?.resolveByClick()

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player?.startWindowFullscreen(this, true, true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Pausing and resetting stops playback. Nulling player makes later null-safe calls in the
     * callbacks do nothing, and the orientation listener is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.onVideoPause()
        player?.onVideoReset()
        player = null
        orientationUtils?.releaseListener()
    }

    override fun onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * onNextClick only hides the completion view, while onReplayClick also restarts playback of
     * the URLs already set up.
     */
    var completeCallback: CustomVideoView.CompleteViewCallback = object : CustomVideoView.CompleteViewCallback {
        override fun onNextClick() {
            // 下一个影片
            player?.dismissCompleteView()
        }

        override fun onReplayClick() {
            player?.dismissCompleteView()
            player?.startPlayLogic()
        }

        override fun onGoTestClick() {}
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While isFullScreen is set, key presses other than back and volume are consumed here and never reach super.
        if (isFullScreen && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
