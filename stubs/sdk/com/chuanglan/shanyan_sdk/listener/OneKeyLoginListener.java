// Stand-in for the Shanyan one-key login SDK's login result callback (vendor aar only).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void onOneKeyLoginResult(int code, String result);
}
