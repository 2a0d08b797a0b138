/*
 * Gathers shared Activity behaviour. Top-level helpers set up window insets, legacy full-screen
 * flags and back handling. BaseActivity adds each instance to BaseApplication's activity list in
 * onCreate and removes it in onDestroy. onCreate runs in a fixed order: strip saved fragment
 * state, force the night mode, call super, register, then style the status bar. The class also
 * owns one reusable progress Dialog and one permission banner on the decor view, and its companion
 * picks media permission sets by SDK level.
 */
package edu.melvora.swant.baselib.common.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.valvabex.zhaowei.widget.Toasty
import edu.melvora.swant.baselib.R
import edu.melvora.swant.baselib.util.UiUtil

/**
 * 内容延伸到系统栏下，并按系统栏的左、右、下边距设置内边距
 */
fun fullTrans(activity: Activity) {
    // Padding follows the system bar insets on left, right and bottom but keeps the view's own top
    // padding, so content is drawn under the status bar; the insets are returned unchanged so
    // child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { v, insets ->
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemInsets.left, v.paddingTop, systemInsets.right, systemInsets.bottom)
        insets
    }
}

/**
 * 全屏（仅 API 33 以下生效）
 * @param trainsStatus 隐藏状态栏
 * @param trainsNav 隐藏导航栏
 */
fun oldfullTrans(activity: Activity, trainsStatus: Boolean = false, trainsNav: Boolean = true) {
    // On API 33 and above nothing happens; the deprecated systemUiVisibility flags are only set
    // below it.
    if (Build.VERSION.SDK_INT < 33) {
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (trainsStatus) {
            // This replaces the base value instead of adding to it, but it still includes
            // LAYOUT_STABLE; with the defaults (false, true) the result is LAYOUT_STABLE plus the
            // two navigation-hiding flags.
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        if (trainsNav) {
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        activity.window.decorView.systemUiVisibility = flags
    }
}

/**
 * 注册自定义返回事件
 * @param enabled 是否启用
 * @param callback 回调方法
 */
fun FragmentActivity.registBackPressed(enabled: Boolean, callback: () -> Unit) {
    // The callback is bound to this activity's lifecycle, so the dispatcher drops it when the
    // activity is destroyed; created with enabled false, it does not intercept back presses.
    onBackPressedDispatcher.addCallback(
        this, object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                callback.invoke()
            }
        })
}

private const val BUNDLE_FRAGMENTS_KEY = "android:support:fragments"

/**
 * Activity基类：登记到BaseApplication的Activity集合，提供提示、加载框与权限说明栏
 */
open class BaseActivity : AppCompatActivity(), BaseContextView {

    /**
     * Holds the activity itself, the same object getContext returns.
     */
    var mContext: Context = this

    /**
     * Created lazily by the first showProgressDialog call and reused afterwards; onDestroy only
     * dismisses it.
     */
    private var progress: Dialog? = null

    /**
     * Banner currently attached to the decor view, or null when none is shown.
     */
    private var permissionView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 不恢复系统保存的Fragment，避免重建时与页面重新添加的Fragment重叠
        savedInstanceState?.remove(BUNDLE_FRAGMENTS_KEY)
        // Night mode is set before super.onCreate so the delegate applies it during creation.
        initDarkMode()
        super.onCreate(savedInstanceState)
        // Registration comes after super.onCreate, and onDestroy removes the same instance, so the
        // list holds only activities between these two callbacks.
        BaseApplication.instance.addActivity(this)
        initStatusBar()
    }

    override fun onDestroy() {
        // Dismissing first keeps the dialog from outliving the window it is attached to.
        dismissProgressDialog()
        BaseApplication.instance.removeActivity(this)
        super.onDestroy()
    }

    /**
     * 默认白色状态栏、深色文字
     */
    open fun initStatusBar() {
        // Runs from onCreate after super.onCreate, so the window already exists; an override
        // replaces both the colour and the text-colour call.
        window.statusBarColor = Color.WHITE
        UiUtil.setStatusTextColor(true, this)
    }

    /**
     * 默认不跟随系统深色模式
     */
    open fun initDarkMode() {
        // MODE_NIGHT_NO applies only to this activity's delegate, not app-wide; subclasses
        // override this to follow the system.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun getContext(): Context {
        return this
    }

    override fun showToast(msg: String?) {
        // A null message is shown as an empty string instead of being rejected.
        Toasty.hint(this, msg ?: "").show()
    }

    override fun showToast(msg: String?, resId: Int) {
        Toasty.hint(this, msg ?: "", resId).show()
    }

    override fun showProgressDialog(msg: String, cancelable: Boolean) {
        // Calls made while the activity is finishing or destroyed are ignored, so nothing is shown
        // on a closing page.
        if (isDestroyed || isFinishing) return
        // Inflated with a null parent because the dialog becomes its container; later calls only
        // update the text and cancelability.
        if (progress == null) {
            val v = LayoutInflater.from(this).inflate(R.layout.progress, null)
            progress = Dialog(this, R.style.default_dialog_style).apply { setContentView(v) }
        }
        // An empty msg clears the label, so text from an earlier call does not stay on the reused
        // dialog.
        progress?.findViewById<TextView>(R.id.tv_progress)?.text = if (TextUtils.isEmpty(msg)) "" else msg
        progress?.setCancelable(cancelable)
        progress?.show()
    }

    override fun dismissProgressDialog() {
        // If no dialog was ever created, the null-safe check makes this do nothing.
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
    }

    /**
     * 申请权限时在页面顶部说明权限用途
     */
    fun showPermissionView(title: String, content: String) {
        // Removing the old banner first keeps at most one attached at a time.
        hidePermissionView()
        val dp = resources.displayMetrics.density
        // 16dp in pixels; at density 3.0 this is 48px.
        val pad = (16 * dp).toInt()
        permissionView = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Extra top padding equal to the status bar height keeps the text below the status
            // bar, since the banner sits at the top of the decor view.
            setPadding(pad, pad + UiUtil.getStatusBarHeight(this@BaseActivity), pad, pad)
            setBackgroundColor(Color.WHITE)
            elevation = 8 * dp
            addView(TextView(context).apply {
                text = title
                textSize = 16f
                setTextColor(Color.BLACK)
            })
            addView(TextView(context).apply {
                text = content
                textSize = 14f
                setTextColor(Color.DKGRAY)
            })
        }
        (window.decorView as ViewGroup).addView(
            permissionView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
    }

    fun hidePermissionView() {
        // Detaches through whatever parent currently holds the view; if it has no parent, only the
        // field is cleared.
        permissionView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        permissionView = null
    }

    companion object {
        /**
         * 读取图片/视频所需的权限
         */
        fun readWriteImagePermission(): Array<String> {
            // Checks run newest first: API 34+ adds the partial-access permission, 33 uses the
            // separate image and video permissions, and older levels use external storage read and
            // write.
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                else -> arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }

        /**
         * Android 14起，全部照片或仅所选照片任一组被授予即可
         */
        fun readWriteImageDispensableMap(video: Boolean): Array<Array<String>>? {
            // Below API 34 returns null, meaning no alternative groups. Otherwise group one is
            // full access (images, plus video when video is true) and group two is the single
            // selected-media permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return null
            val all = if (video) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            return arrayOf(all, arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))
        }

        fun getFilePermissionName(): String {
            // The label tracks the permission set above, switching at API 33.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "照片和视频" else "存储"
        }
    }
}
