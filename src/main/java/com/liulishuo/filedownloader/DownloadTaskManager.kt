/*
 * Keeps the download queue in step across three places: two DBController tables (queued or paused,
 * and finished) mirrored in modelList and doneModelList, FileDownloader tasks, and the view
 * holders of the downloading list. startDownload records a row with total size "0" and maps the
 * new task to that row in fileSizeMap. The shared listener lis then fills in the size, pushes each
 * status to whatever holder mDownloadingAdapter finds for the task, and on completion moves the
 * row to the finished table and renames the file to drop DOWNLOADING_EXT. taskSparseArray holds
 * tasks by id so that rows can be paused or deleted, and onCreate and onDestroy pair a
 * service-connection listener with an activity.
 */
package com.liulishuo.filedownloader

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.util.FileDownloadUtils
import edu.melvora.swant.baselib.util.FileUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * context must be non-null, since it is forced with !!. Both lists are read from the database
 * once, during construction, and the methods below change a list and its table together.
 */
class DownloadTaskManager(context: Context?) {
    private val dbController: DBController = DBController(context!!)
    /**
     * Links each task created by startDownload to its row so listener callbacks can find the row.
     * It is assigned in the init block at the end of the class, which runs after the list loading
     * above because initializers run in declaration order.
     */
    lateinit var fileSizeMap: HashMap<BaseDownloadTask, DownloadDBModel>
    var modelList: ArrayList<DownloadDBModel> = dbController.getAllTasks(DBController.TABLE_NAME)//正在下载或暂停的
    var doneModelList: ArrayList<DownloadDBModel> = dbController.getAllTasks(DBController.DONE_TABLE_NAME)//已下载的

    /**
     * The adapter is built from modelList. update and updateHaveProgress look up a live task's
     * holder through it.
     */
    var mDownloadingAdapter= DownloadAdapter(modelList)
    fun cleanCheck(){
        modelList?.let {
            for (downloadDBModel in modelList!!) {
                downloadDBModel.checked = false//设置所有为未选中
            }
        }

    }
     /**
      * True when a queued or paused row already has this url, whatever its path; finished rows are
      * not checked.
      */
     fun isWait(url: String?):Boolean{
        for (downloadDBModel in modelList) {
            if(downloadDBModel.url.equals(url)){
                return true
            }
        }
        return false
    }
    /**
     * Slot 0 holds the first queued row's title and slot 1 holds the summed size from totalsize.
     * modelList must not be empty, because index 0 is read without a check.
     */
    fun getDownloadingInfo(): Array<String?> {
        val list = arrayOfNulls<String>(5)
        list[0] = modelList[0].title
        list[1] = totalsize(modelList)
        return list
    }
    /**
     * Sums total_size values stored as "<n>M" by progress, so ["12M","0","3M"] gives "15". A null
     * or unparsable value counts as 0, and the result carries no "M" suffix.
     */
    private fun totalsize(DownloadDBModelList: List<DownloadDBModel>): String? {
        val size = DownloadDBModelList.size
        var totalSize: Long = 0
        for (i in 0 until size) {
            val DownloadDBModel = DownloadDBModelList[i]
            val xs = DownloadDBModel.total_size?.removeSuffix("M")?.toLongOrNull() ?: 0L
            totalSize += xs
        }
        return totalSize.toString()
    }

    fun clean() {
        modelList.clear()
        doneModelList.clear()
    }

    /**
     * Only the map's values are used. Tasks are looked up by download_id in taskSparseArray, so a
     * row whose task was never registered is not paused, but its row, list entry and files are
     * still removed.
     */
    fun removeDownloadingItem(map: HashMap<Int, DownloadDBModel>) {

        val absolutes = map.entries
        for (absolute in absolutes) {
            val model = absolute.value
            val task: BaseDownloadTask? = taskSparseArray.get(model.download_id)
            if (task != null && task.isRunning) {
                task.pause()//暂停下载
            }
            taskSparseArray.remove(model.download_id)//从异步下载任务集合剔除
            dbController.deleteTask(model)//从数据库中剔除
            modelList.remove(model)//从任务集合剔除
            // model.path already ends in DOWNLOADING_EXT; an unfinished download's bytes are in its
            // temp file, so both are deleted. A running task is paused first.
            FileUtils.deleteFile(model.path)
            model.path?.let { FileUtils.deleteFile(FileDownloadUtils.getTempPath(it)) }
        }
    }

    /**
     * Same steps as removeDownloadingItem but for finished rows, with no pausing and no temp-file
     * cleanup.
     */
    fun removeDownloadedItem(map: HashMap<Int, DownloadDBModel>) {
        val absolutes = map.entries
        for (absolute in absolutes) {
            val model = absolute.value
            if (model != null) {
                dbController.deleteDownloadedTask(model)//从数据库中剔除
                doneModelList.remove(model)//从任务集合剔除
                FileUtils.deleteFile(model.path)
            }
        }
    }

    fun stopDownload(actionId: Int) {
        FileDownloader.getImpl().pause(actionId)
    }

    fun stopDownloadAll() {
        FileDownloader.getImpl().pauseAll()
    }

    /**
     * Binds the service if needed, builds a task with the shared listener, and records a queued
     * row whose total_size is "0", the marker that progress looks for. If a row with the same url
     * and path already exists, addTask returns it and the new task is mapped to that row. start()
     * is not called here; the task is returned to the caller.
     */
    fun startDownload(
        id: Int,
        relation_id: Int, course_id: Int, cover: String?, lecture_id: Int, course_title: String,
        title: String, url: String, path: String, audio: Int,
        hd: Int
    ): BaseDownloadTask {
        if (!FileDownloader.getImpl().isServiceConnected) {
            FileDownloader.getImpl().bindService()
        }
        val task: BaseDownloadTask = FileDownloader.getImpl().create(url)
            .setPath(path)
            .setCallbackProgressTimes(100)
            .setListener(lis)
        var downloadDBModel = addTask(
            id,
            relation_id, course_id, cover, lecture_id, course_title, title,
            url, path, audio, hd, "0"
        )
        downloadDBModel?.let {
            fileSizeMap.put(task, it)
        }
        return task
    }

    fun getStatus(id: Int, path: String?): Byte {
        return FileDownloader.getImpl().getStatus(id, path)
    }

    fun getTotal(id: Int): Long {
        return FileDownloader.getImpl().getTotal(id)
    }

    fun getSoFar(id: Int): Long {
        return FileDownloader.getImpl().getSoFar(id)
    }

    fun getTaskCounts():Int{
        return modelList.size
    }
    /**
     * Returns null when url or path is empty. Duplicates are found by comparing
     * FileDownloadUtils.generateId(url, path) with each queued row's download_id. course_title,
     * title and total_size are forced with !!, so a null in any of them throws.
     */
    fun addTask(
        id: Int,
        relation_id: Int, course_id: Int, cover: String?, lecture_id: Int, course_title: String?,
        title: String?, url: String?, path: String?, audio: Int, hd: Int, total_size: String?
    ): DownloadDBModel? {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
            // an already queued task with the same url and path is reused
            var downloadDBModel = getById(FileDownloadUtils.generateId(url, path))
            if (downloadDBModel != null) {
                return downloadDBModel
            }
            val dbModel = dbController!!.addTask(
                id,
                relation_id,
                course_id,
                cover,
                lecture_id,
                course_title!!,
                title!!,
                url!!,
                path!!,
                audio,
                hd,
                total_size!!
            )
            if (dbModel != null) {
                modelList!!.add(dbModel)
            }
            return dbModel
        }
        return null
    }

    /**
     * Returns null for a null or empty argument; otherwise returns the library's default save path
     * for that string.
     */
    fun createPath( downloadPath: String?): String? {
        return if (TextUtils.isEmpty(downloadPath)) {
            null
        } else FileDownloadUtils.getDefaultSaveFilePath(downloadPath)
    }

    /**
     * Moves a row from the queued table to the finished one, and does nothing when doneModelList
     * already holds it. The done-table copy is added to doneModelList only if it is not already
     * there. The queued row is then deleted and dropped from modelList, and the argument must be
     * non-null by then because deleteTask receives it through !!.
     */
    fun remove(downloadDBModel: DownloadDBModel?) {
        if (!doneModelList.contains(downloadDBModel)) {
            val doneDBModel: DownloadDBModel? = dbController!!.addDownloadedTask(downloadDBModel)
            if (doneDBModel != null && !doneModelList.contains(doneDBModel)) {
                doneModelList!!.add(doneDBModel)
            }
            dbController!!.deleteTask(downloadDBModel!!)
            modelList!!.remove(downloadDBModel)
        }
    }


    operator fun get(position: Int): DownloadDBModel {
        return modelList!![position]
    }

    /**
     * Matches on id, whereas getById matches on download_id.
     */
    fun getDoneById(id: Int): DownloadDBModel? {
        for (downloadDBModel in doneModelList) {
            if (downloadDBModel.id==id)
                return downloadDBModel
        }
        return null
    }
    /**
     * Matches on download_id, the value addTask compares with FileDownloadUtils.generateId(url,
     * path).
     */
    fun getById(download_id: Int): DownloadDBModel? {
        for (downloadDBModel in modelList) {
            if (downloadDBModel.download_id==download_id)
                return downloadDBModel
        }
        return null
    }
    fun getDoneModel(position: Int): DownloadDBModel {
        return doneModelList!![position]
    }


    /**
     * Shared by the tasks built here. pending, connected, progress and paused pass byte counts to
     * updateHaveProgress, while started, error, warn and completed go to update. update has no
     * branch for warn, so warn leaves the holder as it is.
     */
    private val lis: FileDownloadListener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            updateHaveProgress(task, soFarBytes, totalBytes, FileDownloadStatus.pending)
        }

        override fun started(task: BaseDownloadTask) {
            super.started(task)
            update(task, FileDownloadStatus.started)
        }

        override fun connected(
            task: BaseDownloadTask,
            etag: String?,
            isContinue: Boolean,
            soFarBytes: Int,
            totalBytes: Int
        ) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes)
            updateHaveProgress(task, soFarBytes, totalBytes, FileDownloadStatus.connected)
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            // fill in the size in MB once the total is known
            val downloadDBModel=fileSizeMap.get(task)
            val size = downloadDBModel?.total_size
            if(size=="0"){
                fileSizeMap.get(task)!!.total_size = (totalBytes / (1024 * 1024)).toString()+"M"
            }
            updateHaveProgress(task, soFarBytes, totalBytes, FileDownloadStatus.progress)
        }

        override fun blockComplete(task: BaseDownloadTask) {
            blockcomplete(task, FileDownloadStatus.blockComplete)
        }

        override fun completed(task: BaseDownloadTask) {
            // The row is moved to the finished table before the holder is updated, and the rename
            // uses the row's path rather than task.path. A task with no entry in fileSizeMap only
            // gets the holder update.
            val downloadDBModel = fileSizeMap.get(task)
            downloadDBModel?.let { remove(it) }
            update(task, FileDownloadStatus.completed)
            Log.d(TAG, "${task.path} ${downloadDBModel?.path }")
            downloadDBModel?.let { key->
                key.path?.let {
                    onFileDownloadSuccess(it)
                }
            }
        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            updateHaveProgress(task, soFarBytes, totalBytes, FileDownloadStatus.paused)
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            update(task, FileDownloadStatus.error)
        }

        override fun warn(task: BaseDownloadTask) {
            update(task, FileDownloadStatus.warn)
        }

        private fun blockcomplete(task: BaseDownloadTask, status: Byte) {
        }
    }

    /**
     * Does nothing when the adapter finds no holder for the task. Error and completed also drop
     * the task from taskSparseArray, and started shows 0 of 0 bytes.
     */
    private fun update(task: BaseDownloadTask, status: Byte) {
        val vh = mDownloadingAdapter.checkCurrentHolder(task)?: return
        when (status) {
            FileDownloadStatus.error -> {
                vh.updateNotDownloaded(FileDownloadStatus.error, task.largeFileSoFarBytes, task.largeFileTotalBytes)
                removeTaskForViewHolder(task.id)
            }
            FileDownloadStatus.started -> {
                vh.updateNotDownloaded(FileDownloadStatus.started, 0L, 0L)
            }
            FileDownloadStatus.completed -> {
                vh.updateDownloaded()
                removeTaskForViewHolder(task.id)
            }

        }
    }

    /**
     * Holds tasks keyed by task.id and is filled by addTaskForViewHolder. removeDownloadingItem
     * looks tasks up by download_id, so both ids share one key space.
     */
    private val taskSparseArray: SparseArray<BaseDownloadTask> = SparseArray()

    private fun updateHaveProgress(
        task: BaseDownloadTask,
        soFarBytes: Int,
        totalBytes: Int,
        status: Byte
    ) {
        // Int byte counts are widened to Long for the holder. paused uses updateNotDownloaded, and
        // the other three statuses use updateDownloading with the task's path.
        val vh = mDownloadingAdapter.checkCurrentHolder(task)?: return
        when (status) {
            FileDownloadStatus.pending -> {
                vh.updateDownloading(task.path, FileDownloadStatus.pending, soFarBytes.toLong(), totalBytes.toLong())
            }
            FileDownloadStatus.connected -> {
                vh.updateDownloading(task.path, FileDownloadStatus.connected, soFarBytes.toLong(), totalBytes.toLong())
            }
            FileDownloadStatus.progress -> {
                vh.updateDownloading(task.path, FileDownloadStatus.progress, soFarBytes.toLong(), totalBytes.toLong())
            }
            FileDownloadStatus.paused -> {
                vh.updateNotDownloaded(
                    FileDownloadStatus.paused,
                    soFarBytes.toLong(),
                    totalBytes.toLong()
                )
            }

        }
    }

    /**
     * A null listener falls back to lis, so the task always has a listener before it is stored
     * under its id.
     */
    fun addTaskForViewHolder(task: BaseDownloadTask, listener: FileDownloadListener? = lis) {
        listener?.let {
            task.setListener(listener)
        }?: task.setListener(lis)

        taskSparseArray.put(task.id, task)
    }

    fun removeTaskForViewHolder(id: Int) {
        taskSparseArray.remove(id)
    }

    /**
     * Stores the holder as the task's tag, and is ignored when no task is registered under id.
     */
    fun updateViewHolder(id: Int, holder: DownloadAdapter.DownloadListViewHolder?) {
        val task = taskSparseArray.get(id)?: return
        task.tag = holder
    }

    fun releaseTask() {
        taskSparseArray.clear()
    }

    /**
     * The activity is held weakly so the listener does not keep it alive. Both callbacks post a
     * data refresh only while the activity still exists.
     */
    private fun registerServiceConnectionListener(activityWeakReference: WeakReference<DownloadingActivity?>) {
        // drop the previous listener before registering a new one
        if (listener != null) FileDownloader.getImpl().removeServiceConnectListener(listener)
        listener = object : FileDownloadConnectListener() {
            override fun connected() {
                if (activityWeakReference.get() == null) {
                    return
                }
                val activity: DownloadingActivity = activityWeakReference.get()!!
                activity.postNotifyDataChanged()
            }

            override fun disconnected() {
                if (activityWeakReference.get() == null) {
                    return
                }
                val activity: DownloadingActivity = activityWeakReference.get()!!
                activity.postNotifyDataChanged()
            }
        }
        FileDownloader.getImpl().addServiceConnectListener(listener)
    }

    private fun unregisterServiceConnectionListener() {
        FileDownloader.getImpl().removeServiceConnectListener(listener)
        listener = null
    }

    /**
     * The listener is registered only when the service is not yet connected at this call, so an
     * already connected service gets no listener here.
     */
    fun onCreate(activityWeakReference: WeakReference<DownloadingActivity?>) {
        if (!FileDownloader.getImpl().isServiceConnected) {
            FileDownloader.getImpl().bindService()
            registerServiceConnectionListener(activityWeakReference)
        }
    }

    fun onDestroy() {
        unregisterServiceConnectionListener()
    }

    val isReady: Boolean
        get() = FileDownloader.getImpl().isServiceConnected
    private var listener: FileDownloadConnectListener? = null

    /**
     * Assigns the lateinit map. Nothing during construction reads it, and listener callbacks use
     * it only after startDownload.
     */
    init {
        fileSizeMap= HashMap<BaseDownloadTask, DownloadDBModel>()
    }

    companion object {
        val TAG = "DOWNLOADER"
        val DOWNLOADING_EXT = ".download"
        /**
         * Only a path containing DOWNLOADING_EXT is renamed, and the extension is taken to be the
         * suffix, so "/d/a.mp4.download" becomes "/d/a.mp4". The result of renameTo is only
         * logged, so a failed rename leaves the file under its old name.
         */
        fun onFileDownloadSuccess(path: String) {                //  rename the file to drop DOWNLOADING_EXT
            val extension = DOWNLOADING_EXT
            if (path.contains(extension)) {
                val file: File = File(path)
                Log.d(TAG,"rename"+path)
                Log.d(TAG,"rename success"+file.renameTo(File(path.substring(0, path.length - extension.length))))
            }
        }
    }
}
