/*
 * Carries a teacher's display text and numeric id as a Parcelable. The Parcel constructor rebuilds
 * the object by reading the five strings and then the Int in the same order that writeToParcel
 * writes them. CREATOR hands that constructor to the framework.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable

class TeacherBean() : Parcelable {
    var teacher_name: String? = null
    var teacher_picture: String? = null
    var teacher_description: String? = null
    var teacher_type_name: String? = null
    var teacher_tag_name: String? = null
    var teacher_id: Int = 0

    constructor(parcel: Parcel) : this() {
        teacher_name = parcel.readString()
        teacher_picture = parcel.readString()
        teacher_description = parcel.readString()
        teacher_type_name = parcel.readString()
        teacher_tag_name = parcel.readString()
        teacher_id = parcel.readInt()
    }

    /**
     * Null strings are written as null and read back as null, and teacher_id stays 0 if it was
     * never set. Any field added here must be read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teacher_name)
        parcel.writeString(teacher_picture)
        parcel.writeString(teacher_description)
        parcel.writeString(teacher_type_name)
        parcel.writeString(teacher_tag_name)
        parcel.writeInt(teacher_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherBean> {
        override fun createFromParcel(parcel: Parcel): TeacherBean {
            return TeacherBean(parcel)
        }

        override fun newArray(size: Int): Array<TeacherBean?> {
            return arrayOfNulls(size)
        }
    }

}
