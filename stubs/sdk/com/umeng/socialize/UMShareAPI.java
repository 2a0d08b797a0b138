// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served by any registry). No sharing
// app is installed here, so no share screen ever returns a result to forward.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
