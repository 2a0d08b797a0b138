/*
 * Describes one answer option of a question, with its title, owning question id, timestamps and
 * correctness and deletion flags. It is used as a single-type list item and as a Parcelable nested
 * inside InterplayBean's parcel.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

class ItemBean(): MultiItemEntity, Parcelable {

    var create_time: String? = null
    var id: String? = null
    var is_check: Int = 0

    var is_deleted: Int = 0

    var is_right: Int = 0
    var item_title: String? = null

    var question_id: String? = null
    var update_time: String? = null

    /**
     * Always 1, matching InterplayBean.
     */
    override val itemType: Int get() {
        return 1
    }

    /**
     * Reads two strings, two ints, then three strings, exactly as writeToParcel writes them;
     * reordering either side misreads every later field.
     */
    constructor(parcel: Parcel) : this() {
        create_time = parcel.readString()
        id = parcel.readString()
        is_deleted = parcel.readInt()
        is_right = parcel.readInt()
        item_title = parcel.readString()
        question_id = parcel.readString()
        update_time = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        parcel.writeString(id)
        parcel.writeInt(is_deleted)
        parcel.writeInt(is_right)
        parcel.writeString(item_title)
        parcel.writeString(question_id)
        parcel.writeString(update_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * InterplayBean passes this object to createTypedArrayList to rebuild its option list.
     */
    companion object CREATOR : Parcelable.Creator<ItemBean> {
        override fun createFromParcel(parcel: Parcel): ItemBean {
            return ItemBean(parcel)
        }

        override fun newArray(size: Int): Array<ItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
