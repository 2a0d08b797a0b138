/*
 * Runs the first step of creating or editing an offline event: it collects name, department, type,
 * lecturer, place, times, period and credit, checks them, saves them and opens the next step. The
 * values live in two companion drafts: data, an ActivityEdit holding the picked ids and names, and
 * body, the JsonObject sent to the server. onCreate injects the route extras, and initData then
 * fills the drafts from the event detail, a saved cache or the company default period. initUI
 * copies a loaded record into the views and into body. Pickers report back through
 * onActivityResult, and btNext validates, posts body, reloads the record and routes on with
 * CLOSE_PAGE.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.CustomizeGsonConverterFactory
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.util.DateTimeUtils
import edu.melvora.swant.util.HH
import edu.melvora.swant.util.mm
import edu.melvora.swant.util.yyyy_MM_dd
import edu.melvora.swant.util.yyyy_MM_dd_HH_mm
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.bean.Type
import lms2.xz.act.app_v4.bean.struct.CompanyInfo
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.ActivityEdit
import lms2.xz.act.app_v4.module.learn.bean.TeacherBean
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectPlanTypeActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TimeSelectActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TreeActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.DecimalInputTextWatcher
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityCreateEventBinding

/**
 * Registered with ARouter under this path; btNext opens the later steps through the step=2 and
 * step=3 paths, started for result with CLOSE_PAGE.
 */
@Route(path = "/event/create?step=1")
class CreateEventActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * True when an existing event, activity_id, is edited: initData loads its detail, the time
     * rows ask for confirmation first, and btNext calls EditEvent instead of saving a cache.
     */
    @Autowired(name = "edit")
    @JvmField
    var edit = false

    /**
     * When not editing, true makes initData restore the cached draft for plan_id instead of
     * loading the company default period; btNext also forwards it to the next step.
     */
    @Autowired(name = "regain")
    @JvmField
    var regain = false

    /**
     * When not editing, this is copied into data.plan_id and is the key for loading and reloading
     * the cached draft; a non-zero value shows the plan row.
     */
    @Autowired(name = "plan_id")
    @JvmField
    var plan_id = 0

    /**
     * Id of the edited event, used to fetch its detail, as the EditEvent target, and forwarded to
     * the next step.
     */
    @Autowired(name = "activity_id")
    @JvmField
    var activity_id = 0

    @Autowired(name = "plan_title")
    @JvmField
    var plan_title:String? = null

    lateinit var binding: ActivityCreateEventBinding

    /**
     * Request codes matched in onActivityResult; each picker is started with its own code, so its
     * result reaches the right field.
     */
    private val SELECT_DEPARTMENT_CODE = 1
    private val EVENT_TYPE_CODE = 2
    private val LECTURER_CODE = 3
    private val SELECT_TIME_CODE = 4
    /**
     * Request code for the next-step screen; when that screen returns RESULT_OK, this one finishes
     * with RESULT_OK too.
     */
    val CLOSE_PAGE = 13

    private var class_type = 2

    /**
     * Cached type list; it stays null until a non-empty list arrives, so an empty reply caches
     * nothing and the next tap fetches again.
     */
    var types: ArrayList<Type>? = null

    /**
     * Set by btNext before posting; onClick and the next button ignore taps while it is true. It
     * is cleared on errors, on a non-1 status and when the reload request completes.
     */
    var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initView, because setToolbar and initData read edit, plan_id
        // and the other route fields.
        ARouter.getInstance().inject(this)
        binding = ActivityCreateEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.llTheirDepartment.setOnClickListener(this)
        binding.llLecturer.setOnClickListener(this)
        binding.llPlanStartTime.setOnClickListener(this)
        binding.llPlanEndTime.setOnClickListener(this)

        // Taps are throttled by the listener and are also dropped while a save is running.
        binding.btNext.setOnClickListener(object :OnThrottleClickListener(){
            override fun onThrottleClick(v: View) {
                if (!loading) btNext()
            }
        })

        binding.llEventType.setOnClickListener(object :OnThrottleClickListener(){
            override fun onThrottleClick(v: View) {
                // Types are fetched only on the first tap; later taps reuse the cached list and
                // open the picker directly.
                if (types == null){
                    Net.getInstance().apiService.getPlanTypes(class_type)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object :NESubscriber<BR<PageBean<Type>>>(this@CreateEventActivity){
                            override fun onSuccess(t: BR<PageBean<Type>>?) {
                                val list = t?.data?.list
                                // The picker opens only after a non-empty list arrives; on an
                                // empty or failed reply nothing is shown.
                                if (list != null && list.isNotEmpty()){
                                    types = list
                                    ActivityType()
                                }
                            }
                        })
                }else ActivityType()
            }

        })

        initView()
        binding.etEventName.requestFocus()
    }

    /**
     * Opens the type picker with the cached types. If the draft already has a positive class_id,
     * it passes the index of the matching type as current_item. Both callers reach this only once
     * types is loaded. If several types share the class_id, the last index wins.
     */
    internal fun ActivityType(){
        val intent = Intent(this, SelectPlanTypeActivity::class.java)
        intent.putParcelableArrayListExtra("list",types)

        // class_id is held as a string in the draft, so it is parsed to an int before it is
        // compared with each type's integer class_id.
        if (!data?.class_id.isNullOrEmpty() && data?.class_id!!.toInt()>0) {
            val list = types!!
            for (i in list.indices){
                if (data?.class_id!=null && data?.class_id!!.toInt()==list[i].class_id)
                    intent.putExtra("current_item",i)
            }
        }

        startActivityForResult(intent, EVENT_TYPE_CODE)

    }

    private fun initView() {
        setToolbar(findViewById(R.id.toolbar))

        binding.etPeriod.addTextChangedListener(DecimalInputTextWatcher(binding.etPeriod,10,1))
        // Caps the period at 9999: typing 12000 is replaced by 9999, which runs this watcher
        // again, and the loop stops there because 9999 is not above 9999. Text that does not parse
        // as a number, such as an empty field, falls into the catch and is left alone.
        binding.etPeriod.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                try {
                    if (editable.toString().toDouble()>9999.00){
                        binding.etPeriod.setText("9999")
                    }
                }catch (e:Exception){}
            }

        })

        // Runs after both watchers are attached, so periods set from the server also pass through
        // the 9999 cap.
        initData()
    }

    /**
     * Fills the drafts from one of three sources: the event detail in edit mode, the cached draft
     * when regain is set, or otherwise only the company default period. Outside edit mode,
     * plan_id, plan_title and apply_all are first written into data, and a loaded cache replaces
     * them.
     */
    private fun initData() {
        if (edit) {
            Net.getInstance().apiService.getEventDetail(activity_id)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<ActivityEdit>>(this@CreateEventActivity) {
                    override fun onSuccess(t: BR<ActivityEdit>?) {
                        t?.data?.let {
                            data = it
                            initUI(it)
                        }
                    }

                    // On failure the draft still receives the event id and an apply_all of 1, even
                    // though no detail arrived.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        data?.activity_id = activity_id
                        data?.apply_all = 1
                    }

                })
        } else {
            data?.plan_id = plan_id
            data?.apply_all = 1
            plan_title?.let {
                data?.plan_title = it
            }
            data?.run {
                if (plan_id != 0){
                    binding.llTheirPlan.visibility = View.VISIBLE
                    binding.tvTheirPlan.text = data?.plan_title.toString()
                    binding.btNext.text = "下一步1/2"
                }
            }
            if (regain) {
                Net.getInstance().apiService.getEventCacheInfo(plan_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<ActivityEdit>>(this@CreateEventActivity) {
                        override fun onSuccess(t: BR<ActivityEdit>?) {
                            t?.data?.let {
                                // A cache with neither a title nor a start time counts as empty,
                                // so the default form is kept.
                                if (it.activity_title==null && it.start_time==null) return
                                data = it
                                initUI(it)
                            }
                        }

                        override fun onError(e: Throwable?) {
                            super.onError(e)
                        }
                    })
            } else {
                //拿获取公司配置 没有设置 填默认值
                Net.getInstance().apiService.getCompanyConfig("study_config")
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<CompanyInfo>>(this@CreateEventActivity) {
                        override fun onSuccess(t: BR<CompanyInfo>?) {
                            super.onSuccess(t)
                            t?.data?.let {
                                binding.etPeriod.setText(it.study_config?.learn_time_scope?.activity?.min?.toString())
                            }
                        }
                    })
            }

        }
    }


    internal fun initUI(edit: ActivityEdit) {
        edit.let {

            if (it.plan_id != 0){
                binding.llTheirPlan.visibility = View.VISIBLE
                if (it.plan_title.isNullOrEmpty()) binding.tvTheirPlan.text = " "
                else binding.tvTheirPlan.text = it.plan_title.toString()
                binding.btNext.text = "下一步1/2"
            }

            binding.etEventName.setText(it.activity_title)
            binding.tvTheirDepartment.text = it.department_name
            binding.tvEventType.text = it.class_name
            binding.tvLecturer.text = it.teacher_name
            binding.etEventPlace.setText(it.address)
            binding.tvPlanStartTime.text = it.start_time
            binding.tvPlanEndTime.text = it.end_time
            binding.etPeriod.setText(it.length)
            // Credit is shown and sent only when it is above zero; a zero credit leaves the field
            // empty, so btNext asks for it.
            if (it.activity_credit!!>0)
                binding.etCredit.setText(it.activity_credit.toString())

            body?.addProperty("activity_title", edit.activity_title)
            body?.addProperty("department_id", it.department_id)
            body?.addProperty("class_id", it.class_id)
            if (it.activity_credit!!>0)
                body?.addProperty("activity_credit", it.activity_credit)
            body?.addProperty("teacher_id", it.teacher_id)
            body?.addProperty("address", it.address)
            body?.addProperty("start_time", it.start_time)
            body?.addProperty("end_time", it.end_time)

            if (it.plan_id<1){
                // Scope details are sent only when a scope is set; the allowed department and
                // student lists apply only when apply_all is 0, and empty lists are left out.
                if(it.is_set_apply_scope==1){
                    body?.addProperty("is_set_apply_scope", 1)
                    body?.addProperty("apply_start_time", it.apply_start_time)
                    body?.addProperty("apply_end_time", it.apply_end_time)
                    body?.addProperty("student_num", it.student_num)
                    body?.addProperty("apply_all", it.apply_all)
                    if (it.apply_all==0){
                        it.allow_department_list?.let{list->if (list.size>0){
                            val ary = JsonArray()
                            for (i in list.indices) ary.add(list[i])
                            body?.add("apply_allow_department",ary)
                        }}
                        it.allow_student_list?.let{list->
                            if (list.size>0) {
                                val ary = JsonArray()
                                // Students without a student_id are skipped, so the array can be
                                // shorter than the list.
                                for (i in list.indices) list[i].student_id?.let { item-> ary.add(item) }
                                body?.add("apply_allow_student",ary)
                            }
                        }
                        body?.addProperty("sub_department",it.sub_department)
                    }
                }
                it.apply_student_list?.let{list->
                    if (list.size>0) {
                        val ary = JsonArray()
                        for (i in list.indices) list[i].student_id?.let { item-> ary.add(item) }
                        body?.add("apply_student_id",ary)
                    }
                }
                if (it.is_set_study==1 && it.student_list!=null && it.student_list!!.size>0){
                    val studentlist = it.student_list!!
                    val ary = JsonArray()
                    for (i in studentlist.indices){ studentlist[i].student_id?.let { item-> ary.add(item) }}
                    body?.add("student_id",ary)
                    body?.addProperty("is_set_study", 1)
                }
            }

            if (this@CreateEventActivity.edit){
                // Check-in times are copied only when check-in is on, and the logout pair only
                // when both of its values are non-empty.
                if (it.is_need_check_in==1){
                    body?.addProperty("is_need_check_in",1)
                    body?.addProperty("login_start_time",it.login_start_time)
                    body?.addProperty("login_end_time",it.login_end_time)
                    if (it.logout_start_time!!.isNotEmpty() && it.logout_end_time!!.isNotEmpty()) {
                        body?.addProperty("logout_start_time",it.logout_start_time)
                        body?.addProperty("logout_end_time",it.logout_end_time)
                    }
                    body?.addProperty("prevent_cheating", it.prevent_cheating)
                }

                body?.addProperty("complete_type",it.complete_type)

                body?.addProperty("certification_id",it.certification_id)
                // manager_permission is rebuilt as a nested object: all is always set, while
                // department ids, user values and sub_department are added only when all equals 2,
                // each list only when non-empty.
                val permission = JsonObject()
                val manager = it.manager_permission
                permission.addProperty("all",manager?.all)
                if (manager != null && manager.all==2){
                    val dep = manager.department
                    if (dep!=null && dep.size>0){
                        val ary = JsonArray()
                        for (i in dep.indices) dep[i].id.let { item-> ary.add(item) }
                        permission.add("department", ary)
                    }

                    val user = manager.user
                    if (user!=null && user.size>0){
                        val ary = JsonArray()
                        for (i in user.indices) user[i].value.let { item-> ary.add(item) }
                        permission.add("user", ary)
                    }
                    permission.addProperty("sub_department",manager.sub_department)
                }

                body?.add("manager_permission",permission)
            }
        }

//     编辑就是进来最外层 edit true
//     A路线 plan_id 非0就进来 判断有plan_id只会显示下一步1/2
//     B路线 plan_id为0

    }

    /**
     * The title depends on edit, which injection sets before initView calls this method.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = if (edit) "编辑活动" else "创建活动"
    }

    /**
     * The else branch serves both time rows, since the department, lecturer and two time rows are
     * the only views given this listener. In edit mode a notice dialog warns first, the picker
     * opens only on its positive button, and any button dismisses the dialog.
     */
    override fun onClick(v: View?) {
        if (loading) return
        when (v?.id) {
            R.id.ll_their_department -> {
                val intent = Intent(this, TreeActivity::class.java)
                intent.putExtra("title", "所属部门")
                intent.putExtra("multi", false)
                startActivityForResult(intent, SELECT_DEPARTMENT_CODE)
            }

            R.id.ll_lecturer -> ARouter.getInstance().build("/select/teacher").navigation(this, LECTURER_CODE)
            else -> {
                val today = TimeSelectActivity.TODAY()
                val start = binding.tvPlanStartTime.text?.toString()
                val end = binding.tvPlanEndTime.text?.toString()
                if (edit) {
                    val notice = DialogFrag4Notice.newInstance(
                        "活动时间",
                        "修改活动时间将自动关闭报名和签到签退",
                        arrayListOf("放弃", "继续修改")
                    )
                    notice.click = ClickProxy {
                        if (it.id == R.id.positive) {
                            when (v?.id) {
                                // In edit mode the start picker also gets today as select_start.
                                // Both pickers get today as min_date and an empty max_date, which
                                // showTimeSelecter leaves out.
                                R.id.ll_plan_start_time -> showTimeSelecter(binding.tvPlanStartTime, start, today, null, today, "")
                                R.id.ll_plan_end_time -> showTimeSelecter(binding.tvPlanEndTime, end, null, null, today, "")
                            }
                        }

                        notice.dismiss()
                    }
                    notice.show(supportFragmentManager, "apply")
                } else when (v?.id) {
                    R.id.ll_plan_start_time -> showTimeSelecter(binding.tvPlanStartTime, start, null, null, today, "")
                    R.id.ll_plan_end_time -> showTimeSelecter(binding.tvPlanEndTime, end, null, null, today, "")
                }

            }
        }
    }

    /**
     * Stores tv as target, because onActivityResult writes the picked time into whichever view was
     * stored last. A non-empty date is reformatted with the yyyy_MM_dd, HH and mm patterns into
     * the date, hour and min extras. Each other argument is put in only when it is non-empty.
     */
    fun showTimeSelecter(tv: TextView, date: String?, start: String?, end: String?, min_date: String?, max_date: String?) {
        target = tv
        val intent = Intent(this, TimeSelectActivity::class.java)
        if (!TextUtils.isEmpty(date)) {
            intent.putExtra("date", DateTimeUtils.getCustomDateTime(date!!, yyyy_MM_dd, yyyy_MM_dd_HH_mm))
            intent.putExtra("hour", DateTimeUtils.getCustomDateTime(date, HH, yyyy_MM_dd_HH_mm))
            intent.putExtra("min", DateTimeUtils.getCustomDateTime(date, mm, yyyy_MM_dd_HH_mm))
        }

        if (!TextUtils.isEmpty(start)) intent.putExtra("select_start", start)

        if (!TextUtils.isEmpty(end)) intent.putExtra("select_end", end)

        if (!TextUtils.isEmpty(min_date)) intent.putExtra("min_date", min_date)

        if (!TextUtils.isEmpty(max_date)) intent.putExtra("max_date", max_date)

        startActivityForResult(intent, SELECT_TIME_CODE)
    }

    var target: TextView? = null

    /**
     * Only RESULT_OK replies are handled. The parameter data hides the companion draft, so the
     * draft is reached as Companion.data, and each picker updates both the shown text and the
     * draft fields that btNext checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT_DEPARTMENT_CODE -> {
                    val dept = data?.getParcelableExtra<Department>("data")
                    dept?.let {
                        binding.tvTheirDepartment.text = it.title
                        Companion.data?.department_id = it.id
                        Companion.data?.department_name = it.title!!
                    }
                }
                EVENT_TYPE_CODE -> {
                    val dept = data?.getParcelableExtra<Type>("data")
                    dept?.let {
                        binding.tvEventType.text = it.class_title
                        // class_id is stored as a string, and ActivityType parses it back to an
                        // int.
                        Companion.data?.class_id = it.class_id.toString()
                        Companion.data?.class_name = it.class_title!!
                    }
                }
                LECTURER_CODE -> {
                    val dept = data?.getParcelableExtra<TeacherBean>("data")
                    dept?.let {
                        Companion.data?.teacher_name = dept.teacher_name!!
                        Companion.data?.teacher_id = dept.teacher_id.toString()
                        binding.tvLecturer.text = it.teacher_name
                    }
                }
                SELECT_TIME_CODE -> {
                    val selected_time = data?.getStringExtra("data")
                    // Seconds are appended to the picker's result, so a value ending in 09:30 is
                    // shown as 09:30:00; btNext then reads this text as the start or end time.
                    target?.text = "$selected_time:00"
                }
                CLOSE_PAGE -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

    }

    /**
     * Validates in a fixed order, showing a toast and stopping at the first gap: name, department,
     * type, credit, place, start, end, then start against end. It then writes the step-one keys
     * into body on top of whatever initUI put there and posts it. In edit mode it calls EditEvent
     * and reloads the detail; otherwise it saves with EventCacheInfo and reloads the cache for
     * plan_id. The reloaded record becomes data and decides the next route.
     */
    private fun btNext() {

        if (TextUtils.isEmpty(binding.etEventName.text)) {
            showToast("请输入活动名称")
            return
        }

        if (data?.department_id == 0) {
            showToast("请选择所属部门")
            return
        }

        // The type is checked by its name, which onActivityResult sets together with the id.
        if (data?.class_name.isNullOrEmpty()) {
            showToast("请选择活动类型")
            return
        }

        if (TextUtils.isEmpty(binding.etCredit.text)){
            showToast("请输入学分")
            return
        }

        if (TextUtils.isEmpty(binding.etEventPlace.text)){
            showToast("请输入活动地点")
            return
        }

        // The times are copied into the draft before the empty checks, so the draft mirrors the
        // rows even when validation stops below.
        data?.start_time = binding.tvPlanStartTime.text.toString()
        data?.end_time = binding.tvPlanEndTime.text.toString()

        if (binding.tvPlanStartTime.text.toString().isEmpty()) {
            showToast("请选择活动开始时间")
            return
        }

        if (binding.tvPlanEndTime.text.toString().isEmpty()) {
            showToast("请选择活动结束时间")
            return
        }

        //开始时间是否大于结束时间
        if (TimeSelectActivity.THAN_MAGNITUDE(binding.tvPlanStartTime.text.toString(), binding.tvPlanEndTime.text.toString())) {
            showToast("活动结束时间要大于活动开始时间")
            return
        }

        body?.addProperty("activity_title", binding.etEventName.text.toString())
        body?.addProperty("department_id", data?.department_id)
        body?.addProperty("class_id", data?.class_id)
        if (!TextUtils.isEmpty(binding.etCredit.text)) body?.addProperty("activity_credit", binding.etCredit.text.toString())
        body?.addProperty("length", binding.etPeriod.text.toString())
        body?.addProperty("teacher_id", data?.teacher_id)
        body?.addProperty("address", binding.etEventPlace.text.toString())
        body?.addProperty("start_time", binding.tvPlanStartTime.text.toString())
        body?.addProperty("end_time", binding.tvPlanEndTime.text.toString())
        body?.addProperty("step", 1)

        // The event's own plan_id and plan_title are sent, the ones the check reads.
        if (data?.run {plan_id!=0} ?:false) {
            body?.addProperty("plan_id", data?.plan_id)
            body?.addProperty("plan_title", data?.plan_title)
        }

        // From here, loading stays true until an error, a non-1 status or the end of the reload
        // request; the outer onCompleted leaves it set, so taps stay blocked during the reload.
        loading =  true
        if (edit) {
            Net.getInstance().apiService.EditEvent(activity_id, body)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<JsonObject>>(this@CreateEventActivity) {
                    override fun onSuccess(t: BR<JsonObject>?) {
                        // Only status 1 counts as success; any other reply shows the server
                        // message and unblocks taps.
                        if (t?.status == 1){
                            Net.getInstance().apiService.getEventDetail(activity_id)
                                .compose(RxUtil.applySchedulers())
                                .subscribe(object : PBNESubscriber<BR<ActivityEdit>>(this@CreateEventActivity) {
                                    override fun onSuccess(t: BR<ActivityEdit>?) {
                                        t?.data?.let {
                                            data = it
                                            // The reloaded record decides which settings stay in
                                            // body. With check-in off, the check-in keys are
                                            // removed and complete_type becomes 1. With the apply
                                            // scope off, is_set_apply_scope becomes 0 and the
                                            // scope keys are removed.
                                            if (it.is_need_check_in==0){
                                                body?.remove("is_need_check_in")
                                                body?.remove("login_start_time")
                                                body?.remove("login_end_time")
                                                body?.remove("logout_start_time")
                                                body?.remove("logout_end_time")
                                                body?.addProperty("complete_type",1)
                                            }
                                            if (it.is_set_apply_scope==0){
                                                body?.addProperty("is_set_apply_scope",0)
                                                body?.remove("apply_start_time")
                                                body?.remove("apply_end_time")
                                                body?.remove("student_num")
                                                body?.remove("apply_all")
                                                body?.remove("apply_allow_department")
                                                body?.remove("apply_allow_student")
                                            }
                                            // Events with a plan go to the step=3 route and others
                                            // to step=2; both receive step 2 and are started with
                                            // CLOSE_PAGE.
                                            if (data!= null && data?.plan_id != 0) {
                                                ARouter.getInstance()
                                                    .build("/event/create?step=3")
                                                    .withInt("activity_id", activity_id)
                                                    .withInt("step", 2)
                                                    .withBoolean("edit", edit)
                                                    .withBoolean("regain", regain)
                                                    .navigation(this@CreateEventActivity, CLOSE_PAGE)
                                            }else ARouter.getInstance()
                                                .build("/event/create?step=2")
                                                .withInt("activity_id", activity_id)
                                                .withInt("step", 2)
                                                .withBoolean("edit", edit)
                                                .withBoolean("regain", regain)
                                                .navigation(this@CreateEventActivity, CLOSE_PAGE)
                                        }
                                    }
                                    override fun onError(e: Throwable?) {
                                        super.onError(e)
                                        loading =  false
                                    }
                                    override fun onCompleted() {
                                        super.onCompleted()
                                        loading =  false
                                    }
                                })
                        }else {
                            showToast(t?.message)
                            loading =  false
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        loading =  false
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                    }
                })

        } else {
            Net.getInstance().apiService.EventCacheInfo(body)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<JsonObject>>(this@CreateEventActivity) {
                    override fun onSuccess(t: BR<JsonObject>?) {
                        if (t?.status == 1)
                            // The cache is reloaded by plan_id, the same key initData uses when
                            // regain is set.
                            Net.getInstance().apiService.getEventCacheInfo(plan_id)
                                .compose(RxUtil.applySchedulers())
                                .subscribe(object : PBNESubscriber<BR<ActivityEdit>>(this@CreateEventActivity) {
                                    override fun onSuccess(t: BR<ActivityEdit>?) {
                                        t?.data?.let {
                                            // If the reloaded cache looks empty, no route is
                                            // opened, and loading is cleared in onCompleted.
                                            if (it.activity_title==null && it.start_time==null) return
                                            data = it
                                            if (data!= null && data?.plan_id != 0)
                                                ARouter.getInstance()
                                                    .build("/event/create?step=3")
                                                    .withInt("activity_id", activity_id)
                                                    .withBoolean("edit", edit)
                                                    .withInt("step", 2)
                                                    .withBoolean("regain", regain)
                                                    .navigation(this@CreateEventActivity, CLOSE_PAGE)
                                            else ARouter.getInstance()
                                                .build("/event/create?step=2")
                                                .withInt("activity_id", activity_id)
                                                .withBoolean("edit", edit)
                                                .withInt("step", 2)
                                                .withBoolean("regain", regain)
                                                .navigation(this@CreateEventActivity, CLOSE_PAGE)
                                        }
                                    }

                                    override fun onError(e: Throwable?) {
                                        super.onError(e)
                                        loading =  false
                                    }

                                    override fun onCompleted() {
                                        super.onCompleted()
                                        loading =  false
                                    }
                                })
                        else {
                            showToast(t?.message)
                            loading =  false
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        loading =  false
                    }
                    override fun onCompleted() {
                        super.onCompleted()
                    }
                })
        }

    }

    /**
     * After the drafts are cleared, the getters create an empty ActivityEdit and a new JsonObject
     * on the next read, so the next form starts blank.
     */
    override fun onDestroy() {
        // 页面退出时清空共享的 body 和 data
        body = null
        data = null
        super.onDestroy()
    }

    /**
     * Drafts shared by every instance and readable from other screens; they persist until
     * onDestroy clears them.
     */
    companion object{
        var data: ActivityEdit? = null
            get() {
                // Never returns null: a missing draft is rebuilt by parsing an empty JSON object,
                // so the data?. calls always write to a real object.
                if (field == null) field = CustomizeGsonConverterFactory.createGson()
                    .fromJson("{}",object :TypeToken<ActivityEdit>(){}.type)
            return field
        }
        var body: JsonObject? = null
            get() {
                if (field == null) field = JsonObject()
                return field
            }

        // EventSettingActivity reads the two drafts in this call form.
        @JvmName("draftData") fun getData() = data
        /**
         * The JvmName renames avoid a JVM signature clash with the getData and getBody getters the
         * properties already generate.
         */
        @JvmName("draftBody") fun getBody() = body
    }

}
