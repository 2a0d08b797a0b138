// Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer.player), served by no registry.
// The stand-in plays every source through android.media.MediaPlayer (GSYVideoManager), whatever manager is chosen.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static void setPlayManager(Class<?> playManager) {
    }
}
