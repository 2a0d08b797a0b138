/*
 * Holds the watermark text settings that StudyConfig carries as video_watermarking. The font
 * values stay as strings and are passed on without parsing. The Parcel constructor reads the three
 * font strings, then is_set, then content, in the same order that writeToParcel writes them.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable

class VideoWatermarkBean() : Parcelable {
    var font_size: String? = null
    var font_color: String? = null
    var font_alpha: String? = null
    var is_set: Int = 0
    var content: String? = null

    /**
     * is_set is the only Int and sits between the font strings and content. Moving it on only one
     * side would misalign every later read.
     */
    constructor(parcel: Parcel) : this() {
        font_size = parcel.readString()
        font_color = parcel.readString()
        font_alpha = parcel.readString()
        is_set = parcel.readInt()
        content = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(font_size)
        parcel.writeString(font_color)
        parcel.writeString(font_alpha)
        parcel.writeInt(is_set)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoWatermarkBean> {
        override fun createFromParcel(parcel: Parcel): VideoWatermarkBean {
            return VideoWatermarkBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoWatermarkBean?> {
            return arrayOfNulls(size)
        }
    }


}
