// Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, not served by any registry): an image
// to share (from a URL, a bitmap or a file) with its thumbnail. No share ever reaches an app here
// (ShareAction), so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }

    public void setThumb(UMImage thumb) {
    }
}
