/*
 * Carries a text color and a background color as strings and sends them between Android components
 * as a Parcelable. The parcel constructor reads the two strings in the order writeToParcel writes
 * them, and CREATOR builds instances through that constructor.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable

class ColorConfig() :Parcelable {
    var color: String? = null
    var backgroundColor: String? = null

    constructor(parcel: Parcel) : this() {
        color = parcel.readString()
        backgroundColor = parcel.readString()
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(backgroundColor)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<ColorConfig> {
        override fun createFromParcel(parcel: Parcel): ColorConfig {
            return ColorConfig(parcel)
        }

        override fun newArray(size: Int): Array<ColorConfig?> {
            return arrayOfNulls(size)
        }
    }
}
