package com.valvabex.common.utils

import android.app.ActivityManager
import android.content.Context

object BackgroundUtil {
    /**
     * 本应用各任务栈中的Activity总数
     */
    fun getRunningActivityCount(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.appTasks.sumOf { it.taskInfo.numActivities }
    }
}
