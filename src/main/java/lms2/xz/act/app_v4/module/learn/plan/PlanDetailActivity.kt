/*
 * Shows the detail of one study plan as a list of modules and tasks, with a bottom button for
 * applying, joining or opening it. onCreate injects the route arguments, picks the mode from apply
 * and isJobPlan, and wires the adapter, headers and scroll listener. onResume calls initData on
 * every return. Its success path, onGetPlanDetialSuccess, stores the result in detail, sets the
 * headers and button, and refills the shared data list in place. The item click handler and
 * onClick then read detail and the flags to pick either a route to open or a toast, and every
 * server action ends by calling initData again.
 */
package lms2.xz.act.app_v4.module.learn.plan

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jaeger.library.StatusBarUtil
import com.umeng.analytics.MobclickAgent
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.H5_HOST
import lms2.xz.act.app_v4.adapter.PlanListAdapter
import lms2.xz.act.app_v4.bean.struct.PlanDetail
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPlanDetail2Binding
import lms2.xz.act.libs.databinding.HeadPlanDetailBinding
import lms2.xz.act.libs.databinding.HeadPlanDetailInfoBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap

@Route(path = "/plan/detail")
class PlanDetailActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * Plan id used by all three detail requests, the rank URL and the apply bodies. A "params"
     * JSON that has an "id" key overrides the value from the "id" extra.
     */
    @JvmField
    @Autowired(name = "id")
    var id_2 = 0

    /**
     * Selects the job-plan endpoint and sets isDetail to 0. It shows the suggestion line and the
     * status button, hides the progress bar, and skips the can_learn checks for courses and
     * activities.
     */
    @JvmField
    @Autowired(name = "isJobPlan")
    var isJobPlan = false

    /**
     * Takes precedence over isJobPlan in initData. It sends the bottom button down the
     * request_type 3 flow and makes activity items show only toasts.
     */
    @JvmField
    @Autowired(name = "apply")
    var apply = false

    @JvmField
    @Autowired(name = "debug")
    var debug = false

    /**
     * A JSON object of string values. Only its "id" key is read, and an empty string leaves id_2
     * untouched.
     */
    @JvmField
    @Autowired(name = "params")
    var params = ""

    /**
     * Assigned in onCreate, which runs before the first onResume, so initData never sees these
     * uninitialised.
     */
    lateinit var binding: ActivityPlanDetail2Binding
    /**
     * Added as a list header only while the plan has a student list; it is removed again when that
     * list is null.
     */
    lateinit var head: HeadPlanDetailBinding
    /**
     * Added once in onCreate as the first header; holds the title, time, progress, task and credit
     * views.
     */
    lateinit var head_info: HeadPlanDetailInfoBinding

    /**
     * Running sum of the list's vertical scroll deltas in pixels. Reloads do not reset it, and it
     * drives the toolbar's alpha.
     */
    var scrollX = 0f
    /**
     * Set to 1 for an ordinary plan and 0 for job or apply plans. PlanListAdapter receives it. It
     * also decides whether exam and document items open directly, and whether the header shows
     * "done/total" or only the total.
     */
    var isDetail = 1

    override fun onResume() {
        super.onResume()
        // 恢复图片加载
        Glide.with(this).resumeRequests()
        // onCreate never loads data itself, so this is both the first load and the refresh after
        // returning from a task or a child plan.
        initData()
    }

    override fun onPause() {
        // 离开界面时暂停图片加载
        Glide.with(this).pauseRequests()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlanDetail2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById<View>(R.id.toolbar))

        // Must run before isDetail is computed on the next line, since the flags are still false
        // before injection.
        ARouter.getInstance().inject(this)

        // For example, apply=true or isJobPlan=true gives 0; both false gives 1.
        isDetail = if (isJobPlan || apply) 0 else 1
        if (!TextUtils.isEmpty(params)) {
            // For example, params {"id":"42"} replaces any "id" extra with 42 in id_2.
            val map = Gson().fromJson<HashMap<String, String>>(params, object : TypeToken<HashMap<String, String>>() {}.type)
            if (map.keys.contains("id")) id_2 = StrUtil.safeInt(map["id"])
        }

        // Both headers are inflated with no parent so the adapter can attach them as header views.
        head_info = HeadPlanDetailInfoBinding.inflate(LayoutInflater.from(this), null, false)
        head = HeadPlanDetailBinding.inflate(LayoutInflater.from(this), null, false)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // The adapter keeps the same data list instance that onGetPlanDetialSuccess clears and
        // refills. The adapter field itself is declared further down.
        adapter = PlanListAdapter(isDetail, data)
        adapter?.addHeaderView(head_info.root)
        adapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val entity = adapter?.getItem(position)
            // Only task rows react; module rows added by format are ignored here. module_type on a
            // task was copied from its module in format.
            if (entity is PlanDetail.ModuleBean.ListBean) {
                val bean = entity
                // Per the inline comments: 1 online course, 2 activity, 3 exam, 4 questionnaire, 5
                // document, 6 ability assessment. Any other value does nothing.
                when (bean.module_type) {
                    //在线课程
                    1 -> {
                        // Tasks with time_status 1 ignore clicks entirely. Tasks with time_status
                        // 3 are also ignored while the adapter's plan-level time_status, copied
                        // from plan.time_status, is 2.
                        if (bean.time_status != 1) {
                            if (bean.time_status == 3 && (adapter?.time_status == 2)) return@OnItemClickListener
                            //如果不是申请详情进来的
                            if (!apply && !isJobPlan) {
                                if (bean.can_learn != 1) {
                                    showToast("本计划已结束，无法进行学习")
                                    return@OnItemClickListener
                                }
                                if (bean.resource_is_deleted == 1) {
                                    showToast("该内容已被管理员删除")
                                    return@OnItemClickListener
                                }
                            }
                            //播放
                            val postcard = ARouter.getInstance().build("/app/learn_course").withInt("id", bean.id)
                            // A positive relation_id goes to the player as relation_id. Otherwise
                            // the player is opened with trialable true and more_options false.
                            if (bean.relation_id > 0) postcard.withInt("relation_id", bean.relation_id)
                            else {
                                postcard.withBoolean("trialable", true)
                                postcard.withBoolean("more_options", false)
                            }
                            // self_made is true only when resource_type is 1; job and apply plans
                            // also pass is_permission true.
                            postcard.withBoolean("self_made", bean.resource_type == 1)
                            if (apply || isJobPlan) {
                                postcard.withBoolean("is_permission", true)
                            }
                            postcard.navigation()
                        }
                    }
                    //活动
                    2 -> {
                        // For apply plans an activity never opens; each path ends in a toast.
                        // Checks run in order: learning_status at most 1, then apply_status at
                        // most 2 or equal to 5, then neither learning_status 2 nor apply_status 3.
                        // For example, learning_status null with apply_status 4 shows "学习任务未开始",
                        // and apply_status 3 reaches the review toast.
                        if (apply) {
                            if (detail?.plan?.learning_status != null && detail?.plan?.learning_status!! <= 1) {
                                showToast("请先申请学习计划哦")
                                return@OnItemClickListener
                            }
                            if (detail?.plan?.apply_status != null
                                    && (detail?.plan?.apply_status!! <= 2 || detail?.plan?.apply_status == 5)) {
                                showToast("请先申请学习计划哦")
                                return@OnItemClickListener
                            }
                            if (detail?.plan?.learning_status != 2 && detail?.plan?.apply_status != 3) {
                                showToast("学习任务未开始")
                                return@OnItemClickListener
                            }
                            showToast("管理员正在审核你的学习计划申请\n请耐心等待")
                            return@OnItemClickListener
                        }
                        // Ordinary plans block activities whose can_learn is not 1. Job plans open
                        // them with hidden set to true.
                        if (!isJobPlan && bean.can_learn != 1) {
                            showToast("该活动暂时不可参加")
                            return@OnItemClickListener
                        }

                        ARouter.getInstance().build("/activity/detail")
                                .withInt("id", bean.id)
                                .withBoolean("hidden", isJobPlan)
                                .navigation()
                    }
                    //考试
                    3 -> {
                        // Ordinary plans open the web exam page by relation_id. Job and apply
                        // plans fall through to the same status cascade as activities and never
                        // navigate.
                        if (isDetail == 1) {
                            ARouter.getInstance().build("/app/business/web")
                                    .withString("title", "考试详情")
                                    .withInt("layout", R.layout.activity_base_web_optional_toolbar)
                                    .withString("url", Const.URL.EXAM_DETAIL + "?id=" + bean.relation_id)
                                    .navigation()
                            return@OnItemClickListener
                        }

                        // With detail still null, both status checks are skipped and the next
                        // check fails, so the user sees "学习任务未开始".
                        if (detail?.plan?.learning_status != null && detail?.plan?.learning_status!! <= 1) {
                            showToast("请先申请学习计划哦")
                            return@OnItemClickListener
                        }
                        if (detail?.plan?.apply_status != null
                                && (detail?.plan?.apply_status!! <= 2 || detail?.plan?.apply_status == 5)) {
                            showToast("请先申请学习计划哦")
                            return@OnItemClickListener
                        }

                        if (detail?.plan?.learning_status != 2 && detail?.plan?.apply_status != 3) {
                            showToast("学习任务未开始")
                            return@OnItemClickListener
                        }

                        showToast("管理员正在审核你的学习计划申请\n请耐心等待")
                    }
                    //问卷
                    4 -> {
                        // Opens the questionnaire by the task's own id rather than relation_id,
                        // with style 3; no status checks apply.
                        ARouter.getInstance().build("/app/business/web").withString("title", bean.title)
                                .withInt("style", 3)
                                .withString("url", Const.URL.QUESTIONNAIRE_DETAIL + "?id=" + bean.id)
                                .navigation()
                    }
                    //文档
                    5 -> {
                        // Uses the same time_status gate as courses. Ordinary plans open the
                        // document; other plans get only the status cascade toasts.
                        if (bean.time_status != 1) {
                            if (bean.time_status == 3 && (adapter?.time_status == 2)) return@OnItemClickListener
                            if (isDetail == 1) {
                                //如果不是申请详情进来的
                                if (!apply && !isJobPlan && bean.can_learn != 1) {
                                    showToast("本计划已结束，无法进行学习")
                                    return@OnItemClickListener
                                }
                                if (bean.resource_is_deleted == 1) {
                                    showToast("该内容已被管理员删除")
                                    return@OnItemClickListener
                                }

                                // relation_id is preferred over id, and both are passed as
                                // strings. When both are 0 or less, the route still opens but
                                // without an id extra.
                                val postcard = ARouter.getInstance().build("/document/detail")
                                if (bean.relation_id > 0) {
                                    postcard.withString("id", bean.relation_id.toString())
                                } else if (bean.id > 0) {
                                    postcard.withString("id", bean.id.toString())
                                }
                                postcard.navigation()
                                return@OnItemClickListener
                            }

                            // Reached only when isDetail is 0, that is for job and apply plans.
                            if (detail?.plan?.learning_status != null && detail?.plan?.learning_status!! <= 1) {
                                showToast("请先申请学习计划哦")
                                return@OnItemClickListener
                            }
                            if (detail?.plan?.apply_status != null
                                    && (detail?.plan?.apply_status!! <= 2 || detail?.plan?.apply_status == 5)) {
                                showToast("请先申请学习计划哦")
                                return@OnItemClickListener
                            }

                            if (detail?.plan?.learning_status != 2 && detail?.plan?.apply_status != 3) {
                                showToast("学习任务未开始")
                                return@OnItemClickListener
                            }

                            showToast("管理员正在审核你的学习计划申请\n请耐心等待")
                        }
                    }
                    6 -> {
                        // Opens the assessment page under H5_HOST by the task's id, using style 1.
                        ARouter.getInstance().build("/app/business/web")
                                .withString("url", H5_HOST + "/pages/assessment/detail?id=${bean.id}")
                                .withString("title", "能力评估")
                                .withInt("style", 1)
                                .navigation()
                    }
                }
            }
        })
        binding.recycler.adapter = adapter
        // Fades the toolbar from clear to black as the list scrolls.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollX += dy
                // The fade span is 250dp in pixels minus the status bar height.
                val whole = UiUtil.dp2px(mContext, 250) - binding.statusBar.height
                // For example, with whole 600 and scrollX 300: 300/600*255 = 127, shifted into the
                // alpha byte gives 0x7F000000, half-transparent black. Past whole the toolbar
                // becomes opaque black.
                if (scrollX > whole)
                    binding.llToolbar.setBackgroundColor(0xFF000000.toInt())
                else
                    binding.llToolbar.setBackgroundColor((scrollX / whole * 255).toInt() shl 24)
            }
        })

        // This activity's onClick serves only bt_apply.
        binding.btApply.setOnClickListener(this)
    }

    var adapter: PlanListAdapter? = null

    /**
     * Flattened rows from format: each module row followed by its task rows.
     */
    var data: ArrayList<MultiItemEntity> = arrayListOf()

    override fun initStatusBar() {
        // Translucent only when no navigation bar height is reported; dark mode always applies.
        if (UiUtil.getNavigationHeight(this) <= 0)
            StatusBarUtil.setTranslucent(this)
        StatusBarUtil.setDarkMode(this)
    }

    /**
     * The endpoint is picked by flag, and apply wins over isJobPlan. Each success passes the
     * response's data to onGetPlanDetialSuccess, and when it is null the screen is left unchanged.
     */
    fun initData() {
        if (apply)
            Net.getInstance().apiService.getApplyPlanDetial(id_2)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<PlanDetail>>(this@PlanDetailActivity) {
                        override fun onSuccess(t: BR<PlanDetail>?) {
                            t?.data?.let {
                                this@PlanDetailActivity.onGetPlanDetialSuccess(it)
                            }
                        }
                    })
        else if (isJobPlan)
            Net.getInstance().apiService.getJobPlanDetial(id_2)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<PlanDetail>>(this@PlanDetailActivity) {
                        override fun onSuccess(t: BR<PlanDetail>?) {
                            t?.data?.let {
                                this@PlanDetailActivity.onGetPlanDetialSuccess(it)
                            }
                        }
                    })
        else
            Net.getInstance().apiService.getPlanDetial(id_2)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<PlanDetail>>(this@PlanDetailActivity) {
                        override fun onSuccess(t: BR<PlanDetail>?) {
                            t?.data?.let {
                                this@PlanDetailActivity.onGetPlanDetialSuccess(it)
                            }
                        }
                    })
    }


    /**
     * In apply mode only apply_status 2 or 5 opens a confirm dialog. Otherwise learning_status 1
     * confirms then applies, 3 joins at once, 4 opens the linked plan, and any other value does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_apply -> {
                //处于申请详情
                if (apply) {
                    if (detail?.plan?.apply_status == 2
                            || detail?.plan?.apply_status == 5) {
                        val dialog = DialogFrag4Notice.newInstance("申请学习", "确认要申请学习本学习计划吗", arrayListOf("取消", "确定"))
                        // The dialog is dismissed after either button. Only the positive one sends
                        // the request, whose success shows a toast and reloads through initData.
                        dialog.setClick(ClickProxy { v ->
                            if (R.id.positive == v.id) {
                                val params = JsonObject().apply {
                                    // request_type 3 is the apply-mode request; the non-apply
                                    // flows below send 7.
                                    addProperty("request_type", 3)
                                    addProperty("resource_id", id_2)
                                }
                                Net.getInstance().apiService.apply(params).compose(RxUtil.applySchedulers())
                                        .subscribe(object : PBNESubscriber<BR<JsonObject>>(this@PlanDetailActivity) {
                                            override fun onSuccess(t: BR<JsonObject>?) {
                                                this@PlanDetailActivity.showToast("报名成功请耐心等待审核"); initData()
                                            }
                                        })
                            }
                            dialog.dismiss()
                        })
                        dialog.show(supportFragmentManager, "apply")
                    }
                } else {
                    when (detail?.plan?.learning_status) {
                        1 -> {
                            val dialog = DialogFrag4Notice.newInstance("申请学习", "确认要申请学习本学习计划吗", arrayListOf("取消", "确定"))
                            dialog.setClick(ClickProxy { v ->
                                if (R.id.positive == v.id) {
                                    val params = JsonObject().apply {
                                        addProperty("request_type", 7)
                                        addProperty("resource_id", id_2)
                                    }
                                    Net.getInstance().apiService.apply(params).compose(RxUtil.applySchedulers())
                                            .subscribe(object : PBNESubscriber<BR<JsonObject>>(this@PlanDetailActivity) {
                                                override fun onSuccess(t: BR<JsonObject>?) {
                                                    this@PlanDetailActivity.showToast("申请成功请等待审核"); initData()
                                                }
                                            })
                                }
                                dialog.dismiss()
                            })
                            dialog.show(supportFragmentManager, "apply")
                        }
                        3 -> {
                            val params = JsonObject().apply {
                                addProperty("request_type", 7)
                                addProperty("resource_id", id_2)
                            }
                            // Unlike status 1, joining runs with no confirmation dialog.
                            Net.getInstance().apiService.addToLearn(params)
                                    .compose(RxUtil.applySchedulers())
                                    .subscribe(object : PBNESubscriber<BR<JsonObject>>(this@PlanDetailActivity) {
                                        override fun onSuccess(t: BR<JsonObject>?) {
                                            this@PlanDetailActivity.showToast("加入成功"); initData()
                                        }
                                    })
                        }
                        // Opens study_plan_id as an ordinary detail, since no apply or isJobPlan
                        // flags are passed.
                        4 -> ARouter.getInstance().build("/plan/detail").withInt("id", detail?.plan?.study_plan_id!!)
                                .navigation()
                    }
                }
            }
        }
    }

    /**
     * Last loaded plan, or null before the first success. Click handlers read its plan statuses.
     */
    var detail: PlanDetail? = null

    fun onGetPlanDetialSuccess(data: PlanDetail) {
        detail = data
        val plan = data.plan
        // Job and apply plans show the suitable-posts line. For example, plan_post ["A","B","C"]
        // gives "\"A\"等3个岗位适合学习 >", and tapping it lists getSupportPlans in a dialog.
        if (isJobPlan || apply) {
            head_info.tvSuggestion.visibility = View.VISIBLE
            data.plan?.plan_post?.let {
                if (it.size > 0) {
                    head_info.tvSuggestion.text = "\"${it[0]}\"等${it.size}个岗位适合学习 >"
                    val suggests = data.plan?.getSupportPlans()!!
                    head_info.tvSuggestion.setOnClickListener {
                        val dialog = DialogFrag4Notice.newInstance("推荐学习人员", suggests, arrayListOf("确定"))
                        dialog.setClick {
                            dialog.dismiss()
                        }
                        dialog.show(supportFragmentManager, "supports")
                    }
                }
            }
            // learning_status 1 to 4 maps to the enabled "申请学习", the disabled "申请中", "加入学习" and
            // "去学习". Other values use apply_status in apply mode, or hide the button otherwise.
            adapter?.learning_status = plan?.learning_status
            when (plan?.learning_status) {
                1 -> {
                    binding.btApply.visibility = View.VISIBLE
                    binding.btApply.isEnabled = true
                    binding.btApply.text = "申请学习"
                }
                2 -> {
                    binding.btApply.visibility = View.VISIBLE
                    binding.btApply.isEnabled = false
                    binding.btApply.text = "申请中"
                }
                3 -> {
                    binding.btApply.visibility = View.VISIBLE
                    binding.btApply.isEnabled = true
                    binding.btApply.text = "加入学习"
                }
                4 -> {
                    binding.btApply.visibility = View.VISIBLE
                    binding.btApply.isEnabled = true
                    binding.btApply.text = "去学习"
                }
                else -> if (apply) {
                    when (plan?.apply_status) {
                        //1-报名未开始、2-报名中、3-审核中、4-报名成功、5-未通过
                        1 -> {
                            binding.btApply.visibility = View.VISIBLE
                            binding.btApply.isEnabled = false
                            binding.btApply.text = "报名未开始"
                        }
                        2 -> {
                            binding.btApply.visibility = View.VISIBLE
                            binding.btApply.isEnabled = true
                            binding.btApply.isClickable = true
                            binding.btApply.text = "立即报名"
                        }
                        3 -> {
                            binding.btApply.visibility = View.VISIBLE
                            binding.btApply.isEnabled = false
                            binding.btApply.text = "审核中"
                        }
                        4 -> {
                            binding.btApply.visibility = View.VISIBLE
                            binding.btApply.isEnabled = false
                            binding.btApply.isClickable = false
                            binding.btApply.text = "已报名"
                        }
                        5 -> {
                            binding.btApply.visibility = View.VISIBLE
                            binding.btApply.isEnabled = true
                            binding.btApply.isClickable = true
                            binding.btApply.text = "重新报名"
                        }
                    }
                } else binding.btApply.visibility = View.GONE
            }
            head_info.tvProgress.visibility = View.GONE
            head_info.pgHor.visibility = View.GONE
        } else {
            // For example, progress 40 gives "我的完成进度40%" and a bar at 40 of 100.
            head_info.tvProgress.text = "我的完成进度" + plan?.progress + "%"
            head_info.pgHor.max = 100
            head_info.pgHor.progress = plan?.progress!!
        }

        data.student?.let { student ->
            head.root.setOnClickListener {
                //埋点
                MobclickAgent.onEvent(mContext, "v4_plan_rank")

                ARouter.getInstance().build("/app/business/web").withString("title", "计划排行")
                        .withInt("layout", R.layout.activity_base_web_optional_toolbar)
                        .withString("url", Const.URL.PLAN_RANK + "?id=" + id_2)
                        .navigation()
            }
            val options = RequestOptions().circleCrop().placeholder(R.drawable.default_portrait)
            // Avatars are cleared first, because each reload rebuilds them from the current
            // student list.
            head.llAvatars.removeAllViews()
            student.forEach {
                // Each avatar is a 20dp circle with a 4dp left margin and a default portrait
                // placeholder.
                val img = ImageView(this)
                val side = UiUtil.dp2px(mContext, 20)
                val margin = UiUtil.dp2px(mContext, 4)
                val layoutParams = LinearLayout.LayoutParams(side, side)
                layoutParams.setMargins(margin, 0, 0, 0)
                img.layoutParams = layoutParams
                // Glide rejects loads started for a destroyed activity, so a response that arrives
                // after destroy skips the image.
                if (!isDestroyed) Glide.with(this).load(it.avatar).apply(options).into(img)
                head.llAvatars.addView(img)
            }

            // 头部只添加一次
            if (head.root.parent == null) adapter?.addHeaderView(head.root)
        } ?: run {
            // A null student list removes the rank header, so a reload without students drops it.
            adapter?.removeHeaderView(head.root)
        }

        plan?.let { plan ->
            adapter?.time_status = plan.time_status!!
            // For example, finish_num 3 and student_num 10 give "培训成员3/10 完成".
            head.tv.text = "培训成员" + plan.finish_num + "/" + plan.student_num.toString() + " 完成"
            head_info.tvTitle.text = plan.plan_title!!
            if (!TextUtils.isEmpty(plan.start_time) && !TextUtils.isEmpty(plan.end_time))
                // The time line is set only when both ends are present; otherwise the previous
                // text remains.
                head_info.tvTime.text = StrUtil.formatTime(plan.start_time!!) + " 至 " + StrUtil.formatTime(plan.end_time!!) + "截止"
            // For example, finish_task_num 2 and task_num 5 show "2/5" when isDetail is 1, and "5"
            // otherwise; credits follow the same pattern.
            head_info.tvTasksPg.text = (if (isDetail == 1) "${plan.finish_task_num}/" else "") + plan.task_num.toString()
            head_info.tvScorePg.text = (if (isDetail == 1) "${plan.acquire_credit}/" else "") + plan.total_credit.toString()
        }

        // The list is refilled in place because the adapter holds this same list instance.
        this.data.clear()
        this.data.addAll(format(data.module!!))
        adapter?.notifyDataSetChanged()

        // The certificate icon shows for a loaded plan with a nonzero certification_id. It
        // opens as a template unless get_certification is 1.
        if (data.plan != null && data.plan?.certification_id != 0)
            setRightIcon(R.drawable.ic_zs_jhxq) {
                //埋点
                MobclickAgent.onEvent(mContext, "v4_plan_cert")
                ARouter.getInstance().build("/cert/template").withInt("id", data.plan?.certification_id!!)
                        .withBoolean("template", data.plan?.get_certification != 1)
                        .withString("activity_name", data.plan?.plan_title)
                        .navigation()
            }
    }

    /**
     * Modules with a null or empty list are dropped. For example, modules A with 2 tasks, B empty
     * and C null give [A, a1, a2]. Each task gets its module's module_type so the click handler
     * can switch on it.
     */
    private fun format(module: List<PlanDetail.ModuleBean>): ArrayList<MultiItemEntity> {
        val data = arrayListOf<MultiItemEntity>()
        module.forEach { module ->
            if (module.list != null && module.list?.size!! > 0) {
                data.add(module)
                module.list!!.forEach {
                    it.module_type = module.module_type
                    data.add(it)
                }
            }
        }
        return data
    }

    override fun setToolbar(toolbar: View) {
        super.setToolbar(toolbar)

        // The back icon finishes the activity, and the tool background is set to colour 0, fully
        // transparent.
        setLeftIcon(R.drawable.video_back) { finish() }
        tool?.setBackgroundColor(0)
    }
}
