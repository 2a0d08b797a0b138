/*
 * A multi-item list entry for rating settings that can also be parcelled and cloned. Only
 * itemType, status, is_open and tips are written to the parcel and read back, in that order.
 * is_repeat and setting come back at their defaults after a parcel round trip.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType is fixed at construction and is what the list adapter reads to pick the row layout.
 */
class RatingConfig(override val itemType: Int = 0) : MultiItemEntity, Parcelable,Cloneable{

    var status = 0  // (0,待提交 1历史评分) //  该状态会影响按钮显示 如果是历史评分则改成“复制一份”看着好像是改 三条提示也不该显示
    var is_open = 0 // 满意度是否显示 0否1是
    var is_repeat = 0 //(0重复提交1不可重复提交) 如果不可重复则去接口要历史评分
    var setting :  ArrayList<String>? = null //显示几行，即有多少个tips值 用来设底
    var tips: String?= null



    /**
     * Object.clone copies fields shallowly, so a clone shares the same setting list with the
     * original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * itemType is read first because writeToParcel writes it first and it must reach the primary
     * constructor. The other reads must keep the write order.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        status = parcel.readInt()
        is_open = parcel.readInt()
        tips = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemType)
        parcel.writeInt(status)
        parcel.writeInt(is_open)
        parcel.writeString(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RatingConfig> {
        override fun createFromParcel(parcel: Parcel): RatingConfig {
            return RatingConfig(parcel)
        }

        override fun newArray(size: Int): Array<RatingConfig?> {
            return arrayOfNulls(size)
        }
    }
}
