// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils), served by no registry:
// the show (scale) types of the video surface; nothing is rendered, so setting one changes nothing.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    public static final int SCREEN_TYPE_FULL = 4;
    public static final int SCREEN_MATCH_FULL = -4;

    public static void setShowType(int showType) {
    }
}
