/*
 * Carries one float and three int counters, all defaulting to zero, and flattens them into an
 * Android Parcel so they can move between components.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable

class StatDataBean() : Parcelable {
    var learn_duration: Float = 0f
    var learn_course: Int = 0
    var credit: Int = 0
    var rank: Int = 0

    /**
     * Reads the float first and then the three ints, mirroring writeToParcel. Reordering either
     * side would corrupt the values.
     */
    constructor(parcel: Parcel) : this() {
        learn_duration = parcel.readFloat()
        learn_course = parcel.readInt()
        credit = parcel.readInt()
        rank = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(learn_duration)
        parcel.writeInt(learn_course)
        parcel.writeInt(credit)
        parcel.writeInt(rank)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatDataBean> {
        override fun createFromParcel(parcel: Parcel): StatDataBean {
            return StatDataBean(parcel)
        }

        override fun newArray(size: Int): Array<StatDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
