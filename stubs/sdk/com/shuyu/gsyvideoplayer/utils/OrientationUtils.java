// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils), served by no registry.
// It turns the activity by click only: no orientation sensor is listened to, so enable/rotate-with-system
// are kept as settings and releaseListener has nothing to release.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private boolean mEnable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
    }

    private boolean isLand() {
        return mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /** Switches between portrait and landscape. */
    public void resolveByClick() {
        mActivity.setRequestedOrientation(isLand()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait if landscape. */
    public void backToProtVideo() {
        if (isLand()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    public void releaseListener() {
    }
}
