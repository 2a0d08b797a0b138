/*
 * Overlays a scrolling text watermark on a video player, using one view for the normal layout and
 * one for the fullscreen layout. setVideoWatermark copies text, color, alpha and size from a
 * VideoWatermarkBean onto both views. Player events (pause, resume, start click, audio-controller
 * setup) route a state code into initWaterMakerWithPlayerState, which shows, pauses, hides or
 * dismisses the views. While a watermark is shown, a shared Timer moves both views to a random top
 * margin every 9 seconds. Every path that shows or restarts the watermark cancels the previous
 * timer first, so at most one runs.
 */
package lms2.xz.act.app_v4.videoplayer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.module.learn.bean.VideoWatermarkBean
import lms2.xz.act.libs.R
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * 支持水印的 VideoView
 */
public class WaterMakerVideoView : InterplayVideoView {
    private var videoWatermarkBean: VideoWatermarkBean? = null
    private var normalWatermarkView: MarqueeDanmView? = null
    private var landWatermarkView: MarqueeDanmView? = null
    /**多个水印Timer  */
    private var multiWatermarkTimer: Timer? = null

    private var multiWatermarkTimerTask: TimerTask? = null

    private var watermarkTimer: Timer? = null

    private var watermarkTimerTask: TimerTask? = null

    /**必须继承才能实例化  */
    private val parser = object : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }

    public constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    public constructor(context: Context) : super(context)

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    /**
     * Both watermark views are looked up once from the inflated layout; a missing id leaves the
     * field null, and every later call on them uses safe calls.
     */
    override fun initView(ctx: Context) {
        super.initView(ctx)
        normalWatermarkView = findViewById(R.id.normal_watermark)
        landWatermarkView = findViewById(R.id.land_watermark)
    }

    override fun initAudioController(isPlayAudio: Boolean?, trial: Boolean, state: Int, switcher: View.OnClickListener?, click: View.OnClickListener?) {
        super.initAudioController(isPlayAudio, trial, state, switcher, click)
        // This checks the parameter, not the property. Only an explicit false shows the watermark
        // through state 1; null or true hides it and cancels the timer.
        if (isPlayAudio == false) {
            initWaterMakerWithPlayerState(1)
        } else {
            hideWatermark()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //播放音频时不显示水印
        if (isPlayAudio == false && mIfCurrentIsFullscreen) {
            startWatermarkTimer()
        }
        super.onItemClick(adapter, view, position)
    }

    private fun showWatermark() {
        //播放音频时不显示水印
        if (isPlayAudio == false) {
            normalWatermarkView?.visibility = View.VISIBLE
        }
        // The landscape view is made visible even during audio playback; only the normal view is
        // gated on isPlayAudio.
        landWatermarkView?.visibility = View.VISIBLE
    }

    private fun hideWatermark() {
        cancelTimerIfNeeded()
        normalWatermarkView?.visibility = View.GONE
        landWatermarkView?.visibility = View.GONE
    }


    override fun onVideoPause() {
        super.onVideoPause()
        initWaterMakerWithPlayerState(5)
    }

    override fun onVideoResume() {
        super.onVideoResume()
        initWaterMakerWithPlayerState(2)
    }

    override fun clickStartIcon() {
        super.clickStartIcon()
        // Whatever code mCurrentState holds is forwarded unchanged; any value other than 1, 2, 5
        // or 6 falls to dismissWatermark.
        initWaterMakerWithPlayerState(mCurrentState)
    }

    /**
     * 设置水印信息
     * @param videoWatermark
     * @param data
     */
    public fun setVideoWatermark(videoWatermark: VideoWatermarkBean, data: String) {
        // The bean is stored first because the blocks below read their values back through
        // videoWatermarkBean.
        this.videoWatermarkBean = videoWatermark
        videoWatermark.run {
            if (content != null) {
                //播放器水印
                normalWatermarkView?.setText(videoWatermarkBean?.content)
                landWatermarkView?.setText(videoWatermarkBean?.content)
            }
            videoWatermarkBean?.font_color?.run {
                // Only values starting with '#', such as "#RRGGBB", reach Color.parseColor; any
                // other value leaves the current text color unchanged.
                if (!this.startsWith("#")) {
                    return@run
                }
                val color = Color.parseColor(videoWatermarkBean?.font_color)
                normalWatermarkView?.setTextColor(color)
                landWatermarkView?.setTextColor(color)
            }
            videoWatermarkBean?.font_alpha?.run {
                // The same alpha goes to both views, so the portrait and landscape watermarks
                // always share one opacity.
                val alpha = videoWatermarkBean?.font_alpha!!.toFloat()
                normalWatermarkView?.setAlpha(alpha)
                landWatermarkView?.setAlpha(alpha)
            }
            videoWatermarkBean?.font_size?.run {
                font_size?.let {
                    normalWatermarkView?.setTextSize(it.toFloat())
                    landWatermarkView?.setTextSize(it.toFloat())
                }
            }
        }
    }

    /**
     * 播放器状态改变水印状态
     *
     * @param playerState
     */
    public fun initWaterMakerWithPlayerState(playerState: Int) {
        // States 1 and 2 show and scroll the view for the current layout and start the timer.
        // State 5 only stops scrolling and keeps the view visible. State 6 hides both views and
        // cancels the timer without calling stopScroll. Every other state also stops scrolling.
        when (playerState) {
            1, 2 -> {
                if (mIfCurrentIsFullscreen) {
                    landWatermarkView?.visibility = View.VISIBLE
                    landWatermarkView?.startScroll()
                } else {
                    if (isPlayAudio == false) {//播放音频时不需要显示水印
                        normalWatermarkView?.visibility = View.VISIBLE
                        normalWatermarkView?.startScroll()
                    }
                }
                startWatermarkTimer()
            }
            5 -> if (mIfCurrentIsFullscreen) {
                landWatermarkView?.stopScroll()
            } else {
                if (isPlayAudio == false) {//播放音频时不需要显示水印
                    normalWatermarkView?.stopScroll()
                }
            }
            6 -> {
                hideWatermark()
            }
            else -> {
                dismissWatermark()
            }
        }
    }

    public fun dismissWatermark() {
        normalWatermarkView?.stopScroll()
        landWatermarkView?.stopScroll()
        normalWatermarkView?.visibility = View.GONE
        landWatermarkView?.visibility = View.GONE
        cancelTimerIfNeeded()
    }

    private fun startWatermarkTimer() {
        // Cancelling first keeps repeated starts, such as resume after resume, from stacking
        // several timers that would move the views more often.
        cancelTimerIfNeeded()
        watermarkTimer = Timer()
        watermarkTimerTask = object : TimerTask() {
            override fun run() {
                // The task runs on the Timer's background thread, so layout changes are posted to
                // each view's UI thread.
                normalWatermarkView?.post {
                    // Gives a top margin from 0 to 399 px for the normal view; the landscape view
                    // uses the range 0 to 799 px.
                    val margin = getRandomTopMarginPx(400)

                    (normalWatermarkView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
                    // Assigning the same params object back makes the view lay itself out again
                    // with the new margin.
                    normalWatermarkView?.layoutParams = normalWatermarkView?.layoutParams
                }
                landWatermarkView?.post {
                    val margin = getRandomTopMarginPx(800)

                    (landWatermarkView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
                    landWatermarkView?.layoutParams = landWatermarkView?.layoutParams
                }
            }
        }
        // Runs immediately and then every 9000 ms until cancelTimerIfNeeded is called.
        watermarkTimer?.schedule(watermarkTimerTask, 0, (9 * 1000).toLong())
    }

    /**
     * 获取随机上边距
     * @return
     */
    private fun getRandomTopMarginPx(maxHeight: Int): Int {
        // maxHeight must be positive, because Random.nextInt throws for zero or negative bounds;
        // the result is always below maxHeight.
        return Random().nextInt(maxHeight)
    }

    private fun cancelTimerIfNeeded() {
        // Does nothing when no timer is running; otherwise it cancels and clears both the timer
        // and its task so the next start creates fresh ones.
        watermarkTimer?.let {
            it.cancel()
            watermarkTimer = null
            watermarkTimerTask?.cancel()
            watermarkTimerTask = null
        }
    }

    private fun sp2px(size: Float): Float {
        val scaledDensity = getResources().displayMetrics.scaledDensity
        return size * scaledDensity + 0.5f
    }


}
