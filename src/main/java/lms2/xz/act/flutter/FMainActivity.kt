/*
 * Hosts a Flutter screen and bridges it to native Android code through one MethodChannel. The
 * companion keeps that channel in a static field, so other classes can push calls to Dart through
 * invokeFlutterMethod while this activity is alive. Calls coming from Dart pass through three
 * dispatchers in a fixed order: navigation, data queries, then fire-and-forget actions. Each
 * lifecycle callback is forwarded to Dart as a NATIVE_LIFECYCLE call with the callback name.
 * Deep-link intents are rewritten to http URLs and handed to ForkActivity. onDestroy releases the
 * download receiver and the static channel.
 */
package lms2.xz.act.flutter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.valvabex.common.utils.BackgroundUtil
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import edu.melvora.swant.baselib.common.base.oldfullTrans
import edu.melvora.swant.baselib.util.ApkDownloadReceiver
import edu.melvora.swant.baselib.util.DeviceUtils
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.IntentUtil
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.T
import edu.melvora.swant.baselib.util.UiUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.Serializable
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.BUILD_COMPANY_ID
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.module.BusinessWebActivity
import lms2.xz.act.app_v4.module.ForkActivity
import lms2.xz.act.app_v4.module.fragments.AppsFragmentV2
import lms2.xz.act.app_v4.module.fragments.HomeFragment
import lms2.xz.act.app_v4.module.learn.BaiduDocViewActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.module.learn.course.PDFReaderActivity
import lms2.xz.act.app_v4.module.learn.course.TencentDocListActivity3

/**
 * The channel must be created in onCreate before any lifecycle event is sent, because
 * invokeFlutterMethod does nothing while the static channel is null.
 */
class FMainActivity : FBaseActivity() {

    companion object {
        val TAG = FMainActivity::class.java.simpleName
        /**
         * Shared by every caller of invokeFlutterMethod; it holds the channel of the most recently
         * created instance until that instance is destroyed.
         */
        var channel: MethodChannel? = null
        @JvmStatic
        fun invokeFlutterMethod(methodName: String, `object`: Any? = null, json: String? = null, result: MethodChannel.Result? = null) {
            if (null != channel) {
                var finalObj: Any? = `object`
                if (!TextUtils.isEmpty(json)) {
                    finalObj = json
                } else if (null != `object`) {
                    if (`object` is Map<*, *>) {
                        finalObj = Gson().toJson(`object`)
                    }
                } else {
                    finalObj = null
                }
                channel?.invokeMethod(methodName, finalObj, result)
            }
        }

        /**
         * NEW_TASK together with CLEAR_TASK replaces the whole task, so this activity becomes its
         * only screen; the optional uri becomes the intent data that handleIntent reads.
         */
        fun startActivity(context: Context, uri: Uri? = null) {
            val intent = Intent(context, FMainActivity::class.java)
            if (uri != null) {
                intent.data = uri
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Time of the last popVC that only showed the exit toast; it is used for the double-press exit
     * check.
     */
    var mExitTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout-no-limits and light status-bar setup runs only on devices whose phone details
        // do not contain "huawei", case-insensitively.
        if (!DeviceUtils.getPhoneDetail().lowercase().contains("huawei")) {
            activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            oldfullTrans(this, true, true)
            StatusBarUtil.setLightMode(this)
        }

        // Must come before the lifecycle call below; with no channel yet, the onCreate event would
        // be dropped.
        initFlutterChannel()
        invokeFlutterMethod(FMethod.NATIVE_LIFECYCLE, "onCreate")

        CourseLearnActivity.Companion.updateLocalStudyRecord()
        // A launch intent that carries data is handled here; later intents arrive through
        // onNewIntent and take the same path.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent")
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        if (intent != null && intent.data != null) {
            val data = intent.data.toString().replace("xianzhilms", "http")
            ForkActivity.handleHttp(this, data, false)
        }
    }

    override fun onStart() {
        super.onStart()
        invokeFlutterMethod(FMethod.NATIVE_LIFECYCLE, "onStart")
    }

    override fun onRestart() {
        super.onRestart()
        invokeFlutterMethod(FMethod.NATIVE_LIFECYCLE, "onRestart")
    }


    override fun onResume() {
        super.onResume()
        try {
            // Each cache path is expected to be a directory. If a plain file sits at that path, it
            // is deleted first so that mkdirs can create the directory.
            val file2 = File(cacheDir.path + "/WebView/Crashpad")
            if (file2.exists() && file2.isFile) {
                file2.delete()
            }
            file2.mkdirs()

            val file = Const.Download.getCachePath(this)
            if (file != null && file.exists() && file.isFile) {
                file.delete()
            }
            file?.mkdirs()

            val image = Const.Download.getImageCachePath(this)
            if (image?.exists()!! && image?.isFile!!)
                image.delete()
            image?.mkdirs()
        } catch (ex: Exception) {

            // Any failure while preparing the directories is only logged; the resume event below
            // is still sent.
            Log.d("file", ex.message.toString())

        }
        invokeFlutterMethod(FMethod.NATIVE_LIFECYCLE, "onResume")
    }

    fun initFlutterChannel( channelName: String = "flutter_channel") {
        // Requires the Flutter engine to be attached; the channel is bound to its Dart executor
        // under the given name.
        channel = MethodChannel(flutterEngine!!.dartExecutor, channelName)
        // Keeps this instance's own channel, so onDestroy can clear the static field only when no
        // later instance has replaced it.
        ownChannel = channel
        channel!!.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            Log.d(TAG, "call.method " + call.method)
            Log.d(TAG, "call.arguments " + call.arguments)
            // jumpNative and consumeChannelEvent only report whether they matched, so
            // success(null) is sent here. getNativeData sends its own reply. A method that none of
            // them matches gets notImplemented.
            if (jumpNative(call,result)) { result.success(null); return@setMethodCallHandler }
            if (getNativeData(call,result)) return@setMethodCallHandler
            if (consumeChannelEvent(call,result)) { result.success(null); return@setMethodCallHandler }
            TextUtils.isEmpty(call.method)
            result.notImplemented()
        }
    }

    /**
     * Returns true whenever the method name matches, even when the branch leaves early. The caller
     * then replies with success(null).
     */
    private fun consumeChannelEvent(call: MethodCall, result: MethodChannel.Result): Boolean {
        if (call.method == "native toast token") {
            val sharedPreferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            val userTicket = sharedPreferences.getString("flutter.token", "")
            T.show("userTicket" + userTicket);
            return true
        }

        if (call.method == "popVC") {
            // With other activities still running, popVC simply closes this screen. When this is
            // the last one, a toast asks for a second press, and only a repeat within 2275 ms
            // finishes it. For example, a first press at t=10000 sets mExitTime; a second at
            // t=11000 gives 1000 ≤ 2275 and finishes.
            if (BackgroundUtil.getRunningActivityCount(this) > 1) {
                this.finish()
            } else {
                val currentTime = System.currentTimeMillis()
                if (currentTime - mExitTime > 2275) {
                    mExitTime = System.currentTimeMillis()
                    T.show(this,"再按一次，退出应用")
                } else {
                    this.finish()
                }
            }
            return true
        }

        if (call.method == "callPhone") {
            val phone = call.arguments as? String

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:$phone")))
            return true
        }

        if (call.method == "onGetUserIndexInfo") {
            // All reads use soft casts, so a missing or mistyped field stores null into the
            // matching App_v4 field and replaces any earlier value.
            val args = call.arguments as? HashMap<String, Any?>
            App_v4.permission = args?.get("permission") as? List<String>
            val userInfo = args?.get("user_info") as? HashMap<String, Any?>
            App_v4.is_authentication = userInfo?.get("is_authentication") as? Int
            App_v4.avatar = userInfo?.get("avatar")?.let { it as? String }
            App_v4.user_id = userInfo?.get("user_id") as? Int
            App_v4.mobile = userInfo?.get("mobile") as? String
            App_v4.is_course_class = userInfo?.get("is_course_class") as? Boolean

            val ratingDictionary = args?.get("rating_config") as? HashMap<String, Any?>
            App_v4.rating_status = ratingDictionary?.get("status") as? Int
            return true
        }

        if (call.method == "onMessageItemClick") {
            val messageDictionary = call.arguments as? HashMap<String, Any>
            // The message map is passed both as a map and as its Gson JSON string.
            BusinessWebActivity.openNativeView(messageDictionary, Gson().toJson(messageDictionary), activity!!)
            return true
        }

        if (call.method == "toPermissionSetting") {
            IntentUtil.toSelfSetting(this)
            return true
        }

        if (call.method == "andExamToCalendar") {
            // Expects a list of maps, one for each exam to be added to the calendar.
            val args = call.arguments as List<HashMap<String, Any>>;
            HomeFragment.autoAddExamMapsToCalender(this, args)
            return true;
        }

        if (call.method == "initSdk") {
            App_v4.initSDK(this)
            return true
        }

        if (call.method == "downloadApp") {
            // Only one download receiver is kept at a time. The previous one is unregistered
            // before a new download registers a replacement, and onDestroy unregisters the last
            // one.
            completeReceiver?.let { unregisterReceiver(it) }
            completeReceiver = FileUtils.startDownload(this, call.arguments as String)
            return true
        }

        if (call.method == "updateLocalStudyRecord") {
            CourseLearnActivity.Companion.updateLocalStudyRecord()
            return true;
        }

        if (call.method == "cacheAndOpenPdf") {
            val args = call.arguments as? HashMap<String, Any?>
            // The ids go through StrUtil.safeInt, while title and url are turned into text with
            // toString.
            PDFReaderActivity.Companion.cacheAndReadPDFFile(this, args?.get("title").toString(), args?.get("url").toString(),
                    StrUtil.safeInt(args?.get("attachment_id")), StrUtil.safeInt(args?.get("relation_id")))
            return true
        }

        if (call.method == "learnDocument") {
            val args = call.arguments as? HashMap<String, Any?>
            val document = args?.get("document") as? HashMap<String, Any?>
            val attachment = args?.get("attachment") as? HashMap<String, Any?>
            // If either map is missing, the call is still answered with success but nothing opens.
            if (document == null || attachment == null) {
                return true
            }

            val studyConfig = document["study_config"] as? HashMap<String, Any?>

            // The file type is picked from the URL suffix. A ".pdf" URL is cached and read
            // natively. Otherwise source_type 2 opens TencentDocListActivity3, and any other value
            // opens BaiduDocViewActivity. Both use request code 4 and pass the last learned
            // position.
            if (attachment["attachment_url"].toString().endsWith(".pdf") == true) { //pdf
                PDFReaderActivity.Companion.cacheAndReadPDFFile(this, attachment["attachment_name"].toString(),
                        attachment["attachment_url"].toString(),
                        StrUtil.safeInt(attachment["attachment_id"]), StrUtil.safeInt(document["relation_id"]))
            } else { //docx xlsx  ppt
                if (StrUtil.safeInt(attachment["source_type"]) == 2) {
                    startActivityForResult(Intent(this, TencentDocListActivity3::class.java)
                            .putExtra("docId", attachment["document_id"].toString())
                            .putExtra("relation_id", StrUtil.safeInt(document["relation_id"]))
                            .putExtra("title", attachment["attachment_name"].toString())
                            .putExtra("learn_id", StrUtil.safeInt(attachment["attachment_id"]))
                            .putExtra("currentPage", StrUtil.safeInt(attachment["last_learn"])),
                            4)
                } else {

                    val intent = Intent(activity, BaiduDocViewActivity::class.java)
                    // cheating_time is only added when the document carries a study_config map.
                    if (studyConfig != null) {
                        intent.putExtra("cheating_time", StrUtil.safeInt(studyConfig["cheating_time"]))
                    }
                    startActivityForResult(intent
                            .putExtra("relation_id", StrUtil.safeInt(document["relation_id"]))
                            .putExtra("document_id", attachment["document_id"].toString())
                            .putExtra("attachment_name", attachment["attachment_name"].toString())
                            .putExtra("learn_id", StrUtil.safeInt(attachment["attachment_id"]))
                            .putExtra("last_learn", StrUtil.safeInt(attachment["last_learn"])), 4)
                }
            }
            return true
        }
        return false


    }

    /**
     * Unlike the other dispatchers, this one replies itself with a map of user, build and device
     * details, so the handler must not call success again.
     */
    private fun getNativeData(call: MethodCall, result: MethodChannel.Result): Boolean {
        if (call.method == "getPlatformInfo") {
            result.success(mapOf(
                    "userId" to App_v4.user_id,
                    "token" to App_v4.token,
                    "platform" to "Android",
                    "companyId" to BUILD_COMPANY_ID,
                    "loginRoute" to Const.PATH.loginPath,
                    "statusBarHeight" to UiUtil.getStatusBarHeight(context).toString(),
                    "phoneModel" to DeviceUtils.getPhoneDetail(),
                    "systemVersion" to DeviceUtils.getVersionRelease())
            )

            return true
        }
        return false
    }

    /**
     * Handles closing and navigation requests. It returns true on a match, and the handler then
     * replies with success(null).
     */
    private fun jumpNative(call: MethodCall, result: MethodChannel.Result): Boolean {
        if (call.method == "closeCurrent") {
            finish()
            return true
        }
        if (call.method == "onAppItemClick") {
            val args = call.arguments as HashMap<String,Any?>
            val path = args?.get("path") as? String
            val web_path = args?.get("web_path") as? String
            val name = args?.get("name") as? String
            // path, web_path and name may each be null; style is converted with StrUtil.safeInt.
            AppsFragmentV2.onAppItemClick(this, path, web_path, name, StrUtil.safeInt(args?.get("style")))
            return true
        }

        if (call.method == "openNativeWeb") {
            val data = call.arguments as HashMap<String,Any?>
            val url = data.get("url").toString()
            // PDF URLs open in the native reader. Every other URL goes to the "/app/business/web"
            // route, and all entries of the map become route parameters through appendParams.
            if (url.endsWith(".pdf") == true) {
                PDFReaderActivity.Companion.cacheAndReadPDFFile(this, data.get("title").toString(), url)
            } else {
               val route = ARouter.getInstance()
                       .build("/app/business/web")
                appendParams(route, data).navigation()
            }

            return true;
        }

        if (call.method == "routeJump") {
            // The "route" entry is required and must be a String; the remaining entries become
            // parameters.
            val data = call.arguments as HashMap<String,Any?>
            val route = ARouter.getInstance()
                    .build(data.get("route") as String)
            appendParams(route, data).navigation()
            return true
        }

        return false
    }


    /**
     * Copies each map entry onto the Postcard as a typed extra. "flags" becomes intent flags, and
     * "route" is skipped. Int, String and Boolean values map to their typed setters, and HashMap
     * values are passed as Serializable. Any other type, such as a Double or a List, is not
     * copied. For example, an "id" of 5 and a "name" of "x" become withInt("id", 5) and
     * withString("name", "x").
     */
    private fun appendParams(route: Postcard, map: HashMap<String, Any?>): Postcard {
        map.keys.forEach(fun(key: String) {
            if (key == "flags") {
                // The flags value must be an Int.
                route.withFlags(map["flags"] as Int)
            } else if (key == "route") {
                // the route itself is not passed on as a parameter
            } else {
                if (map.get(key) is Int) {
                    route.withInt(key, map.get(key) as Int)
                }
                if (map.get(key) is String) {
                    route.withString(key, map.get(key) as String)
                }
                if (map.get(key) is Boolean) {
                    route.withBoolean(key, map.get(key) as Boolean)
                }
                if (map.get(key) is HashMap<*, *>) {
                    route.withSerializable(key, map.get(key) as Serializable)
                }
            }
        })
        return route
    }

    override fun onBackPressed() {
        // Dart is notified before the default back handling runs.
        invokeFlutterMethod(FMethod.NATIVE_LIFECYCLE, "onBackPressed")
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        invokeFlutterMethod(FMethod.NATIVE_LIFECYCLE, "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        invokeFlutterMethod(FMethod.NATIVE_LIFECYCLE, "onDestroy")
        // Releases the receiver left by the last downloadApp call.
        if (null != completeReceiver) {
            unregisterReceiver(completeReceiver)
        }
        ownChannel?.setMethodCallHandler(null)
        // The reference comparison keeps a newer instance's channel in place when this older
        // instance is destroyed after it.
        if (channel === ownChannel) {
            channel = null
        }
        ownChannel = null
    }

    /**
     * Set in initFlutterChannel and cleared in onDestroy, so it tracks only the channel this
     * instance created.
     */
    private var ownChannel: MethodChannel? = null

    /**
     * Receiver from the latest download; it is replaced on each downloadApp call.
     */
    var completeReceiver: ApkDownloadReceiver? = null
}
