/*
 * Shows a list of downloads whose item count and per-position models come from App_v4.sManager.
 * Each bind chooses the row's state from the FileDownloader status and whether the target or temp
 * file exists. A click either starts or pauses that download, or, in manager mode, toggles the
 * row's selection in mDeleteMap and reports the result through HasDeleteListener. While a download
 * is in progress, each view holder runs a Handler/Runnable ticker that shows the speed once a
 * second. The ticker is stopped on detach and re-posted on attach. A row that reaches the
 * completed state is removed from the manager in a posted task.
 */
package com.liulishuo.filedownloader

import android.net.TrafficStats
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.util.FileDownloadUtils

import edu.melvora.swant.view.DownloadProgressBar

import java.io.File

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.libs.R

/**
 * The data list goes to MyBaseAdapter, but getItemCount and onBindViewHolder read App_v4.sManager
 * instead.
 */
class DownloadAdapter(data: MutableList<DownloadDBModel>) : MyBaseAdapter<DownloadAdapter.DownloadListViewHolder, DownloadDBModel>(data) {

    companion object {
        val TAG = "DownloadAdapter"
    }

    /**
     * has is true while mDeleteMap holds at least one entry after a selection toggle; isDone is
     * true only when called from deleteItem.
     */
    interface HasDeleteListener {
        fun onHasDelete(has: Boolean, isDone: Boolean)
    }

    // 管理模式
    var isManager = false
    /**
     * Adapter-wide flag, not per row: every bind sets it to true, and a bind while the manager is
     * not ready sets it to false. The click handler ignores download clicks while it is false, so
     * the last bind decides.
     */
    var canCilck = false

    // 管理监听器
    var mListener: HasDeleteListener? = null
    // 上一个课程名
    private var lastCourseName: String? = ""

    // 记录需要删除的条目
    var mDeleteMap = HashMap<Int, DownloadDBModel>()

    fun setListener(listener: HasDeleteListener?) {
        mListener = listener
    }

    /**
     * Returns the holder only if task.tag is a DownloadListViewHolder whose download_id still
     * equals task.id. Holders are recycled, so a tag can point to a holder now bound to another
     * item; in that case this returns null.
     */
    fun checkCurrentHolder(task: BaseDownloadTask): DownloadAdapter.DownloadListViewHolder? {
        return task.tag.let {
            if (it is DownloadAdapter.DownloadListViewHolder) it
            else null
        }?.let {
            if (it.download_id == task.id) it else null
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so the removal and refresh run after the
     * current bind returns rather than changing the list during binding.
     */
    private fun specialUpdate(model: DownloadDBModel?) {
        Handler().post {
            App_v4.sManager.remove(model)
            notifyDataSetChanged()
        }
    }

    /**
     * Entering manager mode resets every check mark and the selection; leaving it keeps mDeleteMap
     * as is. The full refresh shows or hides the checkboxes.
     */
    fun setManagerFlag(flag: Boolean) {
        isManager = flag
        if (flag) {
            App_v4.sManager.cleanCheck()
            mDeleteMap.clear()
        }
        notifyDataSetChanged()
    }

    fun getManagerFlag() = isManager

    override fun onBindViewHolder(holder: DownloadListViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

    }

    /**
     * 删除选中条目
     */
    fun deleteItem() {
        // Requires setListener to have been called first, since mListener is dereferenced with !!.
        App_v4.sManager.removeDownloadingItem(mDeleteMap)
        mDeleteMap.clear()
        mListener!!.onHasDelete(false, true)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return App_v4.sManager.getTaskCounts()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_downloading, parent, false)
        return DownloadListViewHolder(view)
    }

    override fun onBindViewHolder(holder: DownloadListViewHolder, position: Int) {
        // A position the manager has no model for leaves the holder showing whatever it was last
        // bound to.
        val model = App_v4.sManager.get(position) ?: return
        canCilck = true
        if (isManager)
            holder.cbSelect.visibility = View.VISIBLE
        else
            holder.cbSelect?.visibility = View.GONE
        if (lastCourseName == model.course_name) {

        } else {

        }
        if (position == 0) {
            lastCourseName = model.course_name
        }

        // Stores the id and model on the holder before registering it with the manager under that
        // download id.
        holder.update(model.download_id, position, model)

        @Suppress("NAME_SHADOWING")
        val download_id = holder.download_id
        App_v4.sManager.updateViewHolder(download_id, holder)
        holder.llItem.tag = holder
        holder.tvTitle.text = model.title
        Glide.with(context!!).load(model.cover).into(holder.ivCover)
        holder.cbSelect.isChecked = model.checked
        // The model is read again at click time and not captured from this bind.
        holder.llItem.setOnClickListener {
            if (!isManager) {
                if (canCilck) {
                    if (holder.canDownload) {
                        val adaper_model = App_v4.sManager.get(holder.position)
                        // Each nullable field below is forced with !!, so a model missing any of
                        // them throws here instead of starting.
                        val id = adaper_model!!.id

                        @Suppress("NAME_SHADOWING")
                        val model = App_v4.sManager.startDownload(id,
                                adaper_model.relation_id,
                                adaper_model.course_id!!,
                                adaper_model.cover,
                                adaper_model.lecture_id!!,
                                adaper_model.course_name!!,
                                adaper_model.title!!,
                                adaper_model.url!!,
                                adaper_model.path!!,
                                adaper_model.audio,
                                adaper_model.hd)
                        // The new task is registered and the holder re-linked before start(), so
                        // the task is known to the manager when it starts.
                        App_v4.sManager.addTaskForViewHolder(model)
                        App_v4.sManager.updateViewHolder(holder.download_id, holder)
                        model.start()
                    } else {
                        // canDownload is false while a download is running, so a click on it
                        // pauses instead.
                        val download_id = holder.download_id
                        FileDownloader.getImpl().pause(download_id)
                        holder.tvStatus.text = "已暂停"
                    }
                }
            } else {
                // In manager mode a click only flips the check mark and keeps mDeleteMap and the
                // listener in step with it.
                if (model.checked==true) {
                    model.checked=false
                    mDeleteMap.remove(model.download_id)
                } else {
                    model.checked=true
                    mDeleteMap.put(model.download_id, model)
                }
                holder.cbSelect.isChecked = model.checked
                if (mDeleteMap.size > 0) {
                    mListener!!.onHasDelete(true, false)
                } else {
                    mListener!!.onHasDelete(false, false)
                }
            }
        }

        // The order of checks matters. A pending, started or connected download is shown first.
        // Next, a row with neither the file nor its temp file is shown as not downloaded with zero
        // sizes, even if the status says completed. Only after that are completed and progress
        // told apart.
        if (App_v4.sManager.isReady) {
            val status = App_v4.sManager.getStatus(model.download_id, model.path)
            if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected) {
                //正在等待下载，已经开始下载，已连接上服务器
                holder.updateDownloading(model.path, status, App_v4.sManager.getSoFar(model.download_id), App_v4.sManager.getTotal(model.download_id))
            } else if (!File(model.path).exists() && !File(FileDownloadUtils.getTempPath(model.path)).exists()) {

                //未下载
                holder.updateNotDownloaded(status, 0, 0)
            } else if (status == FileDownloadStatus.completed) {
                //已完成
                holder.updateDownloaded()
            } else if (status == FileDownloadStatus.progress) {
                //下载中
                holder.updateDownloading(model.path, status, App_v4.sManager.getSoFar(model.download_id), App_v4.sManager.getTotal(model.download_id))
            } else {
                //未完成
                holder.updateNotDownloaded(status, App_v4.sManager.getSoFar(model.download_id), App_v4.sManager.getTotal(model.download_id))
            }
        } else {

            canCilck = false
        }


    }

    /**
     * Per-row state: the views, the bound id and model, and the speed ticker formed by handler and
     * runnable.
     */
    inner class DownloadListViewHolder(itemView: View) : MyBaseViewHolder(itemView) {
        /**
         * Set once, when the progress ticker is first created, and copied into the model by
         * updateDownloaded.
         */
        private var totalsize: String? = null
        /**
         * Previous TrafficStats reading in KB and its time in ms, used to turn the difference into
         * a speed.
         */
        private var lastTotalRxBytes: Long = 0
        private var lastTimeStamp: Long = 0
        var runnable: Runnable? = null
        var handler: Handler? = null
        var download_id: Int = 0
        private var position: Int = 0
        private var model: DownloadDBModel? = null
        /**
         * True means a click starts a download; false means it pauses one.
         */
        var canDownload = true
        var cbSelect: CheckBox
        var tvTitle: TextView
        var ivCover: ImageView
        var pbDownload: DownloadProgressBar
        var tvAlreadyDownload: TextView
        var tvStatus: TextView
        var llItem: LinearLayout

        init {
            cbSelect = itemView.findViewById(R.id.cb_selecter)
            tvTitle = itemView.findViewById(R.id.tv_title)
            ivCover = itemView.findViewById(R.id.iv_cover)
            pbDownload = itemView.findViewById(R.id.pb_progress)
            tvAlreadyDownload = itemView.findViewById(R.id.tv_size)
            tvStatus = itemView.findViewById(R.id.tv_speed)
            llItem = itemView.findViewById(R.id.ll_root)
            // On attach the runnable is removed before it is posted again, so at most one copy
            // stays queued. On detach it is removed, so a row that is off screen does not tick.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val r = runnable ?: return
                    handler?.removeCallbacks(r)
                    handler?.post(r)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    runnable?.let { handler?.removeCallbacks(it) }
                }
            })
        }

        fun update(download_id: Int, position: Int, model: DownloadDBModel) {
            this.download_id = download_id
            this.position = position
            this.model = model
        }

        /**
         * Stops the ticker, fills the bar and schedules removal of the model from the manager
         * through specialUpdate.
         */
        fun updateDownloaded() {
            if (handler != null) {
                handler!!.removeCallbacks(runnable!!)
                runnable = null
                handler = null
            }
            pbDownload.setProgress(100)
            tvAlreadyDownload.visibility = View.GONE
            totalsize?.let { model!!.total_size = it }
            specialUpdate(model)
            canDownload = false
        }

        /**
         * 未下载完成
         */
        fun updateNotDownloaded(status: Byte, sofar: Long, total: Long) {
            // Both values must be positive for a percentage, so unknown sizes show an empty bar.
            if (sofar > 0 && total > 0) {
                val percent = sofar.toFloat() / total
                pbDownload.setProgress((percent * 100).toInt())
            } else {
                pbDownload.setProgress(0)
            }
            tvAlreadyDownload.visibility = View.VISIBLE
            // Integer division to whole MB happens before the 0.5f is added. For example,
            // 5,767,168 bytes gives 5, then 5.5, shown as "5.5M"; zero bytes shows "0.5M".
            val current = sofar / 1024 / 1024 + 0.5f
            val sizrCurrentM = current.toString() + "M"
            val totalCurrent = total / 1024 / 1024 + 0.5f
            val sizeTotalM = totalCurrent.toString() + "M"
            tvAlreadyDownload.text = "$sizrCurrentM/$sizeTotalM"
            // Every branch stops the ticker; error and other statuses hide the size text, while
            // paused keeps it visible.
            if (status == FileDownloadStatus.error) {
                if (handler != null) {
                    handler!!.removeCallbacks(runnable!!)
                    runnable = null
                    handler = null
                }
                tvAlreadyDownload.visibility = View.INVISIBLE

            } else if (status == FileDownloadStatus.paused) {
                if (handler != null) {
                    handler!!.removeCallbacks(runnable!!)
                    runnable = null
                    handler = null
                }
            } else {
                if (handler != null) {
                    handler!!.removeCallbacks(runnable!!)
                    runnable = null
                    handler = null
                }
                tvAlreadyDownload.visibility = View.INVISIBLE
            }
            canDownload = true
        }

        /**
         * 正在下载
         */
        fun updateDownloading(path: String?, status: Byte, sofar: Long, total: Long) {
            // Sets the bar from sofar/total and the status text for pending, started and
            // connected.
            val percent = sofar.toFloat() / total
            pbDownload.setProgress((percent * 100).toInt())
            tvAlreadyDownload.visibility = View.VISIBLE
            if (status == FileDownloadStatus.pending) {
                tvStatus.setText(R.string.download_status_pending)
            } else if (status == FileDownloadStatus.started) {
                tvStatus.setText(R.string.download_status_started)
            } else if (status == FileDownloadStatus.connected) {
                tvStatus.setText(R.string.download_status_connected)
            } else if (status == FileDownloadStatus.progress) {
                // The handler and runnable are created only once, so repeated progress binds do
                // not start a second ticker.
                if (handler == null) {
                    handler = Handler()
                }
                if (runnable == null) {
                    // 每秒根据系统接收流量计算并显示下载速度
                    runnable = Runnable {
                        if (handler != null) {
                            // TrafficStats.getTotalRxBytes counts bytes received by the whole
                            // device, so the speed covers all traffic and not only this download.
                            val currentRxBytes = TrafficStats.getTotalRxBytes() / 1024
                            val timeStamp = System.currentTimeMillis()
                            var l: Long = timeStamp - lastTimeStamp
                            // Guards against dividing by a zero or negative elapsed time.
                            if (l <= 0)
                                l = 1
                            // KB received times 1000 over elapsed ms gives KB/s. For example, 2048
                            // KB over 1000 ms is 2048, which is over 1024 and so is shown as
                            // "2mb/s".
                            val current = (currentRxBytes - lastTotalRxBytes) * 1000 / l
                            if (current > 1024) {
                                tvStatus.text = "${current/1024}mb/s"
                            } else {
                                tvStatus.text = "${current}kb/s"
                            }
                            lastTimeStamp = timeStamp
                            lastTotalRxBytes = currentRxBytes
                            // The runnable reposts itself every second; clearing handler in the
                            // other update methods stops the chain.
                            handler!!.postDelayed(runnable!!, 1000)
                            "$runnable"
                        }
                    }
                    handler!!.post(runnable!!)
                    totalsize = "${total / 1024 / 1024}M"
                }
            }
            // Same whole-MB-plus-0.5 formatting as in updateNotDownloaded.
            val sizeCurrent = sofar / 1024 / 1024 + 0.5f
            val sizrCurrentM = sizeCurrent.toString() + "M"
            val sizeTotal = total / 1024 / 1024 + 0.5f
            val sizeTotalM = sizeTotal.toString() + "M"
            tvAlreadyDownload.text = "${sizrCurrentM}/$sizeTotalM"
            canDownload = false
            // Runs on every bind where sofar equals a known total, so the success call can repeat
            // for the same path.
            if (total > 0 && sofar == total) {
                Log.d(TAG, "sofar==total ${model?.path}")
                model?.path?.let {
                    DownloadTaskManager.onFileDownloadSuccess(it)
                }
            }
        }

    }
}
