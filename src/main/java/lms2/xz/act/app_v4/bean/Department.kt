/*
 * Models a department, or a person within one, as a tree node for multi-type lists, built by Gson
 * from JSON, passed through a Parcel or turned into a JsonObject. Identity rests only on id:
 * equals, hashCode and toString all use it. itemType picks a layout from isAccount, isHaveAccount
 * and avatar. children and isChecked are not parceled, and toJson leaves out parent_id,
 * department_name and isLeaf.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

open class Department : MultiItemEntity, Parcelable {

    constructor()

    constructor(id: Int, title: String?) : this() {
        this.id = id
        this.title = title
    }

    var children: ArrayList<Department>? = null
    var isChecked = false

    /**
     * Gson fills title from whichever of these keys appears in the JSON.
     */
    @SerializedName(value = "title", alternate = ["name", "user_name", "author_name", "document_title"])
    var title: String? = ""           //标题
    open var avatar: String? = ""           //头像
    var department_name: String? = ""           //部门名
    var department_all_path: String? = ""           //全路径

    @SerializedName(value = "id", alternate = ["value", "student_id"])
    var id: Int = 0        //id

    @SerializedName(value = "parent_id", alternate = ["department_id"])
    var parent_id: Int = 0        //父id

    var isAccount: Boolean? = null
    var isHaveAccount: Boolean? = null
    var isLeaf: Boolean? = null

    constructor(parcel: Parcel) : this() {
        // The cast is not nullable, so the id written by writeValue must be a non-null Int.
        id = parcel.readValue(Int::class.java.classLoader) as Int
        title = parcel.readString()
        parent_id = parcel.readValue(Int::class.java.classLoader) as Int
        avatar = parcel.readString()
        department_name = parcel.readString()
        department_all_path = parcel.readString()
        isAccount = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isHaveAccount = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isLeaf = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }


    override val itemType: Int get() {

        // Returns 1 only when both flags are null; otherwise it falls through. Example: isAccount
        // null, isHaveAccount false, avatar empty gives 0 on the next line.
        isAccount ?: isHaveAccount ?: return 1
        isAccount ?: return if (TextUtils.isEmpty(avatar)) 0 else 1
        // If isAccount is true, the result is 1. If it is false, the avatar decides: an empty or
        // null avatar gives 0, any other gives 1.
        return if (isAccount!!) 1 else {
            if (TextUtils.isEmpty(avatar)) {
                0
            } else {
                1
            }
        }
    }

    /**
     * A JsonObject matches when its id element is present and equals this id. Any other object
     * matches when its toString equals this id as text, so a subclass such as LearnProgress with
     * the same id counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is JsonObject) {
            val id = other["id"]
            return id != null && id.asInt == this.id
        } else {
            return this.toString() == other?.toString()
        }
    }

    /**
     * Hashes the same string that equals compares, so equal objects share a hash code.
     */
    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return id.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeValue(parent_id)
        parcel.writeString(avatar)
        parcel.writeString(department_name)
        parcel.writeString(department_all_path)
        parcel.writeValue(isAccount)
        parcel.writeValue(isHaveAccount)
        parcel.writeValue(isLeaf)
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("id", id)
        json.addProperty("title", title)
        json.addProperty("avatar", avatar)
        json.addProperty("department_all_path", department_all_path)
        json.addProperty("isAccount", isAccount)
        json.addProperty("isHaveAccount", isHaveAccount)
        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Department> {
        override fun createFromParcel(parcel: Parcel): Department {
            return Department(parcel)
        }

        override fun newArray(size: Int): Array<Department?> {
            return arrayOfNulls(size)
        }
    }

}
