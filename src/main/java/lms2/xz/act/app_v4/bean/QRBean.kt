/*
 * Holds four nullable strings plus an activity id and title, and flattens them into an Android
 * Parcel so the object can be passed between components. The Parcel constructor and writeToParcel
 * must keep the same field order.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable

class QRBean() : Parcelable {
    internal var scenario: String? = null
    internal var login_token: String? = null
    internal var token: String? = null
    internal var type: String? = null

    // 以下字段活动分享码专属
    internal var activity_id: Int = 0
    internal var activity_title: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A mismatch would shift
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        scenario = parcel.readString()
        login_token = parcel.readString()
        token = parcel.readString()
        type = parcel.readString()
        activity_id = parcel.readInt()
        activity_title = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scenario)
        parcel.writeString(login_token)
        parcel.writeString(token)
        parcel.writeString(type)
        parcel.writeInt(activity_id)
        parcel.writeString(activity_title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so Android can find it when it rebuilds the object from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<QRBean> {
        override fun createFromParcel(parcel: Parcel): QRBean {
            return QRBean(parcel)
        }

        override fun newArray(size: Int): Array<QRBean?> {
            return arrayOfNulls(size)
        }
    }
}
