// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video.base), served by no registry:
// fullscreen as a second player of the same class (constructor (Context, Boolean) with true) laid over the
// activity's content view under GSYVideoManager.FULLSCREEN_ID, taking over the shared media player.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    /** Set only where a player listens to the orientation sensor, which the stand-in never does. */
    protected OrientationUtils mOrientationUtils;
    private boolean mHidActionBar, mHidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    protected ViewGroup getViewGroup() {
        return CommonUtil.scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** The fullscreen player shown over this player's activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        View full = getViewGroup().findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** Rotation follows the system's auto-rotate setting. */
    public boolean isRotateWithSystem() {
        return true;
    }

    /**
     * Shows this player's source in a new fullscreen player; its fullscreen button (and
     * GSYVideoManager.backFromWindowFull) comes back through backToNormal.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = getViewGroup();
        View old = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) vp.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        cloneParams(this, full);
        mHidStatusBar = statusBar;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        mHidActionBar = actionBar && bar != null;
        if (mHidActionBar) bar.hide();
        vp.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isCurrentMediaListener()) GSYVideoManager.instance().setListener(full);
        cancelProgressTimer();
        full.setStateAndUi(full.mCurrentState);
        full.setViewShowState(full.mLockScreen, mNeedLockFull ? VISIBLE : GONE);
        full.getFullscreenButton().setOnClickListener(v -> backToNormal());
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Removes the fullscreen player and plays on here from where it was. */
    protected void backToNormal() {
        ViewGroup vp = getViewGroup();
        View view = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (!(view instanceof GSYVideoView)) return;
        GSYVideoView full = (GSYVideoView) view;
        cloneParams(full, this);
        full.cancelProgressTimer();
        vp.removeView(full);
        if (full.isCurrentMediaListener()) GSYVideoManager.instance().setListener(this);
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (mHidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mHidActionBar) ((AppCompatActivity) activity).getSupportActionBar().show();
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, full);
    }

    /** Turned to landscape: fullscreen; back to portrait: normal. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (land && !mIfCurrentIsFullscreen && getFullWindowPlayer() == null) {
            startWindowFullscreen(activity, true, true);
        } else if (!land && getFullWindowPlayer() != null) {
            getFullWindowPlayer().getFullscreenButton().performClick();
        }
    }

    /** The stand-in does not rotate by itself. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    /** No animation is played. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }
}
