// Stand-in for com.google.zxing.client.android.BaseCaptureActivity (zxing capture code, in no artifact):
// the base of a QR code scanning screen. There is no camera; what it would see is handed in by the
// host through two static entry points, which call the resumed capture screen's dealDecode as the
// camera pipeline would:
//   BaseCaptureActivity.scan(text)       - a code carrying this text is in front of the camera
//   BaseCaptureActivity.scanImage(file)  - this picture is in front of the camera; it is decoded with
//                                          zxing core (NotFoundException when it holds no code)
// Both run on the main thread.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

public abstract class BaseCaptureActivity extends AppCompatActivity {
    private static BaseCaptureActivity resumed;
    private CameraManager cameraManager;

    public abstract SurfaceView getSurfaceView();

    public abstract void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager();
        resumed = this;
    }

    @Override
    protected void onPause() {
        if (resumed == this) resumed = null;
        super.onPause();
    }

    private static BaseCaptureActivity capture() {
        if (resumed == null) throw new IllegalStateException("no capture screen is open");
        return resumed;
    }

    public static void scan(String text) {
        capture().dealDecode(new Result(text, null, null, BarcodeFormat.QR_CODE),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), 1f);
    }

    public static void scanImage(File file) throws NotFoundException {
        BaseCaptureActivity activity = capture();
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        if (image == null) throw NotFoundException.getNotFoundInstance();
        int width = image.getWidth(), height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = new MultiFormatReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        activity.dealDecode(result, image, 1f);
    }
}
