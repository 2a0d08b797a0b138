/*
 * Holds one interactive question with its answer options, the student's answers, images and score.
 * It appears as a single-type list item and is passed between Android components as a Parcelable.
 * Options are ItemBean objects, parcelled as a typed list inside this bean's parcel. Reading
 * student_answer, student_image or uploadFiles can change the stored field, because their getters
 * build or rewrite it lazily.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity

import edu.melvora.swant.common.bean.FileInfo

/**
 * 互动实体类
 */

class InterplayBean(): MultiItemEntity , Parcelable {

    var allow_back: Int = 0
    var allow_skip: Int = 0
    var create_user: String? = null
    var end_point: Int = 0
    var items: List<ItemBean>? = null
    var question_id: String? = null
    var question_type: Int = 0
    var start_point: Int = 0
    var title: String? = null
    var type: Int = 1
    var allow_popup: Int = 1
    var student_answer: ArrayList<String>? = null
        get() {
            // On first read a null list is replaced by a stored empty list, so a read right after
            // assigning null still returns a non-null list.
            if (field == null){
                field = arrayListOf()
            }
            return field
        }
    var student_image: ArrayList<String>? = null
        get() {
            // Each read of a non-empty list stores a copy keeping only non-empty strings, so
            // ["a","","b"] becomes ["a","b"]. A null or empty list is returned unchanged.
            if (!field.isNullOrEmpty()) {
                val images = arrayListOf<String>()
                for (i in field!!){
                    if (!TextUtils.isEmpty(i)){
                        images.add(i)
                    }
                }
                field = images
            }
            return field
        }
    var student_score: Float? = 0f
    var hint_text: String? = null
    var is_right:Int? = 0
    var department: String? = null

    /**
     * 答案解析
     */
    var explain: String? = null

    /**
     * 上一次答题时间
     */
    var update_time:String? = null

    /**
     * 图片实体
     */
    var uploadFiles: ArrayList<FileInfo>? = null
    get() {
        // Built only when the field is null and images exist, by wrapping each image string in a
        // FileInfo. Once built it is not rebuilt from later changes to student_image.
        if (field == null&&student_image != null){
            field = arrayListOf()
            student_image!!.forEach {
                field!!.add(FileInfo(it))
            }
        }
        return field
    }

    /**
     * 是否完全正确
     */
    fun isRight():Boolean{
        // Only exactly 1 counts as correct; null or any other value gives false.
        return is_right != null && is_right == 1
    }

    /**
     * 填写答案
     */
    fun editAnswer(index: Int, answer: String) {
        if (student_answer == null){
            student_answer = arrayListOf()
        }
        // Pads with empty strings so set() stays in range. With size 1 and index 3 it adds three
        // entries (size 4), then sets position 3. An index below the size only replaces the
        // existing answer.
        for (i in student_answer!!.size until index+1) {
            student_answer?.add("")
        }
        student_answer?.set(index, answer)
    }

    /**
     * Every instance reports type 1, so a multi-type adapter treats them all as one kind.
     */
    override val itemType: Int get() {
        return 1
    }

    /**
     * Must read the same types in the same order that writeToParcel writes; changing only one side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        allow_back = parcel.readInt()
        allow_skip = parcel.readInt()
        create_user = parcel.readString()
        question_id = parcel.readString()
        department = parcel.readString()
        end_point = parcel.readInt()
        // ItemBean's companion CREATOR rebuilds each option.
        items = parcel.createTypedArrayList(ItemBean)
        question_type = parcel.readInt()
        start_point = parcel.readInt()
        title = parcel.readString()
        type = parcel.readInt()
        allow_popup = parcel.readInt()
        hint_text = parcel.readString()
        explain = parcel.readString()
        update_time = parcel.readString()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(allow_back)
        parcel.writeInt(allow_skip)
        parcel.writeString(create_user)
        parcel.writeString(question_id)
        parcel.writeString(department)
        parcel.writeInt(end_point)
        parcel.writeTypedList(items)
        parcel.writeInt(question_type)
        parcel.writeInt(start_point)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeInt(allow_popup)
        parcel.writeString(hint_text)
        parcel.writeString(explain)
        parcel.writeString(update_time)
    }

    /**
     * The framework finds this object by the name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<InterplayBean> {
        override fun createFromParcel(parcel: Parcel): InterplayBean {
            return InterplayBean(parcel)
        }

        override fun newArray(size: Int): Array<InterplayBean?> {
            return arrayOfNulls(size)
        }
    }
}
