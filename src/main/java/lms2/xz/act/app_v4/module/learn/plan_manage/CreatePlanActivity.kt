/*
 * First step of creating or editing a learning plan: it collects the title, owning department,
 * plan type, plan start and end times and optional sign-up settings, then saves through createPlan
 * or editPlan and opens step two. Each picker is a separate activity started for result, and
 * onActivityResult writes the answer into data (the Plan4Edit being built) or into the TextView
 * held in target. When editing, the plan is either passed in or fetched by id, then replayed into
 * the views by initUI. The loading flag blocks taps and repeat saves while a save runs, and the
 * companion time_status controls whether the start time can be edited.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.util.DateTimeUtils
import edu.melvora.swant.util.HH
import edu.melvora.swant.util.mm
import edu.melvora.swant.util.yyyy_MM_dd
import edu.melvora.swant.util.yyyy_MM_dd_HH_mm
import edu.melvora.swant.util.yyyy_MM_dd_HH_mm_ss
import java.util.Calendar
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.bean.Type
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.Plan4Edit
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPlanCreatingBinding
import rx.Observable

const val ACTION_SELECT_DEPARTMENT = 1
const val ACTION_SELECT_APPLY_RANGE = 2
const val ACTION_SELECT_PLAN_TYPE = 3
const val ACTION_SELECT_TIME_PLAN_START = 4
const val ACTION_SELECT_TIME_PLAN_END = 5
const val ACTION_SELECT_TIME_APPLY_START = 6
const val ACTION_SELECT_TIME_APPLY_END = 7

/**
 * Reads plan_id from a save response and returns 0 when the key is absent: {"plan_id":12} gives
 * 12, while {} gives 0.
 */
fun getPlanId(json: JsonObject): Int{
    return if (json.has("plan_id")) json.get("plan_id").asInt else 0
}

@Route(path = "/plan/create?step=1")
class CreatePlanActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * TextView that receives the time picker's result; showTimeSelecter sets it before launching.
     */
    var target: TextView? = null

    lateinit var binding: ActivityPlanCreatingBinding

    /**
     * Department picked on this screen. When it is null, btNext falls back to data.department_id.
     */
    var department: Department?=null

    /**
     * Set to 1 when opened for editing or after a successful save. It switches the toolbar title
     * and adds plan_id to the title check.
     */
    @Autowired
    @JvmField
    var edit: Int = 0

    /**
     * Plan id. A value of 0 makes btNext call createPlan; any other value calls editPlan.
     */
    @Autowired
    @JvmField
    var id: Int = 0

    @Autowired
    @JvmField
    var data: Plan4Edit?=null

    var types: ArrayList<Type>?=null

    /**
     * Departments chosen for the sign-up range. They are passed back into TreeActivity as the
     * current selection, and getIDs turns them into ids when saving.
     */
    var applys: ArrayList<Department>?=null

    lateinit var flStartTime: FrameLayout

    lateinit var tvStartTime: TextView
    lateinit var tvEndTime: TextView

    /**
     * True from the start of a save until onCompleted or onError; both onClick and the next button
     * check it.
     */
    var loading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding=ActivityPlanCreatingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val tool: View = findViewById(R.id.toolbar)
        setToolbar(tool)

        binding.flTitle.setOnClickListener(this)
        binding.flDepartment.setOnClickListener(this)
        binding.tvDepartment.setOnClickListener(this)
        binding.flPlanType.setOnClickListener(this)
        binding.tvPlanType.setOnClickListener(this)

        binding.root.findViewById<View>(R.id.fl_end_time).setOnClickListener(this)
        binding.root.findViewById<View>(R.id.tv_end_time).setOnClickListener(this)
        flStartTime = binding.root.findViewById(R.id.fl_start_time)
        tvStartTime = binding.root.findViewById(R.id.tv_start_time)
        tvEndTime = binding.root.findViewById(R.id.tv_end_time)



        binding.flApplyStart.setOnClickListener(this)
        binding.tvApplyStarttime.setOnClickListener(this)
        binding.flApplyEnd.setOnClickListener(this)
        binding.tvApplyEndtime.setOnClickListener(this)
        binding.flApplyRange.setOnClickListener(this)
        binding.tvRange.setOnClickListener(this)
        binding.btAll.setOnClickListener(this)
        binding.btZd.setOnClickListener(this)

        // Turning the switch on fills any empty sign-up times (start = now, end = plan start
        // time), shows the sign-up rows and styles the all/specified buttons from data.apply_type;
        // the range rows appear only for type 2. Turning it off hides every sign-up row but keeps
        // their texts, which btNext ignores while the switch is off.
        binding.swApply?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //第一次打开开关，如果报名开始时间未设置，默认设置为当前时间
                if (binding.tvApplyStarttime?.text?.toString().isNullOrEmpty()) {
                    binding.tvApplyStarttime.setText(TimeSelectActivity.NOW())
                }

                //第一次打开开关，如果报名结束时间未设置，默认设置值为计划开始时间
                if (binding.tvApplyEndtime?.text?.toString().isNullOrEmpty()) {
                    binding.tvApplyEndtime.setText(tvStartTime.text.toString())
                }

                binding.flApplyStart.visibility = View.VISIBLE
                binding.flApplyEnd.visibility = View.VISIBLE
                binding.llSignupPermission.visibility = View.VISIBLE
                if ((data != null)) {
                    if (data!!.apply_type == 2) {//指定范围
                        binding.flApplyRange.visibility = View.VISIBLE
                        binding.flApplyInclude.visibility = View.VISIBLE

                        binding.btAll.setBackgroundResource(R.drawable.border_bfbfbf_4)
                        binding.btZd.setBackgroundResource(R.drawable.border_1890ff_4)

                        binding.btAll.setTextColor(resources.getColor(R.color.color_252d34))
                        binding.btZd.setTextColor(resources.getColor(R.color.color_1890ff))
                    } else {//全员可见
                        binding.btAll.setBackgroundResource(R.drawable.border_1890ff_4)
                        binding.btZd.setBackgroundResource(R.drawable.border_bfbfbf_4)

                        binding.btAll.setTextColor(resources.getColor(R.color.color_1890ff))
                        binding.btZd.setTextColor(resources.getColor(R.color.color_252d34))

                        binding.flApplyRange.visibility = View.GONE
                        binding.flApplyInclude.visibility = View.GONE
                    }
                } else {
                    binding.btAll.setBackgroundResource(R.drawable.border_1890ff_4)
                    binding.btZd.setBackgroundResource(R.drawable.border_bfbfbf_4)

                    binding.btAll.setTextColor(resources.getColor(R.color.color_1890ff))
                    binding.btZd.setTextColor(resources.getColor(R.color.color_252d34))

                    binding.flApplyRange.visibility = View.GONE
                    binding.flApplyInclude.visibility = View.GONE
                }
            } else {
                binding.flApplyStart.visibility = View.GONE
                binding.flApplyEnd.visibility = View.GONE

                binding.flApplyRange.visibility = View.GONE
                binding.flApplyInclude.visibility = View.GONE

                binding.llSignupPermission.visibility = View.GONE
            }
        }

        binding.btNext.setOnClickListener(this)
        // Replaces the listener set on the line above, so the next button reaches btNext only
        // through this throttled listener, and only while no save is running.
        binding.btNext.setOnClickListener(object :OnThrottleClickListener(){
            override fun onThrottleClick(v: View) {
                if(!loading)btNext()
            }

        })

        // Defaults for a new plan; initUI overwrites them when plan data is loaded.
        tvStartTime.setText(TimeSelectActivity.NEXT_HOUR())
        tvEndTime.setText(TimeSelectActivity.NEXT_MONTH())

        binding.etTitle?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                //取消焦点
                binding.etTitle.clearFocus()
            }
            // Returning false leaves the default editor-action handling in place.
            false

        }

        // Losing focus checks the title on the server. onClick clears focus first, so tapping any
        // row also triggers this check.
        binding.etTitle.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus){
                //判断标题是否已存在
                val title= binding.etTitle?.text?.toString()
                isTitleCanUse(title!!)
            }
        }

        // There are three ways to start. A plan passed by the router goes straight to initUI. An
        // id without a plan is fetched first. With neither, a blank Plan4Edit is used and the
        // start time stays editable.
        if (data == null) {
            data = Plan4Edit()

            if (id > 0) {
                Net.getInstance().apiService.getPlanEditInfo(id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object :
                        NESubscriber<BR<Plan4Edit>>(this) {
                        override fun onSuccess(t: BR<Plan4Edit>?) {
                            data = t?.data
                            initUI(data)
                        }
                    })
            } else {
                enableEditStartTime(0)
            }
        } else {
            initUI(data)
        }
    }

    //检验标题是否重复
    private fun isTitleCanUse(title:String){
        // The body is {"plan_title": title}, plus plan_id when edit is 1.
        val body=JsonObject()
        body.addProperty("plan_title",title)
        if (edit == 1){
            body.addProperty("plan_id",id)
        }
        Net.getInstance().apiService.checkTitle(body)
            .compose(RxUtil.applySchedulers())
            .subscribe(object :
                NESubscriber<BR<JsonObject>>(this) {
                override fun onSuccess(t: BR<JsonObject>?) {
                }
            })
    }

    /**
     * Replays a loaded plan into the views. Range departments are kept only for public plans.
     * time_status must be non-null and decides whether the start time is editable. Server times in
     * yyyy_MM_dd_HH_mm_ss format are reformatted to yyyy_MM_dd_HH_mm, dropping the seconds, and
     * empty plan times fall back to next hour and next month.
     */
    fun initUI(data: Plan4Edit?) {
        if ((data?.apply_department!=null) && (data.is_public!=null) && (data.is_public==1)) {
            applys = data.apply_department ?: null
        }
        time_status = data?.time_status!!
        enableEditStartTime(time_status)

        if (data.apply_type == 2) {
            if ((data.is_public!=null) && (data.is_public==1)) {
                binding.flApplyRange.visibility = View.VISIBLE
                binding.flApplyInclude.visibility = View.VISIBLE
            }

            binding.btAll.setBackgroundResource(R.drawable.border_bfbfbf_4)
            binding.btZd.setBackgroundResource(R.drawable.border_1890ff_4)

            binding.btAll.setTextColor(resources.getColor(R.color.color_252d34))
            binding.btZd.setTextColor(resources.getColor(R.color.color_1890ff))
        } else {
            binding.flApplyRange.visibility = View.GONE
            binding.flApplyInclude.visibility = View.GONE

            binding.btAll.setBackgroundResource(R.drawable.border_1890ff_4)
            binding.btZd.setBackgroundResource(R.drawable.border_bfbfbf_4)

            binding.btAll.setTextColor(resources.getColor(R.color.color_1890ff))
            binding.btZd.setTextColor(resources.getColor(R.color.color_252d34))
        }

        binding.etTitle.setText(data.plan_title)
        binding.tvDepartment.setText(data.department_name)
        binding.tvPlanType.setText(data.class_title)

        //计划开始时间
        var startTime=data.start_time
        if (startTime.isNullOrEmpty()){
            tvStartTime.setText(TimeSelectActivity.NEXT_HOUR())
        }else{
            tvStartTime.setText(DateTimeUtils.getCustomDateTime(startTime!!, yyyy_MM_dd_HH_mm, yyyy_MM_dd_HH_mm_ss))
        }

        var endTime=data.end_time
        if (endTime.isNullOrEmpty()){
            var date=TimeSelectActivity.NEXT_MONTH()
            tvEndTime.setText(date)
        }else{
            tvEndTime.setText(DateTimeUtils.getCustomDateTime(endTime!!, yyyy_MM_dd_HH_mm, yyyy_MM_dd_HH_mm_ss))
        }

        //报名开始时间
        var applyStartTime=data.apply_start_time
        // apply_start_time and apply_end_time are filled only when present; a null or empty
        // value leaves the row empty.
        if (!applyStartTime.isNullOrEmpty()) binding.tvApplyStarttime.setText(DateTimeUtils.getCustomDateTime(applyStartTime!!, yyyy_MM_dd_HH_mm, yyyy_MM_dd_HH_mm_ss))

        var applyEndTime=data.apply_end_time
        if (!applyEndTime.isNullOrEmpty()) binding.tvApplyEndtime.setText(DateTimeUtils.getCustomDateTime(applyEndTime!!, yyyy_MM_dd_HH_mm, yyyy_MM_dd_HH_mm_ss))

        // Setting the switch runs its listener, which reads data.apply_type again. A non-public
        // plan is first reset to apply_type 1 with its range cleared, so a later switch-on starts
        // from "all".
        if ((data.is_public!=null) && (data.is_public==1)){
            binding.swApply.isChecked = true
            //报名范围回填
            data.apply_department?.let { binding.tvRange.setText(getTiles(it)) }
            if (data.apply_sub_department!=null && data.apply_sub_department==1){//报名范围复选框
                binding.rb2.isChecked=true
            }else{
                binding.rb1.isChecked=true
            }
        }else{
            data.apply_type = 1
            data.apply_department?.clear()
            binding.swApply.isChecked = false
        }
    }


    companion object{
        /**
         * Lives in the companion, so it is shared across instances. initUI sets it,
         * enableEditStartTime reads it and onDestroy resets it to 0.
         */
        var time_status = 0
    }

    /**
     * 计划开始时间是否可编辑，time_status 为 2 时禁止编辑
     */
    private fun enableEditStartTime(timeStatus: Int) {
        // Decides from the companion time_status. When editing is disabled, the row is also never
        // given a click listener, so taps on it never reach onClick; any other status wires both
        // views to onClick.
        if (time_status == 2) {
            flStartTime.setEnabled(false)
            tvStartTime.setEnabled(false)
        } else {
            flStartTime.setEnabled(true)
            tvStartTime.setEnabled(true)
            flStartTime.setOnClickListener(this)
            tvStartTime.setOnClickListener(this)
        }
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)

        enableBackIcon()

        if (edit == 1) {
            setTitle("计划编辑")
        } else {
            setTitle("创建计划")
        }
    }

    override fun onClick(v: View?) {
        // Ignores every tap while a save is running.
        if (loading) return

        // Clearing focus fires the title check in the focus listener.
        binding.etTitle?.clearFocus()

        when (v?.id) {
            R.id.fl_department, R.id.tv_department -> {
                val intent = Intent(this, TreeActivity::class.java)
                intent.putExtra("title", "所属部门")
                // Request codes are 1 for department, 2 for sign-up range, 3 for plan type, 4 for
                // the time picker and 10 for step two; onActivityResult dispatches on them.
                startActivityForResult(intent, 1)
            }
            R.id.fl_plan_type, R.id.tv_plan_type -> {
                // Plan types are fetched once and cached in types. A null or empty reply opens
                // nothing.
                if (types != null && types!!.size > 0) {
                    showTypeSelecter(types!!)
                    return
                }

                Net.getInstance().apiService.getPlanTypes(1)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<PageBean<Type>>>(this) {
                        override fun onSuccess(t: BR<PageBean<Type>>?) {
                            val list = t?.data?.list
                            if (list != null && list!!.size > 0) {
                                types = list
                                showTypeSelecter(list!!)
                            }
                        }
                    })


            }
            R.id.fl_apply_range, R.id.tv_range -> {
                val intent = Intent(this, TreeActivity::class.java)
                intent.putExtra("title", "报名范围")
                intent.putExtra("apply_department", applys)
                intent.putExtra("multi", true)

                startActivityForResult(intent, 2)
            }

            // apply_type 1 (bt_all) hides the range rows and apply_type 2 (bt_zd) shows them;
            // btNext requires a range only for 2.
            R.id.bt_all -> {
                data?.apply_type = 1

                binding.btAll.setBackgroundResource(R.drawable.border_1890ff_4)
                binding.btZd.setBackgroundResource(R.drawable.border_bfbfbf_4)

                binding.btAll.setTextColor(resources.getColor(R.color.color_1890ff))
                binding.btZd.setTextColor(resources.getColor(R.color.color_252d34))

                binding.flApplyRange.visibility = View.GONE
                binding.flApplyInclude.visibility = View.GONE
            }
            R.id.bt_zd -> {
                data?.apply_type = 2

                binding.btAll.setBackgroundResource(R.drawable.border_bfbfbf_4)
                binding.btZd.setBackgroundResource(R.drawable.border_1890ff_4)

                binding.btAll.setTextColor(resources.getColor(R.color.color_252d34))
                binding.btZd.setTextColor(resources.getColor(R.color.color_1890ff))

                binding.flApplyRange.visibility = View.VISIBLE
                binding.flApplyInclude.visibility = View.VISIBLE
            }
            R.id.iv_right ->{
                // 无操作
            }
            else -> {
                // The time rows fall through to here. Plan start is bounded by today and the
                // current end, and plan end is bounded below by the current start with no upper
                // limit. Sign-up times get no bounds.
                val today = TimeSelectActivity.TODAY()
                val strCreate=tvStartTime.text?.toString()
                val strTerm=tvEndTime.text?.toString()
                val strApplyBegin=binding.tvApplyStarttime?.text?.toString()
                val strApplyEnd=binding.tvApplyEndtime?.text?.toString()

                if (v?.id == R.id.fl_apply_start || v?.id == R.id.tv_apply_starttime) {
                    /*计划的报名开始时间*/
                    showTimeSelecter(binding.tvApplyStarttime, strApplyBegin, null, null)
                } else if (v?.id == R.id.fl_apply_end || v?.id == R.id.tv_apply_endtime) {
                    /*计划的报名结束时间*/
                    showTimeSelecter(binding.tvApplyEndtime, strApplyEnd, null, null)
                }else if (v?.id == R.id.fl_start_time || v?.id == R.id.tv_start_time) {
                    /*计划的开始时间*/
                    showTimeSelecter(tvStartTime, strCreate, today,  strTerm)
                } else if (v?.id == R.id.fl_end_time || v?.id == R.id.tv_end_time) {
                    /*计划的结束时间*/
                    showTimeSelecter(tvEndTime, strTerm, strCreate, null)
                }
            }
        }

    }

    /**
     * Validates in order and stops at the first failure with a toast: title, department, plan
     * times, then, when the switch is on, both sign-up times and, for apply_type 2, a non-empty
     * range. A null Editable skips the title check entirely.
     */
    private fun btNext() {
        val title = binding.etTitle?.text
        title?.let {
            if (TextUtils.isEmpty(title)) {
                showToast("请填写计划名称")
                return
            } else {
                data?.plan_title = title.toString()
            }

        }

        // If no department was picked here, an existing data.department_id greater than 0 is
        // accepted, as when editing a loaded plan.
        if (department == null) {
            if (data?.department_id == null) {
                showToast("请选择所属部门")
                return
            }
            if (data?.department_id!! <= 0) {
                showToast("请选择所属部门")
                return
            }
        } else {
            data?.department_id = department!!.id
            data?.department_name = department!!.title
        }

        data?.start_time = tvStartTime?.text.toString()
        data?.end_time = tvEndTime?.text.toString()

        if (TextUtils.isEmpty(data?.start_time) || TextUtils.isEmpty(data?.end_time)) {
            showToast("请选择计划开始/结束时间")
            return
        }

        // The sub-department flag becomes 0 when rb1 is checked and 1 otherwise, for both apply
        // types.
        if (binding.swApply?.isChecked!!) {
            data?.is_public = 1

            data?.apply_start_time= binding.tvApplyStarttime?.text?.toString()
            data?.apply_end_time= binding.tvApplyEndtime?.text?.toString()

            if(TextUtils.isEmpty(data?.apply_start_time)) {
                showToast("请选择报名计划开始/结束时间")
                return
            }

                if(TextUtils.isEmpty(data?.apply_end_time)) {
                    showToast("请选择报名计划开始/结束时间")
                    return
                }

                if (data?.apply_type == 2){
                    if(applys==null){
                        showToast("请选择报名范围")
                        return
                    }

                    if(applys!!.size<=0){
                        showToast("请选择报名范围")
                        return
                    }

                    this.data?.apply_department_id=getIDs(applys!!)
                }

                // 是否包括下级部门
                if (binding.rb1.isChecked){
                    this.data?.apply_sub_department=0
                }else{
                    this.data?.apply_sub_department=1
                }
        } else {
            // With the switch off, all sign-up data is cleared, so a previously public plan is
            // saved as not public.
            data?.is_public = 0
            data?.apply_start_time = null
            data?.apply_end_time = null
            data?.apply_department_id = ArrayList()
        }

        // Set before the request and reset in onCompleted or onError.
        loading = true

        var call: Observable<BR<JsonObject>>?=null
        if (id == 0){
            call =  Net.getInstance().apiService.createPlan(data)
        }else{
            call =  Net.getInstance().apiService.editPlan(id,data)
        }

        call!!.compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                override fun onSuccess(t: BR<JsonObject>?) {
                    if (t?.data != null) {
                        val json = t?.data!!
                        // Keeps the returned plan id, so pressing next again after coming back
                        // from step two calls editPlan instead of createPlan. Step two opens with
                        // request code 10, and student_num must be non-null here.
                        if (getPlanId(json) > 0) id = getPlanId(json)
                        edit = 1
                        ARouter.getInstance().build("/plan/create?step=2")
                            .withString("title", "添加人员")
                            .withString("plan_title", data?.plan_title)
                            .withInt("filter_type_id", id)
                            .withInt("filter_type", 1)
                            .withBoolean("mustChoose", !binding.swApply.isChecked)
                            .withInt("student_num", data?.student_num!!)
                            .navigation(this@CreatePlanActivity, 10)
                    }
                }

                override fun onCompleted() {
                    super.onCompleted()
                    loading = false
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loading = false
                }
            })


    }

    /**
     * Walks the non-empty times and replaces minTime whenever compareTime(minTime, it) returns 1.
     * It starts from an empty string and returns that string when no time qualifies.
     */
    private fun earliestTime(vararg times: String?): String {
        var minTime = ""
        times.forEach {
            if (!TextUtils.isEmpty(it)){
                if (DateTimeUtils.compareTime(minTime, it, yyyy_MM_dd_HH_mm) == 1) {
                    minTime = it!!
                }
            }

        }

        return minTime
    }

    /**
     * The chosen type comes back through onActivityResult with request code 3.
     */
    fun showTypeSelecter(list: ArrayList<Type>) {
        val intent = Intent(this, SelectPlanTypeActivity::class.java)
        intent.putExtra("list", list)
        startActivityForResult(intent, 3)
    }


    /**
     * 开启时间选择器
     * @param tv 需要被回填的TextView
     * @param date 被选中的时间(yyyy-MM-dd HH:mm)
     */
    fun showTimeSelecter(tv: TextView, date: String?,start:String?,end:String?) {
        // Remembered so the fallback branch of onActivityResult knows which TextView gets the
        // chosen time.
        target = tv

        val intent = Intent(this, TimeSelectActivity::class.java)

        // A yyyy_MM_dd_HH_mm text is split into its day, HH and mm parts for the picker's date,
        // hour and min extras; an empty date sends none of them.
        if (!TextUtils.isEmpty(date)) {
            intent.putExtra("date", DateTimeUtils.getCustomDateTime(date!!, yyyy_MM_dd, yyyy_MM_dd_HH_mm))

            intent.putExtra("hour", DateTimeUtils.getCustomDateTime(date!!, HH, yyyy_MM_dd_HH_mm))

            intent.putExtra("min", DateTimeUtils.getCustomDateTime(date!!, mm, yyyy_MM_dd_HH_mm))
        }

        if (!TextUtils.isEmpty(start))intent.putExtra("select_start",start)
        if (!TextUtils.isEmpty(end))intent.putExtra("select_end",end)

        startActivityForResult(intent, 4)
    }

    fun nextMonth(c: Calendar): Int {
        val month = c.get(Calendar.MONTH)
        return if (month == 12) 1 else month + 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            // Any request code other than 1, 2, 3 and 10, which means 4 from showTimeSelecter,
            // writes the returned string into target.
            when (requestCode) {
                1 -> {
                    department = data?.getParcelableExtra("data")

                    if (department != null) {
                        this.data?.department_id = department!!.id
                        this.data?.department_name = department!!.title
                        binding.tvDepartment.setText(department!!.title)
                    }
                }
                3 -> {
                    val type: Type?=data?.getParcelableExtra("data")
                    if(type!=null){
                        this.data?.class_id= type.class_id.toString()
                        binding.tvPlanType.setText(type.class_title)
                    }
                }
                // Step two finished with OK, so this screen also finishes and passes OK to its
                // caller.
                10 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                2 -> {
                    // Replaces applys; a null result leaves the range text unchanged.
                    applys = data?.getParcelableArrayListExtra("data")
                    if (applys != null) {
                        binding.tvRange.setText(getTiles(applys!!))
                    }
                }
                else -> target?.setText(data?.getStringExtra("data"))
            }
        }
    }


    /**
     * Joins titles with "、" and no trailing separator: A, B, C gives "A、B、C", and an empty list
     * gives "".
     */
    private fun getTiles(applys: ArrayList<Department>):String{
        var tiles = StringBuffer()
        for (i in applys.indices) {
            tiles.append(applys?.get(i)?.title)
            if (i != applys.size - 1) {
                tiles.append("、")
            }
        }
        return tiles.toString()
    }

    /**
     * Keeps the same order as applys.
     */
    private fun getIDs(applys: ArrayList<Department>):ArrayList<Int>{
        val ids=ArrayList<Int>()
        applys.forEach {
            ids.add(it.id)
        }

        return ids
    }

    override fun onDestroy() {
        // Resets the shared time_status so the next instance starts with the start time editable.
        time_status = 0
        super.onDestroy()
    }

}
