// Stand-in for the Shanyan one-key login SDK's auth page action callback (vendor aar only).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void onAction(int type, int code, String message);
}
