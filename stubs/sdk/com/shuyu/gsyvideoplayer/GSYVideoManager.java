// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), served by no registry.
// It holds the one android.media.MediaPlayer that all player views share and hands its events to the
// view that played last (its listener). Under Robolectric, ShadowMediaPlayer simulates the player: the
// host registers each source's media info (ShadowMediaPlayer.addMediaInfo / setMediaInfoProvider).
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.view.Window;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    /** The id of the fullscreen player view added to the activity's content view. */
    public static final int FULLSCREEN_ID = 0x00ff0f01;

    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private GSYVideoView mListener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Leaves the fullscreen player of the context's activity, if one is shown: then true. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(FULLSCREEN_ID);
        if (full instanceof GSYVideoView) {
            ((GSYVideoView) full).getFullscreenButton().performClick();
            return true;
        }
        return false;
    }

    public GSYVideoView listener() {
        return mListener;
    }

    public void setListener(GSYVideoView listener) {
        mListener = listener;
    }

    /** Releases any earlier player, then prepares url asynchronously for the listener. */
    public void prepare(String url) {
        releaseMediaPlayer();
        MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            mPrepared = true;
            if (mListener != null) mListener.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            if (mListener != null) mListener.onAutoCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (mListener != null) mListener.onError(what, extra);
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            if (mListener != null) mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    public void start() {
        if (mPrepared) mMediaPlayer.start();
    }

    public void pause() {
        if (mPrepared) mMediaPlayer.pause();
    }

    public void seekTo(long position) {
        if (mPrepared) mMediaPlayer.seekTo((int) position);
    }

    public long getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public void setSpeed(float speed) {
        if (mPrepared) mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }
}
