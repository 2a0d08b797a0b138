/*
 * Sends every click through a ClickProxy that calls onThrottleClick, so subclasses handle clicks
 * there rather than in onClick.
 */
package lms2.xz.act.costom;

import android.view.View;

import edu.melvora.swant.baselib.common.ClickProxy;

/**
 * 防连点：距上次有效点击不足 {@link #INTERVAL} 毫秒的点击被忽略（由 {@link ClickProxy} 把关）
 */
public abstract class OnThrottleClickListener implements View.OnClickListener {
    public static final long INTERVAL = 1000L;
    private final ClickProxy proxy = new ClickProxy(this::onThrottleClick);

    @Override
    public void onClick(View v) {
        proxy.onClick(v);
    }

    public abstract void onThrottleClick(View v);
}
