/*
 * Lists the current user's downloaded courses and documents by parsing cached JSON files from the
 * download cache directory into the list that backs a RecyclerView adapter. onCreate builds the
 * adapter with a header row and loads the list. onResume refreshes the storage bar and, while the
 * download manager still holds models, runs a one-second timer that redraws the header on the UI
 * thread. The toolbar's right text toggles edit mode, which shows a delete-all bar; clicking that
 * bar hands deletion to the adapter, then reloads and redraws the list.
 */
package com.liulishuo.filedownloader

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.UiUtil
import java.io.File
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.bean.interfaze.DownloadInfo
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.bean.struct.DocumentDetail
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityMyDownloadBinding

@Route(path = "/app/download")
class MyDownloadActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * Rebuilds data in place. Each file whose name contains the user's mobile is parsed as
     * BR<CourseInfo> when it contains ".cache", or as BR<DocumentDetail> when it contains
     * ".libcache", and its non-null data is appended. The list is cleared rather than replaced
     * because the adapter holds this same list.
     */
    private fun initData() {
        val dir = Const.Download.GSON_CACHE_PATH
        val f = File(dir)
        // Creates the directory on first use; listFiles may still return null, and the next check
        // covers that case.
        if (!f.exists()) {
            f.mkdirs()
        }
        val files = f.listFiles()
        data.clear()
        if (files != null && files.size > 0) {
            for (file in files) {
                // Throws a NullPointerException if App_v4.mobile is null, so a user must be set
                // before this screen loads.
                if (file.name.contains(App_v4.mobile!!)) {
                    if (file.name.contains(".cache")) {
                        try {
                            val json = FileUtils.readFile(file)
                            val gson = Gson()
                            val type = object : TypeToken<BR<CourseInfo>>() {}.type
                            val br: BR<CourseInfo>? = gson.fromJson(json, type)
                            // Only course items get the file path, and item clicks pass it to the
                            // detail screen.
                            br?.data?.cache_path = file.absolutePath
                            if (br?.data != null) {
                                data.add(br.data!!)
                            }
                        } catch (e: Exception) {
                            // files that fail to parse are skipped
                        }
                    } else if (file.name.contains(".libcache")) {
                        val json = FileUtils.readFile(file)
                        try {
                            val gson = Gson()
                            val type = object : TypeToken<BR<DocumentDetail>>() {}.type
                            val br: BR<DocumentDetail>? = gson.fromJson(json, type)
                            if (br?.data != null) {
                                data.add(br.data!!)
                            }
                        } catch (e: Exception) {
                            // files that fail to parse are skipped
                        }
                    }
                }
            }
        }
    }

    lateinit var head: View
    var timer: Timer? = null
    /**
     * Storage info is refreshed on every resume, so sizes reflect deletions made on other screens.
     */
    override fun onResume() {
        super.onResume()
        initSpaceInfo(this)
        if (App_v4.sManager.modelList.size > 0) {
            // Cancels any earlier timer so that resuming twice does not leave two timers posting
            // updates.
            timer?.cancel()
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs off the main thread, so view changes are posted to the
                    // RecyclerView. The first run comes after 1000 ms and later runs every 1000
                    // ms.
                    binding.recycler.post { initHead() }
                }
            }, 1000, 1000)
        } else {
            binding.recycler.post { initHead() }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * With 3 models pending, the header reads "剩余3个课件". With none pending, a header that is still
     * shown is removed and the storage bar is recomputed, since finished downloads change the
     * cache size.
     */
    private fun initHead() {
        if (App_v4.sManager.modelList.size > 0) {
            head.findViewById<TextView>(R.id.tv_cacheing_num)
                .text = "剩余${App_v4.sManager.modelList.size}个课件"
            adapter?.setHeaderView(head)
        } else {
            if (adapter?.headerLayoutCount!! > 0) {
                adapter?.removeHeaderView(head)
                adapter?.notifyDataSetChanged()
                initSpaceInfo(this)
            }
            Log.i("timer", "removed head")
        }
    }

    private fun initSpaceInfo(mContext: Context) {
        val cachePath = Const.Download.getCachePath(mContext)
        if (cachePath != null) {
            val size = FileUtils
                .getFileOrFilesSize(cachePath, 3)
            val avai = FileUtils.getAvailInfo(3)
            // The bar's max is the cached amount plus the available amount, so its fill is the
            // cached share. For example, size 200 and avai 800 give max 1000 and progress 200.
            binding.space.pbSpaceInfo.max = (size + avai).toInt()
            binding.space.pbSpaceInfo.progress = size.toInt()
            binding.space
                .tvSpaceInfo.text =
                "已缓存${size}MB,可用空间${DecimalFormat("0.00").format(FileUtils.getAvailInfo(4))}GB"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    /**
     * When true, the next tap on the right text enters edit mode, so it is always the opposite of
     * adapter.edit.
     */
    var edit = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right -> {
                if (edit) {
                    adapter?.edit = true
                    tv_right?.text = "取消"
                    binding.llDeleteAll.visibility = View.VISIBLE
                    binding.llDeleteAll.setOnClickListener(this)
                    edit = false
                } else {
                    adapter?.edit = false
                    tv_right?.text = "批量管理"
                    binding.llDeleteAll.visibility = View.GONE
                    edit = true
                }
            }
            R.id.ll_delete_all ->
                binding.recycler.post {
                    // Deletion runs first, then initData re-reads the directory, so the list shows
                    // only the files that remain.
                    adapter?.delete(this@MyDownloadActivity)
                    initData()
                    adapter?.notifyDataSetChanged()
                }
        }
    }

    var data: ArrayList<DownloadInfo> = ArrayList()
    var adapter: CacheInfoAdapter? = null
    lateinit var binding: ActivityMyDownloadBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))

        // The header is inflated without a parent because the adapter attaches it.
        head = layoutInflater.inflate(R.layout.head_cache, null)
        adapter = CacheInfoAdapter(data)
            .apply {
                setEmptyView(
                    UiUtil
                        .createEmpty(this@MyDownloadActivity, R.drawable.img_kym, "矮油!暂时没有内容哦")
                )
            }
        adapter?.setOnItemClickListener { _, _, position ->
            val download = data[position]
            when (download) {
                is CourseInfo -> {
                    if (adapter?.edit!!) {
                        adapter?.getItem(position)?.checked =
                            !adapter?.getItem(position)?.checked!!
                        adapter?.notifyItemChanged(position + adapter?.headerLayoutCount!!)
                    } else {
                        val path = download.cache_path
                        ARouter.getInstance()
                            .build("/download/detail")
                            .withString("cache_path", path)
                            .navigation()
                    }
                }

                is DocumentDetail -> {
                }
            }
        }
        binding.recycler.layoutManager = LinearLayoutManager(mContext)
        head.setOnClickListener {
            ARouter.getInstance()
                .build("/download/downloading")
                .navigation()
        }
        // The header is attached on every create. If no models are pending, the first initHead
        // call in onResume removes it.
        adapter?.setHeaderView(head)
        binding.recycler.adapter = adapter
        initData()
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "我的下载"
        // Registers this activity as the right text's listener, which routes taps to the
        // R.id.tv_right branch of onClick.
        setRightText("批量管理", this)
    }
}
