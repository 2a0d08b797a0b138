/*
 * Carries a certificate record (relation id, title, time, picture and a nested Cert) through a
 * Parcel. The Parcel constructor reads fields in the exact order writeToParcel writes them, and
 * CREATOR hands that constructor to the framework.
 */
package lms2.xz.act.app_v4.bean.struct

import android.os.Parcel
import android.os.Parcelable

import lms2.xz.act.app_v4.bean.Cert

class CertBean() : Parcelable{
    /**
     * internal limits these fields to code in the same module.
     */
    internal var relation_id:Int = 0
    internal var title:String? = ""
    internal var create_time:String?=null
    internal var picture_url:String?=null
    internal var certification:Cert? = null

    constructor(parcel: Parcel) : this() {
        relation_id = parcel.readInt()
        title = parcel.readString()
        create_time = parcel.readString()
        picture_url = parcel.readString()
        // readParcelable needs a class loader that can find Cert's CREATOR, and a null
        // certification written out comes back as null.
        certification = parcel.readParcelable(Cert::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(relation_id)
        parcel.writeString(title)
        parcel.writeString(create_time)
        parcel.writeString(picture_url)
        // The nested Cert is written through its own writeToParcel, which must stay in step with
        // how Cert reads itself.
        parcel.writeParcelable(certification, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CertBean> {
        override fun createFromParcel(parcel: Parcel): CertBean {
            return CertBean(parcel)
        }

        override fun newArray(size: Int): Array<CertBean?> {
            return arrayOfNulls(size)
        }
    }


}
