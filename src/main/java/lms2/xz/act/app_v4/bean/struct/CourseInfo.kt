/*
 * Carries one course's details, its chapter tree of lectures and its attachments, and acts on the
 * files cached for them. Parcel reading and writing cover a fixed subset of fields in a fixed
 * order. Fields such as plan, hasShow, cache_path, is_permission, time_status and all those
 * declared after the parcel constructor keep their defaults on the receiving side. cachedCount and
 * cachedDocCount count files already on disk, and deleteCache removes them, each walking the same
 * lecture and attachment lists. deleteJsonFile removes the course's saved JSON cache file.
 */
package lms2.xz.act.app_v4.bean.struct

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.gson.JsonObject

import java.io.File

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.bean.Course
import lms2.xz.act.app_v4.bean.CourseFeadback
import lms2.xz.act.app_v4.bean.interfaze.DownloadInfo
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.module.learn.bean.RatingConfig
import lms2.xz.act.app_v4.module.learn.bean.RuleMessage
import lms2.xz.act.app_v4.module.learn.bean.StudyConfig
import lms2.xz.act.app_v4.module.learn.bean.TeacherBean
import lms2.xz.act.app_v4.module.learn.bean.VideoWatermarkBean

/**
 * itemType defaults to 1, while DocumentDetail uses 0; the parcel constructor delegates to the
 * primary one, so a copy rebuilt from a parcel always gets 1.
 */
open class CourseInfo(override val itemType: Int = 1) : DownloadInfo(), Parcelable {

    var not_start_plan_id: Int? = 0
    var time_status: Int = 0
    var cache_path: String? = ""
    var course_length: Int? = 0 //课程时长
    var course_id: Int = 0 //课程id
    var relation_id: Int = 0 //关系id
    var progress: Int = 0 //进度
    var course_title: String? = null //课程标题
    var sub_course_title: String? = null //课程副标题
    var course_credit: Int = 0 //学时
    var course_picture: String? = null //课程封面
    var update_time: String? = null //更新日期
    var course_description: String? = null //课程描述
    var learning_status: Int = 0 //学习状态
    var section_num: Int = 0 //章节数
    var trial_lecture: Lecture? = null //试听
    var teacher: TeacherBean? = null
    var video_watermarking: VideoWatermarkBean? = null //视频水印配置
    var introduce: String? = null
    var introduce_document_id: String? = null
    var study_config: StudyConfig? = null //学习配置
    /**
     * Each Course here acts as a chapter whose children list holds the items that cachedCount and
     * deleteCache check and delete.
     */
    var lecture: ArrayList<Course>? = null //讲座列表（章节列表）
    var attachment: ArrayList<Attachment>? = null //附件列表

    var rule_message: RuleMessage? = null //规则说明

    var feedback: CourseFeadback? = null //课程反馈
    var rating_config: RatingConfig? = null //课程评分配置

    var comment_status: Int = 0
    var is_comment: Int = 0
    var is_rating: Int = 0

    var is_permission: Int? = null

    var hasShow: Boolean = false
    var plan: JsonObject? = null

    constructor(parcel: Parcel) : this() {
        course_id = parcel.readInt()
        relation_id = parcel.readInt()
        progress = parcel.readInt()
        course_title = parcel.readString()
        sub_course_title = parcel.readString()
        // course_length is nullable, so it is read with readValue and a safe cast; a null that was
        // written comes back as null rather than 0.
        course_length = parcel.readValue(Int::class.java.classLoader) as? Int
        course_credit = parcel.readInt()
        course_picture = parcel.readString()
        update_time = parcel.readString()
        course_description = parcel.readString()
        learning_status = parcel.readInt()
        section_num = parcel.readInt()
        trial_lecture = parcel.readParcelable(Lecture::class.java.classLoader)
        teacher = parcel.readParcelable(TeacherBean::class.java.classLoader)
        video_watermarking = parcel.readParcelable(VideoWatermarkBean::class.java.classLoader)
        introduce = parcel.readString()
        introduce_document_id = parcel.readString()
        study_config = parcel.readParcelable(StudyConfig::class.java.classLoader)
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // lecture or attachment list stays null after the round trip.
        lecture = parcel.createTypedArrayList(Course.CREATOR)
        attachment = parcel.createTypedArrayList(Attachment.CREATOR)
        rule_message = parcel.readParcelable(RuleMessage::class.java.classLoader)
        feedback = parcel.readParcelable(CourseFeadback::class.java.classLoader)
        rating_config = parcel.readParcelable(RatingConfig::class.java.classLoader)
        comment_status = parcel.readInt()
        is_comment = parcel.readInt()
        is_rating = parcel.readInt()
    }

    var earning: String? = null
    var knowledge_class_name: ArrayList<String>? = null
    var compulsory_post_name: ArrayList<String>? = null
    var optional_post_name: ArrayList<String>? = null
    var allow_download: String? = null


    /**
     * Walks every chapter's children. With audio true it counts one cached MP3 per lecture;
     * otherwise it counts standard and HD MP4 separately, so a lecture with both cached adds 2.
     * For example, 2 chapters of 3 lectures each, all with both video qualities cached, give 12
     * when audio is false. A null lecture list or a null children list contributes 0.
     */
    fun cachedCount(context: Context, audio: Boolean): Int {
        var count = 0
        lecture?.let {
            for (course in it) {
                course.children?.let { child ->
                    for (lecture in child) {
                        if (audio) {
                            if (lecture.cachedMp3(context)) count++
                        } else {
                            if (lecture.cachedMp4(context)) count++
                            if (lecture.cachedHDMp4(context)) count++
                        }
                    }
                }
            }
        }
        return count
    }

    /**
     * Counts the attachments whose hadDownloaded check passes; a null or empty list gives 0.
     */
    fun cachedDocCount(context: Context): Int {
        var count = 0
        attachment?.let {
            if (it.isNotEmpty()) {
                for (attachment in it) {
                    if (attachment.hadDownloaded(context)) count++
                }
            }
        }
        return count
    }

    var creditState: Int = 0
    var reExamState: Int = 0

    var rating: String? = null //评分
    var rating_num: Int = 0

    var attribute: ArrayList<String>? = null //课程属性
    var study_object: String? = null //适用对象

    var outline: String? = null //课程大纲

    /**
     * Writes the same fields in the same order that the parcel constructor reads them, so any
     * field added here must be read there at the same position. writeValue is used for
     * course_length so that a null length is kept.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(course_id)
        parcel.writeInt(relation_id)
        parcel.writeInt(progress)
        parcel.writeString(course_title)
        parcel.writeString(sub_course_title)
        parcel.writeValue(course_length)
        parcel.writeInt(course_credit)
        parcel.writeString(course_picture)
        parcel.writeString(update_time)
        parcel.writeString(course_description)
        parcel.writeInt(learning_status)
        parcel.writeInt(section_num)
        parcel.writeParcelable(trial_lecture, flags)
        parcel.writeParcelable(teacher, flags)
        parcel.writeParcelable(video_watermarking, flags)
        parcel.writeString(introduce)
        parcel.writeString(introduce_document_id)
        parcel.writeParcelable(study_config, flags)
        parcel.writeTypedList(lecture)
        parcel.writeTypedList(attachment)
        parcel.writeParcelable(rule_message, flags)
        parcel.writeParcelable(feedback, flags)
        parcel.writeParcelable(rating_config, flags)
        parcel.writeInt(comment_status)
        parcel.writeInt(is_comment)
        parcel.writeInt(is_rating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseInfo> {
        override fun createFromParcel(parcel: Parcel): CourseInfo {
            return CourseInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Calls the MP3, MP4 and HD MP4 delete for every lecture under every chapter, then the
     * document delete for each attachment; a null lecture or attachment list is skipped.
     */
    override fun deleteCache(context: Context) {
        lecture?.let {
            for (course in it) {
                course.children?.let { child ->
                    for (lecture in child) {
                        lecture.deleteMp3(context)
                        lecture.deleteMp4(context)
                        lecture.deleteMp4HD(context)
                    }
                }
            }
        }
        attachment?.let {
            for (attachment in it) {
                attachment.deleteDoc(context)
            }
        }
    }

    //删除本地json文件缓存
    override fun deleteJsonFile() {
        // listFiles() returns null when the directory is missing; nothing is deleted then.
        val dir = File(Const.Download.GSON_CACHE_PATH)
        val listFiles = dir.listFiles() ?: return
        for (f in listFiles) {
            // Only this course's file matches: App_v4.downMediaFile names it
            // "<mobile>_<course_id>.cache". App_v4.mobile must be set, or !! throws.
            if (f.name == "${App_v4.mobile!!}_$course_id.cache") {
                Log.i("deleteJsonFile", f.name)
                f.delete()
            } else {
                Log.i("deleteJsonFile:jump", f.name)
            }
        }
    }
}
