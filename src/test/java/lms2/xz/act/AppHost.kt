package lms2.xz.act

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import android.net.Uri
import android.provider.CalendarContract
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.zxing.client.android.BaseCaptureActivity
import com.liulishuo.filedownloader.FileDownloader
import io.flutter.plugin.common.MethodChannel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.io.File
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.LmsServer

/**
 * The app's host under Robolectric: starts the replacement server, launches the manifest's launcher
 * activity, follows the activities the app starts (results, finish, clear-task, single-top/-task),
 * lets the main looper and the network run, and finds, taps and types into views. Used by the start
 * (AppStart) and by the job tests.
 */
class AppHost {
    val app: Application = RuntimeEnvironment.getApplication()
    val stack = ArrayList<ActivityController<out Activity>>()
    private var toasts = 0

    init {
        // PictureSelector ignores a call within 600 ms of its last one (SystemClock.elapsedRealtime, kept in a static):
        // a device's clock counts from its boot, Robolectric's starts each test (and the start) at 100 ms
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600_000)
    }

    val current: Activity? get() = stack.lastOrNull()?.get()

    init {
        // the storage the app writes its downloads to has free space (Robolectric's StatFs reports none)
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        // FileDownloader keeps its components (its database) from the process start, FileProvider the folders of its
        // first use: this host's app is a new process, with folders of its own
        FileDownloader.setupOnApplicationOnCreate(app)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The duration a device's decoder finds in each media source the app plays (Robolectric's MediaPlayer knows none). */
    var mediaMs = 600_000

    /** The device's calendar provider (Robolectric has none). */
    val calendar: Calendar = Robolectric.setupContentProvider(Calendar::class.java, "com.android.calendar")

    init {
        // no path or an empty one is no source: setting it fails, as on a device
        ShadowMediaPlayer.setMediaInfoProvider { if (it == DataSource.toDataSource("") || it == DataSource.toDataSource(null as String?)) null else ShadowMediaPlayer.MediaInfo(mediaMs, 0) }
    }

    /** A device's calendar: one calendar (id 3); it keeps the events and reminders written to it, and finds the events. */
    class Calendar : ContentProvider() {
        val rows = LinkedHashMap<Long, Pair<String, ContentValues>>()
        private var ids = 0L
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            if (uri.lastPathSegment == "calendars") MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply { addRow(arrayOf<Any>(3)) }
            else MatrixCursor(arrayOf(CalendarContract.Events._ID, CalendarContract.Events.ORIGINAL_ID, CalendarContract.Events.TITLE)).apply {
                for ((id, row) in rows) if (row.first == "events") addRow(arrayOf(id, row.second.get(CalendarContract.Events.ORIGINAL_ID),
                    row.second.get(CalendarContract.Events.TITLE)))
            }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = ++ids
            rows[id] = uri.lastPathSegment!! to ContentValues(values)
            return ContentUris.withAppendedId(uri, id)
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** The services the app started (Robolectric starts none), created at their first start. */
    private val services = LinkedHashMap<String, ServiceController<out Service>>()

    private fun startServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: continue
            val service = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
            }
            service.withIntent(intent).startCommand(0, services.size)
        }
    }

    /** Ends the app's downloads and its services, as the end of its process does. */
    fun close() {
        if (FileDownloader.getImpl().isServiceConnected) {
            FileDownloader.getImpl().pauseAll()
            FileDownloader.getImpl().unBindService()
        }
        services.values.forEach { it.destroy() }
    }

    /** Starts the launcher activity of the manifest, as the system does: anew, the screens of a last launch gone, the data kept. */
    fun launch(): AppHost {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClassName(app, "lms2.xz.act.SplashActivityV4")
        start(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        return pump(200)
    }

    /** The system's VIEW intent for [uri], as a link tapped in another app, resolved through the manifest. */
    fun open(uri: String): AppHost {
        app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return pump()
    }

    /** The broadcast the push SDK sends when its notification is tapped, [json] as its extra. */
    fun push(json: String): AppHost {
        app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.packageName)
            .putExtra("cn.jpush.android.EXTRA", json))
        return pump()
    }

    /** Lets the main looper, the timers and the network run for [ms] (virtual and real time). */
    fun pump(ms: Long = 100): AppHost {
        val end = System.currentTimeMillis() + ms
        do {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            follow()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        follow()
        return this
    }

    /** Pumps until [condition] holds; fails after [timeoutMs]. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean): AppHost {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen:\n" + describe())
            pump(50)
        }
        return this
    }

    fun <T : Activity> waitForActivity(cls: Class<T>, timeoutMs: Long = 10_000): T {
        waitFor("activity ${cls.simpleName}", timeoutMs) { cls.isInstance(current) }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    // ---- activities -------------------------------------------------------------------------

    private val instrumentation: Any = org.robolectric.shadow.api.Shadow.extract(ShadowInstrumentation.getInstrumentation())

    /** The next activity start the app asked for (the started list and the for-result list kept in step). */
    /** The request code each activity on the stack was started with (-1: not for a result). */
    private val requestCodes = HashMap<Activity, Int>()

    private fun nextStarted(): ShadowActivity.IntentForResult? {
        val next = instrumentation.javaClass.getDeclaredMethod("getNextStartedActivityForResult")
        next.isAccessible = true
        val started = next.invoke(instrumentation) as ShadowActivity.IntentForResult? ?: return null
        shadowOf(app).nextStartedActivity
        return started
    }

    private fun follow() {
        startServices()
        while (true) {
            val top = current
            if (top != null && (top.isFinishing || top.isDestroyed)) {
                finishTop()
                continue
            }
            // Robolectric hands out the latest start first: start them in the order the app made them
            val started = generateSequence { nextStarted() }.toList()
            if (started.isEmpty()) break
            started.asReversed().forEach { start(it.intent, it.requestCode) }
        }
    }

    /** The starts no activity of the app takes (another app's: a viewer, the dialer...), in order. */
    val handedOut = ArrayList<Intent>()
    /** The request code of the last start handed out (-1: not for a result). */
    private var handedOutCode = -1

    private fun start(intent: Intent, requestCode: Int = -1) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return allow(intent, requestCode)
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: run {
            println("(no activity for $intent)")
            handedOut.add(intent)
            handedOutCode = requestCode
            return
        }
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        }
        val existing = stack.indexOfLast { cls.isInstance(it.get()) }
        val reuse = existing >= 0 && (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
            info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ||
            (existing == stack.size - 1 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)))
        if (reuse) {
            while (stack.size - 1 > existing) stack.removeAt(stack.size - 1).pause().stop().destroy()
            val c = stack.last()
            if (c.get().isFinishing) return
            c.pause()
            c.newIntent(intent)
            c.resume()
            return
        }
        stack.lastOrNull()?.pause()
        // The window is laid out before onResume (setup() lays it out after): a ViewPager makes its pages in the
        // first frame, which on a device comes before the answer to a request sent in onResume, or in onCreate:
        // a device launches and resumes in one message, so nothing posted meanwhile runs (a sync barrier here).
        val queue = Looper.getMainLooper().queue
        val barrier = MessageQueue::class.java.getDeclaredMethod("postSyncBarrier").invoke(queue)
        val controller = try {
            Robolectric.buildActivity(cls, intent).create().start().postCreate(null).visible().resume()
        } finally {
            MessageQueue::class.java.getDeclaredMethod("removeSyncBarrier", Int::class.java).invoke(queue, barrier)
        }
        stack.lastOrNull()?.let { if (it !== controller) it.stop() }
        stack.add(controller)
        requestCodes[controller.get()] = requestCode
    }

    /** A runtime permission request answered as a user who allows it: granted, the result delivered to the screen that asked. */
    private fun allow(request: Intent, requestCode: Int) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: return
        val asking = current ?: return
        shadowOf(app).grantPermissions(*names)
        val result = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(asking).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, result)
    }

    private fun finishTop() {
        val c = stack.removeAt(stack.size - 1)
        val done = c.get()
        c.pause().stop().destroy()
        val below = stack.lastOrNull() ?: return
        // the code it was started with (Robolectric's own lookup by intent takes the latest start of the same screen)
        val code = requestCodes.remove(done) ?: -1
        if (code >= 0) deliver(below.get(), code, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        below.restart().resume()
    }

    /** Hands [activity] the answer to its request [code], as the screen or app it started gives it. */
    private fun deliver(activity: Activity?, code: Int, resultCode: Int, data: Intent?) {
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, code, resultCode, data)
    }

    // ---- windows and views ------------------------------------------------------------------

    /** The root views of the open windows (activity, dialogs, popups), bottom to top; the screens below the top one are hidden. */
    fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val global = wmg.getMethod("getInstance").invoke(null)
        val f = wmg.getDeclaredField("mViews")
        f.isAccessible = true
        val below = stack.dropLast(1).map { it.get().window.decorView }
        @Suppress("UNCHECKED_CAST")
        return (f.get(global) as List<View>).filter { it.isShown && it !in below }
    }

    /** [v] and its descendants that are shown, depth first. */
    fun all(v: View, out: MutableList<View> = ArrayList()): MutableList<View> {
        if (!v.isShown) return out
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i), out)
        return out
    }

    fun idName(v: View): String? = if (v.id != View.NO_ID) try {
        app.resources.getResourceEntryName(v.id)
    } catch (e: Exception) { null } else null

    /** The visible view whose id name or text is [key], top window first. */
    fun find(key: String): View? {
        for (root in windows().reversed()) {
            val views = all(root)
            views.firstOrNull { idName(it) == key }?.let { return it }
            views.firstOrNull { it is TextView && it.text.toString() == key }?.let { return it }
            views.firstOrNull { it is TextView && it.text.toString().contains(key) }?.let { return it }
            views.firstOrNull { it.contentDescription?.toString() == key }?.let { return it }
            views.firstOrNull { it is EditText && it.hint?.toString() == key }?.let { return it }
        }
        return null
    }

    /** Taps the view with id or text [key] (its clickable ancestor, a list's item, or the link span under the text), or a page button. */
    fun tap(key: String): AppHost {
        val v = find(key) ?: return tapPage(key)
        val text = (v as? TextView)?.text
        if (text is Spanned && idName(v) != key) {
            val at = text.indexOf(key)
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .firstOrNull { at < 0 || (text.getSpanStart(it) <= at && at < text.getSpanEnd(it)) }
                ?.let { it.onClick(v); return pump() }
        }
        var target: View? = v
        while (target != null && !target.isClickable) {
            val list = target.parent as? android.widget.AdapterView<*>
            if (list != null) {
                val at = list.getPositionForView(target)
                list.performItemClick(target, at, list.getItemIdAtPosition(at))
                return pump()
            }
            target = target.parent as? View
        }
        // a disabled view takes the finger and does nothing
        (target ?: v).takeIf { it.isEnabled }?.performClick()
        return pump()
    }

    // ---- web pages, Flutter, camera -------------------------------------------------------------

    /** The web view of the top window (Robolectric loads no page into it). */
    fun webView(): WebView? = windows().reversed().asSequence().flatMap { all(it) }.filterIsInstance<WebView>().firstOrNull()

    /**
     * The buttons of the page the web view was asked to load (the replacement server's pages) that call the JS
     * bridge: label, bridge method, argument.
     */
    fun pageButtons(): List<Triple<String, String, String>> {
        val url = webView()?.let { shadowOf(it).lastLoadedUrl }?.takeIf { it.startsWith("http") } ?: return emptyList()
        val html = try { URL(url).readText() } catch (e: Exception) { return emptyList() }
        return Regex("<button onclick=\"WebViewJavascriptBridge\\.(\\w+)\\('([^']*)'\\)\">([^<]*)</button>").findAll(html).map {
            Triple(it.groupValues[3], it.groupValues[1], it.groupValues[2].replace("&quot;", "\"").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&"))
        }.toList()
    }

    /** Taps the page button [label]: its JS bridge call, as the page's script makes it. */
    fun tapPage(label: String): AppHost {
        val button = pageButtons().firstOrNull { it.first == label } ?: throw AssertionError("nothing to tap: $label\n" + describe())
        val bridge = shadowOf(webView()!!).getJavascriptInterface("WebViewJavascriptBridge")
            ?: throw AssertionError("the page has no JS bridge")
        val method = bridge.javaClass.methods.first {
            it.name == button.second && it.parameterCount == 1 && it.isAnnotationPresent(JavascriptInterface::class.java)
        }
        method.invoke(bridge, button.third)
        return pump()
    }

    /** The Flutter side calls [method] on the app's channel with JSON [arguments]; the answer, if any, as text. */
    fun channel(method: String, arguments: String?): String? {
        var answer: String? = null
        MethodChannel.deliver("flutter_channel", method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result.toString() }
            override fun notImplemented() { answer = "not implemented" }
        })
        pump()
        return answer
    }

    /** A QR code in front of the open capture screen's camera: [text], or the picture in the file [text] names. */
    fun scan(text: String): AppHost {
        val file = File(text)
        if (file.isFile) BaseCaptureActivity.scanImage(file) else BaseCaptureActivity.scan(text)
        return pump()
    }

    /** Turns the wheel [key] (a picker's WheelView) of the top window [steps] items on, by a tap below its middle. */
    fun wheel(key: String, steps: Int): AppHost {
        val wheel = find(key)!!
        val item = wheel.javaClass.getDeclaredField("itemHeight").also { it.isAccessible = true }.getFloat(wheel)
        val y = wheel.height / 2f + steps * item
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.width / 2f, y, 0))
        }
        return pump()
    }

    /** The text field [key]: by id, text or hint, or `#N`, the N-th text field of the top window. */
    private fun field(key: String): EditText {
        val n = if (key.startsWith("#")) key.drop(1).toIntOrNull() else null
        val v = if (n != null) windows().lastOrNull()?.let { all(it) }?.filterIsInstance<EditText>()?.getOrNull(n - 1) else find(key)
        return v as? EditText ?: throw AssertionError("no text field: $key\n" + describe())
    }

    fun type(key: String, value: String): AppHost {
        val v = field(key)
        v.requestFocus()
        v.setText(value)
        return pump()
    }

    /** The keyboard's action key in the field [key]: its IME action (where it names none, the Enter key: IME_NULL). */
    fun enter(key: String): AppHost {
        val v = field(key)
        v.onEditorAction(v.imeOptions and EditorInfo.IME_MASK_ACTION)
        return pump()
    }

    /** A finger's tap on the top window at fractions [x], [y] of its width and height. */
    fun touch(x: Float, y: Float) = swipe(x, y, x, y)

    /** A finger on the top window [x] px into [v] (its middle by default), halfway down it. */
    fun touchAt(v: View, x: Float = v.width / 2f): AppHost {
        val root = windows().last()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return touch((at[0] + x) / root.width, (at[1] + v.height / 2f) / root.height)
    }

    /** A finger's drag on the top window from ([x1], [y1]) to ([x2], [y2]) (fractions of its size), held still at the end. */
    fun swipe(x1: Float, y1: Float, x2: Float, y2: Float): AppHost {
        val root = windows().lastOrNull() ?: return this
        val t = SystemClock.uptimeMillis()
        fun at(action: Int, f: Float, ms: Long) = root.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, action,
            root.width * (x1 + (x2 - x1) * f), root.height * (y1 + (y2 - y1) * f), 0))
        at(MotionEvent.ACTION_DOWN, 0f, 0)
        if (x1 != x2 || y1 != y2) for (i in 1..10) at(MotionEvent.ACTION_MOVE, i / 10f, i * 20L)
        at(MotionEvent.ACTION_UP, 1f, if (x1 != x2 || y1 != y2) 500 else 50)
        return pump()
    }

    fun back(): AppHost {
        val root = windows().lastOrNull()
        if (root != null) {
            root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        } else current?.onBackPressed()
        return pump()
    }

    /** The texts that are on screen, one line a view: window by window, "[id] Type: text". */
    fun describe(): String {
        val sb = StringBuilder()
        sb.append("== ").append(current?.javaClass?.name ?: "(no activity)").append('\n')
        for ((i, root) in windows().withIndex()) {
            if (i > 0) sb.append("-- window ").append(root.javaClass.simpleName).append('\n')
            for (v in all(root)) {
                val text = when (v) {
                    is EditText -> "\"${v.text}\"" + (if (v.text.isEmpty() && v.hint != null) " (hint: ${v.hint})" else "")
                    is WebView -> shadowOf(v).lastLoadedUrl?.let { "<$it>" }
                    is TextView -> v.text.toString().takeIf { it.isNotBlank() }?.let { "\"$it\"" }
                    else -> v.contentDescription?.toString()?.let { "($it)" }
                }
                val id = idName(v)
                if (text == null && (id == null || !v.isClickable)) continue
                sb.append("  ").append(if (id != null) "[$id] " else "").append(v.javaClass.simpleName)
                if (v is android.widget.CompoundButton) sb.append(if (v.isChecked) " [x]" else " [ ]")
                if (text != null) sb.append(": ").append(text.replace('\n', ' '))
                sb.append('\n')
            }
        }
        pageButtons().forEach { sb.append("  (page) button: ").append(it.first).append('\n') }
        return sb.toString()
    }

    /** Toasts shown since the last call (of a toast with its own view, that view's text). */
    fun newToasts(): List<String> {
        val shown = shadowOf(app).shownToasts
        val list = shown.drop(toasts).map { toast ->
            val shadow = org.robolectric.shadow.api.Shadow.extract<ShadowToast>(toast)
            (ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadow) as String?)
                ?.takeIf { it.isNotEmpty() } ?: texts(toast.view)
        }
        toasts = shown.size
        return list
    }

    private fun texts(v: View?): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    // ---- the outside apps the app hands over to ----------------------------------------------

    /**
     * Plays the WeChat app's answer to a sign-in request (SendAuth.Req): a SendAuth.Resp carrying [code],
     * sent to the app's WXEntryActivity the way the WeChat app sends it (the served SDK's MMessageActV2).
     * The replacement server's sns/oauth2/access_token reads the code as the WeChat account's unionid.
     */
    fun wechat(code: String): AppHost {
        val resp = SendAuth.Resp()
        resp.errCode = 0
        resp.code = code
        resp.state = "wechat_sdk_login"
        val bundle = Bundle()
        resp.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().also {
            it.targetPkgName = app.packageName
            it.content = "weixin://sendresp?state=" + resp.state
            it.bundle = bundle
        })
        return pump()
    }

    /** Hands [files] to the open PictureSelector request, as picking them in its gallery or camera does. */
    fun pick(vararg files: File): AppHost {
        val media = files.mapTo(ArrayList()) { LocalMedia.generateLocalMedia(app, it.absolutePath) }
        val config = SelectorProviders.getInstance().selectorConfig
        // a request made with a request code is answered as the picker's activity result
        if (config.isActivityResultBack) deliver(current, handedOutCode, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
        else config.onResultCallListener.onResult(media)
        return pump()
    }

    /**
     * Draws the top activity's window into a PNG (real pixels only in native graphics mode); drawable transitions
     * (a check box's tick) are drawn at their end, as a moment later on a device.
     */
    fun screenshot(file: File): File? {
        val root = current?.window?.decorView ?: return null
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (window in windows()) window.jumpDrawablesToCurrentState()
        root.draw(Canvas(bitmap))
        for (dialog in windows().drop(1)) dialog.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        private var server: LmsServer? = null

        /** Starts the replacement server once and points the app at it (before the app reads API_HOST). */
        @JvmStatic
        fun startServer(): LmsServer {
            server?.let { return it }
            val s = LmsServer.start(0)
            System.setProperty("lms.api.url", "http://127.0.0.1:${s.port()}/")
            server = s
            return s
        }
    }
}
