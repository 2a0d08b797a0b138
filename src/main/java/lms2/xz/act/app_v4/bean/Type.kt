/*
 * Parcelable pair of a class id and title whose string form is the title alone.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable

class Type() : Parcelable {
    var class_id: Int = 0
    var class_title: String? = ""

    constructor(parcel: Parcel) : this() {
        class_id = parcel.readInt()
        class_title = parcel.readString()
    }

    /**
     * A null title yields an empty string, so any caller that displays this object through
     * toString never prints "null".
     */
    override fun toString(): String {
        return class_title ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(class_id)
        parcel.writeString(class_title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type {
            return Type(parcel)
        }

        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }
}
