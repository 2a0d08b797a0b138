/*
 * Represents one course filter choice, a title paired with a param value, that can be passed
 * between Android components as a Parcelable. Only title and param go into the parcel, in that
 * order, so children is always null on an instance rebuilt through CREATOR.
 */
package lms2.xz.act.app_v4.bean.struct

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import lms2.xz.act.app_v4.bean.IDTitle

class CourseFilter: Selecter, Parcelable {
    override var title: String? = ""
    override var param: String? = ""

    var children: ArrayList<IDTitle>? = null

    constructor():super()
    /**
     * Reads the two strings in the same order writeToParcel writes them; changing one side alone
     * swaps title and param on the receiving end.
     */
    constructor(parcel: Parcel) : super() {
        title = parcel.readString()
        param = parcel.readString()
    }
    constructor(title:String, param:String): super() {
        this.title = title
        this.param = param
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(param)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseFilter> {
        override fun createFromParcel(parcel: Parcel): CourseFilter {
            return CourseFilter(parcel)
        }

        override fun newArray(size: Int): Array<CourseFilter?> {
            return arrayOfNulls(size)
        }
    }
}
