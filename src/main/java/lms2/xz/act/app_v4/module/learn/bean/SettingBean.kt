/*
 * Wraps one nullable mock string as a list item that can pass through a Parcel. Only mock is
 * written and read back, so an instance rebuilt through CREATOR has itemType 0.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class SettingBean(override val itemType: Int = 0) : MultiItemEntity,Parcelable {
    var mock:String? = null
    constructor(parcel: Parcel) : this() {
        // readString gives back null when null was written, so mock stays null after the round
        // trip.
        mock = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mock)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingBean> {
        override fun createFromParcel(parcel: Parcel): SettingBean {
            return SettingBean(parcel)
        }

        override fun newArray(size: Int): Array<SettingBean?> {
            return arrayOfNulls(size)
        }
    }
}
