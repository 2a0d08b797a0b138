// Stand-in for GSYVideoPlayer's GSYVideoView (com.shuyu.gsyvideoplayer.video.base), served by no registry,
// together with the control logic of its video control layer: the play states, setUp/startPlayLogic,
// pause/resume/seek/speed over GSYVideoManager's MediaPlayer, position polling on the main looper, the
// seek bar and the surface gestures (tap, horizontal drag to seek), all through overridable methods.
// The subclass's layout (getLayoutId) is inflated and its views are looked up by id name; nothing is
// rendered (the surface is a plain view) and the dialogs of the library show nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;

/**
 * Drives a player view through its play states over the one MediaPlayer that GSYVideoManager
 * shares. setStateAndUi is the one place that changes state: it also starts or stops position
 * polling and, on NORMAL or ERROR, releases the shared player if this view holds it. Unlike the
 * library, which also has buffering states (CURRENT_STATE_PLAYING_BUFFERING_START is 3), this
 * class declares and enters no buffering state.
 */
public abstract class GSYVideoView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Polling period of position/duration while playing, and how long shown controls stay up. */
    private static final int PROGRESS_PERIOD = 300, DISMISS_CONTROL_TIME = 2500;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected String mUrl, mOriginUrl, mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;
    protected long mCurrentPosition;
    protected long mSeekOnStart = -1;
    protected float mSpeed = 1;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    protected View mStartButton, mLoadingProgressBar, mTextureView;
    protected ViewGroup mTextureViewContainer, mTopContainer, mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView, mTotalTimeTextView, mTitleTextView;
    protected ImageView mFullscreenButton, mBackButton, mLockScreen;
    protected int mEnlargeImageRes = -1;

    protected float mDownX, mDownY, mSeekRatio = 1;
    protected long mDownPosition, mSeekTimePosition;
    protected int mScreenWidth;
    protected boolean mChangePosition, mTouchingProgressBar, mIsTouchWiget = true, mLockCurScreen, mNeedLockFull;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (!mChangePosition && !mTouchingProgressBar) {
                setProgressAndTime(getCurrentPositionWhenPlaying(), getDuration());
            }
            mHandler.postDelayed(this, PROGRESS_PERIOD);
        }
    };
    private final Runnable mDismissControlTask = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING) hideAllWidget();
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    protected abstract int getLayoutId();

    private <T extends View> T byName(String idName) {
        return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mStartButton = byName("start");
        mTextureViewContainer = byName("surface_container");
        mThumbImageViewLayout = byName("thumb");
        mProgressBar = byName("progress");
        mCurrentTimeTextView = byName("current");
        mTotalTimeTextView = byName("total");
        mFullscreenButton = byName("fullscreen");
        mBackButton = byName("back");
        mTitleTextView = byName("title");
        mTopContainer = byName("layout_top");
        mBottomContainer = byName("layout_bottom");
        mLoadingProgressBar = byName("loading");
        mLockScreen = byName("lock_screen");
        mBottomProgressBar = byName("bottom_progressbar");
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (mTextureViewContainer != null) {
            mTextureView = new View(context);
            mTextureViewContainer.addView(mTextureView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mTextureViewContainer.setOnTouchListener((v, event) -> touchSurface(event));
        }
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mLockScreen != null) mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            if (mLockCurScreen) hideAllWidget();
            if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
        });
        if (mFullscreenButton != null && !mIfCurrentIsFullscreen && getEnlargeImageRes() != -1) {
            mFullscreenButton.setImageResource(getEnlargeImageRes());
        }
    }

    protected int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // In the library, cacheWithPlay set to true makes the player play through a local caching
        // proxy URL. Here mUrl is always the given url, and mCache and mCachePath are only stored
        // and copied by cloneParams, so nothing is cached.
        mUrl = mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    /** Prepares the source; the player that played before it is stopped (onCompletion). */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) manager.listener().onCompletion();
        manager.setListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        manager.prepare(mUrl);
    }

    /** From GSYVideoManager: the source is prepared. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (mSpeed != 1) manager.setSpeed(mSpeed);
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        startDismissControlTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    /** From GSYVideoManager: playback reached the end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    /** Another player took over the media player. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
    }

    /** From GSYVideoManager: the source failed to load or play. */
    public void onError(int what, int extra) {
        // The library also reports the failure to VideoAllCallBack.onPlayError. This stub's
        // callback has no such method, so only the state changes here, and setStateAndUi releases
        // the shared player.
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener()) {
            mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener()) GSYVideoManager.instance().seekTo(position);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) GSYVideoManager.instance().setSpeed(speed);
    }

    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    /** Where the next startPlayLogic starts, in ms. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getCurrentPositionWhenPlaying() {
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
        return playing && isCurrentMediaListener() ? GSYVideoManager.instance().getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isCurrentMediaListener() ? GSYVideoManager.instance().getDuration() : 0;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                if (isCurrentMediaListener()) GSYVideoManager.instance().releaseMediaPlayer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                mHandler.post(mProgressTask);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentMediaListener()) GSYVideoManager.instance().releaseMediaPlayer();
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                long duration = getDuration();
                setProgressAndTime(duration, duration);
                changeUiToCompleteShow();
                break;
        }
    }

    protected void setProgressAndTime(long position, long duration) {
        if (duration <= 0) return;
        if (mProgressBar != null) mProgressBar.setProgress((int) (position * mProgressBar.getMax() / duration));
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress((int) (position * mBottomProgressBar.getMax() / duration));
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
    }

    protected void cancelProgressTimer() {
        mHandler.removeCallbacks(mProgressTask);
    }

    protected void startDismissControlTimer() {
        mHandler.removeCallbacks(mDismissControlTask);
        mHandler.postDelayed(mDismissControlTask, DISMISS_CONTROL_TIME);
    }

    /** The start button: play, pause, resume or replay by state. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    private void showControls(int start, int loading, int thumb) {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
    }

    protected void changeUiToNormal() {
        showControls(VISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        showControls(INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToCompleteShow() {
        showControls(VISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToError() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToCompleteClear() {
        hideAllWidget();
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        hideAllWidget();
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /** The play/pause image of the start button (the stand-in has no images of its own). */
    protected void updateStartImage() {
    }

    /** Nothing is rendered, so the show type (GSYVideoType.getShowType()) changes no surface. */
    protected void changeTextureViewShowType() {
    }

    /** A tap on the surface shows the controls for the state, or hides them when shown. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mLockCurScreen) {
            setViewShowState(mLockScreen, mLockScreen != null && mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) {
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) changeUiToCompleteClear();
            else hideAllWidget();
        } else {
            switch (mCurrentState) {
                case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); startDismissControlTimer(); break;
                case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
                case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
                case CURRENT_STATE_ERROR: changeUiToError(); break;
                default: changeUiToNormal();
            }
        }
    }

    private boolean touchSurface(MotionEvent event) {
        float deltaX = event.getX() - mDownX, deltaY = event.getY() - mDownY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                mDownPosition = getCurrentPositionWhenPlaying();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean seekable = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
                if (!mChangePosition && mIsTouchWiget && !mLockCurScreen && seekable
                        && Math.abs(deltaX) > slop && Math.abs(deltaX) > Math.abs(deltaY)) {
                    mChangePosition = true;
                }
                if (mChangePosition) touchSurfaceMove(deltaX, deltaY, event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                mChangePosition = false;
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition) {
                    seekTo(mSeekTimePosition);
                    mChangePosition = false;
                } else if (Math.abs(deltaX) <= slop && Math.abs(deltaY) <= slop) {
                    onClickUiToggle(event);
                }
                break;
        }
        return true;
    }

    /** A horizontal drag: the player (CustomVideoView) sets mSeekTimePosition from it. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    /** While seeking by drag: the target shows in the time text and on the bar (no dialog in the stand-in). */
    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        setProgressAndTime(seekTimePosition, totalTimeDuration);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long duration = getDuration();
        if (fromUser && duration > 0 && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * duration / seekBar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            seekTo(seekBar.getProgress() * getDuration() / seekBar.getMax());
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** Whether drags on the surface seek. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Whether the fullscreen player shows the lock button. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /** Audio focus is not requested by the stand-in, so there is none to lose. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** Copies the source and play state between the normal and the fullscreen player. */
    protected void cloneParams(GSYVideoView from, GSYVideoView to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mHadPlay = from.mHadPlay;
        to.mCurrentState = from.mCurrentState;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mSpeed = from.mSpeed;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mNeedLockFull = from.mNeedLockFull;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
    }
}
