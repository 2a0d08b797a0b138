// Stand-in for the Shanyan one-key login SDK's init callback (vendor aar only).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void onInitResult(int code, String result);
}
