/*
 * Carries one document page, with its picture, description and a numeric key, through a Parcel.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.os.Parcel
import android.os.Parcelable

class TencentDocPage() :Parcelable{
    var picture:String?=null
    var key:Int?=0
    var description:String?=null
    /**
     * Fields are read in the same order writeToParcel writes them: picture, description, key.
     */
    constructor(parcel: Parcel) : this() {
        picture = parcel.readString()
        description = parcel.readString()
        key = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    constructor(picture:String?):this() {

        this.picture=picture
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(picture)
        parcel.writeString(description)
        // writeValue keeps a null key, and the constructor reads it back as null.
        parcel.writeValue(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TencentDocPage> {
        override fun createFromParcel(parcel: Parcel): TencentDocPage {
            return TencentDocPage(parcel)
        }

        override fun newArray(size: Int): Array<TencentDocPage?> {
            return arrayOfNulls(size)
        }
    }

}
