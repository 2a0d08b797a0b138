/*
 * Holds one lecture (chapter) of a course and drives its list layout, playback progress, Parcel
 * transport and offline cache files. Progress values resolve through fallbacks: a stored value is
 * used first, then regulatory_repeat, then the lecture's own raw fields, and getters write the
 * result back into their backing field. The cache methods all derive one file name per media URL
 * inside Const.Download.getCachePath, so the checks, the in-progress checks and the deletes agree
 * on which file belongs to which URL. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.liulishuo.filedownloader.DownloadTaskManager
import edu.melvora.swant.baselib.util.MD5
import edu.melvora.swant.baselib.util.StrUtil
import java.io.File
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.videoplayer.SwitchVideoEntity

class Lecture() : MultiItemEntity, Parcelable {

    var source_type = 0

    // 没有任何播放地址和介绍、只有介绍文档时为 2，否则为 1
    override val itemType: Int get() {
        // True only when the lecture has no mp3 or mp4 address and no introduce text.
        val url = TextUtils.isEmpty(mp3_url)
                && TextUtils.isEmpty(mp4_url) && TextUtils.isEmpty(mp4_url_st)
                && TextUtils.isEmpty(introduce)

        val file = !TextUtils.isEmpty(introduce_document_id)

        // Example: all URLs and introduce empty, introduce_document_id set, gives 2; any URL
        // present gives 1, as does a lecture with nothing at all.
        return if (url && file) 2 else 1
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reorder on one side shifts
     * every later value. The lastLearn assignment runs its setter, so maxLearn is seeded here too.
     */
    constructor(parcel: Parcel) : this() {
        lecture_id = parcel.readInt()
        parent_id = parcel.readInt()
        lecture_type = parcel.readInt()
        lecture_title = parcel.readString()
        lecture_length = parcel.readInt()
        prog = parcel.readInt()
        lastLearn = parcel.readInt()
        link = parcel.readString()
        attachment_url = parcel.readString()
        mp4_url = parcel.readString()
        mp4_url_st = parcel.readString()
        hd_mp4_size = parcel.readValue(Long::class.java.classLoader) as? Long
        mp4_size = parcel.readValue(Long::class.java.classLoader) as? Long
        mp3_size = parcel.readValue(Long::class.java.classLoader) as? Long
        mp3_url = parcel.readString()
        is_trial = parcel.readInt()
        is_folder = parcel.readInt()
        introduce = parcel.readString()
        introduce_document_id = parcel.readString()
        interplay_num = parcel.readInt()
        interplay = parcel.createTypedArrayList(InterplayBean)
    }

    /**
     *      章节ID
     */
    var lecture_id = 0
    /**
     *  父类 id
     */
    var parent_id = 0
    /**
     *      章节类型
     */
    var lecture_type = 0
    /**
     *      章节标题
     */
    var lecture_title: String? = null
    /**
     *      章节时长
     */
    var lecture_length = 0

    /**
     *  视频、音频播放进度百分比 0~100
     */
    var prog: Int = 0
        get() {
            // A non-null progress replaces the stored value on every read, bypassing the 0 to 100
            // clamp in the setter.
            if (progress != null) field = progress!!
            // Only a zero value falls back to regulatory_repeat's progress, so a real nonzero prog
            // is never overwritten by it.
            if (field == 0 && regulatory_repeat !== null) {
                regulatory_repeat!!.progress?.let {
                    field = it
                }
            }

            return field
        }
        set(value) {
            // Clamps to the 0 to 100 range, e.g. 150 is stored as 100 and -5 as 0.
            when {
                value >= 100   -> field = 100
                value <= 0     -> field = 0
                else           -> field = value
            }
        }
    /** 上次播放进度   */
    var last_learn = 0
    var last_learn_time = 0
        private set
    var last_submit_learn = 0
    var progress: Int? = null
    /**
     *  最大学习进度，为空时从 regulatory_repeat、max_learn 或 prog 推算
     */
    var maxLearn: Int? = null
        get() {


            // Once resolved, the value is cached in field and later changes to the sources are
            // ignored.
            if (field != null) {
                return field
            }
            // ---> field  为 null

            // 优先从 regulatory_repeat 中取得
            regulatory_repeat?.let {

                // When regulatory_repeat exists it is the only source consulted; the lecture's own
                // max_learn and prog are not tried even if it yields nothing.
                if (it.max_learn != null) {
                    field = it.max_learn
                    return field
                }

                if (it.progress != null && lecture_length != 0) {
                    // Converts a percentage into a position with integer math, e.g. progress 33
                    // and lecture_length 250 give 8250 / 100 = 82.
                    field = it.progress!! * lecture_length / 100
                }
                return field
            }

            if (max_learn != null) {
                field = max_learn
                return field
            }

            // Same conversion from the clamped prog, e.g. prog 50 with lecture_length 600 gives
            // 300.
            if (prog != 0 && lecture_length != 0) {
                field = prog * lecture_length / 100
                return field
            }

            return field
        }
        /*
        * 只有比当前值大时才设置
        * */
        set(value) {
            field?.let {
                // Only raises the stored maximum, e.g. stored 120 and a new value of 90 leaves
                // 120.
                if (value != null && value > it) field = value
            }
        }


    /** 上次播放进度 */
    var lastLearn: Int? = 0
        set(value) {
            value?.let {
                // Keeps maxLearn at the larger of itself and the new position; reading maxLearn
                // here runs its fallback getter first.
                maxLearn = if (maxLearn == null) it else (if (it > maxLearn!!) it else maxLearn!!)
            }

            field = value
        }
        get() {
            // Zero means unknown: regulatory_repeat's last_learn is used if that is nonzero, and
            // the plain last_learn field only when regulatory_repeat is null.
            if (field == 0) {
                if (regulatory_repeat != null) {
                    if (regulatory_repeat!!.last_learn != 0) {
                        field = regulatory_repeat!!.last_learn
                    }
                } else if (last_learn != 0) {
                    field = last_learn
                }
            }

            return field
        }

    var max_learn: Int? = 0

    var regulatory_repeat: RegulatoryRepeat? = null

    /**
     *      章节链接
     */
    var link: String? = null
    /**
     *      附件下载地址
     */
    var attachment_url: String? = null
    /**
     *      视频播放地址
     */
    var mp4_url: String? = null
    /**
     *      高清视频播放地址
     */
    var mp4_url_st: String? = null
    /**
     *      高清视频文件大小
     */
    var hd_mp4_size: Long? = 0
    /**
     *      标清视频文件大小
     */
    var mp4_size: Long? = 0
    /**
     *      MP3音频文件大小
     */
    var mp3_size: Long? = 0
    /**
     *      音频播放地址
     */
    var mp3_url: String? = null
    var is_file_deleted = 0
        private set

    var is_trial = 0
    var is_folder = 0
    /**
     *      description
     */
    var introduce: String? = null
    var introduce_document_id: String? = null
    var document_id: String? = null
    /**
     *      互动数量，只增不减
     */
    var interplay_num = 0
        set(value) {
            // Never decreases, e.g. setting 5 while holding 8 keeps 8.
            field = if (value > field) value else field
        }
    var interplay: ArrayList<InterplayBean>? = null


    /**
     * Picks mp3_size for audio, otherwise hd_mp4_size or mp4_size; the chosen size must be
     * non-null, since the Parcel constructor may leave them null and !! throws then.
     */
    fun fileSize(audio: Boolean, hd: Boolean): Long {

        return if (audio) {
            mp3_size!!
        } else {
            if (hd) hd_mp4_size!! else mp4_size!!
        }
    }

    /**
     * Returns an empty list when there is no audio address, otherwise one entry.
     */
    fun getmp3Urls(): List<SwitchVideoEntity> {
        val videos = ArrayList<SwitchVideoEntity>()
        if (!TextUtils.isEmpty(mp3_url)) {
            videos.add(SwitchVideoEntity("普通", mp3_url))
        }
        return videos
    }

    /**
     * Standard definition is added before HD, so index 0 is the standard stream when both exist
     * and the HD stream when only it exists.
     */
    fun getVideoUrls(): List<SwitchVideoEntity> {
        val videos = ArrayList<SwitchVideoEntity>()
        if (!TextUtils.isEmpty(mp4_url)) {
            videos.add(SwitchVideoEntity("标清", mp4_url))
        }
        if (!TextUtils.isEmpty(mp4_url_st)) {
            videos.add(SwitchVideoEntity("高清", mp4_url_st))
        }
        return videos
    }



    // ------------------------------------------------------------------ 缓存

    fun cleanCache(index: Int) {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only these fields travel; regulatory_repeat, progress, max_learn and document_id do not, so
     * prog and lastLearn are written as their already resolved getter values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lecture_id)
        parcel.writeInt(parent_id)
        parcel.writeInt(lecture_type)
        parcel.writeString(lecture_title)
        parcel.writeInt(lecture_length)
        parcel.writeInt(prog)
        parcel.writeInt(lastLearn ?: 0)
        parcel.writeString(link)
        parcel.writeString(attachment_url)
        parcel.writeString(mp4_url)
        parcel.writeString(mp4_url_st)
        parcel.writeValue(hd_mp4_size)
        parcel.writeValue(mp4_size)
        parcel.writeValue(mp3_size)
        parcel.writeString(mp3_url)
        parcel.writeInt(is_trial)
        parcel.writeInt(is_folder)
        parcel.writeString(introduce)
        parcel.writeString(introduce_document_id)
        parcel.writeInt(interplay_num)
        parcel.writeTypedList(interplay)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<Lecture> {
        override fun createFromParcel(parcel: Parcel): Lecture {
            return Lecture(parcel)
        }

        override fun newArray(size: Int): Array<Lecture?> {
            return arrayOfNulls(size)
        }

        /**
         * Same labels and ordering as the instance getVideoUrls, for URL pairs that do not come
         * from a lecture.
         */
        fun getVideoUrls(url: String, hd_url: String): List<SwitchVideoEntity> {

            val videos = ArrayList<SwitchVideoEntity>()
            if (!TextUtils.isEmpty(url)) {
                videos.add(SwitchVideoEntity("标清", url))
            }
            if (!TextUtils.isEmpty(hd_url)) {
                videos.add(SwitchVideoEntity("高清", hd_url))
            }

            return videos
        }
    }

    // --- 缓存

    fun cacheable(context: Context, audio: Boolean, hd: Boolean): Boolean {
        // True only when the chosen URL is non-empty and neither a finished file nor an
        // in-progress download exists for it.
        if (audio) {
            return if (TextUtils.isEmpty(mp3_url)) false else !(cachedMp3(context) || cacheingMp3(context))
        } else {
            if (hd) {
                // Like the audio branch, a missing video address returns false.
                return if (TextUtils.isEmpty(mp4_url_st)) false else !(cachedHDMp4(context) || cacheingHDMp4(context))
            } else {
                return if (TextUtils.isEmpty(mp4_url)) false else !(cachedMp4(context) || cacheingMp4(context))
            }
        }
    }

    /**
     * Only reports the finished file; a download still in progress counts as not cached.
     */
    fun hasCached(context: Context, audio: Boolean, hd: Boolean): Boolean {
        if (audio) {
            return cachedMp3(context)
        } else {
            return if (hd) {
                cachedHDMp4(context)
            } else {
                cachedMp4(context)
            }
        }
    }

    /**
     * Mirrors hasCached but checks the in-progress file name instead of the finished one.
     */
    fun caching(context: Context, audio: Boolean, hd: Boolean): Boolean {
        if (audio) {
            return cacheingMp3(context)
        } else {
            return if (hd) {
                cacheingHDMp4(context)
            } else {
                cacheingMp4(context)
            }
        }
    }

    /**
     * 是否已经存在缓存MP4
     *
     * @param context
     * @return
     */
    fun cachedMp4(context: Context): Boolean {
        if (mp4_url == null) return false
        val dir = Const.Download.getCachePath(context)
        // The file name is the MD5 of the URL followed by the suffix StrUtil.getEndString takes
        // from it; delete builds the same name.
        var filename = MD5.encode(mp4_url)
        filename += StrUtil.getEndString(mp4_url!!)
        return File(dir, filename).exists()
    }

    fun cacheingMp4(context: Context): Boolean {
        if (mp4_url == null) return false
        val dir = Const.Download.getCachePath(context)
        var filename = MD5.encode(mp4_url)
        // An active download shares the finished name plus DownloadTaskManager.DOWNLOADING_EXT, so
        // both states can be told apart in the same directory.
        filename += StrUtil.getEndString(mp4_url!!) + DownloadTaskManager.DOWNLOADING_EXT
        return File(dir, filename).exists()
    }

    //***************************************** 高清视频的缓存获取和是否缓存

    /**
     * 是否已经存在缓存的高清MP4
     *
     * @param context
     * @return
     */
    fun cachedHDMp4(context: Context): Boolean {
        if (mp4_url_st == null) return false
        val dir = Const.Download.getCachePath(context)
        var filename = MD5.encode(mp4_url_st)
        filename += StrUtil.getEndString(mp4_url_st!!)
        return File(dir, filename).exists()
    }

    fun cacheingHDMp4(context: Context): Boolean {
        if (mp4_url_st == null) return false
        val dir = Const.Download.getCachePath(context)
        var filename = MD5.encode(mp4_url_st)
        filename += StrUtil.getEndString(mp4_url_st!!) + DownloadTaskManager.DOWNLOADING_EXT
        return File(dir, filename).exists()
    }

    // ----------------------------------------------------- 音频的

    /**
     * 是否已经存在缓存
     *
     * @param context
     * @return
     */
    fun cachedMp3(context: Context): Boolean {
        val dir = Const.Download.getCachePath(context)
        if (mp3_url == null) return false
        var filename = MD5.encode(mp3_url)
        filename += StrUtil.getEndString(mp3_url!!)
        return File(dir, filename).exists()
    }

    fun cacheingMp3(context: Context): Boolean {
        if (TextUtils.isEmpty(mp3_url)) {
            return false
        }
        val dir = Const.Download.getCachePath(context)
        var filename = MD5.encode(mp3_url)
        filename += StrUtil.getEndString(mp3_url!!) + DownloadTaskManager.DOWNLOADING_EXT
        return File(dir, filename).exists()
    }

    /**
     * 删除对应下载文件.
     *
     * @param context
     */

    fun delete(context: Context, url: String): Boolean {
        // Removes only the finished file; a file carrying DOWNLOADING_EXT for the same URL is left
        // in place.
        var filename = MD5.encode(url)
        filename += StrUtil.getEndString(url)
        val targetFile = File(Const.Download.getCachePath(context), filename)
        // Returns false both when no file exists and when File.delete fails.
        return if (targetFile.exists()) targetFile.delete() else false
    }

    /**
     * 删除 音频文件
     *
     * @param context
     * @return 是否删除成功
     */
    fun deleteMp3(context: Context): Boolean {
        // An empty or null address returns false without touching the file system.
        return if (TextUtils.isEmpty(mp3_url)) false else delete(context, mp3_url!!)
    }

    /**
     * 删除 视频文件
     *
     * @param context
     * @return 是否删除成功
     */
    fun deleteMp4(context: Context): Boolean {
        return if (TextUtils.isEmpty(mp4_url)) {
            false
        } else delete(context, mp4_url!!)
    }

    /**
     * 删除 高清视频文件
     *
     * @param context
     * @return 是否删除成功
     */
    fun deleteMp4HD(context: Context): Boolean {
        return if (TextUtils.isEmpty(mp4_url_st)) {
            false
        } else delete(context, mp4_url_st!!)
    }

    /**
     * 是否需要更新进度
     */
    fun needUpdate(): Boolean {
        // True below 90, e.g. prog 89 gives true and 90 gives false; prog is read through its
        // fallback getter.
        return if (prog < 90) {
            true
        } else {
            false
        }
    }
}
