/*
 * Shows a course's downloaded content under three tabs: video, audio and documents. Each tab's
 * list is built from the course data and the files already cached on the device. The course comes
 * from the router extra, or, when that is absent, from the JSON file at cache_path; the raw JSON
 * and its update time are kept so they can be passed to DownloadBSDialogFragment when more
 * downloads are requested. One CourseMenuAdapter is switched between the three lists by the tab
 * listener, and the shared index field tells the click handlers which tab is showing.
 */
package com.liulishuo.filedownloader

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.util.NetUtil
import java.io.File
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.adapter.CourseMenuAdapter
import lms2.xz.act.app_v4.bean.Course
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.module.learn.course.getLectureList
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityDownloadDetailBinding

@Route(path = "/download/detail")
class DownloadDetailActivity:BaseBarActivity() {
    /**
     * Position i titles tab i, and the same i selects the list in data and the count in count.
     */
    var titles = listOf("视频","音频","资料")
    @JvmField
    @Autowired(name = "cache_path")
    var cache_path:String? = null
    @JvmField
    @Autowired(name = "bean")
    var bean:CourseInfo?  = null
    lateinit var binding:ActivityDownloadDetailBinding
    /**
     * Filled on the first tap of the right toolbar text and reused after that.
     */
    var result:ArrayList<Lecture>? = null
    /**
     * Selected tab, set in onTabSelected; click handlers read it to choose between mp4 and mp3
     * actions.
     */
    var index:Int = 0
    /**
     * Cached file count per tab; in the video tab a lecture with both a standard and an HD copy
     * counts as two.
     */
    var count = ArrayList<Int>()
    /**
     * One list per tab; initData clears and refills a list in place, so the adapter that holds it
     * sees the change.
     */
    var data = ArrayList<ArrayList<MultiItemEntity>>()
    var adapter:CourseMenuAdapter? = null
    /**
     * Raw JSON read from cache_path; it stays empty when the course arrives through the router.
     */
    var gson:String? = ""
    var updataTime:String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = ActivityDownloadDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        // Injection must run before the null check below, since it is what fills bean and
        // cache_path.
        ARouter.getInstance().inject(this)
        if (bean == null) {
            gson = FileUtils.readFile(File(cache_path))
            try {
                bean = Gson().fromJson<BR<CourseInfo>>(
                    gson,
                    object : TypeToken<BR<CourseInfo>>() {

                    }.type
                ).data
                // Because of the !!, a missing update_time throws inside the try and is handled
                // like a parse failure.
                updataTime = bean?.update_time!!
            }catch (e:Exception){
                showToast("数据解析失败")
                finish()
            }
        }
        if (bean != null){
            Glide.with(this).load(bean?.course_picture).into(binding.head.ivCover)
            binding.head.tvTitle.text = bean?.course_title
            binding.head.tvSubs.text = bean?.sub_course_title
            // The non-audio cached count is halved with integer division, so 5 shows as 2 videos.
            val len = bean?.cachedCount(this,false)?.div(2)
            binding.head.tvInfo.text = "${len}个视频/${bean?.cachedCount(this,true)}个音频/${bean?.cachedDocCount(this)}个文档"
        }
        init()
    }

    private fun init(){
        // Three empty lists and three zero counts are created first, so that set(i, …) below has
        // slots to replace.
        data = ArrayList()
        data.add(ArrayList<MultiItemEntity>())
        data.add(ArrayList<MultiItemEntity>())
        data.add(ArrayList<MultiItemEntity>())
        count.add(0)
        count.add(0)
        count.add(0)
        val l1 = initData(0,data[0])
        val l2 = initData(1,data[1])
        val l3 = initData(2,data[2])
        count.set(0,l1)
        count.set(1,l2)
        count.set(2,l3)
        binding.tab.removeAllTabs()
        for (i in 0 until 3){
            val tab = binding.tab.newTab()
            tab.text = titles[i]
            // The tag keeps the tab position, which onTabSelected casts back to Int.
            tab.tag = i
            binding.tab.addTab(tab)
        }
        Log.i("count","${count[0]} ${count[1]} ${count[2]}")
        binding.tab.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
               index = tab?.tag as Int
                adapter?.setNewData(data[index])
                adapter?.notifyDataSetChanged()
            }

        })
        // The adapter starts on the video list, matching the first tab and index 0.
        adapter = CourseMenuAdapter(data[0],true,false)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val bean = this@DownloadDetailActivity.adapter?.getItem(position)

                if (bean is Attachment) {
                    // The document is opened by attachment_name inside the provider document
                    // folder, so it must have been saved there under that name.
                    FileUtils.openFile(this@DownloadDetailActivity,File(Const.Download.getProvidDocumentPath(this@DownloadDetailActivity),bean.attachment_name))
                }else if (bean is Lecture){
                    // Lecture rows appear only in the video and audio tabs, so index 0 plays the
                    // mp4 with its HD url and any other index plays the mp3.
                    if (index == 0){
                        val page = ARouter.getInstance().build("/app/media_player")
                        page.withString("url",bean.mp4_url)
                        page.withString("hd_url",bean.mp4_url_st)
                        page.withString("title",bean.lecture_title)
                        page.navigation()
                    }else{
                        val page = ARouter.getInstance().build("/app/media_player")
                        page.withString("url",bean.mp3_url)
                        page.withString("title",bean.lecture_title)
                        page.navigation()
                    }
                }else if (bean is Course){
                    // Group rows toggle between expanded and collapsed; a null expend throws.
                    if (!bean.expend!!){
                        this@DownloadDetailActivity.adapter?.expandItem(position)
                    }else{
                        this@DownloadDetailActivity.adapter?.closeItem(position)
                    }
                }
            }

        })
        adapter?.setOnItemChildClickListener { adapter, view, position ->
                val bean = this.adapter?.getItem(position)
            // The audio tab deletes only the mp3, while the video tab deletes both the standard
            // and the HD mp4.
            if (bean is Lecture) {
                if (index == 1) {
                    bean.deleteMp3(this)
                } else {
                    bean.deleteMp4(this)
                    bean.deleteMp4HD(this)
                }
                // Only the current tab is rebuilt; its title shows the count in brackets when
                // above zero, for example "(3)", and the bare title at zero.
                count.set(index, initData(index,data[index]))
                binding.tab.getTabAt(index)?.text =
                    "${titles[index]}${if (count[index] > 0) "(${count[index]})" else ""}"
                this.adapter?.notifyDataSetChanged()
            }
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
    }

    /**
     * Clears the given list and refills it for the tab, then returns the count. Tab 2 adds only
     * attachments found on disk; when the course has no attachments it falls through to
     * fliterData(2), which adds empty group clones and returns 0.
     */
    private fun initData(index:Int,data:ArrayList<MultiItemEntity>):Int{
        data.clear()
        if (index == 2){
            if (bean?.attachment != null && bean?.attachment!!.size>0){
                var len = 0
                bean?.attachment?.forEach {
                    if (it.hadDownloaded(this)){
                        len++
                        data.add(it)
                    }
                }
                Log.i("count2",len.toString())
                return len
            }
        }
        return fliterData(index)
    }

    /**
     * Fills data[index] directly rather than a parameter. For each group it adds a clone with
     * emptied children, then each cached lecture both to the list and to the clone. Example: a
     * group with A (standard and HD) and B (HD only) in tab 0 gives the list clone, A, B, and a
     * return of 3.
     */
    private fun fliterData(index:Int):Int{
        var len:Int = 0
        if (bean!=null && bean?.lecture!=null){
            bean?.lecture?.forEach {
                var temp = it.clone()
                temp.children = ArrayList()
               data[index].add(temp)
                it.children!!.forEach {l->
                    if (index == 0) {
                        if (l.cachedMp4(this)) {
                            len++
                            data[index].add(l)
                            temp.children?.add(l)
                        }
                        // an HD copy is counted on its own but the lecture is listed only once
                        if (l.cachedHDMp4(this)) {
                            len++
                            if (!data[index].contains(l)) {
                                data[index].add(l)
                                temp.children?.add(l)
                            }
                        }

                    }else if (index == 1){
                        if (l.cachedMp3(this)) {
                            len++
                            data[index].add(l)
                            temp.children?.add(l)
                        }
                    }
                }
            }

        }
        return len
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("下载详情")
        tv_right?.setTextColor(resources.getColor(R.color.colorAccent))
        setRightText("下载更多"){

            // The lecture list is built once and kept in result.
            if (result == null){
                result = getLectureList(bean!!)
            }
            // Off Wi-Fi, the allow_download flag in the "cache" preferences decides: when false a
            // settings notice is shown, and when true the same cache dialog as on Wi-Fi opens.
            if (!NetUtil.isWifi(this)) {
                val share = getSharedPreferences("cache", Context.MODE_PRIVATE)
                val f = share?.getBoolean("allow_download",false)!!
                if (!f) {
                    DownloadBSDialogFragment.showSettingNoticeDialog(this)
                }else
                {
                    DownloadBSDialogFragment.showCacheDialog(this,bean!!,null,true,true,false)
                    // The raw JSON and update time are handed over through static fields right
                    // after the dialog is shown.
                    DownloadBSDialogFragment.gson = gson
                    DownloadBSDialogFragment.updateTime = updataTime
                }
            }
            else {
                DownloadBSDialogFragment.showCacheDialog(this,bean!!,null,true,true,false)
                DownloadBSDialogFragment.gson = gson
                DownloadBSDialogFragment.updateTime = updataTime
            }
        }
    }
}
