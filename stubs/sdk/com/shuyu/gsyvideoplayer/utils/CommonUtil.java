// Stand-in for GSYVideoPlayer's CommonUtil (com.shuyu.gsyvideoplayer.utils), served by no registry.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public class CommonUtil {

    /** "mm:ss", or "h:mm:ss" from one hour on; 0 and less give "00:00". */
    public static String stringForTime(long timeMs) {
        long seconds = Math.max(timeMs, 0) / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The activity behind a (wrapped) context, or null. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
