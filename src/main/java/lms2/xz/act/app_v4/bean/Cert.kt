/*
 * Holds a certificate's title, pictures and display switches; Gson reads it from JSON, and the
 * picture fields also accept certification_-prefixed keys. It moves between Android components as
 * a Parcelable. The parcel constructor and writeToParcel must keep the same field order, and
 * CREATOR rebuilds instances through that constructor. toString gives the title for display.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The primary constructor's defaults let the parcel constructor, and Gson, start from an empty
 * certificate and then fill fields one by one.
 */
class Cert(var certification_id: Int=0, var certification_title:String?=null):Parcelable{
    /**
     * Reads values in exactly the order writeToParcel writes them; swapping any two, such as
     * company_name and company_logo, would put each value into the other's field.
     */
    constructor(parcel: Parcel) : this() {
        certification_id = parcel.readInt()
        certification_title = parcel.readString()
        picture = parcel.readString()
        back_picture = parcel.readString()
        is_company_logo = parcel.readInt()
        is_user_avatar = parcel.readInt()
        is_user_department = parcel.readInt()
        is_present_time = parcel.readInt()
        version_type = parcel.readInt()
        company_name = parcel.readString()
        company_logo = parcel.readString()
        department_name = parcel.readString()
        student_name = parcel.readString()
        avatar = parcel.readString()
    }

    /**
     * certification_color, is_xz_logo and xz_logo are not written to the parcel, so a copy rebuilt
     * from one holds null, 0 and null here.
     */
    internal var certification_color:Any? =null
    internal var is_xz_logo:Int=0
    internal var xz_logo:String?=null
    @SerializedName(value = "picture", alternate = arrayOf("certification_picture")) internal var picture:String?=null
    @SerializedName(value = "back_picture", alternate = arrayOf("certification_back_picture")) internal var back_picture:String?=null
    internal var is_company_logo:Int=0
    internal var company_logo:String?=null
    internal var is_user_avatar:Int=0
    internal var is_user_department:Int=0
    internal var is_present_time:Int=0
    internal var version_type:Int=0
    internal var company_name:String? =null
    internal var department_name:String? =null
    internal var student_name:String? =null
    internal var avatar:String? =null
    override fun toString(): String {
        // A null title shows as an empty string rather than the text null.
        return certification_title?:""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(certification_id)
        parcel.writeString(certification_title)
        parcel.writeString(picture)
        parcel.writeString(back_picture)
        parcel.writeInt(is_company_logo)
        parcel.writeInt(is_user_avatar)
        parcel.writeInt(is_user_department)
        parcel.writeInt(is_present_time)
        parcel.writeInt(version_type)
        parcel.writeString(company_name)
        parcel.writeString(company_logo)
        parcel.writeString(department_name)
        parcel.writeString(student_name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<Cert> {
        override fun createFromParcel(parcel: Parcel): Cert {
            return Cert(parcel)
        }
        override fun newArray(size: Int): Array<Cert?> {
            return arrayOfNulls(size)
        }
    }
}
