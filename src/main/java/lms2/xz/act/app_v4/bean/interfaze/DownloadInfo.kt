/*
 * Base class for checkable download-list entries; subclasses must delete their own cache and JSON
 * file.
 */
package lms2.xz.act.app_v4.bean.interfaze

import android.content.Context

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class DownloadInfo : MultiItemEntity {
    var checked:Boolean=false
    abstract fun deleteCache(context: Context)

    abstract fun deleteJsonFile()

}
