/*
 * Describes a learning plan and lets it pass between Android components as a Parcelable. The
 * secondary constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * hands each parcel to that constructor. Only part of the fields go into the parcel. The rest come
 * back with their initializer values.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 学习计划详情
 */
open class Plan() : Parcelable {
    /**
     *userName
     */
    var create_user_name:String? = null

    /**
     * class_title
     */
    var class_title: String? = null

    /**
     * plan_id 学习计划id
     */
    var plan_id: Int = 0

    /**
     * plan_title 学习计划标题
     */
    var plan_title: String? = null

    /**
     * plan_picture 学习计划配图
     */
    var plan_picture: String? = null

    /**
     * class_id
     */
    var class_id: String? = ""

    /**
     * apply_department_id
     */
    var apply_department_id: ArrayList<Int> = ArrayList()

    /**
     * apply_type
     */
    var apply_type: Int = 1

    /**
     * department_id
     */
    var department_id: Int? = null


    /**
     * department_name
     */
    var department_name: String? = null

    /**
     * certification_id
     */
    var certification_id: Int = 0

    /**
     * plan_type
     */
    var plan_type: Int? = 0

    var start_time:String? = null
    var end_time:String? = null
    var apply_start_time:String? = null
    var apply_end_time:String? = null
    var description:String? = null

    /**
     *	任务数量
     */
    var task_num:Int = 0
    var total_credit:Int = 0
    var student_num:Int = 0
    var finish_num:Int = 0



    /**
     * Rebuilds a plan from a parcel filled by writeToParcel. Each read must line up with the
     * matching write, so adding, removing or reordering a field means changing both methods
     * together.
     */
    constructor(parcel: Parcel) : this() {
        plan_id = parcel.readInt()
        plan_title = parcel.readString()
        plan_picture = parcel.readString()
        class_id = parcel.readString()
        // department_id is a nullable Int, so it is read with readValue and cast with as?. A null
        // that was written comes back as null.
        department_id = parcel.readValue(Int::class.java.classLoader) as? Int
        department_name = parcel.readString()
        certification_id = parcel.readInt()
        // Same nullable pattern as department_id.
        plan_type = parcel.readValue(Int::class.java.classLoader) as? Int
        start_time = parcel.readString()
        end_time = parcel.readString()
        apply_start_time = parcel.readString()
        apply_end_time = parcel.readString()
        description = parcel.readString()
        task_num = parcel.readInt()
        total_credit = parcel.readInt()
        student_num = parcel.readInt()
        finish_num = parcel.readInt()
    }

    /**
     * create_user_name, class_title, apply_department_id and apply_type are not written here. A
     * plan rebuilt from the parcel has null, null, an empty list and 1 for them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(plan_id)
        parcel.writeString(plan_title)
        parcel.writeString(plan_picture)
        parcel.writeString(class_id)
        // writeValue stores a type tag along with the value, which lets readValue give back null
        // for a null id.
        parcel.writeValue(department_id)
        parcel.writeString(department_name)
        parcel.writeInt(certification_id)
        parcel.writeValue(plan_type)
        parcel.writeString(start_time)
        parcel.writeString(end_time)
        parcel.writeString(apply_start_time)
        parcel.writeString(apply_end_time)
        parcel.writeString(description)
        parcel.writeInt(task_num)
        parcel.writeInt(total_credit)
        parcel.writeInt(student_num)
        parcel.writeInt(finish_num)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to unparcel. It always builds a Plan, so a subclass instance written
     * through the inherited writeToParcel comes back as a plain Plan without its own fields.
     */
    companion object CREATOR : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
            return Plan(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Plan?> {
            return arrayOfNulls(size)
        }
    }

}
