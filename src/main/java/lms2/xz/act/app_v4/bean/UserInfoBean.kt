/*
 * Holds a user's profile, contact and employer details and passes them between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed sequence. The Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so the two lists must always be
 * edited together. The primary constructor runs first, so any field left out of the sequence keeps
 * its declared default.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable

class UserInfoBean():Parcelable{
    var is_confirm_mobile :String? = "0"//绑定 1未绑定
    var gender :String?="0" //0：保密  1:男 2女
    var company_name :String? ="" //公司名称
    var company_logo :String? =""  //公司 logo地址
    var store_name :String?=""  //门店名称
    var department_name :String?=""  //部门名称
    var post_name :String?=""  //岗位名称
    var entry_time :String?=""  //入职时间
    var is_course_class :Boolean?=false  //true 开启门店业绩统计 反之
    var score_level :String?=""  //学习积分等级 空则显示 Lv0
    var is_authentication :Int?=0  //0 未认证  1已认证
    var user_id             : Int = 0
    var avatar              : String? = null
    var author_name         : String? = null
    var area_num            : String? = null
    var mobile              : String? = null
    var email               : String? = null
    var is_bind_weixin      : Int = 0
    var nickname            : String? = null
    var is_set              : Int = 0
    var notify_count: Int = 0

    /**
     * A Parcel carries values by position, not by name, so each read here must match the type and
     * place of its write in writeToParcel. One mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        user_id = parcel.readInt()
        avatar = parcel.readString()
        author_name = parcel.readString()
        area_num = parcel.readString()
        mobile = parcel.readString()
        email = parcel.readString()
        is_bind_weixin = parcel.readInt()
        nickname = parcel.readString()
        is_set = parcel.readInt()
        is_confirm_mobile=parcel.readString()
        notify_count=parcel.readInt()
        gender=parcel.readString()
        company_name=parcel.readString()
        company_logo=parcel.readString()
        store_name=parcel.readString()
        department_name=parcel.readString()
        post_name=parcel.readString()
        entry_time=parcel.readString()
        // The flag travels as an Int and only 1 maps back to true, so a null written out as 0
        // arrives here as false.
        is_course_class=parcel.readInt()==1
        score_level=parcel.readString()
    }

    /**
     * The order of these writes defines the layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeString(avatar)
        parcel.writeString(author_name)
        parcel.writeString(area_num)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeInt(is_bind_weixin)
        parcel.writeString(nickname)
        parcel.writeInt(is_set)
        parcel.writeString(is_confirm_mobile)
        parcel.writeInt(notify_count)
        parcel.writeString(gender)
        parcel.writeString(company_name)
        parcel.writeString(company_logo)
        parcel.writeString(store_name)
        parcel.writeString(department_name)
        parcel.writeString(post_name)
        parcel.writeString(entry_time)
        // Both null and false are written as 0.
        parcel.writeInt(if (is_course_class == true)1 else 0)
        parcel.writeString(score_level)
    }

    /**
     * No file descriptors are written, so no special-content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs a static CREATOR field, and naming the companion object CREATOR makes
     * Kotlin expose it under that name for the framework.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoBean> {
        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            return UserInfoBean(parcel)
        }

        /**
         * The framework uses this when it unparcels arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
