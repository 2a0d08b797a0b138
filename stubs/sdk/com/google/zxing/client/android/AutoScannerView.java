// Stand-in for com.google.zxing.client.android.AutoScannerView (zxing capture code, in no artifact): the
// overlay drawn over the camera preview; here an empty view that takes the camera manager.
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

public class AutoScannerView extends View {

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
    }
}
