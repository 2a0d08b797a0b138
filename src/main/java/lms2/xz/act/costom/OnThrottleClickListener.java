package lms2.xz.act.costom;

import android.view.View;

/**
 * 防连点：距上次有效点击不足 {@link #INTERVAL} 毫秒的点击被忽略
 */
public abstract class OnThrottleClickListener implements View.OnClickListener {
    public static final long INTERVAL = 1000L;
    private long lastClick = 0L;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= INTERVAL) {
            lastClick = now;
            onThrottleClick(v);
        }
    }

    public abstract void onThrottleClick(View v);
}
