// Stand-in for com.chuanglan.shanyan.utils.AbScreenUtils (Shanyan one-key login SDK, vendor aar only):
// converts dp to pixels.
package com.chuanglan.shanyan.utils;

import android.content.Context;

public class AbScreenUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
