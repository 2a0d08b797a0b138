/*
 * Application base that publishes itself through a static instance and keeps a lazily created list
 * of activities, filled and emptied by BaseActivity's create and destroy callbacks.
 */
package edu.melvora.swant.baselib.common.base

import android.app.Activity
import android.app.Application

/**
 * @description 项目的Application类
 */
abstract class BaseApplication : Application() {

    companion object {
        /** 返回BaseApplication的实例 */
        lateinit var instance: BaseApplication
    }
    /** Activity集合 */
    var activitys: ArrayList<Activity>? = null

    /**
     * 添加到Activity集合中
     * @param activity activity实例
     */
    fun addActivity(activity: Activity) {
        if (activitys == null) {
            activitys = arrayListOf()
        }
        activitys?.add(activity)
    }

    /**
     * 从集合中移除
     * @param activity activity实例
     */
    fun removeActivity(activity: Activity) {
        activitys?.remove(activity)
    }

    override fun onCreate() {
        // Assigned before super.onCreate; reading the lateinit instance before this point throws.
        instance = this
        super.onCreate()
    }
}
