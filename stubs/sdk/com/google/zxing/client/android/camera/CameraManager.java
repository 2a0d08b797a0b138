// Stand-in for com.google.zxing.client.android.camera.CameraManager (zxing's Android capture code, in no
// artifact). This host has no camera: there is nothing to open or preview, and what the camera would
// see is handed in through BaseCaptureActivity.scan / scanImage.
package com.google.zxing.client.android.camera;

public final class CameraManager {
}
