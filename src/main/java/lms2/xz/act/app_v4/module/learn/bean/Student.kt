/*
 * Describes a student by avatar, name, numeric id and department path, and can travel both as a
 * Parcel and through Java serialization. The Parcel constructor reads avatar, id, name and path in
 * exactly the order writeToParcel writes them. If one order changes without the other, every later
 * field reads the wrong value. The class is open, but CREATOR always builds a plain Student.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class Student() : Parcelable, Serializable {
    var avatar = ""
    var student_name = ""
    var student_id = 0
    var department_all_path = ""

    constructor(parcel: Parcel) : this() {
        avatar = parcel.readString()
        student_id = parcel.readInt()
        student_name = parcel.readString()
        department_all_path = parcel.readString()
    }

    /**
     * key is stored as student_id and name as student_name.
     */
    constructor(avatar: String,key:Int,name:String,department_all_path:String) : this() {
        this.avatar = avatar
        this.student_id = key
        this.student_name = name
        this.department_all_path = department_all_path
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(student_id)
        parcel.writeString(student_name)
        parcel.writeString(department_all_path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Student> {
        override fun createFromParcel(parcel: Parcel): Student {
            return Student(parcel)
        }

        override fun newArray(size: Int): Array<Student?> {
            return arrayOfNulls(size)
        }
    }


}
