package edu.melvora.swant.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object CommonTools {
    /**
     * Bitmap压成PNG字节（如微信分享的缩略图），recycle为true时随后回收该Bitmap
     */
    fun bmpToByteArray(bmp: Bitmap, recycle: Boolean): ByteArray {
        val out = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        if (recycle) bmp.recycle()
        return out.toByteArray()
    }
}
