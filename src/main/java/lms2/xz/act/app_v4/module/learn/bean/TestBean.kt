/*
 * Pairs a colour and a text with an item type, so that one list adapter can show several kinds of
 * row. Only the colour and the text are parcelled, in write order.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType is not written to the parcel, so an instance rebuilt by the Parcel constructor always
 * gets the default 0, whatever type it had before.
 */
class TestBean(override val itemType: Int = 0) : MultiItemEntity, Parcelable {
    var color: Int = 0
    var text: String? = ""

    constructor(parcel: Parcel) : this() {
        color = parcel.readInt()
        text = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TestBean> {
        override fun createFromParcel(parcel: Parcel): TestBean {
            return TestBean(parcel)
        }

        override fun newArray(size: Int): Array<TestBean?> {
            return arrayOfNulls(size)
        }
    }

}
