/*
 * Shows a project's introduction screen. ARouter injects project_id, and then initData fetches the
 * project info to fill the cover or intro video, the enrolment count and the apply button. It then
 * builds three pager pages (introduction web view, course catalog, teacher list), linked to a tab
 * bar. A successful apply calls initData again, which reuses the existing pager adapter and tabs,
 * clears the pages and rebuilds them. The video player follows the activity lifecycle: it resumes
 * in onResume, pauses in onPause and is released in onDestroy.
 */
package lms2.xz.act.app_v4.module.learn.project

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.jaeger.library.StatusBarUtil
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import edu.melvora.swant.baselib.common.adapter.ViewsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.module.learn.project.bean.Course
import lms2.xz.act.app_v4.module.learn.project.bean.CourseModule
import lms2.xz.act.app_v4.module.learn.project.bean.ProjectInfo
import lms2.xz.act.app_v4.module.learn.project.bean.Teacher
import lms2.xz.act.app_v4.module.learn.project.bean.TrainingPattern
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.app_v4.videoplayer.VideoStateCallback
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityProjectIntroduceBinding
import lms2.xz.act.libs.databinding.FragmentProjectIntroduceBinding
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * Other screens reach this activity by this route path, passing project_id as an intent extra.
 */
@Route(path = "/app/project/introduce")
class ProjectIntroduceActivity : BaseActivity(), View.OnClickListener {
    var adapter: ViewsPagerAdapter? = null
    lateinit var binding: ActivityProjectIntroduceBinding
    var isPlaying = false
    /**
     * Filled from the "project_id" intent extra during inject in onCreate; it stays 0 when the
     * extra is absent.
     */
    @Autowired
    @JvmField
    var project_id = 0
    var teacherAdapter: TeacherAdapter? = null
    /**
     * These titles label both the tabs and the pager pages, so page n lines up with tab n: project
     * introduction, course catalog, teacher team.
     */
    val TITALS = arrayOf("项目简介", "课程目录", "讲师团队")

    override fun onResume() {
        super.onResume()
        binding.player.onVideoResume()
    }

    override fun onPause() {
        binding.player.onVideoPause()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectIntroduceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before initData, because the request uses project_id.
        ARouter.getInstance().inject(this)
        binding.ivBack.setOnClickListener(this)
        initData()
    }

    override fun initStatusBar() {
        // The status bar is made translucent only when no navigation bar height is reported; dark
        // mode is applied either way.
        if (UiUtil.getNavigationHeight(this) <= 0) StatusBarUtil.setTranslucent(this)
        StatusBarUtil.setDarkMode(this)
    }

    private fun initData() {
        Net.getInstance().apiService.getProjectIntroduce(project_id)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<ProjectInfo>?>(this) {
                    override fun onSuccess(t: BR<ProjectInfo>?) {
                        // A null image_url still leaves the placeholder cover visible.
                        Glide.with(this@ProjectIntroduceActivity).load(t?.data?.image_url).placeholder(R.drawable.project_default_cover).into(binding.cover.ivCover)
                        // The play button appears only when a video URL exists, so projects
                        // without a video show just the cover.
                        if (!TextUtils.isEmpty(t?.data?.mp4_url)) {
                            binding.cover.ivPlay.setVisibility(View.VISIBLE)
                            binding.cover.ivPlay.setOnClickListener {
                                // The callback and player setup run on each tap of the play
                                // button, not when the data arrives.
                                binding.player.setVideoAllCallBack(object : VideoStateCallback() {
                                    override fun onAutoComplete(url: String?, vararg objects: Any?) {
                                        // When playback finishes, the cover and play button come
                                        // back so the user can start the video again.
                                        binding.cover.ivPlay.setVisibility(View.VISIBLE)
                                        binding.cover.ivCover.setVisibility(View.VISIBLE)
                                    }
                                    override fun onComplete(url: String?, vararg objects: Any?) {}

                                    override fun onStartPrepared(url: String?, vararg objects: Any?) {

                                    }
                                })
                                binding.player.setUp(
                                        t?.data?.mp4_url, true, "")

                                // Fullscreen is turned off, so the video stays inside the header.
                                binding.player.fullscreenAble = false
                                binding.player.startPlayLogic()
                                isPlaying = true
                                binding.cover.ivPlay.setVisibility(View.GONE)
                                binding.cover.ivCover.setVisibility(View.GONE)

                            }
                        } else {
                            binding.cover.ivPlay.setVisibility(View.GONE)
                        }
                        // Shows the enrolment count, "%s people enrolled"; a missing apply_num is
                        // formatted as "null".
                        binding.tvStatus.setText(String.format("已报名%s人", t?.data?.apply_num))
                        // Only is_apply == 1 counts as applied; any other value, or missing data,
                        // leaves the button enabled.
                        val hasApply = t?.data?.is_apply == 1
                        if (hasApply) {
                            binding.btApply.isEnabled = false
                            binding.btApply.text = "已报名"
                        } else {
                            binding.btApply.isEnabled = true
                            binding.btApply.text = "我也想学"
                            // The button posts {"project_id": id}, and on success it reloads the
                            // whole screen, so the count, the button state and the catalog refresh
                            // together.
                            binding.btApply.setOnClickListener {
                                val jsonObject = JsonObject()
                                jsonObject.addProperty("project_id", project_id)
                                Net.getInstance().apiService.projectApply(jsonObject)
                                        .compose(RxUtil.applySchedulers())
                                        .subscribe(object : NESubscriber<BR<Any?>?>(this@ProjectIntroduceActivity) {
                                            override fun onSuccess(t: BR<Any?>?) {
                                                super.onSuccess(t)
                                                initData()
                                            }
                                        })
                            }
                        }
                        // The adapter is null only on the first load, so the three tabs are added
                        // once and a reload does not add them again.
                        if (adapter == null) {
                            adapter = ViewsPagerAdapter()
                            binding.tab.addTab(TITALS[0])
                            binding.tab.addTab(TITALS[1])
                            binding.tab.addTab(TITALS[2])
                        }
                        // The pages are cleared before they are added, so a reload replaces the
                        // old pages instead of appending to them.
                        adapter?.clean()
                        adapter?.addView(createIntroduceView(t?.data), TITALS[0])
                        // The catalog page is added only when course_module is present; if it is
                        // missing, the teacher page becomes the second page.
                        if (t?.data?.course_module != null) adapter?.addView(createCourseMenuView(t!!.data?.is_apply == 1, t!!.data?.course_module!!), TITALS[1])
                        if (t?.data != null) adapter?.addView(createTeacherGroupView(t!!.data!!.tearcher_info!!), TITALS[2])
                        binding.vp.adapter = adapter
                        binding.vp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tab.tabLayout))
                        // This links the tab bar to the pager, using the titles passed to addView.
                        binding.tab.setupWithViewPager(binding.vp)
                    }


                })
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy so its resources are freed while the view
        // is still attached.
        binding.player.release()
        super.onDestroy()
    }


    fun createIntroduceView(data: ProjectInfo?): View {
        // Selects the Exo2 player backend while the pages are built, which is before the play
        // button can be tapped.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        val inflate = LayoutInflater.from(this)
        val binding = FragmentProjectIntroduceBinding.inflate(inflate, null, false)
        binding.tvTitle.setText(data?.title)
        binding.tvSubs.setText(data?.class_name)
        if (data?.training_pattern != null) {
            val tag = getTags(data.training_pattern)
            // An empty tag string (from an empty training_pattern list) hides the tag label, just
            // as a null list does.
            if (tag != null && tag.length > 0) {
                binding.tvFlg.setVisibility(View.VISIBLE)
                binding.tvFlg.setText(tag)
            } else {
                binding.tvFlg.setVisibility(View.GONE)
            }
        } else {
            binding.tvFlg.setVisibility(View.GONE)
        }
        val webSettings: WebSettings = binding.webviewIntro.getSettings()
        // JavaScript is enabled so scripts embedded in the introduction HTML can run.
        webSettings.setJavaScriptEnabled(true)
        binding.webviewIntro.setVerticalScrollBarEnabled(false)
        // images in the introduction are scaled down to the page width
        if (data?.introduce != null)
            // Every "<img" gets an inline style inserted, e.g. <img src="a.png"> becomes <img
            // style="max-width:100%;height:auto" src="a.png">; relative image paths resolve
            // against the given base URL.
            binding.webviewIntro
                    .loadDataWithBaseURL("https://img.example", data?.introduce
                            ?.replace("<img", "<img style=\"max-width:100%;height:auto\""), "text/html", "utf-8", null)
        return binding.root
    }

    /**
     * Joins the pattern names with " / " between them, e.g. names A, B and C give "A / B / C", and
     * an empty list gives "".
     */
    private fun getTags(trainingPattern: ArrayList<TrainingPattern>): CharSequence? {
        val result = StringBuilder()
        for (p in trainingPattern) {
            result.append(p?.name)
            // No separator is written after the last element.
            if (trainingPattern.indexOf(p) != trainingPattern.size - 1) result.append(" / ")
        }
        return result.toString()
    }

    /**
     * Flattens the modules into one list: each non-null module is followed by its courses. For
     * example, M1[c1, c2] and M2[] become M1, c1, c2, M2.
     */
    fun createCourseMenuView(hasApply: Boolean, data: ArrayList<CourseModule>): View {
        val datas: MutableList<MultiItemEntity> = ArrayList()
        for (module in data) {
            if (module == null) continue
            datas.add(module)
            if (module.course_info != null && module.course_info!!.size > 0) datas.addAll(module.course_info!!)
        }
        val rootView = RecyclerView(this)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootView.layoutManager = LinearLayoutManager(this)
        val adapter = CourseModuleAdapter(datas)
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val entity = datas[i]
            // Only course rows open the course detail screen; clicks on module header rows do
            // nothing.
            if (entity is Course) {
                ARouter.getInstance()
                        .build("/app/learn_course").withBoolean("detail", true)
                        .withBoolean("self_made", false).withInt("id", entity.course_id!!.toInt()).navigation()
            }
        }
        rootView.adapter = adapter
        return rootView
    }

    fun createTeacherGroupView(data: ArrayList<Teacher>): View {
        val rootView = RecyclerView(this)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootView.layoutManager = LinearLayoutManager(this)
        // The adapter is also kept in a field, so the latest teacher list stays reachable after
        // each reload.
        teacherAdapter = TeacherAdapter(data)
        rootView.adapter = teacherAdapter
        return rootView
    }

    private class SpaceItemDecoration(var context: Context) : RecyclerView.ItemDecoration() {
        private val mSpace: Int

        init {
            // Converts 20 dp to pixels, rounding to nearest, e.g. a density of 2.0 gives 40.5,
            // which becomes 40 px.
            mSpace = (20 * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each item gets a 1 px gap above and below, and the dp-based margin on the left and
            // right.
            outRect.top = 1
            outRect.bottom = 1
            outRect.left = mSpace
            outRect.right = mSpace
        }
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            // Only the back button is registered with this listener, and it closes the screen.
            R.id.iv_back -> finish()
            else -> {
            }
        }
    }
}
