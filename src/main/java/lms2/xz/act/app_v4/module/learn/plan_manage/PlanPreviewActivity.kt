/*
 * Shows a read-only preview of one training plan, identified by `id`. Each `onResume` reloads the
 * plan detail. The result fills two header views (plan info, then member avatars) and a flat list
 * in which each module row is followed by its items. The list and header taps route elsewhere
 * through ARouter. Whether a tap goes through depends on the item's `resource_type` and
 * `time_status` and on the plan status copied into the adapter. The bottom button either publishes
 * a supplementary plan or sends a learning reminder, then reloads. The toolbar background darkens
 * as the list scrolls.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonObject
import com.jaeger.library.StatusBarUtil
import com.umeng.analytics.MobclickAgent
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.adapter.PlanListAdapter
import lms2.xz.act.app_v4.bean.struct.PlanDetail
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPlanDetail2Binding
import lms2.xz.act.libs.databinding.HeadPlanDetailBinding
import lms2.xz.act.libs.databinding.HeadPlanPreviewInfoBinding

//计划预览
@Route(path = "/plan/preview")
class PlanPreviewActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * Running sum of every vertical `dy` passed to `onScrolled`, in pixels. Scrolling down adds to
     * it and scrolling up subtracts. It drives the toolbar alpha.
     */
    var scrollX: Float = 0f

    /**
     * Filled from the "id" extra by `ARouter.inject` in `onCreate`. It is passed to
     * `getPlanReview`, `pressLeaning` and the routes that need the plan.
     */
    @Autowired
    @JvmField
    var id: Int = 0

    /**
     * First header, holding the title, time range, department, creator and progress bar.
     */
    lateinit var head_info: HeadPlanPreviewInfoBinding

    /**
     * Second header, holding the member count and avatars. It is removed while the plan has no
     * student list and re-added when one appears.
     */
    lateinit var head: HeadPlanDetailBinding

    lateinit var binding: ActivityPlanDetail2Binding

    /**
     * The adapter holds this same list, so clearing and refilling it and then calling
     * `notifyDataSetChanged` updates the screen.
     */
    var data = ArrayList<MultiItemEntity>()

    var adapter: PlanListAdapter? = null

    /**
     * Last loaded detail. It is null until the first load succeeds, so routes that read it fall
     * back to false before then.
     */
    var detail: PlanDetail? = null

    var dialog: AlertDialog? = null

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
        // Reloads on every resume, so counts and button state refresh after returning from a
        // screen opened from here.
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanDetail2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        // `id` must be injected before `initData` runs. `onResume` always follows `onCreate`, so
        // the order holds.
        ARouter.getInstance().inject(this)
        head_info =
            HeadPlanPreviewInfoBinding.inflate(LayoutInflater.from(this), null, false)
        head = HeadPlanDetailBinding.inflate(LayoutInflater.from(this), null, false)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        adapter = PlanListAdapter(-1, data)
        // `head_info` is added first so it sits above `head`.
        adapter?.addHeaderView(head_info.root)
        adapter?.addHeaderView(head.root)
        // Row taps dispatch on `resource_type`. Types 1 and 2 open a course, with `self_made` true
        // only for 1. Type 3 opens an activity, type 4 an exam and type 6 a library page. Any
        // other type does nothing.
        adapter?.setOnItemClickListener { _, _, position ->
            val o = adapter?.getItem(position)
            if (o is PlanDetail.ModuleBean.ListBean) {
                if (o.resource_type == 1 || o.resource_type == 2) {
                    // An item with `time_status` 1 never opens. An item with `time_status` 3 is
                    // blocked only while the adapter's plan status is 2. Deleted resources show a
                    // toast instead.
                    if (o.time_status == 1) {
                        return@setOnItemClickListener
                    }
                    if (3 == o.time_status) {
                        if (adapter != null && 2 == adapter?.time_status) {
                            return@setOnItemClickListener
                        }
                    }
                    if (1 == o.resource_is_deleted) {
                        showToast("该内容已被管理员删除")
                        return@setOnItemClickListener
                    }
                    ARouter.getInstance()
                        .build("/app/learn_course")
                        .withInt("id", o.id)
                        .withBoolean("self_made", o.resource_type == 1)
                        .withBoolean("more_options", false)
                        .navigation()
                } else if (o.resource_type == 3) {
                    // Type 3 skips the time and deletion checks that types 1, 2 and 6 apply.
                    ARouter.getInstance()
                        .build("/activity/detail")
                        .withBoolean("hideSign", true)
                        .withInt("id", o.id)
                        .withBoolean("hidden", true)
                        .navigation()
                } else if (o.resource_type == 4) {
                    // The exam route uses `resource_id`, where the other types pass the row's
                    // `id`.
                    ARouter.getInstance()
                        .build("/exam/detail")
                        .withInt("id", o.resource_id)
                        .withBoolean("more_option", false)
                        .navigation()
                } else if (o.resource_type == 6) {
                    if (o.time_status == 1) {
                        return@setOnItemClickListener
                    }
                    if (3 == o.time_status) {
                        if (adapter != null && 2 == adapter?.time_status) {
                            return@setOnItemClickListener
                        }
                    }
                    if (1 == o.resource_is_deleted) {
                        showToast("该内容已被管理员删除")
                        return@setOnItemClickListener
                    }
                    // For item id 42 the URL becomes `LIBRARY_INTRODUCE` followed by
                    // "?id=42&hidden=true".
                    ARouter.getInstance()
                        .build("/app/business/web")
                        .withString("title", "文库详情")
                        .withInt("layout", R.layout.activity_base_web_trans_status_toolbar)
                        .withString(
                            "url",
                            Const.URL.LIBRARY_INTRODUCE + "?id=" + o.id + "&hidden=" + true
                        )
                        .navigation()
                }
            }
        }
        // Child-view taps work differently. Exam items open their learner list. Other items open
        // the progress screen scoped to that module and resource, subject to the same time guards.
        adapter?.setOnItemChildClickListener { _, _, position ->
            val o = adapter?.getItem(position)
            if (o is PlanDetail.ModuleBean.ListBean) {
                if (o.resource_type == 4) {
                    ARouter.getInstance()
                        .build("/exam/detail/learn_list")
                        .withInt("id", o.id)
                        .navigation()
                } else {
                    // `module_type` was copied from the parent module in `format`, so this check
                    // reflects the module the item belongs to.
                    if (o.module_type >= 6) {
                        return@setOnItemChildClickListener
                    }
                    if (o.time_status == 1) {
                        return@setOnItemChildClickListener
                    }
                    if (3 == o.time_status) {
                        if (adapter != null && 2 == adapter?.time_status) {
                            return@setOnItemChildClickListener
                        }
                    }
                    ARouter.getInstance()
                        .build("/plan/learn_progress")
                        .withInt("id", id)
                        .withBoolean("more_options", detail?.plan?.time_status == 2)
                        .withInt("module_type", o.module_type)
                        .withInt("resource_type", o.resource_type)
                        .withInt("resource_id", o.id)
                        .navigation()
                }
            } else if (o is PlanDetail.ModuleBean && o.module_type <= 5) {
                // A module header row opens that module's full course list for this plan (module types 1 to 5
                // have one).
                ARouter.getInstance().build("/plan/preview/module/courses")
                    .withInt("plan_id", id)
                    .withString("title", o.module_title)
                    .withInt("module_type", o.module_type)
                    .withBoolean("more_options", detail?.plan?.time_status == 2)
                    .navigation()
            }
        }
        binding.recycler.adapter = adapter
        // 滚动时渐变工具栏背景
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // `scrollX` is kept across reloads, and the alpha follows the list position.
                scrollX += dy
                // Fade distance is 250 dp minus the status bar height. Example: if `dp2px` gives
                // 750 and the bar is 72 px, `order` is 678. A `scrollX` of 339 then gives alpha
                // 127.
                val total = UiUtil.dp2px(mContext, 250) - binding.statusBar.height
                val order = total.toFloat()
                if (scrollX > order) {
                    binding.llToolbar.setBackgroundColor(Color.BLACK)
                } else {
                    // 按滚动距离计算透明度 0 -255
                    val a: Int = ((scrollX / order) * 255).toInt()
                    // 透明度放在最高字节的黑色
                    val color = a shl 24
                    binding.llToolbar.setBackgroundColor(color)
                }
            }
        })
        // The button's two roles are resolved in `onClick` from the loaded `detail`.
        binding.btApply.setOnClickListener(this)
    }

    /**
     * The status bar is made translucent only when `getNavigationHeight` reports 0. Dark mode is
     * applied in both cases.
     */
    override fun initStatusBar() {
        if (UiUtil.getNavigationHeight(this) > 0) {
            // has Navigation bar
        } else {
            StatusBarUtil.setTranslucent(this)
        }
        StatusBarUtil.setDarkMode(this)
    }

    /**
     * Results arrive through `PBNESubscriber`. A null response or null data changes nothing on
     * screen.
     */
    fun initData() {
        Net.getInstance()
            .apiService
            .getPlanReview(id)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<PlanDetail>>(this) {

                override fun onSuccess(t: BR<PlanDetail>?) {
                    t?.data?.let { onGetPlanDetailSuccess(it) }
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_apply -> {
                // 补充计划 跳到补充编辑界面
                if (detail != null && detail!!.plan?.time_status == 3 && detail!!.plan?.is_release == 1) {
                    ARouter.getInstance().build("/plan/supply")
                        .withInt("id", id)
                        .navigation()
                    finish()
                    return
                }
                // The confirmation text uses `unfinishNum` from the most recent load.
                val notice = DialogFrag4Notice.newInstance(
                    "温馨提示",
                    "当前有${unfinishNum}人未完成学习,确定要推送学习提醒吗?",
                    arrayListOf("取消", "确定")
                )
                notice.setClick(ClickProxy { v ->
                    when {
                        v?.id == R.id.negative -> notice.dismiss()
                        v?.id == R.id.positive -> {
                            // Request body is `{"plan_id": id}`.
                            val param = JsonObject()
                            param.addProperty("plan_id", id)
                            lms2.xz.act.app_v4.net.Net.getInstance().apiService.pressLeaning(param)
                                .compose(RxUtil.applySchedulers()).subscribe(object : NESubscriber<BR<JsonObject>>(this) {

                                    override fun onSuccess(t: BR<JsonObject>?) {
                                        showToast("催促成功")
                                        notice.dismiss()
                                        // Reloads so the button picks up the new `is_allow_remind`
                                        // value.
                                        initData()
                                    }

                                })
                        }
                        else -> {
                        }
                    }
                })
                notice.show(supportFragmentManager, "press")
            }
        }
    }

    /**
     * Button states: plan `time_status` 1 hides it. With `student_num` 0 or less, the button keeps
     * its previous state. Status 3 shows "publish" when `is_release` is 1 and hides otherwise. Any
     * other status shows an enabled reminder when `is_allow_remind` is 1, a disabled "already
     * reminded today" label for other non-null values, and hides when null.
     */
    private fun onGetPlanDetailSuccess(plan: PlanBean?) {
        if (plan != null) {
            // `time_status` must be non-null, or `!!` throws. The adapter uses it in the click
            // guards.
            adapter?.time_status = plan.time_status!!
            if (plan.time_status == 1) {
                binding.btApply.visibility = View.GONE
            } else if (plan.student_num > 0) {
                binding.btApply.visibility = View.VISIBLE
                if (plan.time_status == 3) {
                    if (plan.is_release == 1) {
                        binding.btApply.text = "一键发布补充计划"
                        binding.btApply.isEnabled = true
                    } else {
                        binding.btApply.visibility = View.GONE
                    }
                } else if (plan.is_allow_remind != null) {
                    if (plan.is_allow_remind == 1) {
                        binding.btApply.isEnabled = true
                        binding.btApply.text = "催促学习"
                    } else {
                        binding.btApply.isEnabled = false
                        binding.btApply.text = "今日已催促（每日仅可催一次）"
                    }
                } else {
                    binding.btApply.visibility = View.GONE
                }
            }
            adapter?.total_num = plan.student_num
            head.tv.setText("培训成员${plan.finish_num}/${plan.student_num} 完成")
            // Example: `finish_num` 3 and `student_num` 10 give "培训成员3/10 完成" and an `unfinishNum`
            // of 7.
            unfinishNum = plan.student_num - plan.finish_num

            val tvInfo = head_info.tvTitle
            tvInfo.text = plan.plan_title!!
            // The time line is set only when both times are non-empty. Otherwise it keeps its
            // earlier text.
            if (TextUtils.isEmpty(plan.start_time).not() && TextUtils.isEmpty(plan.end_time).not())
                head_info.tvTime.text =
                    "${StrUtil.formatTime(plan.start_time!!)} 至 ${StrUtil.formatTime(plan.end_time!!)}截止"
            head_info.tvDepartment.text = "所属部门：${plan.department_name}"
            head_info.tvCreaterName.text = "创建人：${plan.create_user_name}"
            head_info.tvProgress.text = "计划完成进度" + plan.progress + "%"
            // `progress` is read as a percentage on a 0–100 bar.
            head_info.pgHor.max = 100
            head_info.pgHor.progress = plan.progress
        }
        // The certificate icon is set only when a plan exists and `certification_id` is nonzero.
        // `template` is true unless `get_certification` is 1.
        if (plan == null || plan.certification_id == 0) {

        } else {
            setRightIcon(R.drawable.ic_zs_jhxq) {
                MobclickAgent.onEvent(mContext, "v4_plan_cert")
                ARouter.getInstance().build("/cert/template")
                    .withInt("id", plan.certification_id!!) // 证书模板id
                    .withBoolean("template", plan.get_certification != 1)
                    .withString("activity_name", plan.plan_title)
                    .navigation()
            }
        }

    }

    var unfinishNum = 0
    /**
     * Stores the detail and applies the plan fields. It then rebuilds the members header and the
     * list.
     */
    private fun onGetPlanDetailSuccess(plan: PlanDetail) {
        detail = plan
        onGetPlanDetailSuccess(plan.plan)
        //学员
        if (plan.student != null) {
            // Tapping the members header opens the full progress list, passing the unfinished
            // count and whether a reminder is allowed.
            head.root.setOnClickListener {
                ARouter.getInstance()
                    .build("/plan/learn_progress")
                    .withInt("id", id)
                    .withBoolean("more_options", plan.plan?.time_status == 2)
                    .withInt("unfinish", unfinishNum)
                    .withBoolean("allow", plan.plan?.is_allow_remind == 1)
                    .navigation()
            }
            val options = RequestOptions().circleCrop().placeholder(R.drawable.default_portrait)
            // Clears old avatars first, because each resume reloads and would otherwise append
            // duplicates.
            head.llAvatars.removeAllViews()
            for (p in plan.student!!) {
                val imageView = ImageView(this)
                // Each avatar is a 20 dp square with a 4 dp left margin.
                val width = UiUtil.dp2px(mContext, 20)
                val margin = UiUtil.dp2px(mContext, 4)
                val params = LinearLayout.LayoutParams(width, width)
                params.setMargins(margin, 0, 0, 0)
                imageView.layoutParams = params
                // Glide refuses loads for a destroyed activity, so a late response skips the image
                // but still adds the view.
                if (!isDestroyed)
                    Glide.with(this).load(p.avatar).apply(options).into(imageView)
                head.llAvatars.addView(imageView)
            }
            // Re-adds the header only if an earlier load removed it. Adding it again while
            // attached would place it twice. After re-adding, it again follows `head_info`.
            if (head.root.parent == null) {
                adapter?.addHeaderView(head.root)
            }
        } else {
            adapter?.removeHeaderView(head.root)
        }
        data.clear()
        // `module` must be non-null, or `!!` throws.
        data.addAll(format(plan.module!!))
        adapter?.notifyDataSetChanged()
    }

    /**
     * Flattens modules. Example: module A with items a1 and a2, plus module B with an empty list,
     * gives [A, a1, a2]. Modules with null or empty lists are dropped. Each item receives its
     * parent's `module_type`.
     */
    private fun format(module: List<PlanDetail.ModuleBean>): java.util.ArrayList<MultiItemEntity> {
        val cache = java.util.ArrayList<MultiItemEntity>()
        module.forEach {
            if (it.list != null && it.list!!.size > 0) {
                cache.add(it)
                for (i in it.list!!) {
                    i.module_type = it.module_type
                    cache.add(i)
                }
            }
        }
        return cache
    }

    override fun setToolbar(toolbar: View) {
        super.setToolbar(toolbar)
        setLeftIcon(R.drawable.video_back) {
            finish()
        }
        // The base toolbar starts transparent. The scroll listener colors `llToolbar` separately.
        tool?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onPause() {
        // Pauses image loads before the base pause. `onResume` resumes them.
        Glide.with(this).pauseRequests()
        super.onPause()
    }
}
