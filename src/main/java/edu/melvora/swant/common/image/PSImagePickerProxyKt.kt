/*
 * Extension choosing one usable path from a LocalMedia.
 */
@file:JvmName("PSImagePickerProxyKt")

package edu.melvora.swant.common.image

import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia

fun LocalMedia.availablePath():String{
    // Returns the first non-empty path, checking compressPath, cutPath, realPath, then path;
    // otherwise an empty string.
    return when{
        !TextUtils.isEmpty(this.compressPath)->this.compressPath
        !TextUtils.isEmpty(this.cutPath)->this.cutPath
        !TextUtils.isEmpty(this.realPath)->this.realPath
        !TextUtils.isEmpty(this.path)->this.path
        else->""
    }
}
