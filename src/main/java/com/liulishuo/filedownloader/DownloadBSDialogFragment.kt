/*
 * Shows a bottom sheet listing one course's lectures as video, audio or document rows, and either
 * queues downloads of them or, outside download mode, plays the tapped lecture in the host
 * CourseLearnActivity. Callers open it through showCacheDialog. onCreateView reads the course from
 * bean, fills the type spinner and calls initView, which rebuilds the adapter each time a type is
 * picked. Every download goes through App_v4.downMediaFile with the companion values gson and
 * updateTime. In download mode a timer redraws the list every two seconds between onResume and
 * onPause.
 */
package com.liulishuo.filedownloader

import com.chad.library.adapter.base.entity.MultiItemEntity
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.valvabex.zhaowei.widget.Toasty
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.analytics.MobclickAgent

import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.MD5
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.util.NetUtil

import java.io.File
import java.util.Timer
import java.util.TimerTask

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.module.learn.course.getLectureList
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentAudioPlayListBinding

class DownloadBSDialogFragment : BottomSheetDialogFragment {
    /**
     * When false, initView hides the bottom bar that holds the bulk-download and cache-management
     * buttons.
     */
    var showBottom: Boolean? = false
    /**
     * lecture_id of the lecture now playing; only a positive value makes initView scroll to it and
     * turn row taps into playback.
     */
    var playingId: Int? = 0
    /**
     * True selects download mode: row taps start downloads, the title changes, and onResume starts
     * the refresh timer.
     */
    var down: Boolean? = false
    var bean: CourseInfo? = null
    /**
     * 2 is video, 1 is audio and 0 is documents, set from the type spinner as 2 - position.
     */
    var type: Int? = 2
    /**
     * Filled from getLectureList(bean); adapters for types 1 and 2 show it, so click positions on
     * those rows index straight into it.
     */
    var result: ArrayList<Lecture> = arrayListOf()
    var course_id: Int? = 0
    var relation_id: Int? = 0
    /**
     * Initial quality choice; for video it preselects the second entry of the quality spinner, and
     * new adapters start from it.
     */
    var hd: Boolean? = false
    lateinit var adapter: CourseCacheAdapter
    lateinit var binding: FragmentAudioPlayListBinding
    /**
     * Created in onResume only when down is true.
     */
    var timer: Timer? = null

    /**
     * Leaves bean null, which onCreateView treats as a reason to close the sheet.
     */
    constructor() : super()

    companion object {
        // Holds the sheet most recently opened by showCacheDialog; each call replaces it.
        var sInstance: DownloadBSDialogFragment? = null
        // Reassigned from the private "cache" preferences each time a sheet builds its view.
        var sp: SharedPreferences? = null
        // Passed unchanged into every downMediaFile call, so each download carries whatever value
        // this holds at that moment.
        var gson: String? = ""
            set(value) {
                field = value
            }

        var updateTime: String? = ""
            set(value) {
                // Drops every dash and colon and trims the ends, but keeps inner spaces: "1-2 3:4
                // " is stored as "12 34".
                field = value?.replace("-", "")?.replace(":", "")?.trim()
            }

        // Builds a fresh sheet through the argument constructor and shows it under the tag
        // "download_list".
        fun showCacheDialog(
            context: FragmentActivity,
            bean: CourseInfo,
            playingId: Int?,
            down: Boolean,
            hd: Boolean,
            showBottom: Boolean
        ) {
            sInstance = DownloadBSDialogFragment(down, bean, playingId,hd,showBottom)
            sInstance?.show(context.supportFragmentManager, "download_list")
        }

        //提示当前环境不允许下载,确认后前往设置页
        fun showSettingNoticeDialog(context: FragmentActivity) {
            val frag4Notice = DialogFrag4Notice.newInstance(
                "提示", "当前环境不允许下载,是否前往更改设置", arrayListOf("取消", "", "更改设置")
            )
            // The positive button opens the "/app/setting" route; either button then dismisses the
            // notice.
            frag4Notice.setClick(ClickProxy(View.OnClickListener { v ->
                if (v.id == R.id.positive) {
                    ARouter.getInstance().build("/app/setting").navigation()
                }
                frag4Notice.dismiss()
            }))
            frag4Notice.show(context.supportFragmentManager, "setting")
        }

        // Walks data twice with cacheable: first to count files and total their sizes for the
        // confirmation text, then on confirm to queue each one. With two cacheable lectures of 100
        // MB and 50 MB, the notice shows 2 files and 150 MB.
        fun downLoadAll(
            context: FragmentActivity,
            course_id: Int,
            relation_id: Int,
            cover: String?,
            data: List<Lecture>,
            audio: Boolean,
            hd: Boolean,
        ) {
            var i = 0
            var allSize = 0L
            // Read once, when the notice is built, and compared against allSize only after the
            // user confirms.
            val remainSpace = Environment.getExternalStorageDirectory().freeSpace
            data.forEach {
                if (it.cacheable(context, audio, hd)) {
                    i++
                    allSize += it.fileSize(audio, hd)
                }
            }
            // With nothing cacheable, only a toast is shown and no confirmation dialog opens.
            if (i == 0) {
                Toasty.hint(context, "无可下载文件", R.drawable.toast_faild).show()
            } else {
                var dialogFragment4Notice = DialogFrag4Notice.newInstance(
                        "确认下载",
                        "缓存" + i + "个文件" + "\n" + "共" + FileUtils.getSizeString(allSize),
                        arrayListOf("取消", "", "确定")
                    )
                dialogFragment4Notice.setClick(ClickProxy(View.OnClickListener { v ->
                    if (v.id == R.id.positive) {
                        // All or nothing: if the total exceeds free space, no file is queued. For
                        // example, 150 MB needed against 120 MB free gives only the toast.
                        if (allSize > remainSpace) {
                            Toasty.hint(context, "剩余空间不足", R.drawable.toast_faild).show()
                        } else {
                            data.forEach {
                                // cacheable is called again here, so the files queued are those
                                // cacheable at confirm time.
                                if (it.cacheable(context, audio, hd)) {
                                    // Audio takes mp3_url; video takes mp4_url_st when hd and
                                    // mp4_url otherwise. downloadLecture applies the same rule
                                    // through the quality spinner.
                                    val url: String = if (audio) {
                                        it.mp3_url!!
                                    } else {
                                        if (hd) {
                                            it.mp4_url_st!!
                                        } else {
                                            it.mp4_url!!
                                        }
                                    }
                                    // The file name is the MD5 of the URL plus
                                    // StrUtil.getEndString(url) plus ".download", so the same URL
                                    // always maps to the same name. The last two arguments are 1
                                    // or 0 for audio and for hd.
                                    App_v4.downMediaFile(
                                        context,
                                        it.lecture_title!!,
                                        url,
                                        MD5.encode(url) + StrUtil.getEndString(url) + ".download",
                                        Const.Download.getCachePath(context),
                                        gson,
                                        cover,
                                        updateTime,
                                        course_id,
                                        relation_id,
                                        it.parent_id,
                                        it.lecture_id,
                                        "",
                                        if (audio) 1 else 0,
                                        if (hd) 1 else 0
                                    )
                                }
                            }
                        }
                    }
                    dialogFragment4Notice.dismiss()
                }))
                dialogFragment4Notice.show(context.supportFragmentManager, "download")
            }
        }
    }

    /**
     * The only constructor that sets bean, so it is the one a usable sheet must come from.
     */
    constructor(
        down: Boolean,
        bean: CourseInfo,
        playingId: Int?,
        hd: Boolean,
        showBottom: Boolean
    ) : this() {
        this.down = down
        this.bean = bean
        this.playingId = playingId
        this.hd = hd
        this.showBottom = showBottom
    }

    override fun onResume() {
        super.onResume()
        if (down!!) {
            timer = Timer()
            // The first run is after 2000 ms, then every 2000 ms. The task runs on the timer's
            // thread, so it posts to the RecyclerView to redraw on the main thread, using
            // whichever adapter initView set last.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    binding.recycler.post {
                        adapter.notifyDataSetChanged()
                    }
                }
            }, 2000, 2000)
        }
    }

    override fun onPause() {
        if (down!!) {
            // A cancelled Timer cannot be scheduled again; onResume builds a new one on every
            // resume.
            timer?.cancel()
        }
        super.onPause()
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bean supplies the ids every download in this sheet sends.
        sp = activity?.getSharedPreferences("cache", Context.MODE_PRIVATE)
        course_id = bean?.course_id
        relation_id = bean?.relation_id
        binding = FragmentAudioPlayListBinding.inflate(inflater, container, false)
        // bean is set only by the argument constructor. A sheet the system recreates through the
        // no-argument one has no course to list, so it closes.
        if (bean == null) {
            dismissAllowingStateLoss()
            return null
        }
        result = getLectureList(bean!!)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // When attachment is null or empty, the document entry is removed, so only positions 0 and
        // 1 exist and type can only become 2 or 1.
        var lists = arrayListOf("视频", "音频", "文档")
        if (bean?.attachment == null) {
            lists.removeAt(2)
        } else {
            if (bean?.attachment?.size == 0) {
                lists.removeAt(2)
            }
        }
        val noticeAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_dropdown_item,
            android.R.id.text1,
            lists
        )
        binding.spType.adapter = noticeAdapter
        binding.spType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 gives 2 (video), 1 gives 1 (audio), and 2 gives 0 (documents);
                // initView then swaps in a matching adapter.
                type = 2 - position
                initView()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        binding.sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Quality position 1 means HD. This only sets the flag on the current adapter and
                // redraws it, without rebuilding it.
                adapter.hd = position == 1
                adapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        initView()
        return binding.root
    }

    /**
     * Runs on first build and on every type change, replacing the adapter and rewiring the bottom
     * bar and row clicks each time. The quality spinner is visible only for video.
     */
    private fun initView() {
        if (type == 0) {
            binding.sp.visibility = View.GONE
        } else if (type == 1) {
            binding.sp.visibility = View.GONE
        } else {
            binding.sp.visibility = View.VISIBLE
        }
        // Audio outside download mode uses the item_audio_play_list2 row layout; every other case
        // uses item_audio_play_list.
        adapter = if (type == 1 && !down!!) {
            CourseCacheAdapter(
                result as MutableList<MultiItemEntity>,
                R.layout.item_audio_play_list2,
                type!!,
                down!!, hd!!
            )
        } else {
            if (type == 0) {
                // Type 0 is only reachable when the document entry was kept, which requires a
                // non-empty attachment list.
                CourseCacheAdapter(
                    bean?.attachment!! as MutableList<MultiItemEntity>,
                    R.layout.item_audio_play_list,
                    type!!,
                    down!!, hd!!
                )
            } else {
                CourseCacheAdapter(
                    result as MutableList<MultiItemEntity>,
                    R.layout.item_audio_play_list,
                    type!!,
                    down!!, hd!!
                )
            }

        }
        if (!showBottom!!) {
            binding.llBottom.visibility = View.GONE
        } else {
            binding.llBottom.visibility = View.VISIBLE
            // Shows the device's current free space; in download mode this title is later replaced
            // by the file-list title.
            binding.tvTitle.text =
                "离线缓存" + " (" + "剩余" + FileUtils.getSizeString(Environment.getExternalStorageDirectory().freeSpace) + ")"
            binding.llBottom.visibility = View.VISIBLE
            if (type == 2) {
                binding.tvDownAll.text = "缓存全部视频"
                binding.sp.visibility = View.VISIBLE
                if (hd!!) binding.sp.setSelection(1)
            } else if (type == 1) {
                binding.tvDownAll.text = "缓存全部音频"
            } else {
                binding.tvDownAll.text = "缓存全部文件"
            }
            binding.tvDownAll.setOnClickListener {
                MobclickAgent.onEvent(activity, "v4_learn_download_all")
                // For documents the bulk button does nothing. Quality is read from the spinner
                // position at the moment of the click.
                if (type != 0) {
                    downLoadAll(
                        requireActivity(),
                        course_id!!,
                        relation_id!!,
                        bean?.course_picture,
                        result,
                        type == 1,
                        binding.sp.selectedItemPosition == 1
                    )
                }
            }
            binding.tvCheckCache.setOnClickListener {
                MobclickAgent.onEvent(activity, "v4_learn_download_manage")
                ARouter.getInstance().build("/app/download").navigation()
            }
        }
        binding.recycler.layoutManager = LinearLayoutManager(requireActivity())
        binding.recycler.adapter = adapter

        if (down!!) {
            binding.tvTitle.text = "文件列表"
            // Document rows index bean.attachment, and lecture rows index result, matching the
            // list each adapter was built from.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                if (type == 0) {
                    downloadDoc(bean?.attachment?.get(position)?.document_id!!)
                } else {
                    downloadLecture(bean?.course_picture, result.get(position))
                }
            }
        } else {
            // Without a positive playingId, rows get no click listener in play mode.
            if (playingId != null && playingId!! > 0) {
                binding.recycler.scrollToPosition(findLecture(result, playingId))
                adapter.setOnItemChildClickListener { adapter, view, position ->
                    (activity as CourseLearnActivity).playLecture(
                        null,
                        result,
                        position,
                        result.get(position).lecture_id,
                        true,
                        false
                    )
                    // last_index is the highlighted row: the old one redraws, then the new one.
                    // Tapping row 5 after row 2 redraws 2 and 5 and stores 5.
                    if (this.adapter.last_index >= 0) this.adapter.notifyItemChanged(this.adapter.last_index)
                    this.adapter.last_index = position
                    this.adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * 查找正在播放的lecture位置, 未找到返回-1
     */
    private fun findLecture(result: ArrayList<Lecture>, playingId: Int?): Int {
        // Linear scan for the first matching lecture_id; with duplicate ids the earliest index
        // wins, and a null playingId always yields -1.
        result.forEachIndexed { index, lecture ->
            if (playingId != null && lecture.lecture_id == playingId) {
                return index
            }
        }

        return -1
    }

    /**
     * Cancels the timer even if onPause did not run, and clears it.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.apply {
            cancel()
        }
        timer = null
    }

    private fun downloadLecture(cover: String?, get: Lecture) {
        // Same URL rule as downLoadAll, but video quality comes from the quality spinner rather
        // than from hd.
        val url = if (type == 1) {
            get.mp3_url!!
        } else if (type == 2) {
            if (binding.sp.selectedItemPosition == 1) {
                get.mp4_url_st!!
            } else {
                get.mp4_url!!
            }
        } else {
            ""
        }
        // Nothing is queued without a connection, only the toast is shown.
        if (!NetUtil.isConnected(activity)) {
            Toasty.hint(requireActivity(), "网络不可用", R.drawable.toast_faild).show()
        } else {
            App_v4.downMediaFile(
                context as Activity,
                get.lecture_title!!,
                url,
                MD5.encode(url) + StrUtil.getEndString(url) + ".download",
                Const.Download.getCachePath(requireActivity()),
                gson,
                cover,
                updateTime,
                course_id!!,
                relation_id!!,
                get.parent_id,
                get.lecture_id,
                "",
                if (type == 1) 1 else 0,
                if (binding.sp.selectedItemPosition == 1) 1 else 0
            )
        }
    }

    /**
     * Asks the API for the document's name and download_url, then queues the file under the
     * provided-document path. The scheduling comes from RxUtil.applySchedulers.
     */
    private fun downloadDoc(
        document_id: String,
    ) {
        Net.getInstance().getApiService().getDocDownloadInfo(document_id)
            .compose(RxUtil.applySchedulers())
            .subscribe(object :
                NESubscriber<BR<HashMap<String, String>>>(activity as BaseContextView) {
                override fun onSuccess(t: BR<HashMap<String, String>>?) {
                    val name = t?.data?.get("name")
                    val url = t?.data?.get("download_url")
                    val path = Const.Download.getProvidDocumentPath(activity!!)
                    path?.let {
                        App_v4.downMediaFile(
                            activity!!,
                            name!!,
                            url!!,
                            "${File(name).name}.download",
                            path,
                            gson,
                            "",
                            "",
                            course_id!!,
                            relation_id!!,
                            0,
                            0,
                            "",
                            -1,
                            -1
                        )
                    }
                    // Runs even when the path was null and nothing was queued.
                    adapter.notifyDataSetChanged()
                }
            })
    }
}
