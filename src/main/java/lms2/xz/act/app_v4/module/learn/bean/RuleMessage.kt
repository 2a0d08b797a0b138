/*
 * Holds three optional TestBean lists as one item for a multi-item list adapter, and lets them
 * travel through an Android Parcel. writeToParcel and the Parcel constructor handle the lists in
 * the same order (pre_test, re_test, score), so the two must change together. A null list is
 * written as null and read back as null. itemType is not parceled, so an instance rebuilt through
 * CREATOR has itemType 0.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class RuleMessage(override val itemType: Int = 0) : MultiItemEntity, Parcelable, Cloneable {
    /**
     * super.clone copies only the field references, so the clone shares its lists with the
     * original.
     */
    public override fun clone(): RuleMessage = super.clone() as RuleMessage
    var pre_test: ArrayList<TestBean>? = null
    var re_test: ArrayList<TestBean>? = null
    var score: ArrayList<TestBean>? = null

    constructor(parcel: Parcel) : this() {
        pre_test = parcel.createTypedArrayList(TestBean)
        re_test = parcel.createTypedArrayList(TestBean)
        score = parcel.createTypedArrayList(TestBean)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(pre_test)
        parcel.writeTypedList(re_test)
        parcel.writeTypedList(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RuleMessage> {
        override fun createFromParcel(parcel: Parcel): RuleMessage {
            return RuleMessage(parcel)
        }

        override fun newArray(size: Int): Array<RuleMessage?> {
            return arrayOfNulls(size)
        }
    }
}
