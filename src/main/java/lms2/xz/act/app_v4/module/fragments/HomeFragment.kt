/*
 * Builds the home screen from one API payload: initData fetches a HomeBean and initView flattens
 * its sections into the shared data list of MultiItemEntity rows shown by HomeAdapter below three
 * header views (banner, app grid, announcement switcher). onCreateView creates the headers and
 * click handlers once, and initView re-attaches, fills or removes them on every load, which
 * happens on pull-to-refresh and on resume after need_refresh was set by opening certain rows. The
 * banners list is shared by the banner page listener, the click handler and two sources: server
 * banners added in initView, and ad-system banners appended later from an OkHttp callback posted
 * to the main thread. After the list is built, initView may show one dialog: the pending-exam
 * notice, the unfinished-test notice, or an image dialog, checked in that order. The companion
 * holds process-wide flags and calendar helpers that turn exams into calendar events.
 */
package lms2.xz.act.app_v4.module.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.xianzhiapp.view.banner.OnBannerClickListener
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.common.getDp
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.util.CalendarReminderUtils
import edu.melvora.swant.util.DateTimeUtils
import edu.melvora.swant.util.ScreenUtil
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import jp.wasabeef.glide.transformations.BlurTransformation
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.Navigator
import lms2.xz.act.app_v4.adIsShowing
import lms2.xz.act.app_v4.adapter.HomeAdapter
import lms2.xz.act.app_v4.bean.AD
import lms2.xz.act.app_v4.bean.Advertisement
import lms2.xz.act.app_v4.bean.BannerData2
import lms2.xz.act.app_v4.bean.ColumeDeliver
import lms2.xz.act.app_v4.bean.ColumeTitle
import lms2.xz.act.app_v4.bean.struct.Assess
import lms2.xz.act.app_v4.bean.struct.Evalute
import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.ApiException
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.HeadHomeLayoutBinding
import lms2.xz.act.libs.databinding.HeadHomeTextswitcherBinding
import lms2.xz.act.libs.databinding.HomeFragmentBinding
import lms2.xz.act.libs.databinding.HomeVideoFlotLayoutBinding
import lms2.xz.act.libs.databinding.ItemHeadHomeGridBinding
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import rx.Subscriber

/**
 * Serves as its own banner click listener and view click listener; onClick handles the toolbar
 * icons registered in onCreateView and initView.
 */
class HomeFragment : BaseFragment(), OnBannerClickListener ,View.OnClickListener{
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opened with request code 1 so onActivityResult can hide the relearn icon when that
            // screen returns RESULT_OK.
            R.id.iv_re_learn -> {
                ARouter.getInstance().build("/app/rec/relearn")
                    .withTransition(R.anim.anim_in_from_bottom, R.anim.anim_scale_back)
                    .navigation(activity, 1)
            }
            R.id.iv_downloads -> {
                MobclickAgent.onEvent(activity, "v4_home_download")
                ARouter.getInstance().build("/app/download")
                    .withTransition(R.anim.anim_in_from_right, R.anim.anim_scale_back)
                    .navigation(
                        activity
                    )
            }
            // Opens the web screen with a fixed title and the LEARN_RECORD URL, after logging an
            // analytics event.
            R.id.iv_history -> {
                MobclickAgent.onEvent(activity, "v4_home_learn_record")
                ARouter.getInstance().build("/app/business/web")
                    .withString("title", "学习时长")
                    .withString("url", Const.URL.LEARN_RECORD)
                    .withTransition(R.anim.anim_in_from_right, R.anim.anim_scale_back)
                    .navigation(activity)
            }
            else -> {}
        }
    }

    /**
     * Companion members outlive each fragment instance, so these flags keep their values across
     * fragment recreation within the process.
     */
    companion object {
        /**
         * Cleared when the user closes the floating continue-learning card; while false, initView
         * clears the bottom container and shows no card.
         */
        var showLastLearn = true

        /**
         * Cleared right after the pending-exam dialog is shown, so later loads skip that dialog
         * while it stays false.
         */
        var showLastExam = true

        /**
         * With filterHasAdded, only the exams returned by CalendarReminderUtils.unAddedItem are
         * added; otherwise every exam in the list is. An empty input adds nothing in either
         * branch.
         */
        fun autoAddExamsToCalender(context: Context?, exam: ArrayList<HomeBean.Exam>, filterHasAdded: Boolean = false) {
            if (filterHasAdded) {
                val list = CalendarReminderUtils.unAddedItem(context, exam)
                if (list!!.size > 0) {
                    for (item in list) {
                        addExamToCalender(context, item)
                    }
                }
            } else if (exam.size > 0) {
                for (i in exam) {
                    addExamToCalender(context, i)
                }
            }
        }

        /**
         * Variant for exams held as key maps; each map goes to the HashMap overload of
         * addExamToCalender.
         */
        fun autoAddExamMapsToCalender(context: Context?, exam: List<HashMap<String, Any>>) {
            if (exam.size > 0) {
                for (map in exam) {
                    addExamToCalender(context, map)
                }
            }
        }

        /**
         * Creates one calendar event: exam_group_id (asserted non-null) is the event id and is
         * embedded in the deep-link description with type=1, and start and end times are parsed
         * with the pattern "yyyy-MM-dd HH:mm:ss" into long values.
         */
        fun addExamToCalender(context: Context?, exam: HomeBean.Exam) {
            CalendarReminderUtils.addCalendarEvent(
                context,
                exam.exam_group_id!!,
                exam.exam_group_title,
                "https://m-study.example/lmsclient/m_android.html?applms://app-lms3.example/pages/exam/details?id=" + exam.exam_group_id + "&type=1",
                DateTimeUtils.getCustomDateTime2Long(exam.exam_start_time, "yyyy-MM-dd HH:mm:ss"),
                DateTimeUtils.getCustomDateTime2Long(exam.exam_end_time, "yyyy-MM-dd HH:mm:ss")
            )
        }

        /**
         * Keys mirror the Exam fields; exam_group_id must be stored as an Int or the cast throws
         * ClassCastException, and a missing title or time becomes the text "null" through
         * toString.
         */
        fun addExamToCalender(context: Context?, exam: HashMap<String, Any>) {
            CalendarReminderUtils.addCalendarEvent(
                context,
                exam["exam_group_id"] as Int,
                exam["exam_group_title"].toString(),
                "https://m-study.example/lmsclient/m_android.html?applms://app-lms3.example/pages/exam/details?id=" + exam["exam_group_id"] + "&type=1",
                DateTimeUtils.getCustomDateTime2Long(exam["exam_start_time"].toString(), "yyyy-MM-dd HH:mm:ss"),
                DateTimeUtils.getCustomDateTime2Long(exam["exam_end_time"].toString(), "yyyy-MM-dd HH:mm:ss")
            )
        }
    }

    /**
     * Drives the announcement rotation; initTextSwitcher cancels and replaces it, and onDestroy
     * cancels it.
     */
    var timer: Timer? = null


    /**
     * Rows handed to HomeAdapter in onCreateView; initView clears and refills it and then calls
     * notifyDataSetChanged once.
     */
    var data: ArrayList<MultiItemEntity>? = ArrayList<MultiItemEntity>()
    lateinit var binding: HomeFragmentBinding
    var adapter: HomeAdapter? = null

    lateinit var rxPermission: RxPermissions//动态权限申请
    /**
     * Set when the user opens a survey, exam, activity, plan or evaluation row, so onResume
     * reloads the payload; initData resets it.
     */
    var need_refresh: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before the views because addData and showAddExamDialog use it to check and
        // request calendar permissions.
        rxPermission = RxPermissions(requireActivity())

        binding = HomeFragmentBinding.inflate(inflater, container, false)
        v = binding.root
        super.onCreateView(inflater, container, savedInstanceState)

        binding.recycler.layoutManager =
            LinearLayoutManager(activity)
        adapter = HomeAdapter(data!!)
        // Header bindings are created once here and reused; initView detaches and re-adds them on
        // every load.
        head = HeadHomeLayoutBinding.inflate(layoutInflater, null, false)
        head.banner.setLayoutRes( R.layout.item_banner)
        val w = UiUtil.getScreenWidth(requireActivity())
        // Banner height follows the screen width at a 2.45 ratio: a 1080 px screen gives 440.8,
        // truncated to 440 px.
        val h = (w) / 2.45
        head.banner.layoutParams.height = h.toInt()
        head.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Reports an impression for ad-system entries (type AD) the first time their page is
            // selected, tracked by the entry's showed flag; the bounds check skips pages that have
            // no entry in banners.
            override fun onPageSelected(position: Int) {



                if (position < banners.size) {
                    var ad = banners[position]
                    if (ad is AD) {
                        if (!ad.showed) {
                            adIsShowing( ad )
                            ad.showed = true
                        }
                    }


                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Banner taps go to OnBannerClick, which resolves the entry by position in banners.
        head.banner.setOnBannerClickListener(this)

        /**
         * 九宫格应用
         */
        head2 = layoutInflater.inflate(
            R.layout.head_home_grid_layout, null
        ) as GridLayout
        head3 = HeadHomeTextswitcherBinding.inflate(inflater, null, false)//公告
        // The factory makes the single-line TextViews the switcher alternates between; the text
        // colour is given as a packed ARGB int.
        head3.ts.setFactory {
            val tv = TextView(context)
            tv.maxLines = 1
            tv.setTextColor(-0xbe5e01)
            tv

        }

        // Child clicks: a section title's "more" link, or a link or like button inside a
        // student-dynamic row.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->

            val item = adapter.getItem(position)
            // Path dispatch order matters: the assessment-list check runs before the "http" check,
            // so an assessment URL opens with style 1 rather than style 3. The path must be
            // non-null here because of the non-null assertions.
            if (item is ColumeTitle) {
                if (item.path?.contains("pages/assessment/list")!!) {
                    ARouter.getInstance()
                        .build("/app/business/web")
                        .withString("url", item.path)
                        .withInt("style", 1)
                        .navigation()
                } else if (item.path?.contains("http")!!) {
                    ARouter.getInstance()
                        .build("/app/business/web")
                        .withString("url", item.path)
                        .withInt("style", 3)
                        .navigation()
                } else {
                    // The analytics event id is picked from known route paths; other routes keep
                    // the initial value before Navigator.jumpPath handles the path.
                    var at = ""
                    when (item.path) {
                        "/app/elective/list" -> {
                            at = "v4_home_optional_more"
                        }
                        "/app/plan/list" -> {
                            at = "v4_home_plan_more"
                        }
                        "/app/library" -> {
                            at = "v4_home_libary_more"
                        }
                        "/exam/list" -> {
                            at = "v4_home_market_more"
                        }
                        "/activity/list" -> {
                            at = "v4_home_activity_more"
                        }

                    }
                    MobclickAgent.onEvent(activity, at)
                    Navigator.jumpPath(item.path!!)

                }

            } else if (item is HomeBean.Dynamic) {

                // The link opens only when is_permission is 1: resource_type 2 opens a single
                // course in detail mode, 3 opens the same screen with self_made set, and other
                // types do nothing.
                if (view.id == R.id.ll_link) {
                    if (item.is_permission == 1) {
                        when (item.resource_type) {
                            2 -> {
                                //单课程
                                ARouter.getInstance()
                                    .build("/app/learn_course")
                                    .withBoolean("detail", true)
                                    .withInt("id", item.resource_id!!)
                                    .navigation()
                            }
                            3 -> {
                                //专辑
                                ARouter.getInstance()
                                    .build("/app/learn_course")
                                    .withBoolean("detail", true)
                                    .withBoolean("self_made", true)
                                    .withInt("id", item.resource_id!!)
                                    .navigation()
                            }

                        }
                    }

                } else if (view.id == R.id.cb_like) {
                    // like_lock blocks a second like request while one is in flight; onCompleted
                    // or onError releases it.
                    if (!like_lock) {
                        like_lock = true
                        val params = JsonObject()
                        params.addProperty("news_id", item.news_id!!)
                        Net.getInstance().apiService.like(params)
                            .compose(RxUtil.applySchedulers())
                            .subscribe(object : Subscriber<Any?>() {
                                override fun onCompleted() {
                                    //点赞自动返回
                                    like_lock = false
                                }

                                override fun onError(e: Throwable) {
                                    like_lock = false
                                    if (e is ApiException) {
                                        showToast(e.msg)
                                    }
                                }


                                // The checkbox text is treated as the like count and must parse as
                                // an Int: "12" becomes "13".
                                override fun onNext(t: Any?) {
                                    showToast("点赞成功", R.drawable.ic_toast_success)
                                    (view as CheckBox).text =( (view as CheckBox).text.toString().toInt() + 1).toString()

                                }
                            })
                    }
                }
            }
        }

        // Row taps are dispatched by item type; survey, exam, activity, plan and evaluation rows
        // set need_refresh so the list reloads when the user returns, while recommended courses
        // and assessments do not.
        adapter!!.setOnItemClickListener { adapter, view, i ->
            val item = adapter.getItem(i)

            if (item is HomeBean.Survey) {
                need_refresh = true
                ARouter.getInstance().build("/app/business/web")
                    .withString("title", item.survey_title)
                    .withInt("style", 3)
                    .withString(
                        "url",
                        Const.URL.QUESTIONNAIRE_DETAIL + "?id=" + item.survey_id
                    ).navigation()
            } else if (item is HomeBean.Exam) {
                need_refresh = true
                MobclickAgent.onEvent(activity, "v4_home_list_exam")
                ARouter.getInstance().build("/app/business/web")
                    .withString("title", "考试详情")
                    .withString("url", Const.URL.EXAM_DETAIL + "?id=" + item.relation_id)
                    .navigation()
            } else if (item is HomeBean.Activity) {
                need_refresh = true
                MobclickAgent.onEvent(activity, "v4_home_list_activity")
                ARouter.getInstance().build("/activity/detail")
                    .withInt("id", item.activity_id!!).navigation()

            } else if (item is HomeBean.Recommend) {
                MobclickAgent.onEvent(activity, "v4_home_list_recomd")
                ARouter.getInstance().build("/app/learn_course")
                    .withInt("id", item.course_id!!)
                    .withBoolean("self_made", item.resource_type == 1)
                    .navigation()
            } else if (item is HomeBean.Dynamic) {


            } else if (item is HomeBean.Plan) {
                need_refresh = true
                MobclickAgent.onEvent(activity, "v4_home_list_plan")
                ARouter.getInstance().build("/plan/detail")
                    .withInt("id", item.plan_id!!).navigation()
            } else if (item is Evalute) {
                need_refresh = true
                // When toast_status is "1", only a toast is shown; need_refresh is still set.
                if (item.toast_status == "1") {
                    showToast("测评未开始")
                } else {
                    ARouter.getInstance().build("/app/business/web")
                        .withString("title", item.plan_title)
                        .withInt("style", 3)
                        .withString(
                            "url",
                            Const.URL.EVALUATE_DETIL + "?id=" + item.plan_id
                        ).navigation()
                }
            } else if (item is Assess) {
                ARouter.getInstance()
                    .build("/app/business/web")
                    .withString("url", Const.URL.ASSESSMENT_DETAIL + "?id=" + item.id)
                    .withInt("style", 1)
                    .navigation()
            }


        }

        binding.recycler.adapter = adapter
        binding.ivHistory.setOnClickListener(this)
        binding.ivDownloads.setOnClickListener(this)
        binding.swiper.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh re-runs the request; the spinner stops in the subscriber's onCompleted
        // or onError.
        binding.swiper.setOnRefreshListener {
            initData()
        }
        binding.llToolbar.setPadding(0, ScreenUtil.getStatusBarHeight(context), 0, 0)
        CourseLearnActivity.updateLocalStudyRecord()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    val scaleRatio = 5// 图片的缩放系数
    val blurRadius = 10// 模糊半径
    /**
     * Blur applied to banner background images by setImage; 95 is the argument passed to
     * BlurTransformation.
     */
    val mation4 = MultiTransformation<Bitmap>(BlurTransformation(95))
    /**
     * Loads the image at url, blurred with mation4, into the banner background.
     */
    fun setImage(url: String) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions.bitmapTransform(mation4))
            .into(head.bannerBackground)
    }
    /**
     * Reset to 1 by initView on each load.
     */
    var pageNum = 1
    var pageSize = 10
    override fun onResume() {
        super.onResume()
        // Resumes the Glide requests paused in onPause; the payload is reloaded only when
        // need_refresh was set.
        Glide.with(this).resumeRequests()
        if (need_refresh) {
            initData()
        }
    }

    /**
     * Announcement position counter; starting at -1 lets the first timer tick move to item 0.
     */
    var index = -1
    /**
     * need_refresh is cleared before the request starts, so a failed request is not repeated on
     * the next resume.
     */
    fun initData() {
        need_refresh = false
        Net.getInstance().apiService.getHomeData()
            .compose(RxUtil.applySchedulers())
            .subscribe(object : Subscriber<HomeBean?>() {
                override fun onCompleted() {
                    binding.swiper.isRefreshing = false
                }

                override fun onError(e: Throwable) {
                    binding.swiper.isRefreshing = false
                    if (e is ApiException) {
                        showToast(e.msg)
                    }
                }

                // A null payload leaves the screen as it is; onCompleted still stops the spinner.
                override fun onNext(t: HomeBean?) {
                    if (t == null) return

                    initView(t)
                }
            })
    }
    lateinit var head: HeadHomeLayoutBinding

    lateinit var head2: GridLayout
    lateinit var head3: HeadHomeTextswitcherBinding
    var home: HomeBean? = null
    var like_lock = false

    /**
     * Rebuild order: store the bean, clear the rows, re-add the three headers in fixed order, fill
     * or drop each header, append sections in module_order order and then student news, update the
     * floating card, notify the adapter, and last decide on one dialog.
     */
    fun initView(bean: HomeBean) {
        home = bean
        data?.clear()
        pageNum = 1
        binding.tvTitle.text = bean.company_name

        // Removing every header first keeps repeated loads from stacking duplicates; headers whose
        // content is empty are then removed one by one.
        adapter?.removeAllHeaderView()
        adapter?.addHeaderView(head.root)
        adapter?.addHeaderView(head2)
        adapter?.addHeaderView(head3.root)

        // Cleared before server banners are added and before the asynchronous ad request appends
        // its results.
        banners.clear()
        if ((bean.banner?.size ?: 0) > 0) onGetBannerDataSuccess(bean)

        // regulatory_reset_study is asserted non-null; when true, the icon is shown and the
        // relearn screen opens at once with request code 1.
        if (bean.regulatory_reset_study!!) {
            binding.ivReLearn.visibility = View.VISIBLE
            binding.ivReLearn.setOnClickListener(this)
            ARouter.getInstance()
                .build("/app/rec/relearn")
                .withTransition(R.anim.anim_in_from_bottom, R.anim.anim_scale_back)
                .navigation(activity, 1)
        } else {
            binding.ivReLearn.visibility = View.GONE
        }
        /**初始化广告数据 */
        initGGSystemData()

        //九宫格应用
        head2.removeAllViews()
        val apps = bean.application
        if (apps != null && apps.size > 0) {
            val ww = UiUtil.getScreenWidth(requireContext())
            // Four cells per row: screen width minus getDp(44), divided by 4; if getDp(44) returns
            // 132 on a 1080 px screen, each cell is 237 px wide.
            val w = (ww - getDp(44)) / 4
            for (a in apps) {
                val itemAppGridBinding = ItemHeadHomeGridBinding.inflate(
                    LayoutInflater.from(requireActivity()),
                    null,
                    false
                )
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the cell height follows its
                // content.
                itemAppGridBinding.root.layoutParams = LinearLayout.LayoutParams(w, -2)
                itemAppGridBinding.tvName.text = a.name
                Glide.with(requireActivity()).load(a.logo).into(itemAppGridBinding.ivIcon)
                itemAppGridBinding.root.setOnClickListener {

                    // The tap passes the app's path, web_path, name and style_2 to
                    // AppsFragmentV2.onAppItemClick.
                    AppsFragmentV2.onAppItemClick(requireActivity(), a.path, a.web_path, a.name, a.style_2)

                }
                head2.addView(itemAppGridBinding.root)
            }
        } else {
            // A null or empty app list removes the grid header for this load.
            adapter?.removeHeaderView(head2)
        }


        // A non-empty list starts the rotating switcher; an empty or null list removes its header.
        bean.announcement?.let {
            if (it.size > 0) {

                initTextSwitcher(it)

            } else {
                adapter?.removeHeaderView(head3.root)
            }
        } ?: let { adapter?.removeHeaderView(head3.root) }


        // module_order sets the section order on screen; null keys are skipped and unknown keys
        // add nothing in addData.
        bean.module_order?.let {
            for (i in it) {
                i?.let {
                    addData(bean, i)
                }
            }
        }

        /**
         * 学员动态
         */
        bean.user_news?.let {
            if (it.size > 0) {
                // Student news is appended after the ordered sections, with its own divider and
                // title rows.
                data?.add(ColumeDeliver())
                data?.add(ColumeTitle("学员动态"))
                data?.addAll(it)

            }
        }/**
         * 继续学习
         */
        bean.last_learning?.takeIf { !TextUtils.isEmpty(it.course_id) }?.let { record ->
            binding.flHomeBottom.removeAllViews()
            if (showLastLearn) {

                val flot =
                    HomeVideoFlotLayoutBinding.inflate(LayoutInflater.from(activity), null, false)
                flot.tvCourseTitle.text = record.course_title
                /**
                 * Subtitle is last_learn, plus "|" and last_learn_title when that title is
                 * non-empty: "Lesson 2" and "Intro" give "Lesson 2|Intro".
                 */
                flot.tvSubs.text =
                    record.last_learn!! + (if (TextUtils.isEmpty(record.last_learn_title)) "" else ("|" + record.last_learn_title))
                val r = RoundedCorners(UiUtil.dp2px(requireActivity(), 4))
                Glide.with(this)
                    .load(record.course_picture)
                    .apply(
                        RequestOptions()
                            .transform(r)
                    )
                    .into(flot.ivCover)
                /**
                 * Reopens the course at the last lecture, outside detail mode; relation_id and
                 * last_learn_id are asserted non-null.
                 */
                flot.root.setOnClickListener {
                    ARouter.getInstance()
                        .build("/app/learn_course")
                        .withInt("id", StrUtil.safeInt(record.course_id))
                        .withInt("relation_id", record.relation_id!!)
                        .withBoolean("self_made", record.resource_type == 1)
                        .withInt(
                            "lecture_id",
                            record.last_learn_id!!
                        )
                        .withBoolean("detail", false)
                        .navigation()
                }
                flot.ivCancel.setOnClickListener {
                    showLastLearn = false
                    binding.flHomeBottom.removeAllViews()
                }
                binding.flHomeBottom.addView(flot.root)
            }
        } ?: let {
            // A missing last_learning or empty course_id clears the card.
            binding.flHomeBottom?.removeAllViews()
        }

        // One full refresh after all rows are added, since the list was cleared and rebuilt.
        adapter?.notifyDataSetChanged()

        /**
         * 待考考试
         */
        if (bean.last_doing_exam != null) {
            if (showLastExam) {

                // Content is the exam title line, then "start 至 end" on a second line; null fields
                // appear as "null".
                val content = "考试名称:" + (bean.last_doing_exam?.exam_group_title) +
                        "\n" + bean.last_doing_exam?.start_time + " 至 " + bean.last_doing_exam?.end_time
                val toDo = DialogFrag4Notice.newInstance(
                    "您有一场未完成的考试", content,

                    arrayListOf<String>("关闭", "", "继续考试")
                )
                // Only the positive button opens the exam detail page; every button dismisses the
                // dialog.
                toDo.setClick(ClickProxy(View.OnClickListener {
                    if (it.id == R.id.positive) {
                        ARouter.getInstance()
                            .build("/app/business/web")
                            .withString("title", "考试详情")
                            .withString(
                                "url",
                                Const.URL.EXAM_DETAIL + "?id=" + bean.last_doing_exam?.relation_id
                            )
                            .navigation()
                    }
                    toDo.dismiss()
                }))

                toDo.show(requireActivity().supportFragmentManager, "exam")
                showLastExam = false
            }
        } else {

            bean.test_review?.let {
                // The reminder needs a relation_id that is neither null nor 0.
                if (it.relation_id != null && it.relation_id != 0) {
                    val content =
                        "您有" + it.test_num + "个课后测试仍在答题中,请尽快完成"
                    val re = DialogFrag4Notice.newInstance(
                        "温馨提醒",
                        content,
                        arrayListOf("取消", "", "继续答题")
                    )
                    re.setClick(ClickProxy(View.OnClickListener { view ->
                        if (view.id == R.id.positive) {
                            ARouter.getInstance()
                                .build("/app/exam")
                                .withBoolean("is_result", false)
                                .withInt(
                                    "exam_id",
                                    it.relation_id!!
                                )
                                .withInt(
                                    "mExamType",
                                    2
                                ).navigation()
                        }
                        re.dismiss()
                    }))
                    re.show(requireActivity().supportFragmentManager, "re")
                    // Returning here keeps the image dialog from opening over the test reminder.
                    return
                }

            }

            // The image dialog needs a non-empty image_url and showable(name); name and jump_url
            // are asserted non-null.
            bean.dialog?.let { dialog ->
                if (!TextUtils.isEmpty(dialog.image_url) && showable(dialog.name!!)) {

                    val imageDialogFragment =
                        ImageDialogFragment.newInstance(
                            url = dialog.image_url!!,
                            jump = dialog.jump_url!!,
                            title = dialog.name!!
                        )

                    // Not cancelable, so back or outside taps do not dismiss it.
                    imageDialogFragment.isCancelable = false

                    imageDialogFragment.show(requireActivity().supportFragmentManager, "image_dialog")
                }
            }
        }
    }

    /**
     * Banner entries in page order; server BannerData entries first, then ad-system entries, so a
     * page position indexes straight into this list.
     */
    var banners = ArrayList<Advertisement>()

    /**
     * Fetches ad banners with a direct OkHttp call and parses the body as BR<BannerData2>; parse
     * errors are printed and the banners stay as they were.
     */
    private fun initGGSystemData() {
        val ggRequest =
            Request.Builder().url("https://adopenapi.example/api/v1/plutus/json/YOUR_AD_SLOT_ID")
                .build()
        Net.getInstance().okHttpClient.newCall(ggRequest).enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // a failed request leaves the current banners unchanged
                }

                override fun onResponse(call: Call, response: Response) {
                    // onResponse runs on an OkHttp worker thread. The list append and the view
                    // update are both posted to the main thread.
                    val string = response.body?.string()
                    string?.let { resp ->
                        try {
                            val gson = Gson()
                            val br: BR<BannerData2>? = gson.fromJson(
                                resp, object : TypeToken<BR<BannerData2>>() {}.type
                            )
                            br?.data?.let {
                                onGetBannerData2Success(it)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }


                }

            }
        )


    }

    /**
     * Maps one module key to rows: a ColumeDeliver divider, a ColumeTitle, then the section's
     * items; a null or empty section adds nothing.
     */
    private fun addData(bean: HomeBean, i: String) {


        when (i) {
            "recommend_course" -> bean.recommend_course?.let {
                if (it.size > 0) {
                    data?.add(ColumeDeliver())
                    data?.add(ColumeTitle("推荐课程", "更多", "/app/chrome"))

                    data?.addAll(it)

                }
            }
            "plan" -> {
                bean.plan?.let {
                    if (it.size > 0) {
                        data?.add(ColumeDeliver())
                        data?.add(ColumeTitle("我的计划", "更多", "/app/plan/list"))

                        data?.addAll(it)
                    }
                }
            }
            "new_course" -> bean.new_course?.let {
                if (it.size > 0) {
                    data?.add(ColumeDeliver())

                    // When new_course_num is above 0, the title carries the count, e.g. 3 gives
                    // "一周内上线3门"; otherwise the plain title is used. The lambda's i shadows the
                    // module key.
                    bean.new_course_num?.takeIf { i -> i > 0 }?.let { _ ->
                        data?.add(
                            ColumeTitle(
                                "最新课程",
                                "一周内上线" + bean.new_course_num + "门",
                                "更多", "/app/chrome"
                            )
                        )
                    } ?: let {
                        data?.add(ColumeTitle("最新课程", "更多", "/app/chrome"))

                    }


                    data?.addAll(it)
                }
            }
            "evaluate" -> {
                bean.evaluate?.let {
                    if (it.size > 0) {
                        data?.add(ColumeDeliver())
                        data?.add(ColumeTitle("人才评测", "更多", Const.URL.EVALUATE_LIST))

                        data?.addAll(it)

                    }
                }
            }
            "exam" -> {
                val exams = bean.exam
                if (exams != null && exams.size > 0) {
                    data?.add(ColumeDeliver())
                    data?.add(ColumeTitle("我的考试", "更多", "/exam/list"))

                    data?.addAll(exams)
                    // App_v4.calendarDialogShowed of 0 means the calendar dialog has not been
                    // shown yet, so the user is asked; after that, exams are added without asking
                    // if the stored choice is true and all calendar permissions are held.
                    if (App_v4.calendarDialogShowed == 0) {
                        showAddExamDialog(exams)
                    } else {


                        if (App_v4.sp!!.getBoolean("exam_add_calendar", false) && PermissionUtils.hasAllCalendarPermission(
                                rxPermission
                            )
                        ) {

                            // Uses the default unfiltered mode, so every listed exam is passed to
                            // the calendar.
                            autoAddExamsToCalender(exams)
                        }
                    }
                } else {
                    // With no exams, the phone-state permission is requested and, when granted,
                    // App_v4.initSDK runs.
                    PermissionUtils.proxyRequestReadPhoneStatePermission(
                        requireActivity() as BaseActivity,
                        RxPermissions(requireActivity()),
                        object : PermissionResultCallBack {
                            override fun onPermissionGranted(permission: Permission?) {
                                App_v4.initSDK(requireContext())

                            }
                        })
                }
            }
            //自选课
            "optional_course" -> {
                bean.optional_course?.let {
                    if (it.size > 0) {
                        data?.add(ColumeDeliver())
                        data?.add(ColumeTitle("自选课程", "更多", "/app/elective/list"))

                        // Optional courses become one OptionalGroup row instead of one row per
                        // course.
                        data?.add(HomeBean.OptionalGroup(bean.optional_course))

                    }
                }
            }

            "survey" -> {
                bean.survey?.let {
                    if (it.size > 0) {
                        data?.add(ColumeDeliver())
                        data?.add(
                            ColumeTitle(
                                "问卷调研",
                                "更多", Const.URL.QUESTIONNAIRE_LIST
                            )
                        )
                        data?.addAll(it)

                    }
                }
            }
            "assess" -> {
                bean.assess?.let {
                    if (it.size > 0) {
                        data?.add(ColumeDeliver())
                        data?.add(
                            ColumeTitle(
                                "我的评估",
                                "更多", Const.URL.ASSESSMENT_LIST
                            )
                        )
                        data?.addAll(it)

                    }
                }
            }
            "activity" -> {
                bean.activity?.let {
                    if (it.size > 0) {
                        data?.add(ColumeDeliver())
                        data?.add(ColumeTitle("线下活动", "更多", "/activity/list"))
                        data?.addAll(it)
                    }
                }

            }

        }


    }

    /**
     * The positive button requests calendar permissions; when all are granted, the choice is
     * stored as true and the exams are added. The other button stores false. The shown flag is set
     * before showing so later loads skip the dialog.
     */
    private fun showAddExamDialog(exam: ArrayList<HomeBean.Exam>) {

        val notice =
            DialogFrag4Notice.newInstance(
                "提醒",
                "是否允许将考试(含将来的考试)加入日历提醒",
                arrayListOf("拒绝", "允许")
            )
        notice.setClick(ClickProxy(View.OnClickListener {
            if (it.id == R.id.positive) {
                PermissionUtils.proxyRequestCalendarPermissions(
                    requireActivity() as BaseActivity,
                    object : PermissionResultCallBack {
                        override fun onPermissionGranted(permission: Permission?) {
                        }

                        override fun onPermissionAllGranted() {
                            App_v4.sp?.edit()?.putBoolean("exam_add_calendar", true)?.apply()
                            autoAddExamsToCalender(exam)
                        }
                    },
                    rxPermission
                )
            } else {
                App_v4.sp?.edit()?.putBoolean("exam_add_calendar", false)?.apply()
            }
            notice.dismiss()
        }))
        App_v4.calendarDialogShowed = 1

        notice.show(childFragmentManager, "add_calendar")
    }

    /**
     * Instance version using the host activity as context; the filtered list from unAddedItem is
     * asserted non-null.
     */
    private fun autoAddExamsToCalender(exam: ArrayList<HomeBean.Exam>, filterHasAdded: Boolean = false) {
        if (filterHasAdded) {
            CalendarReminderUtils.unAddedItem(activity, exam)!!.forEach {
                addExamToCalender(activity, it)
            }

        } else {
            exam.forEach {
                addExamToCalender(activity, it)
            }
        }
    }

    /**
     * Returns false once the user entered the dialog (when neverAfterEnter); otherwise both the
     * per-day and total counters must be under their limits. With the defaults, counts 0 today and
     * 1 in total give true, while 1 today gives false.
     */
    private fun showable(
        name: String,
        dailyMaxTimes: Int = 1,
        totalMaxTimes: Int = 2,
        neverAfterEnter: Boolean = true
    ): Boolean {
        if (neverAfterEnter && App_v4.sp!!.getBoolean("dialog_has_enter" + name, false)) return false
        val today = DateTimeUtils.today()
        // The daily key includes today's value, so the count starts from 0 on a new day.
        val daily = App_v4.sp!!.getInt("dialog_show_time" + today + name, 0)
        val total = App_v4.sp!!.getInt("dialog_show_total_time" + name, 0)
        return total < totalMaxTimes && daily < dailyMaxTimes
    }

    private fun initTextSwitcher(announcement: ArrayList<HomeBean.Announcement>) {

        // Cancels any running timer so a reload does not leave two rotations updating the
        // switcher.
        timer?.cancel()
        head3.root.setOnClickListener {

            // Opens the announcement currently shown: index 7 with 3 announcements selects item 1.
            val item = announcement[index % announcement.size]
            ARouter.getInstance().build("/app/message/detail")
                .withInt("id", item.message_id!!)
                .navigation()
        }
        index = -1
        timer = Timer()
        // Ticks every 5000 ms starting at once; index advances on the timer thread and the text
        // change is posted to the switcher's thread.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                index++

                head3.ts.post {
                    val item = announcement[index % announcement.size]
                    val content = item.title
                    // An empty title keeps the previous text on screen.
                    if (!TextUtils.isEmpty(content)) {
                        head3.ts.setText(content)
                    }
                }
            }
        }, 0, 5000)
    }

    fun enableDisableSwipeRefresh(enable: Boolean) {
    }

    /**
     * Banner autoplay stops while the fragment is hidden and resumes when it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            head.banner.stopAutoPlay()
        } else {
            head.banner.startAutoPlay()
        }

    }

    //===========Banner===========

    fun <T : Advertisement> getBannerUrls(banner: ArrayList<T>): List<String> {
        // One image URL per entry, in list order, so URL i belongs to banners[i].
        val banners: MutableList<String> = ArrayList<String>()
        for (item in banner) {
            banners.add(item.image)
        }
        return banners
    }
    /**
     * Appends the payload's server banners, updates the banner pages, and hides the banner when no
     * entries remain.
     */
    fun onGetBannerDataSuccess(bs: HomeBean?) {
        bs?.banner?.let {
            banners.addAll(it)
            val bannerUrls = getBannerUrls(banners)
            head.banner.update(bannerUrls)

        }

        if (banners.isEmpty()) {
            head.banner.visibility = View.GONE
        } else {
            head.banner.visibility = View.VISIBLE
        }
    }

    /**
     * 调用广告系统
     */
    fun onGetBannerData2Success(bs: BannerData2?) {
        bs?.list?.let {


            // Posted to the banner's thread so the list append, page update and visibility change
            // happen on the main thread, after any server banners already added.
            head.banner.post {
                banners.addAll(it)


                val bannerUrls = getBannerUrls(banners)
                head.banner?.let { b ->
                    b.update(bannerUrls)

                }

                if (banners.isEmpty()) {
                    head.banner.visibility = View.GONE
                } else {
                    head.banner.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun OnBannerClick(position: Int) {
        // Positions outside banners are ignored.
        val ad = banners.getOrNull(position) ?: return
        if (ad is HomeBean.BannerData) {

            // Server banners of type 1 point to a course: permission "1" opens it, with self_made
            // when course_type is "1"; otherwise a no-permission toast is shown, and the link is
            // not followed either way.
            if (ad.banner_type == 1) {
                if (ad.permission?.equals("1")!!) {

                    ARouter.getInstance().build("/app/learn_course").withInt("id", ad.source_id!!)
                        .withBoolean("self_made", ad.course_type == "1")
                        .navigation()

                } else {
                    showToast("您没有权限查看该课程")
                }
                return

            }


        }
        // Every other entry opens its link in the web screen when the link is non-empty.
        if (!TextUtils.isEmpty(ad.link)) {
            ARouter.getInstance().build("/app/business/web")
                .withString("url", ad.link)
                .navigation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the relearn screen; an OK result hides the relearn icon.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) binding.ivReLearn.visibility =
            View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Pauses image loading while the fragment is not visible; onResume resumes it.
        Glide.with(this).pauseRequests()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the announcement timer so it no longer posts updates to the switcher after the
        // fragment is destroyed.
        timer?.cancel()
        timer = null
    }

}
