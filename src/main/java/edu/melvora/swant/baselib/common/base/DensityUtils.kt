/*
 * Rescales an activity's display metrics so the screen width always spans 375 dp, while sp keeps
 * the user's font-size ratio to dp. The first call records the application's original density and
 * scaledDensity and registers a listener that refreshes scaledDensity on configuration changes.
 * Every call then writes new values into the given activity's metrics.
 */
package edu.melvora.swant.baselib.common.base

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration

object DensityUtils {
    private const val WIDTH = 375f
    private var appDensity = 0f
    private var appScaleDensity = 0f

    /**
     *
     * 由于字体不使用dp,相对于像素单位，dp跟字体还是没关系，但是还有个概念是缩放无关像素——sp，它很像dp
     * 但是可以根据字体大小来适配。
     * 主要还是适配尺寸
     */
    fun setDensity(application: Application, activity: Activity) {
        // 获取当前app的屏幕显示信息
        val displayMetrics = application.resources.displayMetrics
        // Zero marks the original values as not yet captured, so the listener is registered only
        // once.
        if (appDensity == 0f) {
            // 初始化的时候赋值
            appDensity = displayMetrics.density
            appScaleDensity = displayMetrics.scaledDensity

            // 添加字体变化的监听
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    // 字体改变后,将appScaleDensity 重新赋值
                    if (newConfig.fontScale > 0) {
                        appScaleDensity = application.resources.displayMetrics.scaledDensity
                    }
                }

                override fun onLowMemory() {}
            })
        }
        // 计算出目标值
        val targetDensity = displayMetrics.widthPixels / WIDTH
        // Example: a 1080 px wide screen gives density 2.88; with originals 3.0 and 3.3, the sp
        // density becomes 2.88 × 1.1 = 3.168, and densityDpi truncates 460.8 to 460.
        val targetScaleDensity = targetDensity * (appScaleDensity / appDensity)
        val targetDensityDpi = (160 * targetDensity).toInt()
        // 替换Activity的DisplayMetrics 对象
        val activityDisplayMetrics = activity.resources.displayMetrics
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.scaledDensity = targetScaleDensity
        activityDisplayMetrics.densityDpi = targetDensityDpi
    }
}
