/*
 * Holds a department member's avatar, title, department path, numeric value and manageable flag,
 * and can be passed as a Parcelable or through Java serialization. The Parcel constructor reads
 * fields in the same order writeToParcel writes them. The companion creator builds Student objects
 * from the parcel, not DepartmentUser objects.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class DepartmentUser() : Parcelable,Serializable {
    var avatar: String? = ""
    var title: String? = ""
    var department_all_path: String? = ""
    var value: Int = 0
    var manageable:Int = 0//1为管理员，0为普通用户

    constructor(parcel: Parcel) : this() {
        manageable = parcel.readInt()
        avatar = parcel.readString()
        value = parcel.readInt()
        title = parcel.readString()
        department_all_path = parcel.readString()
    }

    /**
     * key is stored as value and name as title. The line for manageable assigns the property to
     * itself, so manageable keeps its default of 0.
     */
    constructor(
        avatar: String,
        key: Int,
        name: String,
        department_all_path: String
    ) : this() {
        this.manageable = manageable
        this.avatar = avatar
        this.value = key
        this.title = name
        this.department_all_path = department_all_path
    }

    /**
     * The order here must match the Parcel constructor: manageable, avatar, value, title, then
     * department_all_path.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(manageable)
        parcel.writeString(avatar)
        parcel.writeInt(value)
        parcel.writeString(title)
        parcel.writeString(department_all_path)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable lookups on this class get Student instances through Student's Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Student> {
        override fun createFromParcel(parcel: Parcel): Student {
            return Student(parcel)
        }

        override fun newArray(size: Int): Array<Student?> {
            return arrayOfNulls(size)
        }
    }
}
