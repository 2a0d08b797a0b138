// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video), served by no registry.
// Its subclass gives the layout (getLayoutId); the gesture dialogs show nothing in the stand-in.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /** The library asks here before playing over a mobile network; the stand-in checks no network type. */
    protected void showWifiDialog() {
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void showBrightnessDialog(float percent) {
    }
}
