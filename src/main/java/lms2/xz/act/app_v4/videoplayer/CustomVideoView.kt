/*
 * Extends the library's standard player with a seek limit, fullscreen and portrait layouts, source
 * switching, speed and scale choices, audio-mode controls, completion and playlist overlays, and a
 * notice offering to resume from the last position. setMaxSeekSeconds turns the limit on and
 * installs a touch filter on mProgressBar, and touchSurfaceMove clamps swipe seeks to the same
 * fraction; both can report the border through seekLimitCallback. The completion view and the
 * playlist share mThumbImageViewLayout, and each empties it before adding itself, so only one
 * shows at a time. initView runs from init, so the view fields exist before the setters use them.
 * setSpeedData must run before showSpeedDialog, because the dialog reads the shared top-level
 * speedStr, speedF and speedIcon arrays.
 */
package lms2.xz.act.app_v4.videoplayer

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valvabex.zhaowei.widget.Toasty
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.umeng.analytics.MobclickAgent
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import java.io.File
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.speedF
import lms2.xz.act.app_v4.speedIcon
import lms2.xz.act.app_v4.speedStr
import lms2.xz.act.app_v4.scaleType
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.module.learn.course.AudioControlActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.libs.R
import lms2.xz.libs.video.SeekBarWrapper

/**
 * Also the item-click listener for the playlist adapter built in showPlayList, so taps on a
 * lecture come back to onItemClick.
 */
open class CustomVideoView : StandardGSYVideoPlayer, OnItemClickListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * Shown only when a release lands past the border and no seekLimitCallback is set; an empty
     * text shows no toast.
     */
    var TOAST_NO_ALLOW_SEEK_OVER_RECORD = "不允许快进超过上次记录"

    /**
     * Used as a fraction of the bar: it is multiplied by the track width for touches, by duration
     * for swipes, and by 100 for progress. For example, 0.4 allows seeking up to 40%.
     */
    var max_seek_percentage: Float = 0f //允许拖动到的最大值的百分比
    var max_seek_seconds = 0

    /**
     * When false, the swipe progress, volume, brightness and wifi dialogs and the tap toggle of
     * the controls are all skipped.
     */
    var touchable = true

    /**
     * Turns the limit on and replaces any touch listener on mProgressBar, including one set
     * through setOnProgressTouchListener. For example, width 500, padding 10 and 10, and max 0.4
     * give a track of 480 and a border at 0.4*480+10 = 202 px, so a touch at x=300 is filtered.
     */
    fun setMaxSeekSeconds(max: Float, seconds: Int, total: Int) {
        Log.d("CustomVideoView", "setMaxSeekSeconds " + max + " " + seconds)
        limit_seek = true
        max_seek_seconds = seconds
        this.total = total
        max_seek_percentage = max
        mProgressBar.setOnTouchListener(object : OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // limit_seek and max_seek_percentage are read on each touch, so updateMaxProgress
                // moves the border without reinstalling this listener.
                if (limit_seek) {
                    // Track width without padding, so the border matches the thumb's own
                    // coordinate range.
                    val i = v!!.width - v.paddingLeft - v.paddingRight
                    val f = max_seek_percentage * i + v.paddingLeft
                    // Touches right of the border are consumed, except the release that ends a
                    // drag, so the thumb cannot be dragged past the allowed point.
                    if (event!!.x > f) {
                        // At 1f the border is the right end of the track, so no toast or callback
                        // fires; touches in the right padding are still filtered below.
                        if (max_seek_percentage != 1f) {
                            if (event.action == MotionEvent.ACTION_UP) {
                                if (seekLimitCallback != null) {
                                    // Snaps the bar to the border on a 0–100 scale, e.g. 0.4
                                    // becomes 40, before telling the callback.
                                    mProgressBar.progress =
                                        (max_seek_percentage * 100).toInt()
                                    seekLimitCallback!!.arrivalBorder()
                                } else {
                                    if (!TextUtils.isEmpty(TOAST_NO_ALLOW_SEEK_OVER_RECORD)) {
                                        val toast = Toast.makeText(
                                            v.context,
                                            TOAST_NO_ALLOW_SEEK_OVER_RECORD, Toast.LENGTH_SHORT
                                        )
                                        toast.setGravity(Gravity.CENTER, 0, 0)
                                        toast.show()
                                    }
                                }
                            }
                        }
                        // A release ending a drag reaches the SeekBar at the border, so tracking ends.
                        if (event.action == MotionEvent.ACTION_UP && v.isPressed) {
                            event.setLocation(f, event.y)
                            return false
                        }
                        // Presses and moves past the border, and releases of touches that never
                        // started a drag, are consumed, so the SeekBar never begins or follows
                        // tracking there.
                        return true
                    }
                }
                // Touches left of the border, or any touch while the limit is off, reach the
                // SeekBar unchanged.
                return false
            }
        })
    }

    /**
     * Only changes the values. Until setMaxSeekSeconds has set limit_seek, neither the bar filter
     * nor touchSurfaceMove applies them.
     */
    fun updateMaxProgress(max: Float, max_seconds: Int) {
        max_seek_percentage = max
        max_seek_seconds = max_seconds
    }

    /**
     * Leaves fullscreen by clearing the flag, releasing the orientation helper, and marking the
     * fullscreen player found under FULLSCREEN_ID as not fullscreen. The return to the normal view
     * is then queued.
     */
    open fun clearFullscreenLayout2() {
        mIfCurrentIsFullscreen = false
        if (mOrientationUtils != null) {
            mOrientationUtils!!.setRotateWithSystem(false)
            if (mOrientationUtils != null) {
                mOrientationUtils!!.releaseListener()
                mOrientationUtils = null
            }
        }

        // viewGroup from the base player is searched for the fullscreen copy by its library id.
        val vp = viewGroup

        val full = vp?.findViewById<View>(GSYVideoManager.FULLSCREEN_ID)
        if (full != null) {
            (full as GSYVideoPlayer).setIfCurrentIsFullscreen(false)
        }
        // A zero delay still defers backToNormal to a later pass of the message loop, after the
        // current event and the flag changes above have finished.
        postDelayed({
            backToNormal()
        }, 0)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
    }

    /**
     * Called when a seek reaches the border, from the bar filter on release or from
     * touchSurfaceMove, and also when the user accepts the resume notice.
     */
    interface SeekLimitCallback {
        fun arrivalBorder();
    }

    /**
     * Receives the buttons of the completion overlay plus the back and next buttons; onBackClick
     * has an empty default, so implementers may leave it out.
     */
    interface CompleteViewCallback {
        fun onReplayClick()
        fun onGoTestClick()
        fun onNextClick()
        fun onBackClick() {}
    }

    //进度栏、progress bar等的跟随滑动及操作代码处理
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        // Keeps mCurrentPosition in step with the bar, which showSwitchDialog reads. For example,
        // progress 30 of max 100 with a duration of 600000 ms gives 180000 ms.
        mCurrentPosition = (progress.toFloat() / seekBar!!.max * duration).toLong()
    }

    /**
     * Replaces the border filter installed by setMaxSeekSeconds; swipe seeks stay clamped while
     * limit_seek is true.
     */
    fun setOnProgressTouchListener(touchListener: OnTouchListener){
        mProgressBar.setOnTouchListener(touchListener)
    }

    /**
     * Loading is judged only by whether the loading spinner is visible.
     */
    fun isLoading(): Boolean{
        return mLoadingProgressBar.visibility == View.VISIBLE
    }

    /**
     * initView runs right after the base setup, so the custom view fields are looked up before any
     * setter below touches them.
     */
    override fun init(context: Context) {
        super.init(context)
        initView(context)
    }

    /**
     * The sides always get 48 dp; only the top uses the argument, and the bottom is 0.
     */
    fun setTopPadding(padding: Int) {
        val padding16 = UiUtil.dp2px(mContext, 48)
        layout_top?.setPadding(padding16, padding, padding16, 0)
    }

    var layout_top: LinearLayout? = null
    var mIvPlaySpeed: ImageView? = null
    var speedPosition = 0
    var iv_audio_state: CheckBox? = null
    /**
     * The ids are looked up in whichever layout getLayoutId chose, so a view missing from that
     * layout leaves its field null, and the ?. calls elsewhere then do nothing. layout_top and
     * mTopContainer point at the same view. INVISIBLE keeps the fullscreen button's space in the
     * layout.
     */
    open fun initView(ctx: Context) {
        title = findViewById(R.id.title)
        layout_top = findViewById(R.id.layout_top)
        audio_control = findViewById(R.id.ll_audio_col)
        iv_audio_state = audio_control?.findViewById(R.id.iv_audio_state)
        vedioSwitchButton = findViewById<TextView>(R.id.switchSize)
        mTopContainer = findViewById(R.id.layout_top)
        downloadButton = findViewById<ImageView>(R.id.iv_down)
        mLlTime = findViewById(R.id.ll_time)
        next = findViewById(R.id.next)
        mIvPlaySpeed = findViewById(R.id.iv_play_speed)
        mBackVideo = findViewById<ImageView>(R.id.back)
        playingList = findViewById<TextView>(R.id.tv_list)
        interplaySwitch = findViewById<ImageView>(R.id.iv_switch)
        interplaySwitchTv = findViewById<TextView>(R.id.tv_switch)
        mMoreScale = findViewById<TextView>(R.id.tv_scale)
        if (!isIfCurrentIsFullscreen) {
            fullscreenButton.visibility = View.INVISIBLE
        }
        setViewClickListener()
    }

    override fun onVideoResume() {
        super.onVideoResume()
    }

    override fun onVideoPause() {
        super.onVideoPause()
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        val player = super.startWindowFullscreen(context, actionBar, statusBar)
        // The fullscreen player switches among the same sources.
        (player as CustomVideoView).mUrlList = mUrlList
        // The index is copied too, so the switch label and the same-source check in
        // showSwitchDialog stay right in the fullscreen copy.
        player.mSourcePosition = mSourcePosition
        return player
    }

    override fun getLayoutId(): Int {
        // The landscape layout is used only for the fullscreen copy, and the normal layout
        // otherwise.
        return if (mIfCurrentIsFullscreen) R.layout.video_land else R.layout.video_normal
    }

    override fun getEnlargeImageRes(): Int {
        // -1 means no custom enlarge icon was set, so the default round fullscreen icon is used.
        return if (mEnlargeImageRes == -1) R.drawable.icon_round_fullscreen else mEnlargeImageRes
    }

    /**
     * 播放比例
     */
    var mMoreScale: TextView? = null
    /**
     * Index 0 to 4 into scaleType, also mapped to a library show type in resolveTypeUI and cycled
     * by the mMoreScale button.
     */
    private var mType = 0

    /**
     * Does nothing before first play. The show type is set through the library's static
     * GSYVideoType, then the texture view is told to re-apply it and re-measure. For example,
     * mType 3 labels the button with scaleType[3] and selects 16:9.
     */
    fun resolveTypeUI() {
        if (!mHadPlay) {
            return
        }
        mMoreScale?.text = scaleType[mType]
        when (mType) {
            1 -> GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
            2 -> GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL)
            3 -> GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9)
            4 -> GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3)
            0 -> GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        }
        changeTextureViewShowType()
        mTextureView?.requestLayout()
    }

    var downloadButton: ImageView? = null
    var vedioSwitchButton: TextView? = null
    private var downloadable = false
    /**
     * The flag is also read by the playing, pause and complete UI states, which show the button
     * again when it is true.
     */
    fun setDownloadable(downloadable: Boolean) {
        this.downloadable = downloadable
        if (downloadable == false) {
            downloadButton?.visibility = View.GONE
        } else {
            downloadButton?.visibility = View.VISIBLE
        }
    }

    fun setViewClickListener() {
        vedioSwitchButton?.setOnClickListener { showSwitchDialog() }
        mBackVideo?.setOnClickListener { completeViewCallback?.onBackClick() }
        next?.setOnClickListener { completeViewCallback?.onNextClick() }

        // In fullscreen a tap on the overlay area brings the controls back unless the screen is
        // locked.
        mThumbImageViewLayout?.setOnClickListener(View.OnClickListener {
            if (mLockCurScreen) {
                return@OnClickListener
            }
            if (mIfCurrentIsFullscreen) {
                setViewShowState(mProgressBar, VISIBLE)
                setViewShowState(mLlTime, VISIBLE)
                setViewShowState(mBottomContainer, VISIBLE)
                setViewShowState(mTopContainer, VISIBLE)
                setViewShowState(mProgressBar, VISIBLE)
                setViewShowState(mStartButton, VISIBLE)
            }
        })
        // Cycles 0→1→2→3→4→0 and applies the new type; taps before first play are ignored.
        mMoreScale?.setOnClickListener {
            if (!mHadPlay) return@setOnClickListener
            when (mType) {
                0 -> mType = 1
                1 -> mType = 2
                2 -> mType = 3
                3 -> mType = 4
                4 -> mType = 0
            }
            resolveTypeUI()
        }
    }

    /**
     * The speed arrays are top-level and shared by every player. Null or empty input resets only
     * their first entries to 1.0, and the speed button's visibility is left as it was. Otherwise
     * the arrays are rebuilt from the list, e.g. ["1","1.5","2"] gives floats 1.0, 1.5, 2.0 with
     * the matching icons. A value without its own icon gets the 2x icon, and a non-numeric value
     * makes toFloat throw.
     */
    fun setSpeedData(speed: ArrayList<String>?) {
        if(speed == null || speed.size <= 0) {
            speedStr[0] = "1.0"
            speedF[0] = 1.0F
            speedIcon[0] = R.drawable.ic_bs_100
        }else {
            mIvPlaySpeed?.visibility = VISIBLE
            mIvPlaySpeed?.setOnClickListener {

                // The cast needs the host to be CourseLearnActivity, and the dialog opens only
                // when its study_config has play_multiple set.
                val activityContext = mContext as CourseLearnActivity
                if(activityContext.study_config?.play_multiple != null) {
                    showSpeedDialog() }
            }
            val icons = IntArray(speed.size)
            val floats = FloatArray(speed.size)
            @Suppress("UNCHECKED_CAST")
            val names = arrayOfNulls<String>(speed.size) as Array<String>
            names[0] = "1.0"
            floats[0] = 1.0F
            icons[0] = R.drawable.ic_bs_100
            for (i in speed.indices) {
                names[i] = speed[i]
                floats[i] = speed[i].toFloat()
                icons[i] = when(speed[i]) {
                    "2" -> R.drawable.ic_bs_200
                    "1.5" -> R.drawable.ic_bs_150
                    "1" -> R.drawable.ic_bs_100
                    "1.25" -> R.drawable.ic_bs_125
                    else -> R.drawable.ic_bs_200
                }
            }
            speedStr = names
            speedF = floats
            speedIcon = icons
        }
    }

    /**
     * Logs an analytics event, then lists speedStr. The chosen index is used for speedF and
     * speedIcon, which setSpeedData always builds at the same length, and is kept in
     * speedPosition.
     */
    private fun showSpeedDialog() {
        MobclickAgent.onEvent(mContext,"v4_learn_speed")
        AlertDialog.Builder(context)
            .setItems(speedStr) { di: DialogInterface, i: Int ->
                speedPosition = i
                setSpeed(speedF[speedPosition])
                mIvPlaySpeed?.setImageResource(speedIcon[speedPosition])
                di.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Picks the url at the current mSourcePosition, which is not reset, so a shorter or empty list
     * throws. The title view and the switch label are set before the base setUp starts the source.
     */
    fun setUp(url: List<SwitchVideoEntity>, cacheWithPlay: Boolean, t: String?): Boolean {
        this.mUrlList = url
        mTitle = t
        this.title?.text = t
        vedioSwitchButton?.text = url[mSourcePosition].name

        return setUp(url[mSourcePosition].url, cacheWithPlay, t)
    }

    /**
     * Also clears hiddenProgress, so the loading spinner shows again while the source prepares.
     */
    fun setUp(url: List<SwitchVideoEntity>, cacheWithPlay: Boolean, cachePath: File, t: String): Boolean {
        hiddenProgress = false
        this.mUrlList = url
        mTitle = t
        this.title?.text = t
        vedioSwitchButton?.text = url[mSourcePosition].name

        return setUp(url[mSourcePosition].url, cacheWithPlay, cachePath, t)
    }


    /**
     * Before playback the progress bar and time are hidden, and source switching and download are
     * removed.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, VISIBLE)
        setViewShowState(mBackButton, VISIBLE)
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mTitleTextView, INVISIBLE)
        }
        setViewShowState(mProgressBar, INVISIBLE)
        setViewShowState(mLlTime, INVISIBLE)
        setViewShowState(mBottomContainer, VISIBLE)
        setViewShowState(mTopContainer, VISIBLE)
        setViewShowState(vedioSwitchButton, GONE)
        setViewShowState(downloadButton, GONE)
        updateStartImage()
    }

    /**
     * The fullscreen button is removed in audio mode or when fullscreenAble is false. The thumb
     * layout is hidden, which also hides any completion view or playlist inside it.
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mTitleTextView, INVISIBLE)
        } else {
            setViewShowState(mFullscreenButton, if (isPlayAudio == true || !fullscreenAble) GONE else VISIBLE)
            setViewShowState(mLockScreen, GONE)
        }
        setViewShowState(vedioSwitchButton, GONE)
        setViewShowState(downloadButton, GONE)

        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mLlTime, VISIBLE)
        setViewShowState(mProgressBar, VISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        if (!hiddenProgress) {
            setViewShowState(mLoadingProgressBar, VISIBLE)
        }else{
            setViewShowState(mLoadingProgressBar, GONE)
        }

        setViewShowState(mThumbImageViewLayout, GONE)
        setViewShowState(mBottomProgressBar, INVISIBLE)
    }

    /**
     * The source switch appears only in fullscreen with more than one source.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mTitleTextView, VISIBLE)
            setViewShowState(mLockScreen, VISIBLE)
        }

        if (mIfCurrentIsFullscreen && hasMoreChose()) {
            setViewShowState(vedioSwitchButton, VISIBLE);
        }
        if (downloadable== true) {
            setViewShowState(downloadButton, VISIBLE);
        }
        setViewShowState(mLlTime, VISIBLE)
        if(!mIfCurrentIsFullscreen) setViewShowState(mFullscreenButton, if (isPlayAudio == true || !fullscreenAble) GONE else VISIBLE)
        setViewShowState(mProgressBar, VISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        updateStartImage()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mTitleTextView, VISIBLE);
        }

        if (mIfCurrentIsFullscreen && hasMoreChose()) {
            setViewShowState(vedioSwitchButton, VISIBLE);
        }
        if (downloadable == true) {
            setViewShowState(downloadButton, VISIBLE);
        }
        setViewShowState(mLlTime, VISIBLE)
        if(!mIfCurrentIsFullscreen) setViewShowState(mFullscreenButton, if (isPlayAudio == true || !fullscreenAble) GONE else VISIBLE)
        setViewShowState(mProgressBar, VISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        updateStartImage()
    }

    /**
     * In fullscreen an open playlist has its views removed from the thumb layout, while
     * isPlayListShowing stays true.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mTitleTextView, VISIBLE)
        }

        if (mIfCurrentIsFullscreen && hasMoreChose()) {
            setViewShowState(vedioSwitchButton, VISIBLE);
        }
        if (downloadable == true) {
            setViewShowState(downloadButton, VISIBLE);
        }
        setViewShowState(mLlTime, VISIBLE)
        if(mIfCurrentIsFullscreen) {
            if (isPlayListShowing && mThumbImageViewLayout != null) {
                mThumbImageViewLayout.removeAllViews()
            }
        }
        else setViewShowState(mFullscreenButton, if (isPlayAudio == true || !fullscreenAble) GONE else VISIBLE)
        setViewShowState(mProgressBar, VISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        updateStartImage()
    }

    /**
     * True only for more than one source; a null or single-entry list gives false.
     */
    fun hasMoreChose(): Boolean {
        return if (mUrlList != null) {
            if (mUrlList!!.size > 1) {
               true
            } else false
        } else false
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mStartButton, VISIBLE)
        setViewShowState(mBackButton, VISIBLE)
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mTitleTextView, INVISIBLE)
        } else {
            setViewShowState(mFullscreenButton, if (isPlayAudio == true || !fullscreenAble) GONE else VISIBLE)
        }
        setViewShowState(mProgressBar, INVISIBLE)
        setViewShowState(mLlTime, INVISIBLE)
        setViewShowState(mBottomContainer, VISIBLE)
        setViewShowState(mTopContainer, VISIBLE)
        if (mIfCurrentIsFullscreen) {
            setViewShowState(vedioSwitchButton, GONE);
        }
        setViewShowState(downloadButton, GONE)
        updateStartImage()
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        updateStartImage()
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        updateStartImage()
    }

    /**
     * The change is posted to the button, so it runs on the UI thread after the current pass. The
     * pause icon shows only while playing. In the normal layout the audio checkbox is the inverse:
     * unchecked while playing, checked otherwise.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            imageView.post {
                if (mIfCurrentIsFullscreen) {
                    if (mCurrentState == CURRENT_STATE_PLAYING) {
                        imageView.setImageResource(R.drawable.icon_live_pause)
                    } else if (mCurrentState == CURRENT_STATE_ERROR) {
                        imageView.setImageResource(R.drawable.icon_live_play)
                    } else {
                        imageView.setImageResource(R.drawable.icon_live_play)
                    }
                } else {
                    if (mCurrentState == CURRENT_STATE_PLAYING) {
                        imageView.setImageResource(R.drawable.icon_live_pause)
                        iv_audio_state?.isChecked = false
                    } else if (mCurrentState == CURRENT_STATE_ERROR) {
                        imageView.setImageResource(R.drawable.icon_live_play)
                        iv_audio_state?.isChecked = true
                    } else {
                        imageView.setImageResource(R.drawable.icon_live_play)
                        iv_audio_state?.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Also hides the audio controls and the resume notice held in view.
     */
    fun setUIGone() {
        setViewShowState(mStartButton, INVISIBLE)
        setViewShowState(mBackButton, INVISIBLE)
        setViewShowState(mProgressBar, INVISIBLE)
        setViewShowState(mLlTime, INVISIBLE)
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mTopContainer, INVISIBLE)
        setViewShowState(audio_control, INVISIBLE)
        setViewShowState(view, INVISIBLE)
    }

    /**
     * 切换片源
     */
    private fun showSwitchDialog() {
        if (!mHadPlay) {
            return
        }
        val builder = AlertDialog.Builder(context)
        builder.setItems(
            getNames(mUrlList!!) as Array<CharSequence?>
        ) { dialog, which ->
            val name = mUrlList!![which].name
            if (mSourcePosition != which) {
                if ((mCurrentState == CURRENT_STATE_PLAYING
                        || mCurrentState == CURRENT_STATE_PAUSE)
                ) {
                    val url = mUrlList!![which].url
                    onVideoPause()
                    // Read before the release, so the new source can resume where the old one was.
                    val position = mCurrentPosition
                    GSYVideoManager.instance().releaseMediaPlayer()
                    cancelProgressTimer()
                    hideAllWidget()
//进入释放流程，因为每个片源可能不一样，所以需要再次setup
                    Handler().postDelayed(
                        {
                            // The single-url setUp is used, so mUrlList and mSourcePosition stay
                            // as they are.
                            setUp(url, mCache, mCachePath, mTitle)
                            setSeekOnStart(position)
                            startPlayLogic()
                            cancelProgressTimer()
                            hideAllWidget()
                        }, 500
                    )
                    if (mIfCurrentIsFullscreen) {
                        vedioSwitchButton?.text = name
                    }
                    mSourcePosition = which
                }
            } else {
                Toasty.hint(context, "已经是 $name").show()
            }
        }
        builder.create().show()
    }

    /**
     * 获取所有分辨率的名字
     *
     * @param urlList
     * @return
     */
    private fun getNames(urlList: List<SwitchVideoEntity>): Array<String> {
        val names = arrayOfNulls<String>(urlList.size)
        for (i in urlList.indices) {
            names[i] = urlList[i].name
        }
        return names as Array<String>
    }

    /**
     * The gesture dialogs below show only while touchable is true.
     */
    override fun showWifiDialog() {
        if (touchable) super.showWifiDialog()
    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Long,
        totalTime: String?,
        totalTimeDuration: Long
    ) {
        if (touchable) super.showProgressDialog(
            deltaX,
            seekTime,
            seekTimePosition,
            totalTime,
            totalTimeDuration
        )
    }

    override fun startPlayLogic() {
        super.startPlayLogic()
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        if (touchable) super.showVolumeDialog(deltaY, volumePercent)
    }

    override fun showBrightnessDialog(percent: Float) {
        if (touchable) super.showBrightnessDialog(percent)
    }

    /**
     * 单击触摸显示header和bottom，一定时间后隐藏
     */
    override fun onClickUiToggle(e: MotionEvent) {
        if (!mLockCurScreen) {
            mThumbImageViewLayout.visibility = View.GONE
            mThumbImageViewLayout.removeAllViews()
            isPlayListShowing = false
        }
        if (touchable) super.onClickUiToggle(e)
    }

    var completeViewCallback: CompleteViewCallback? = null
    var completeView: View? = null
    var iv_test: View? = null
    var iv_review: View? = null
    /**
     * Replaces the thumb layout content with the landscape or portrait finish layout. Listeners
     * are attached only if a callback is set at call time, so addCompleteViewCallback must come
     * first. The next button is wired only in fullscreen.
     */
    fun showCompleteView(allowGoTest: Boolean) {
        getThumbImageViewLayout().removeAllViews()
        if (mIfCurrentIsFullscreen) {
            completeView =
                LayoutInflater.from(mContext).inflate(R.layout.view_player_finish_land, null)
        } else {
            completeView = LayoutInflater.from(mContext).inflate(R.layout.view_player_finish, null)
        }

        iv_test = completeView?.findViewById(R.id.iv_test)
        if (allowGoTest) {
            iv_test?.visibility = VISIBLE
        } else {
            iv_test?.visibility = GONE
        }
        completeView?.setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        if(completeViewCallback != null) {
            iv_test?.setOnClickListener { completeViewCallback?.onGoTestClick()}
            completeView?.findViewById<View>(R.id.iv_review)?.setOnClickListener {
                completeViewCallback?.onReplayClick()
            }
            if (mIfCurrentIsFullscreen) {
                completeView?.findViewById<View>(R.id.ll_next)?.setOnClickListener {
                    completeViewCallback?.onNextClick()
                }
            }
        }
        getThumbImageViewLayout().addView(completeView)
    }

    private var mSeekLimiter: SeekBarWrapper? = null

    /**
     * The wrapper is looked up once, on first use, and then reused.
     */
    fun setDotLsit(end_point: ArrayList<String>?, lecture_length: Int) {
        if (mSeekLimiter == null) {
            mSeekLimiter = findViewById(R.id.fl_progress)
        }
        mSeekLimiter?.setDotLsit(end_point, lecture_length)
    }

    /**
     * Maps a horizontal swipe to a target time. For example, mDownPosition 60000, deltaX 540,
     * duration 600000, mScreenWidth 1080 and mSeekRatio 1 give 360000 ms. The target is clamped to
     * 0..duration, then to the border; with max 0.4 it becomes 240000, and the callback fires on
     * each move event past it.
     */
    override fun touchSurfaceMove(deltaX: Float, deltaY: Float, y: Float) {
        val duration = getDuration()
        mSeekTimePosition = (mDownPosition + deltaX * duration / mScreenWidth / mSeekRatio).toLong()
        if (mSeekTimePosition > duration) {
            mSeekTimePosition = duration
        }
        if (mSeekTimePosition < 0) {
            mSeekTimePosition = 0
        }
        //限制拖动不超过允许的最大进度
        if (limit_seek) {
            val maxPosition = (max_seek_percentage * duration).toLong()
            if (mSeekTimePosition > maxPosition) {
                mSeekTimePosition = maxPosition
                seekLimitCallback?.arrivalBorder()
            }
        }
        val seekTime = CommonUtil.stringForTime(mSeekTimePosition)
        val totalTime = CommonUtil.stringForTime(duration)
        showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, duration)
    }

    /**
     * Stores the list for onItemClick and builds a fresh adapter each time. Tapping the list
     * background only hides the thumb layout, leaving the views and the flag in place, and the top
     * and bottom bars are hidden while the list shows.
     */
    fun showPlayList(datas: ArrayList<Lecture>?) {
        this.datas = datas
        // Set on every call, and a fresh list replaces any earlier one. changeUiToCompleteShow reads
        // the flag to clear the thumb layout in fullscreen.
        isPlayListShowing = true
        playlist = LayoutInflater.from(mContext).inflate(R.layout.play_list, null)
        val recycler = playlist?.findViewById<RecyclerView>(R.id.recycler)
        val adapter = DetialPlayListAdapter(datas)
        recycler?.layoutManager = LinearLayoutManager(mContext)
        adapter.setOnItemClickListener(this)
        playlist?.setOnClickListener { mThumbImageViewLayout.visibility = View.GONE }
        recycler?.adapter = adapter
        playlist?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        getThumbImageViewLayout().removeAllViews()
        getThumbImageViewLayout().addView(playlist)
        setViewShowState(mBottomContainer, GONE)
        setViewShowState(mTopContainer, GONE)
        mThumbImageViewLayout.visibility = View.VISIBLE
    }

    /**
     * Also clears the flag, unlike dismissCompleteView, which only empties the layout.
     */
    fun dismissPlayList() {
        getThumbImageViewLayout().removeAllViews()
        isPlayListShowing = false
    }

    fun dismissCompleteView() {
        getThumbImageViewLayout().removeAllViews()
    }

    override fun clickStartIcon() {
        super.clickStartIcon()
    }

    fun addCompleteViewCallback(completeViewCallback: CompleteViewCallback) {
        this.completeViewCallback = completeViewCallback
    }

    //当前资源播放的状态
    var resState = 0

    var audio_control: View? = null
    /**
     * click goes to the 15-second and previous/next buttons, and switcher to the audio toggle, the
     * clock and the state checkbox. Those controls are wired only if initView found ll_audio_col.
     * isPlayAudio true shows the bottom bar and audio controls; the clock also needs trial to be
     * false. A null isPlayAudio sets up an empty source.
     */
    open fun initAudioController(isPlayAudio: Boolean?, trial: Boolean, state: Int, switcher: OnClickListener? = null, click: View.OnClickListener? = null) {
        mIVPlayAudio = findViewById(R.id.iv_audio)
        mIvPlayClock = findViewById(R.id.iv_play_clock)

        resState = state
        this.trial = trial

        if (click != null) {
            audioClick = click
        }

        if (switcher != null) {
            mIVPlayAudio?.setOnClickListener(switcher)
            mIvPlayClock?.setOnClickListener(switcher)
        }
        this.isPlayAudio = isPlayAudio
        MobclickAgent.onEvent(mContext, "v4_learn_audio")
        if (audio_control != null) {
            val iv_last_15s = findViewById<ImageView>(R.id.iv_last_15s)
            val iv_next_15s = findViewById<ImageView>(R.id.iv_next_15s)
            iv_last_15s.setOnClickListener(click)
            iv_next_15s.setOnClickListener(click)
            val iv_last = findViewById<ImageView>(R.id.iv_last)
            iv_last?.setOnClickListener(click)
            // A local lookup that shadows the field of the same name.
            val iv_audio_state = findViewById<CheckBox>(R.id.iv_audio_state)
            iv_audio_state?.setOnClickListener(switcher)
            val iv_next = findViewById<ImageView>(R.id.iv_next)
            iv_next?.setOnClickListener(click)
        }

        if (isPlayAudio == true) {
            mBottomContainer.visibility = View.VISIBLE
        } else {
            mBottomContainer.visibility = View.GONE
        }

        if (resState != 3) {
            mIVPlayAudio?.visibility = View.GONE
        } else {
            mIVPlayAudio?.visibility = View.VISIBLE
            mIVPlayAudio?.setImageDrawable(context.resources.getDrawable(if (isPlayAudio == true) R.drawable.ic_ej_sele else R.drawable.ic_ej))
        }

        if (!trial && isPlayAudio == true) {
            mIvPlayClock?.visibility = View.VISIBLE
        } else {
            mIvPlayClock?.visibility = View.GONE
        }

        audio_control?.visibility = if (isPlayAudio == true) View.VISIBLE else View.GONE

        if (isPlayAudio == null) {
            setUp("", false, "")
        }
    }

    /**
     * Removes any earlier notice, then shows a new one only when last exceeds 10000 ms. The label
     * uses whole seconds, e.g. 95000 gives 95. Accepting seeks to last, calls the callback, starts
     * playback and removes the notice.
     */
    fun showLastLearnNotice(last: Long, seekLimitCallback: SeekLimitCallback) {
        if (view != null) {
            rl_root?.removeView(view)
        }
        if (last > 10000) {
            rl_root = findViewById<RelativeLayout>(R.id.rl_root)
            view = LayoutInflater.from(context).inflate(R.layout.video_seek_notice, null)
            view?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.iv_seek_close)?.setOnClickListener { rl_root?.removeView(view) }
            view?.findViewById<TextView>(R.id.tv_seek_time)?.setText("记忆您上次播放到" + StrUtil.secToTime((last / 1000).toInt(), false))
            view?.findViewById<View>(R.id.tv_seek)?.setOnClickListener {
                setSeekOnStart(last)
                seekLimitCallback.arrivalBorder()
                startPlayLogic()
                rl_root?.removeView(view)
            }
            val view2RL = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view2RL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            val params = UiUtil.dp2px(context, 12)
            view2RL.setMargins(params, 0, 0, UiUtil.dp2px(context, 36))
            view?.layoutParams = view2RL
            rl_root?.addView(view)
            val notice = view
            // The timer thread posts the removal to the UI thread after 10000 ms. It captures
            // notice, so it removes only the notice it was made for and not a later one.
            val timer = Timer()
            timer.schedule(
                object : TimerTask() {
                    override fun run() {
                        if(rl_root != null) rl_root?.post { rl_root?.removeView(notice) }
                        timer.cancel()
                    }
                },
                10000
            )
        }
    }

    /**
     * Used by the bar filter and touchSurfaceMove; when null, the filter falls back to the toast.
     */
    var seekLimitCallback: SeekLimitCallback? = null

    /**
     * Set only by setMaxSeekSeconds; it turns on both the bar filter and the swipe clamp.
     */
    var limit_seek = false

    var total = 0

    /**
     * When true, the sleep-clock button stays hidden even in audio mode.
     */
    var trial = false

    var mIVPlayAudio: ImageView? = null
    var mIvPlayClock: ImageView? = null

    /**
     * Set by showPlayList and cleared by dismissPlayList and by a tap on an unlocked screen.
     */
    var isPlayListShowing = false

    /**
     * Null until initAudioController runs; each UI state compares it with true, so null counts as
     * video mode.
     */
    var isPlayAudio: Boolean? = null

    var audioClick: OnClickListener? = null

    var fullscreenAble = true

    var mUrlList: List<SwitchVideoEntity>? = ArrayList()
    /**
     * The index into mUrlList of the playing source, used by the list setUp overloads and the
     * switch dialog.
     */
    private var mSourcePosition = 0

    var title: TextView? = null
    /**
     * The resume notice added to rl_root, also hidden by setUIGone.
     */
    var view: View? = null
    var rl_root: RelativeLayout? = null
    var answers: View? = null
    var playlist: View? = null
    var close_answers: View? = null

    var datas: ArrayList<Lecture>? = null
    var id_recycler: RecyclerView? = null

    /**
     * Closes the list before asking the host to play. mContext must be a CourseLearnActivity, and
     * datas and the chosen lecture's lecture_id must be non-null, or this throws.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dismissPlayList()
        val activity: AudioControlActivity = mContext as CourseLearnActivity
        activity.playLecture(this, datas!!, position, datas?.get(position)?.lecture_id!!)
    }

    override fun isFocused(): Boolean {
        // Always reports focus, whatever the real focus state.
        return true
    }

    var isFavourite = false
    /**
     * When true, the preparing state removes the loading spinner; the cache setUp resets it to
     * false.
     */
    var hiddenProgress = false

    var orientationUtils: OrientationUtils? = null

    var playingList: TextView? = null
    var interplaySwitch: ImageView? = null
    var interplaySwitchTv: TextView? = null
    var mBackVideo: ImageView? = null

    var mLlTime: LinearLayout? = null
    var next: ImageView? = null

}
