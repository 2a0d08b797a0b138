/*
 * Holds one group record that Android can pass between components as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and the companion
 * CREATOR rebuilds instances from a parcel.
 */
package lms2.xz.act.app_v4.account.bean

import android.os.Parcel
import android.os.Parcelable

class Group() : Parcelable {
    internal var account: String? = null
    internal var company_name: String? = null
    internal var name: String? = null
    internal var post_name: String? = null
    internal var department_name: String? = null
    var logo: String = ""
    var type: Int = 0

    internal var id: Int = 0
    var student_id: Int = 0

    constructor(parcel: Parcel) : this() {
        account = parcel.readString()
        company_name = parcel.readString()
        name = parcel.readString()
        post_name = parcel.readString()
        department_name = parcel.readString()
        type = parcel.readInt()
        id = parcel.readInt()
        student_id = parcel.readInt()
        // Logo is read last, matching its write position, and a null read becomes an empty string.
        logo = parcel.readString() ?: ""
    }

    /**
     * Any field added here must be read at the same position in the parcel constructor, or every
     * later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(company_name)
        parcel.writeString(name)
        parcel.writeString(post_name)
        parcel.writeString(department_name)
        parcel.writeInt(type)
        parcel.writeInt(id)
        parcel.writeInt(student_id)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static CREATOR field that Android looks up to
     * unparcel the class.
     */
    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            return Group(parcel)
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }
}
