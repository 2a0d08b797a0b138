/*
 * Holds the settings for one study session and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor are a matched pair: the constructor reads
 * values in the same order they were written. Nullable Ints go through writeValue/readValue, plain
 * Ints through writeInt/readInt, and Booleans travel as single bytes. The nested Regulatory and
 * VideoWatermarkBean objects are written inside the same parcel, and the framework calls the
 * CREATOR companion to rebuild an instance.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Parcelable settings for a study session. Only the fields written in writeToParcel survive a
 * parcel round trip. The rest come back with their initial values, so progress_request_duration
 * returns as 120.
 */
class StudyConfig() : Parcelable {
    var play_multiple: ArrayList<String>? = null
    var limit_speed: Int = 0
    var show_result: Int = 0
    var pre_test: Int? = 0
    var pre_start: Int? = 0
    var pre_test_num: Int? = 0
    var is_alert_test: Int? = 0
    var re_test: Int? = 0
    var re_start: Int? = 0
    var re_test_num: Int? = 0
    var can_learn_lecture: Int? = 0

    var cheating_time: Int? = 0
    var re_test_total_num: Int? = 0
    var is_complete_re_test: Boolean? = false
    var time_status: String? = null
    var result_id: Int = 0
    var can_learn: Int = 0
    var plan_id: Int = 0

    var platform: Int = 0
    var regulatory: Regulatory? = null
    var video_watermarking: VideoWatermarkBean? = null
    var is_repeat = 0//0=允许学员在已经完成听课周期，并完成考试的情况下（通过或未通过），点击再次听课按钮进入页面 ;1=不允许学员在已经完成听课周期，并完成考试的情况下（通过或未通过），点击再次听课按钮进入页面

    var is_pass = 0//（--是否通过--0=未通过   1=已通过）
    var can_get_credit = 0//（--是否获得课程学分--0=未获得   1=已获得）
    var acquire_credit = 0 //（--是否获取课程学分--0=未获取   1=已获取）
    var test_time = 0  //（--考试时长--）
    var pre_skip =0
    var re_skip =0

    var is_cheating = false
    var progress_request_duration = 120
    var duration_request_duration = 120
    var interplay_switch = true

    /**
     * A Parcel has no field names, so each read here must sit at the same position as its write in
     * writeToParcel. Adding, removing or reordering a field on one side only shifts every later
     * value; for example, swapping plan_id and can_learn on one side would give each field the
     * other's number.
     */
    constructor(parcel: Parcel) : this() {
        time_status = parcel.readString()
        // writeValue stores a type tag with the value, so a null pre_test comes back as null. The
        // safe cast also gives null if the stored value is not an Int.
        pre_test = parcel.readValue(Int::class.java.classLoader) as? Int
        pre_start = parcel.readValue(Int::class.java.classLoader) as? Int
        pre_test_num = parcel.readValue(Int::class.java.classLoader) as? Int
        re_test = parcel.readValue(Int::class.java.classLoader) as? Int
        re_start = parcel.readValue(Int::class.java.classLoader) as? Int
        re_test_num = parcel.readValue(Int::class.java.classLoader) as? Int
        result_id = parcel.readInt()
        can_learn_lecture = parcel.readValue(Int::class.java.classLoader) as? Int
        can_learn = parcel.readInt()
        plan_id = parcel.readInt()
        cheating_time = parcel.readValue(Int::class.java.classLoader) as? Int
        test_time = parcel.readInt()
        pre_skip = parcel.readInt()
        re_skip = parcel.readInt()
        acquire_credit = parcel.readInt()
        can_get_credit = parcel.readInt()
        is_pass = parcel.readInt()
        platform = parcel.readInt()
        // A null regulatory or video_watermarking is written as a null marker and comes back as
        // null from readParcelable.
        regulatory = parcel.readParcelable(Regulatory::class.java.classLoader)
        video_watermarking = parcel.readParcelable(VideoWatermarkBean::class.java.classLoader)
        limit_speed = parcel.readInt()
        is_repeat = parcel.readInt()
        // Each Boolean is written as one byte, 1 or 0, and any nonzero byte reads back as true.
        is_cheating = parcel.readByte() != 0.toByte()
        interplay_switch = parcel.readByte() != 0.toByte()
        // A null play_multiple written by writeStringList comes back as null, not as an empty
        // list.
        play_multiple = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time_status)
        parcel.writeValue(pre_test)
        parcel.writeValue(pre_start)
        parcel.writeValue(pre_test_num)
        parcel.writeValue(re_test)
        parcel.writeValue(re_start)
        parcel.writeValue(re_test_num)
        parcel.writeInt(result_id)
        parcel.writeValue(can_learn_lecture)
        parcel.writeInt(can_learn)
        parcel.writeInt(plan_id)
        parcel.writeValue(cheating_time)
        parcel.writeInt(test_time)
        parcel.writeInt(pre_skip)
        parcel.writeInt(re_skip)
        parcel.writeInt(acquire_credit)
        parcel.writeInt(can_get_credit)
        parcel.writeInt(is_pass)
        parcel.writeInt(platform)
        parcel.writeParcelable(regulatory, flags)
        parcel.writeParcelable(video_watermarking, flags)
        parcel.writeInt(limit_speed)
        parcel.writeInt(is_repeat)
        parcel.writeByte(if (is_cheating) 1 else 0)
        parcel.writeByte(if (interplay_switch) 1 else 0)
        parcel.writeStringList(play_multiple)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, and naming the
     * companion object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<StudyConfig> {
        override fun createFromParcel(parcel: Parcel): StudyConfig {
            return StudyConfig(parcel)
        }

        override fun newArray(size: Int): Array<StudyConfig?> {
            return arrayOfNulls(size)
        }
    }


}
