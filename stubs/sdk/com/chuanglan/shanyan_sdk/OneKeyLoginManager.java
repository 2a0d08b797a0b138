// Stand-in for com.chuanglan.shanyan_sdk.OneKeyLoginManager (Shanyan one-key login SDK, vendor aar only).
// One-key login needs the carrier's network and SIM, which this host has none of: it answers as the SDK
// does when one-key login is unavailable. init and openLoginAuth report a failure code to their
// listeners (on the main thread), no auth page opens and no token is issued, so the app stays with
// SMS login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code reported when one-key login is unavailable (no carrier network / SIM). */
    private static final int CODE_UNAVAILABLE = 1999;
    private static final String UNAVAILABLE = "one-key login unavailable: no carrier network";
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        main.post(() -> listener.onInitResult(CODE_UNAVAILABLE, UNAVAILABLE));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        main.post(() -> openListener.onOpenLoginAuthResult(CODE_UNAVAILABLE, UNAVAILABLE));
    }

    public void setActionListener(ActionListener listener) {
    }

    public void setCheckBoxValue(boolean checked) {
    }

    /** No auth page is open, so there is no login button to press. */
    public void performLoginClick() {
    }
}
