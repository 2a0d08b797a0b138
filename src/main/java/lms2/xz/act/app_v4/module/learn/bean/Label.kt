/*
 * Represents a label with a numeric id and a name, filled by Gson from id/name or
 * label_id/label_name keys and parcelled as id then name. Equality and hash code use only id, so
 * labels sharing an id count as equal in sets and maps.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import edu.melvora.swant.common.bean.IDAble

class Label() : IDAble , Parcelable {

    /**
     * Any object that is not a Label falls back to the identity comparison inherited from Any.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Label){
            return id == other.id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id
    }

    var checked:Boolean = false

    @SerializedName(value = "name",alternate = arrayOf("label_name"))
    var name: String? = ""

    @SerializedName(value = "id",alternate = arrayOf("label_id"))
    var id: Int = 0

    /**
     * Reads id before name, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
    }

    override fun getID(): Int {
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(parcel)
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }

}
