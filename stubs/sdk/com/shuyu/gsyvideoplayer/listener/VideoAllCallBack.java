// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer.listener), served by no registry:
// the player's events that the app listens to. objects are {title, the player view that reports}.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** startPlayLogic began preparing the source. */
    void onStartPrepared(String url, Object... objects);

    /** The source is prepared and playing. */
    void onPrepared(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    /** Playback was stopped before the end (another player took over). */
    void onComplete(String url, Object... objects);

    /** objects[1] is the new fullscreen player. */
    void onEnterFullscreen(String url, Object... objects);

    /** objects[1] is the fullscreen player being left. */
    void onQuitFullscreen(String url, Object... objects);
}
