/*
 * Represents one organization member or unit as a list row that can be passed in a Parcel. The
 * secondary constructor reads the fields in the same order writeToParcel writes them (id, account,
 * name, type), so the two must change together.
 */
package lms2.xz.act.app_v4.bean.struct

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 组织机构组结构体
 */
class GroupBean(override val itemType: Int = 1) : MultiItemEntity,Parcelable {
 var id:Int = 0
 var account:String? = null
 var name:String? = null
 var type:Int = 0

    /**
     * Item type is not written to the parcel, so rebuilt objects use 1.
     */
    constructor(parcel: Parcel) : this(1) {
        // readValue returns an Object, and the cast to Int expects the boxed value that writeValue
        // wrote.
        id = parcel.readValue(Int::class.java.classLoader) as Int
        account = parcel.readString()
        name = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(account)
        parcel.writeString(name)
        parcel.writeValue(type)
    }

    override fun toString(): String {
        return "GroupBean(itemType=$itemType, id=$id, account=$account, name=$name, type=$type)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupBean> {
        override fun createFromParcel(parcel: Parcel): GroupBean {
            return GroupBean(parcel)
        }

        override fun newArray(size: Int): Array<GroupBean?> {
            return arrayOfNulls(size)
        }
    }
}
