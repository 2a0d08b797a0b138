package edu.melvora.swant.baselib.common.base

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

/**
 * 内容延伸到系统栏下，并按系统栏的左、右、下边距设置内边距
 */
fun fullTrans(activity: Activity) {
    // Only the top edge is left unpadded, so content still draws under the status bar.
    ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { v, insets ->
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view's current top padding is kept; only the left, right and bottom insets push
        // content in.
        v.setPadding(systemInsets.left, v.paddingTop, systemInsets.right, systemInsets.bottom)
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/**
 * 全屏（仅 API 33 以下生效）
 * @param trainsStatus 隐藏状态栏
 * @param trainsNav 隐藏导航栏
 */
fun oldfullTrans(activity: Activity, trainsStatus: Boolean = false, trainsNav: Boolean = true) {
    if (Build.VERSION.SDK_INT < 33) {
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (trainsStatus) {
            // This replaces the earlier value, so LAYOUT_STABLE is listed again to keep it.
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
    // Bound to this activity's lifecycle, so the callback is removed when it is destroyed.
    onBackPressedDispatcher.addCallback(
        this, object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                callback.invoke()
            }
        })
}

private const val BUNDLE_FRAGMENTS_KEY = "android:support:fragments"
