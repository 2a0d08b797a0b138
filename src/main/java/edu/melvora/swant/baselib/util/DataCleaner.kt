package edu.melvora.swant.baselib.util

import android.content.Context
import java.io.File

/**
 * 应用内部缓存目录（图片、网页等缓存）的统计与清理；外部cache目录存放已下载的课程，不在此列
 */
object DataCleaner {

    fun getTotalCacheSize(context: Context): String {
        return FileUtils.getSizeString(context.cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() })
    }

    fun clearAllCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
