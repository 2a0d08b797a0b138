package lms2.xz.act.app_v4

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.filedownloader.DownloadTaskManager
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import edu.melvora.swant.baselib.common.base.BaseApplication
import java.io.File
import lms2.xz.act.R
import lms2.xz.act.app_v4.bean.AD
import lms2.xz.act.sharedpreferences.UserInfoKeeper
import rx.Subscription

/** The company this build is made for; empty: any company (login at Const.PATH.ACTIVITY_LOGIN). */
val BUILD_COMPANY_ID: String? = ""

/** The backend: the JVM property "lms.api.url" where it is set (tests, the start), else this machine. */
val API_HOST: String = System.getProperty("lms.api.url") ?: "http://127.0.0.1:8080/"

/** The H5 pages, served by the same backend. */
val H5_HOST: String = API_HOST.trimEnd('/') + "/h5"

const val FILE_PROVIDER = "lms2.xz.act.fileprovider"

/** Area codes of the phone numbers that can log in, in the order of R.array.phone_type_des. */
val MOBILE_NUM_SUPPORT_AREA = arrayOf("+86", "+852", "+853", "+886")

/** The length of a phone number for each area of MOBILE_NUM_SUPPORT_AREA. */
val MOBILE_NUM_MAX_LENGTH = intArrayOf(11, 8, 8, 10)

/** Seconds the splash screen counts down before it moves on. */
var SPLASH_WAIT_TIME_SECOND = 3

/** Player speed menu: labels, rates and icons, filled by CustomVideoView.setSpeedData. */
var speedStr = arrayOf("1.0")
var speedF = floatArrayOf(1.0F)
var speedIcon = intArrayOf(R.drawable.ic_bs_100)

/** Player picture sizes, indexed by CustomVideoView's mType. */
val scaleType = arrayOf("默认比例", "全屏裁减", "全屏拉伸", "16:9", "4:3")

/** True when the dotted version [remote] is newer than [local] (a missing version counts as 0.0.0). */
fun hasNewVersion(remote: String?, local: String?): Boolean {
    val r = (remote ?: "").split(".").map { it.trim().toIntOrNull() ?: 0 }
    val l = (local ?: "").split(".").map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(r.size, l.size)) {
        val a = r.getOrElse(i) { 0 }
        val b = l.getOrElse(i) { 0 }
        if (a != b) return a > b
    }
    return false
}

/** Reports that an advertisement was shown; the ad service is not part of this app. */
fun adIsShowing(ad: AD) {
    Log.d("App_v4", "ad shown: $ad")
}

class App_v4 : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
        FileDownloader.setup(this)
        sp = getSharedPreferences("cache", MODE_PRIVATE)
        sManager = DownloadTaskManager(this)
    }

    companion object {
        /** The login token; kept in UserInfoKeeper so that it survives a restart. */
        @get:JvmName("token")
        @set:JvmName("token")
        var token: String? = null
            get() = field ?: UserInfoKeeper.readUserInfo(BaseApplication.instance, UserInfoKeeper.USER_TYPE.TYPE_USER_TOKEN)
            set(value) {
                field = value
                UserInfoKeeper.setUserInfo(BaseApplication.instance, mapOf(UserInfoKeeper.USER_TYPE.TYPE_USER_TOKEN to (value ?: "")))
            }

        /** The token, never null ("" without a login). */
        fun getToken(): String = token ?: ""

        fun setToken(value: String?) {
            token = value
        }

        var device: String? = null

        /** The signed-in user's id; kept in UserInfoKeeper like the token, for the screens after a restart. */
        var user_id: Int? = null
            get() = field ?: UserInfoKeeper.readUserInfo(BaseApplication.instance, UserInfoKeeper.USER_TYPE.TYPE_USER_ID).toIntOrNull()
            set(value) {
                field = value
                UserInfoKeeper.setUserInfo(BaseApplication.instance, mapOf(UserInfoKeeper.USER_TYPE.TYPE_USER_ID to (value?.toString() ?: "")))
            }
        var user_type: Int? = null
        var company_id: Int = 0

        /** The signed-in user's mobile; kept like user_id. */
        var mobile: String? = null
            get() = field ?: UserInfoKeeper.readUserInfo(BaseApplication.instance, UserInfoKeeper.USER_TYPE.TYPE_USER_MOBILE).ifEmpty { null }
            set(value) {
                field = value
                UserInfoKeeper.setUserInfo(BaseApplication.instance, mapOf(UserInfoKeeper.USER_TYPE.TYPE_USER_MOBILE to (value ?: "")))
            }
        var avatar: String? = null

        @get:JvmName("permission")
        @set:JvmName("permission")
        var permission: List<String>? = null

        fun getPermission(): List<String>? = permission

        var is_authentication: Int? = null
        var is_course_class: Boolean? = null
        var rating_status: Int? = null
        var lecture_id: Int? = null
        var interplay_switch: Boolean? = true
        var play_lecture_id = 0
        var play_relation_id = 0
        var play_progress = 0
        var play_last_learn = 0
        var play_update_seconds = 0

        @get:JvmName("examListStatus")
        @set:JvmName("examListStatus")
        var examListStatus = 0

        fun setExamListStatus(value: Int) {
            examListStatus = value
        }

        @get:JvmName("examListPos")
        @set:JvmName("examListPos")
        var examListPos = 0

        fun setExamListPos(value: Int) {
            examListPos = value
        }

        var cameraPermissionShowed = 0
        var filePermissionShowed = 0
        var calendarPermissionShowed = 0
        var calendarDialogShowed = 0

        @get:JvmName("phoneStatePermissionShowed")
        @set:JvmName("phoneStatePermissionShowed")
        var phoneStatePermissionShowed = 0

        fun setPhoneStatePermissionShowed(value: Int) {
            phoneStatePermissionShowed = value
        }

        /** SharedPreferences "cache", the file the settings and the splash screen use too. */
        var sp: SharedPreferences? = null

        lateinit var sManager: DownloadTaskManager

        private val subscriptions = HashMap<String, ArrayList<Subscription>>()

        /** Keeps [s] under [tag] until detachView(tag) unsubscribes it. */
        fun addSubscription(tag: String, s: Subscription) {
            subscriptions.getOrPut(tag) { ArrayList() }.add(s)
        }

        fun detachView(tag: String) {
            subscriptions.remove(tag)?.forEach { if (!it.isUnsubscribed) it.unsubscribe() }
        }

        /** Starts the third-party SDKs, once the user has agreed to the privacy terms: the push registration id. */
        fun initSDK(context: Context) {
            if (TextUtils.isEmpty(device)) device = JPushInterface.getRegistrationID(context)
        }

        /**
         * Queues the download of [url] as [fileName] in [path]. The course JSON [gson] is kept beside
         * the downloads (as "<mobile>_<course or relation id>.cache", ".libcache" for a library
         * document, audio -2), which is what the downloads screens read back.
         */
        fun downMediaFile(
            context: Context, title: String, url: String, fileName: String, path: File?,
            gson: String? = null, cover: String? = null, updateTime: String? = null,
            courseId: Int = 0, relationId: Int = 0, parentId: Int = 0, lectureId: Int = 0,
            courseTitle: String = "", audio: Int = 0, hd: Int = 0,
            forceReDownload: Boolean = true, listener: FileDownloadListener? = null
        ) {
            if (path == null) return
            if (!gson.isNullOrEmpty()) {
                val dir = File(Const.Download.GSON_CACHE_PATH)
                dir.mkdirs()
                val suffix = if (audio == -2) ".libcache" else ".cache"
                File(dir, "${mobile}_${if (courseId != 0) courseId else relationId}$suffix").writeText(gson)
            }
            path.mkdirs()
            val target = File(path, fileName).absolutePath
            val task = if (listener != null) {
                FileDownloader.getImpl().create(url).setPath(target).setListener(listener)
            } else {
                sManager.startDownload(parentId, relationId, courseId, cover, lectureId, courseTitle, title, url, target, audio, hd)
                    .also { sManager.addTaskForViewHolder(it) }
            }
            task.setForceReDownload(forceReDownload).start()
        }
    }
}
