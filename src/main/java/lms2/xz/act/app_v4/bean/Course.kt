/*
 * Describes one lecture entry that a multi-type list adapter can show, whose itemType is fixed
 * when it is built, and that can be sent through a Parcel or copied with clone. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, so both must
 * change together. itemType is not written to the parcel, so an instance rebuilt from it always
 * has itemType 0. clone copies fields one by one, so the copy shares the children and interplay
 * lists with the original.
 */
package lms2.xz.act.app_v4.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

import lms2.xz.act.app_v4.module.learn.bean.InterplayBean
import lms2.xz.act.app_v4.module.learn.bean.Lecture

/**
 * 课程
 */
class Course(override val itemType: Int = 0) : MultiItemEntity, Parcelable, Cloneable {

    var expend: Boolean? = true
    var expendable: Boolean? = true

    var lecture_id: Int = 0
    var parent_id: Int = 0
    var lecture_type: Int = 0
    var lecture_title: String? = null
    var lecture_length: Int = 0
    var is_trial: Int = 0
    var mp4_url: String? = null
    var mp3_url: String? = null
    var introduce: String? = null
    var introduce_document_id: String? = null
    var is_folder: Int = 0
    var children: ArrayList<Lecture>? = null
    var interplay_num: Int = 0
    var interplay: ArrayList<InterplayBean>? = null

    constructor(parcel: Parcel) : this() {
        // writeValue keeps a null Boolean distinct from false; the safe cast hands that null back
        // rather than throwing.
        expend = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        expendable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        lecture_id = parcel.readInt()
        parent_id = parcel.readInt()
        lecture_type = parcel.readInt()
        lecture_title = parcel.readString()
        lecture_length = parcel.readInt()
        is_trial = parcel.readInt()
        mp4_url = parcel.readString()
        mp3_url = parcel.readString()
        introduce = parcel.readString()
        introduce_document_id = parcel.readString()
        is_folder = parcel.readInt()
        // The Lecture companion acts as the Creator; a list written as null comes back as null.
        children = parcel.createTypedArrayList(Lecture)
        interplay_num = parcel.readInt()
        interplay = parcel.createTypedArrayList(InterplayBean)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(expend)
        parcel.writeValue(expendable)
        parcel.writeInt(lecture_id)
        parcel.writeInt(parent_id)
        parcel.writeInt(lecture_type)
        parcel.writeString(lecture_title)
        parcel.writeInt(lecture_length)
        parcel.writeInt(is_trial)
        parcel.writeString(mp4_url)
        parcel.writeString(mp3_url)
        parcel.writeString(introduce)
        parcel.writeString(introduce_document_id)
        parcel.writeInt(is_folder)
        parcel.writeTypedList(children)
        parcel.writeInt(interplay_num)
        parcel.writeTypedList(interplay)
    }

    /**
     * Object.clone needs the Cloneable marker declared on the class, or it throws
     * CloneNotSupportedException.
     */
    public override fun clone(): Course = super.clone() as Course

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            return Course(parcel)
        }

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }

}
