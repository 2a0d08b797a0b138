/*
 * Holds one course feedback record, an id and five text ratings or messages, and moves it through
 * a Parcel. The Parcel constructor must read in the exact order that writeToParcel writes.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable

class CourseFeadback : Parcelable {

    var feedback_id = 0
    var content_rating: String? = null
    var lecturer_rating: String? = null
    var production_rating: String? = null
    var feedback_message: String? = null
    var rating: String? = null


    constructor()

    /**
     * Reads the id first and then the five strings, mirroring writeToParcel; any field added to
     * one side must be added to the other at the same position.
     */
    constructor(parcel: Parcel) : this() {
        feedback_id = parcel.readInt()
        content_rating = parcel.readString()
        lecturer_rating = parcel.readString()
        production_rating = parcel.readString()
        feedback_message = parcel.readString()
        rating = parcel.readString()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feedback_id)
        parcel.writeString(content_rating)
        parcel.writeString(lecturer_rating)
        parcel.writeString(production_rating)
        parcel.writeString(feedback_message)
        parcel.writeString(rating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseFeadback> {
        override fun createFromParcel(parcel: Parcel): CourseFeadback {
            return CourseFeadback(parcel)
        }

        override fun newArray(size: Int): Array<CourseFeadback?> {
            return arrayOfNulls(size)
        }
    }
}
