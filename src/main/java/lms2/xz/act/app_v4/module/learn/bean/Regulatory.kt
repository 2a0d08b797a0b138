/*
 * Carries the supervision switches for video study: real-name check, face check, playback
 * recording, screen-record upload and on-hook detection, plus how face checks are triggered. The
 * eight nullable Int fields travel through a Parcel with writeValue/readValue in one fixed order,
 * so nulls survive the round trip. Derived getters turn the trigger setting into a spacing in
 * seconds or a check count, and the record state into a target progress.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.os.Parcel
import android.os.Parcelable

class Regulatory() : Parcelable {
    //===========开关
    var realNameAuthentication: Int? = 0//实名认证开关 0 关 1开
    var videoStartFace: Int? = 0       //视频人脸状态 0 关 1开
    var videoPlayRecord: Int? = 0       //视频播放录像 0 关 1开
    var recordVideoState: Int? = 0      //录屏上交 0 关 1 开
    var recordVideoTime: Int? = 0
    //============= 触发配置
    var triggerType: Int? = 0 //视频人脸触发配置方式 0触发平均次数 1 触发间距时长分钟数 2 触发递增间隔分钟数
    var videoOnHook: Int? = 0 //不在办公室挂机 0 关 1开
    var triggerValue: Int? = 0 //触发值 对应触发方式

    //============= 录屏上交时
    var recordVideoTargetProgress: Float? = null
        get() {
            // Computed on first read from recordVideoState and then cached in the field. A later
            // change to recordVideoState does not update it unless the field is reset to null.
            // Mapping: 4 gives 0.5, 3 gives 1/3, 2 gives 0.25, 1 gives 0, and any other value or
            // null gives 2.
            if (field == null) {
                field = when (recordVideoState) {
                    4 -> {
                        0.5F
                    }
                    3 -> {
                        1F / 3
                    }
                    2 -> {
                        0.25F
                    }
                    1 -> {
                        0F
                    }
                    else -> {
                        2F
                    }
                }
            }
            return field
        }


    /**
     * Builds a string such as realName1_videoStartFace0_…; recordVideoTargetProgress is not part
     * of it.
     */
    override fun toString(): String {
        return "realName$realNameAuthentication" +
                "_videoStartFace$videoStartFace" +
                "_videoOnHook$videoOnHook" +
                "_triggerType$triggerType" +
                "_triggerValue$triggerValue" +
                "_videoPlayRecord$videoPlayRecord" +
                "_recordVideoState$recordVideoState" +
                "_recordVideoTime$recordVideoTime"
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The as? cast turns anything
     * that is not an Int into null.
     */
    constructor(parcel: Parcel) : this() {
        realNameAuthentication = parcel.readValue(Int::class.java.classLoader) as? Int
        videoStartFace = parcel.readValue(Int::class.java.classLoader) as? Int
        videoPlayRecord = parcel.readValue(Int::class.java.classLoader) as? Int
        recordVideoState = parcel.readValue(Int::class.java.classLoader) as? Int
        recordVideoTime = parcel.readValue(Int::class.java.classLoader) as? Int
        videoOnHook = parcel.readValue(Int::class.java.classLoader) as? Int
        triggerType = parcel.readValue(Int::class.java.classLoader) as? Int
        triggerValue = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(realNameAuthentication)
        parcel.writeValue(videoStartFace)
        parcel.writeValue(videoPlayRecord)
        parcel.writeValue(recordVideoState)
        parcel.writeValue(recordVideoTime)
        parcel.writeValue(videoOnHook)
        parcel.writeValue(triggerType)
        parcel.writeValue(triggerValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Regulatory> {
        override fun createFromParcel(parcel: Parcel): Regulatory {
            return Regulatory(parcel)
        }

        override fun newArray(size: Int): Array<Regulatory?> {
            return arrayOfNulls(size)
        }
    }

    //===========平均分配
    val duration :Float get(){
        // Any triggerType other than 0, null included, turns triggerValue minutes into seconds: 5
        // gives 300F. A null triggerValue throws here.
        return if (triggerType != 0) {
            triggerValue?.let { (it * 60).toFloat() }!!
        } else {
            0F
        }
    }

    /**
     * Only when triggerType is 0 does this return triggerValue plus one, so 3 gives 4; otherwise
     * it is 0. A null triggerValue throws on this path.
     */
    val count : Int get(){
        return if (triggerType == 0) {
            triggerValue!! + 1
        } else {
            0
        }
    }
}
