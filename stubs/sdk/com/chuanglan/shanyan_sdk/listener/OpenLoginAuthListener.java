// Stand-in for the Shanyan one-key login SDK's "auth page opened" callback (vendor aar only).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void onOpenLoginAuthResult(int code, String result);
}
