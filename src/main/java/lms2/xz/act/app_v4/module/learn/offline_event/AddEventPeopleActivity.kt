/*
 * Runs the participant step of an event draft, reading and writing the shared
 * CreateEventActivity.data model and the CreateEventActivity.body request JSON instead of keeping
 * its own copy. initView fills the sign-up scope and appointed-participant sections from data. The
 * click handlers open time, department and person pickers, and onActivityResult writes each pick
 * back into data and the labels. btNext validates the form, copies the chosen fields into body,
 * and saves through EventCacheInfo or, with edit set, EditEvent; on success it opens step 3. After
 * a failed save, leaving this screen restores the scope keys captured on open.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.CustomizeGsonConverterFactory
import edu.melvora.swant.util.DateTimeUtils
import edu.melvora.swant.util.HH
import edu.melvora.swant.util.mm
import edu.melvora.swant.util.yyyy_MM_dd
import edu.melvora.swant.util.yyyy_MM_dd_HH_mm

import java.util.ArrayList
import java.util.HashMap

import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.module.learn.bean.Student
import lms2.xz.act.app_v4.module.learn.plan_manage.TimeSelectActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TreeActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityAddEventPeopleBinding

/**
 * One onClick handles every row except the next button, which uses a throttled listener together
 * with the loading flag.
 */
@Route(path = "/event/create?step=2")
class AddEventPeopleActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * Injected by ARouter in onCreate. It is sent as filter_type_id to both person pickers, as the
     * id argument of EditEvent, and on to step 3.
     */
    @JvmField
    @Autowired
    var activity_id = 0

    /**
     * Defaults to 2 when the launch intent carries no step extra; btNext writes a literal 2 into
     * body rather than this value.
     */
    @JvmField
    @Autowired
    var step = 2

    /**
     * When true, btNext saves through EditEvent for activity_id instead of EventCacheInfo; the
     * value is also forwarded unchanged to step 3.
     */
    @JvmField
    @Autowired
    var edit: Boolean = false

    /**
     * Forwarded unchanged to the step-3 screen.
     */
    @JvmField
    @Autowired
    var regain: Boolean = false

    /**
     * Rebuilt from scratch on each appointed-personnel result: the names joined with 、.
     */
    var nameList = ""

    /**
     * Current department selection. It is handed to TreeActivity as apply_department each time the
     * row is opened, and replaced by that screen's result.
     */
    var applys: ArrayList<Department>? = null
    /**
     * The xz lists hold participant picks (filter_type 3) and the zd lists hold
     * appointed-personnel picks (filter_type 4). Each pair is split into new and Old entries,
     * matching the picker's data and oldData extras.
     */
    var xzStuent: ArrayList<Student>? = null
    var zdStuent: ArrayList<Student>? = null
    /**
     * Registered students. Seeded from data.apply_student_list and replaced by the /event/applied
     * screen's result.
     */
    var applyStuent: ArrayList<Student>? = null

    var xzOldStuent: ArrayList<Student>? = null
    var zdOldStuent: ArrayList<Student>? = null

    /**
     * Filled from data.allow_department_list_h5 in initView to label the appointed-department row.
     */
    var allowDepartmentListH5: ArrayList<Department>? = null

    var checked_person: HashMap<Int, JsonObject>? = null // 选择的人员

    /**
     * Request codes that onActivityResult uses to route each result; the step-3 screen uses the
     * literal 13 instead.
     */
    private val SELECT_TIME_CODE = 1
    private val SELECT_DEPARTMENT_CODE = 2
    private val APPOINT_PERSONNEL = 3
    private val APPOINT_PERSONNEL2 = 4
    private val APPOINT_PERSONNEL3 = 5

    /**
     * Sign-up window captured in initView. The back handlers write these values into data and body
     * after a failed save, not the times currently shown on screen.
     */
    var apply_start_time = ""
    var apply_end_time = ""

    lateinit var binding: ActivityAddEventPeopleBinding
    /**
     * Injection runs before any listener is attached, so activity_id, edit and regain are set
     * before a click can use them. The next button also checks loading, so a tap while a save is
     * in flight does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ActivityAddEventPeopleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llSignUpStartTime.setOnClickListener(this)
        binding.llSignUpEndTime.setOnClickListener(this)
        binding.btAllStaff.setOnClickListener(this)
        binding.btAppoint.setOnClickListener(this)
        binding.llAppointDepartment.setOnClickListener(this)
        binding.llAppointPersonnel.setOnClickListener(this)
        binding.llRegistered.setOnClickListener(this)
        binding.llSelectPersonnel.setOnClickListener(this)
        initView()
        binding.btNext2.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                if (!loading)
                    btNext()
            }
        })
    }


    /**
     * Re-applies the all-staff highlight whenever data.apply_all is 1, so returning from another
     * screen redraws that choice; the appoint highlight is set by initView and onClick.
     */
    override fun onResume() {
        super.onResume()
        if (CreateEventActivity.data != null) {
            if (1 == CreateEventActivity.data!!.apply_all) {
                binding.btAppoint.setBackgroundResource(R.drawable.border_bfbfbf_4)
                binding.btAllStaff.setBackgroundResource(R.drawable.border_1890ff_4)
                binding.btAppoint.setTextColor(resources.getColor(R.color.color_252d34))
                binding.btAllStaff.setTextColor(resources.getColor(R.color.color_1890ff))
            }
        }

    }

    /**
     * Mirrors the all-staff (false) versus appoint (true) choice beside data.apply_all; btNext
     * decides from apply_all, not from this flag.
     */
    var isAppoint = false

    private fun initView() {
        val bt = findViewById<View>(R.id.toolbar)
        setToolbar(bt)
        // Switch states come from the draft: scope is on when is_set_apply_scope is 1, and
        // appointed participants are on when is_set_study is 1. With no draft, both start off.
        binding.swAutonomy.isChecked = CreateEventActivity.data != null && 1 == CreateEventActivity.data!!.is_set_apply_scope
        binding.swAppoint.isChecked = CreateEventActivity.data != null && 1 == CreateEventActivity.data!!.is_set_study

        if (CreateEventActivity.data != null)
            // Remembered so the back handlers know which scope state to restore after a failed
            // save.
            is_set_apply_scope = CreateEventActivity.data!!.is_set_apply_scope


        if (binding.swAppoint.isChecked) {
            binding.llSelectPersonnel.setVisibility(View.VISIBLE)
        }

        if (binding.swAutonomy.isChecked) {
            // Both stored times must be non-empty to be shown. Otherwise the time labels are left
            // as they are, and apply_start_time and apply_end_time stay empty.
            if (CreateEventActivity.data?.apply_start_time!!.length > 0 && CreateEventActivity.data?.apply_end_time!!.length > 0) {
                binding.tvSignUpStartTime.text = CreateEventActivity.data?.apply_start_time
                binding.tvSignUpEndTime.text = CreateEventActivity.data?.apply_end_time
                apply_start_time = if (CreateEventActivity.data?.apply_start_time != null) CreateEventActivity.data?.apply_start_time!! else "${TimeSelectActivity.NOW()}:00"
                apply_end_time = if (CreateEventActivity.data?.apply_end_time != null) CreateEventActivity.data?.apply_end_time!! else CreateEventActivity.data?.start_time!!
            }
            binding.etMaxSignUp.setText(CreateEventActivity.data?.student_num.toString())
            binding.llSignUpStartTime.setVisibility(View.VISIBLE)
            binding.llSignUpEndTime.setVisibility(View.VISIBLE)
            binding.llMaxSignUp.setVisibility(View.VISIBLE)
            binding.llSignUpPermission.setVisibility(View.VISIBLE)
            // An apply_all of 0 means the appoint option is chosen, so the department, personnel
            // and sub-department rows are shown and filled from the draft.
            if (CreateEventActivity.data != null && CreateEventActivity.data!!.apply_all == 0) {
                binding.llAppointDepartment.setVisibility(View.VISIBLE)
                binding.llAppointPersonnel.setVisibility(View.VISIBLE)
                binding.llApplyInclude.setVisibility(View.VISIBLE)
            }
            binding.llRegistered.setVisibility(View.VISIBLE)
            if (CreateEventActivity.data != null && CreateEventActivity.data!!.apply_all == 0) {
                binding.btAllStaff.setBackgroundResource(R.drawable.border_bfbfbf_4)
                binding.btAppoint.setBackgroundResource(R.drawable.border_1890ff_4)
                binding.btAllStaff.setTextColor(resources.getColor(R.color.color_252d34))
                binding.btAppoint.setTextColor(resources.getColor(R.color.color_1890ff))
                isAppoint = true
                // The department label comes from the h5 list, while apply_allow_department is
                // copied from allow_department_list when that is present. applys also takes the h5
                // list, so the tree picker is opened with it.
                allowDepartmentListH5 = CreateEventActivity.data!!.allow_department_list_h5!!
                if (allowDepartmentListH5!!.size > 0) {
                    binding.tvAppointDepartment.text = getTiles(allowDepartmentListH5!!)
                    if (CreateEventActivity.data?.allow_department_list != null)
                        CreateEventActivity.data?.apply_allow_department = CreateEventActivity.data?.allow_department_list!!
                    applys = CreateEventActivity.data?.allow_department_list_h5
                }
                if (CreateEventActivity.data?.allow_student_list != null) {
                    zdOldStuent = CreateEventActivity.data?.allow_student_list
                    binding.tvAppointPersonnel.text = getStuTiles(CreateEventActivity.data?.allow_student_list!!)
                    // Only the student ids go into apply_allow_student; the full list is kept in
                    // zdOldStuent for reopening the picker.
                    CreateEventActivity.data?.apply_allow_student = getID(CreateEventActivity.data?.allow_student_list!!)
                }
                // A sub_department of 0 checks the first radio button and any other value checks
                // the second; btNext maps them back to 0 and 1.
                if (CreateEventActivity.data!!.sub_department == 0) {
                    binding.secondRb1.isChecked = true
                } else {
                    binding.secondRb2.isChecked = true
                }
            }else{
                // Any apply_all other than 0 is normalised to 1, meaning all staff.
                CreateEventActivity.data?.apply_all = 1
                isAppoint = false
            }
        } else {
            // With scope off, the window defaults to NOW() plus ":00" until the event's
            // start_time: a NOW() of X gives a start label of X:00. apply_all is reset to 1.
            CreateEventActivity.data?.apply_all = 1
            binding.tvSignUpStartTime.text = "${TimeSelectActivity.NOW()}:00"
            binding.tvSignUpEndTime.text = CreateEventActivity.data?.start_time
            apply_start_time = "${TimeSelectActivity.NOW()}:00"
            apply_end_time = CreateEventActivity.data?.start_time!!
        }
        // The registered row is enabled only when the draft already has applied students. Their
        // ids are copied into apply_student_id so btNext can send them.
        if (CreateEventActivity.data?.apply_student_list != null && CreateEventActivity.data?.apply_student_list!!.size != 0) {
            applyStuent = CreateEventActivity.data?.apply_student_list!!
            if (applyStuent!!.size != 0) {
                binding.tvRegistered.text = getStuTiles(applyStuent!!)
                CreateEventActivity.data?.apply_student_id = getID(applyStuent!!)
            }
        } else {
            binding.llRegistered.isEnabled = false
        }

        // Existing participants become the Old list for the picker, and their ids are stored in
        // data.student_id for btNext.
        if (CreateEventActivity.data?.student_list != null) {
            xzOldStuent = CreateEventActivity.data?.student_list
            binding.tvSelectPersonnel.text = getStuTiles(CreateEventActivity.data?.student_list!!)
            CreateEventActivity.data?.student_id = getID(CreateEventActivity.data?.student_list!!)
        }

        // These listeners are attached after the initial isChecked values are set above, so
        // loading the draft does not run them; the code above sets the first visibility instead.
        binding.swAutonomy.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                binding.llSignUpStartTime.setVisibility(View.VISIBLE)
                binding.llSignUpEndTime.setVisibility(View.VISIBLE)
                binding.llMaxSignUp.setVisibility(View.VISIBLE)
                binding.llSignUpPermission.setVisibility(View.VISIBLE)
                binding.llRegistered.setVisibility(View.VISIBLE)
                // Turning scope back on keeps the registered row disabled when there are no
                // applied students.
                if ( CreateEventActivity.data?.apply_student_list != null) {
                    if (CreateEventActivity.data?.apply_student_list!!.size == 0) {
                        binding.llRegistered.isEnabled = false
                    }
                } else {
                    binding.llRegistered.isEnabled = false
                }
                if (CreateEventActivity.data != null && CreateEventActivity.data!!.apply_all == 0) {
                    binding.llAppointDepartment.setVisibility(View.VISIBLE)
                    binding.llAppointPersonnel.setVisibility(View.VISIBLE)
                    binding.llApplyInclude.setVisibility(View.VISIBLE)
                } else {
                    binding.llAppointDepartment.setVisibility(View.GONE)
                    binding.llAppointPersonnel.setVisibility(View.GONE)
                    binding.llApplyInclude.setVisibility(View.GONE)
                }
            } else {
                binding.llSignUpStartTime.setVisibility(View.GONE)
                binding.llSignUpEndTime.setVisibility(View.GONE)
                binding.llMaxSignUp.setVisibility(View.GONE)
                binding.llSignUpPermission.setVisibility(View.GONE)
                binding.llAppointDepartment.setVisibility(View.GONE)
                binding.llApplyInclude.setVisibility(View.GONE)
                binding.llAppointPersonnel.setVisibility(View.GONE)

                binding.llRegistered.setVisibility(View.GONE)
            }
        }
        // Only controls visibility; btNext reads the switch state itself when deciding what to
        // send.
        binding.swAppoint.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.llSelectPersonnel.setVisibility(View.VISIBLE)
            } else {
                binding.llSelectPersonnel.setVisibility(View.GONE)
            }
        }

    }


    /**
     * The toolbar back icon repeats onBackPressed's restore logic before finish(), because it
     * finishes directly instead of going through onBackPressed.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setTitle("参加人员")
        setLeftIcon(R.drawable.back, {
            if (isError) {
                if (1 == is_set_apply_scope) {
                    CreateEventActivity.data?.is_set_apply_scope = 1
                    CreateEventActivity.body?.addProperty("is_set_apply_scope", 1)
                    CreateEventActivity.body?.addProperty("apply_start_time", apply_start_time)
                    CreateEventActivity.body?.addProperty("apply_end_time", apply_end_time)
                    CreateEventActivity.data?.apply_start_time = apply_start_time
                    CreateEventActivity.data?.apply_end_time = apply_end_time

                } else {
                    CreateEventActivity.data?.is_set_apply_scope = 0
                    CreateEventActivity.body?.addProperty("is_set_apply_scope", 0)
                    CreateEventActivity.body?.remove("apply_start_time")
                    CreateEventActivity.body?.remove("apply_end_time")
                }
            }
            finish()
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Choosing all staff sets apply_all to 1 and hides the appoint rows. Their selections
            // stay in data until btNext clears them.
            R.id.bt_all_staff -> {
                CreateEventActivity.data?.apply_all = 1
                isAppoint = false
                binding.btAllStaff.setBackgroundResource(R.drawable.border_1890ff_4)
                binding.btAppoint.setBackgroundResource(R.drawable.border_bfbfbf_4)
                binding.btAllStaff.setTextColor(resources.getColor(R.color.color_1890ff))
                binding.btAppoint.setTextColor(resources.getColor(R.color.color_252d34))
                binding.llAppointDepartment.setVisibility(View.GONE)
                binding.llAppointPersonnel.setVisibility(View.GONE)
                binding.llApplyInclude.setVisibility(View.GONE)
            }
            R.id.bt_appoint -> {
                CreateEventActivity.data?.apply_all = 0
                isAppoint = true
                binding.btAllStaff.setBackgroundResource(R.drawable.border_bfbfbf_4)
                binding.btAppoint.setBackgroundResource(R.drawable.border_1890ff_4)
                binding.btAllStaff.setTextColor(resources.getColor(R.color.color_252d34))
                binding.btAppoint.setTextColor(resources.getColor(R.color.color_1890ff))
                binding.llAppointDepartment.setVisibility(View.VISIBLE)
                binding.llAppointPersonnel.setVisibility(View.VISIBLE)
                binding.llApplyInclude.setVisibility(View.VISIBLE)
            }
            // Multi-select department tree; its picked list returns under SELECT_DEPARTMENT_CODE.
            R.id.ll_appoint_department -> {
                val intent = Intent(this, TreeActivity::class.java)
                intent.putExtra("title", "指定部门")
                intent.putParcelableArrayListExtra("apply_department", applys)
                intent.putExtra("multi", true)
                startActivityForResult(intent, SELECT_DEPARTMENT_CODE)
            }
            R.id.ll_appoint_personnel -> {
                // Both the saved (old) and newly picked lists go to the shared person picker as
                // Gson JSON, with filter_type 4 for appointed personnel. Its result returns as
                // APPOINT_PERSONNEL.
                val oldjson = CustomizeGsonConverterFactory.createGson().toJson(zdOldStuent)
                val json = CustomizeGsonConverterFactory.createGson().toJson(zdStuent)
                ARouter.getInstance()
                    .build("/plan/create?step=2")
                    .withString("title", "添加人员")
                    .withInt("filter_type", 4)
                    .withInt("filter_type_id", activity_id)
                    .withBoolean("isPlan", false)
                    .withString("oldjson_list", oldjson)
                    .withString("json_list", json)
                    .navigation(this, APPOINT_PERSONNEL)

            }

            // Sends the current registered list as JSON; the edited list returns as
            // APPOINT_PERSONNEL3.
            R.id.ll_registered -> {
                val json = CustomizeGsonConverterFactory.createGson().toJson(applyStuent)
                ARouter.getInstance().build("/event/applied").withString("json_list", json)
                    .navigation(this, APPOINT_PERSONNEL3)
            }
            // Same picker as appointed personnel, but with filter_type 3 for participants; the
            // result returns as APPOINT_PERSONNEL2.
            R.id.ll_select_personnel -> {
                val oldjson = CustomizeGsonConverterFactory.createGson().toJson(xzOldStuent)
                val json = CustomizeGsonConverterFactory.createGson().toJson(xzStuent)
                ARouter.getInstance()
                    .build("/plan/create?step=2")
                    .withString("title", "添加人员")
                    .withInt("filter_type", 3)
                    .withInt("filter_type_id", activity_id)
                    .withBoolean("isPlan", false)
                    .withString("oldjson_list", oldjson)
                    .withString("json_list", json)
                    .navigation(this, APPOINT_PERSONNEL2)


            }
            else -> {
                // Only the two sign-up time rows act in this branch. Both pickers open on the time
                // currently shown and are capped by the event's end_time as max_date. The end
                // picker's "" min_date is skipped exactly like null.
                TimeSelectActivity.TODAY()
                val signUpStartTime = binding.tvSignUpStartTime?.text?.toString()
                val signUpEndTime = binding.tvSignUpEndTime?.text?.toString()
                val end_time = CreateEventActivity.data?.end_time
                when (v?.id) {
                    R.id.ll_sign_up_start_time -> {
                        showTimeSelecter(binding.tvSignUpStartTime, signUpStartTime,null,null,null,end_time)
                    }
                    R.id.ll_sign_up_end_time -> {
                        showTimeSelecter(binding.tvSignUpEndTime, signUpEndTime,null,null,"",end_time)

                    }
                }
            }
        }
    }

    /**
     * Label that the next SELECT_TIME_CODE result is written to; showTimeSelecter sets it before
     * the picker opens.
     */
    var target: TextView? = null

    /**
     * Each optional extra is added only when its argument is non-empty, so null and "" behave the
     * same. A non-empty date is converted through DateTimeUtils.getCustomDateTime into separate
     * date, hour and min extras.
     */
    fun showTimeSelecter(tv: TextView, date: String?,start: String?,end: String?,min_date: String?,max_date: String?) {
        target = tv
        val intent = Intent(this, TimeSelectActivity::class.java)
        if (!TextUtils.isEmpty(date)) {
            intent.putExtra(
                "date", DateTimeUtils.getCustomDateTime(date,
                    yyyy_MM_dd, yyyy_MM_dd_HH_mm
                )
            )
            intent.putExtra(
                "hour",
                DateTimeUtils.getCustomDateTime(date, HH, yyyy_MM_dd_HH_mm)
            )
            intent.putExtra(
                "min",
                DateTimeUtils.getCustomDateTime(date, mm, yyyy_MM_dd_HH_mm)
            )
        }
        if (!TextUtils.isEmpty(start)) {
            intent.putExtra("select_start",start)
        }
        if(!TextUtils.isEmpty(end)){
            intent.putExtra("select_end",end)
        }
        if(!TextUtils.isEmpty(min_date)){
            intent.putExtra("min_date",min_date)
        }
        if(!TextUtils.isEmpty(max_date)){
            intent.putExtra("max_date",max_date)
        }
        startActivityForResult(intent, SELECT_TIME_CODE)

    }

    /**
     * Validation runs first and returns on the first failing check with a toast, before body or
     * data is changed.
     */
    private fun btNext() {
        if (binding.swAutonomy.isChecked) {
            // THAN_MAGNITUDE receives the start label text and then the end label text; a true
            // result blocks the step.
            if (TimeSelectActivity.THAN_MAGNITUDE(binding.tvSignUpStartTime.text.toString(),binding.tvSignUpEndTime.text.toString())) {
                showToast("报名结束时间要大于报名开始时间")
                return
            }

            // In appoint mode, at least one of the department or personnel labels must be
            // non-empty.
            if (CreateEventActivity.data != null && CreateEventActivity.data!!.apply_all == 0) {
                if (binding.tvAppointDepartment.text.isNullOrEmpty() && binding.tvAppointPersonnel.text.isNullOrEmpty()) {
                    showToast("请选择指定部门或指定人员")
                    return
                }
            }
        }

        if (binding.swAppoint.isChecked) {
            if (binding.tvSelectPersonnel.text.isNullOrEmpty()) {
                showToast("请选择指定参加人员")
                return
            }
        }
        // With scope on, body gets the window, the cap and apply_all. An empty cap is sent as ""
        // while data.student_num keeps its earlier value.
        if (binding.swAutonomy.isChecked) {
            CreateEventActivity.data?.is_set_apply_scope = 1
            CreateEventActivity.body?.addProperty("is_set_apply_scope", 1)
            CreateEventActivity.body?.addProperty("apply_start_time", binding.tvSignUpStartTime.text.toString())
            CreateEventActivity.body?.addProperty("apply_end_time", binding.tvSignUpEndTime.text.toString())
            if (binding.etMaxSignUp.text.isNotEmpty()) {
                CreateEventActivity.data?.student_num = binding.etMaxSignUp.text.toString()
                CreateEventActivity.body?.addProperty("student_num", binding.etMaxSignUp.text.toString())
            } else {
                CreateEventActivity.body?.addProperty("student_num", "")
            }

            CreateEventActivity.body?.addProperty("apply_all", CreateEventActivity.data?.apply_all)
            CreateEventActivity.data?.apply_start_time = binding.tvSignUpStartTime.text.toString()
            CreateEventActivity.data?.apply_end_time = binding.tvSignUpEndTime.text.toString()
            // Appoint mode copies each id list into a JSON array. A key is removed when its list
            // is null or empty, so no empty array is sent.
            if (CreateEventActivity.data != null && CreateEventActivity.data!!.apply_all == 0) {
                if (CreateEventActivity.data?.apply_allow_department != null && CreateEventActivity.data?.apply_allow_department!!.size > 0) {
                    val ary = JsonArray()
                    for (i in 0 until CreateEventActivity.data!!.apply_allow_department!!.size) {
                        ary.add(CreateEventActivity.data!!.apply_allow_department!![i])
                    }
                    CreateEventActivity.body?.add("apply_allow_department", ary)
                } else {
                    CreateEventActivity.body?.remove("apply_allow_department")
                }

                if (CreateEventActivity.data?.apply_allow_student != null && CreateEventActivity.data?.apply_allow_student!!.size > 0) {
                    val ary = JsonArray()
                    for (i in 0 until CreateEventActivity.data!!.apply_allow_student!!.size) {
                        ary.add(CreateEventActivity.data!!.apply_allow_student!![i])
                    }
                    CreateEventActivity.body?.add("apply_allow_student", ary)
                } else {
                    CreateEventActivity.body?.remove("apply_allow_student")
                }
                if (binding.secondRb1.isChecked) {
                    CreateEventActivity.body?.addProperty("sub_department", 0)
                } else {
                    CreateEventActivity.body?.addProperty("sub_department", 1)
                }
            } else {
                // All-staff mode drops the appoint selections from data and body, and stores
                // sub_department 1 in data.
                CreateEventActivity.data?.apply_allow_department?.clear()
                CreateEventActivity.data?.apply_allow_student?.clear()
                CreateEventActivity.data?.sub_department = 1
                CreateEventActivity.body?.remove("apply_allow_department")
                CreateEventActivity.body?.remove("apply_allow_student")
                CreateEventActivity.body?.remove("sub_department")
            }
        } else {
            // With scope off, every scope key is removed and only is_set_apply_scope 0 remains in
            // body.
            CreateEventActivity.body?.addProperty("is_set_apply_scope", 0)
            CreateEventActivity.body?.remove("apply_start_time")
            CreateEventActivity.body?.remove("apply_end_time")
            CreateEventActivity.body?.remove("student_num")
            CreateEventActivity.body?.remove("apply_all")
            CreateEventActivity.body?.remove("apply_allow_department")
            CreateEventActivity.body?.remove("apply_allow_student")
            CreateEventActivity.body?.remove("sub_department")
            CreateEventActivity.data?.is_set_apply_scope = 0
        }
        // Sent whenever the registered label shows names; initView and the APPOINT_PERSONNEL3
        // result set that label together with data.apply_student_id.
        if (binding.tvRegistered.text.isNotEmpty()) {
            val ary = JsonArray()
            for (i in 0 until CreateEventActivity.data?.apply_student_id!!.size) {
                ary.add(CreateEventActivity.data?.apply_student_id!![i])
            }
            CreateEventActivity.body?.add("apply_student_id", ary)
        } else {
            CreateEventActivity.body?.remove("apply_student_id")
        }

        // is_set_study and student_id go into body only when the switch is on and names are shown;
        // the earlier validation already requires names in that case.
        if (binding.swAppoint.isChecked) {
            CreateEventActivity.data?.is_set_study = 1
            if (!binding.tvSelectPersonnel.text.isNullOrEmpty()) {
                val ary = JsonArray()
                for (i in 0 until CreateEventActivity.data?.student_id!!.size) {
                    ary.add(CreateEventActivity.data?.student_id!![i])
                }
                CreateEventActivity.body?.add("student_id", ary)
                CreateEventActivity.body?.addProperty("is_set_study", 1)
            }

        } else {
            CreateEventActivity.data?.is_set_study = 0
            CreateEventActivity.data?.student_id?.clear()
            CreateEventActivity.body?.remove("is_set_study")
            CreateEventActivity.body?.remove("student_id")
        }

        var bo = false
        // Clears the allow lists in data when apply_all is 1 or scope is off, matching body, which
        // carries no allow keys in either case.
        if ((CreateEventActivity.data != null && 1 == CreateEventActivity.data!!.apply_all) || 0 == CreateEventActivity.data?.is_set_apply_scope) {
            bo = true
        }
        if (bo) {
            CreateEventActivity.data?.apply_allow_department?.clear()
            CreateEventActivity.data?.apply_allow_student?.clear()
        }
        if (!binding.swAppoint.isChecked) {
            CreateEventActivity.data?.student_id?.clear()
        }
        // With scope off, the draft is reset to an empty window, a student_num of "0" and all
        // staff.
        if (!binding.swAutonomy.isChecked) {
            CreateEventActivity.data?.apply_start_time = ""
            CreateEventActivity.data?.apply_end_time = ""
            CreateEventActivity.data?.student_num = "0"
            CreateEventActivity.data?.apply_all = 1
        }
        CreateEventActivity.body?.addProperty("step", 2)
        // Stays true until onCompleted or onError clears it, which blocks further taps on the next
        // button.
        loading = true
        // Both branches handle the response the same way. Status 1 clears isError and opens step 3
        // with request code 13. Any other status or an error sets isError, which makes leaving
        // this screen restore the scope keys.
        if (!edit) {
            Net.instance.apiService.EventCacheInfo(CreateEventActivity.body).compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<JsonObject>>(this) {
                    override fun onSuccess(t: BR<JsonObject>?) {
                        if (t != null && 1 == t.status) {
                            isError = false
                            ARouter.getInstance().build("/event/create?step=3")
                                .withInt("activity_id", activity_id)
                                .withInt("step", 3)
                                .withBoolean("edit", edit)
                                .withBoolean("regain", regain)
                                .navigation(this@AddEventPeopleActivity, 13)
                        } else {
                            isError = true
                            showToast(t?.message)
                        }
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        loading = false
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        loading = false
                        isError = true
                    }
                })
        } else {
            // EditEvent takes activity_id as well as body; its callbacks match the branch above.
            Net.instance.apiService.EditEvent(activity_id,CreateEventActivity.body).compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<JsonObject>>(this) {
                    override fun onSuccess(t: BR<JsonObject>?) {
                        if (t != null && 1 == t.status) {
                            isError = false
                            ARouter.getInstance().build("/event/create?step=3")
                                .withInt("activity_id", activity_id)
                                .withInt("step", 3)
                                .withBoolean("edit", edit)
                                .withBoolean("regain", regain)
                                .navigation(this@AddEventPeopleActivity, 13)
                        } else {
                            isError = true
                            showToast(t?.message)
                        }
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        loading = false
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        loading = false
                        isError = true
                    }
                })
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored unless RESULT_OK, so a cancelled picker leaves every selection as it
        // was.
        if (Activity.RESULT_OK == resultCode) {
            if (SELECT_TIME_CODE == requestCode) {
                val result = data?.getStringExtra("data")
                // The picker returns a string without seconds: a result of X becomes the label
                // X:00.
                target?.text = "$result:00"
            } else if (SELECT_DEPARTMENT_CODE == requestCode) {
                // A missing list leaves the label and data.apply_allow_department unchanged,
                // though applys becomes null.
                applys = data?.getParcelableArrayListExtra("data")
                if (applys != null) {
                    binding.tvAppointDepartment.text = getTiles(applys!!)
                    CreateEventActivity.data?.apply_allow_department = getIDs(applys!!)
                }

            } else if (APPOINT_PERSONNEL == requestCode) {
                // These locals shadow the fields of the same name, which is why the fields below
                // are reached through this. When both strings are empty, every appointed-person
                // selection is cleared from data and from the screen.
                val zdStuent = data?.getStringExtra("data")
                val zdOldStuent = data?.getStringExtra("oldData")

                if (zdStuent!!.isEmpty() && zdOldStuent!!.isEmpty()) {
                    this.zdStuent?.clear()
                    this.zdOldStuent?.clear()
                    CreateEventActivity.data?.allow_student_list?.clear()
                    CreateEventActivity.data?.apply_allow_student?.clear()
                    binding.tvAppointPersonnel.text = ""
                    return
                }

                this.zdStuent = CustomizeGsonConverterFactory.createGson().fromJson(
                    zdStuent,
                    object : TypeToken<ArrayList<Student>>() {

                    }.getType()
                )
                this.zdOldStuent = CustomizeGsonConverterFactory.createGson().fromJson(
                    zdOldStuent, object : TypeToken<ArrayList<Student>>() {

                    }.getType()
                )
                // New picks come first, then old ones. For example, 2 new and 1 old give three
                // entries: ids in that order and names joined as A、B、C. If both lists parse empty,
                // nothing is updated.
                nameList = ""
                var student: ArrayList<Student> = ArrayList()
                student.clear()
                if (this.zdStuent!!.size > 0) {
                    student.addAll(this.zdStuent!!)
                }
                if (this.zdOldStuent!!.size > 0) {
                    student.addAll(this.zdOldStuent!!)
                }
                if (student.size > 0) {
                    CreateEventActivity.data?.allow_student_list = student
                    CreateEventActivity.data?.apply_allow_student = getID(student)
                    for (i in 0 until student.size) {
                        if (i == 0) {
                            nameList = student.get(i).student_name!!
                        } else {
                            nameList = nameList + "、" + student.get(i).student_name
                        }
                    }
                    binding.tvAppointPersonnel.text = nameList
                }

            } else if (APPOINT_PERSONNEL2 == requestCode) {
                // Same merge as appointed personnel, but the ids go to data.student_id and the
                // names to the participant label.
                val xzStuent = data?.getStringExtra("data")
                val xzOldStuent = data?.getStringExtra("oldData")
                if (xzStuent!!.isEmpty() && xzOldStuent!!.isEmpty()) {
                    CreateEventActivity.data?.student_id?.clear()
                    this.xzStuent?.clear()
                    this.xzOldStuent?.clear()
                    binding.tvSelectPersonnel.text = ""
                    return
                }

                this.xzStuent = CustomizeGsonConverterFactory.createGson().fromJson(
                    xzStuent,
                    object : TypeToken<ArrayList<Student>>() {

                    }.getType()
                )
                this.xzOldStuent = CustomizeGsonConverterFactory.createGson().fromJson(
                    xzOldStuent,
                    object : TypeToken<ArrayList<Student>>() {

                    }.getType()
                )
                var students: ArrayList<Student> = ArrayList()
                students.clear()
                if (this.xzStuent!!.size > 0) {
                    students.addAll(this.xzStuent!!)
                }
                if (this.xzOldStuent!!.size > 0) {
                    students.addAll(this.xzOldStuent!!)
                }
                if (students.size > 0) {
                    CreateEventActivity.data?.student_id = getID(students)
                    binding.tvSelectPersonnel.text = getStuTiles(students)
                }

            } else if (APPOINT_PERSONNEL3 == requestCode) {
                // The applied screen's edited list replaces applyStuent. An empty result clears
                // apply_student_id and disables the registered row.
                val json = data?.getStringExtra("data")
                applyStuent = CustomizeGsonConverterFactory.createGson().fromJson(
                    json,
                    object : TypeToken<ArrayList<Student>>() {

                    }.getType()
                )
                if (applyStuent != null) {
                    binding.tvRegistered.text = getStuTiles(applyStuent!!)
                    CreateEventActivity.data?.apply_student_id = getID(applyStuent!!)
                    if (applyStuent!!.size == 0) {
                        CreateEventActivity.data?.apply_student_id?.clear()
                        binding.llRegistered.isEnabled = false
                    }
                } else {
                    binding.llRegistered.isEnabled = false
                }
            } else if (13 == requestCode) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Joins titles with 、 and no trailing separator: A, B and C give A、B、C, and an empty list
     * gives an empty string.
     */
    private fun getTiles(applys: ArrayList<Department>): String {
        var title = StringBuffer()
        for (i in 0 until applys.size) {
            title.append(applys.get(i).title)
            if (i != applys.size - 1) {
                title.append("、")
            }
        }
        return title.toString()
    }


    /**
     * Keeps list order; a department whose id is null makes this throw.
     */
    private fun getIDs(applys: ArrayList<Department>): ArrayList<Int> {
        var ids = ArrayList<Int>()
        for (item in applys)
            ids.add(item.id!!)
        return ids
    }

    /**
     * Same joining as getTiles, using student_name.
     */
    private fun getStuTiles(applys: ArrayList<Student>): String {
        var title = StringBuffer()
        for (i in 0 until applys.size) {
            title.append(applys.get(i).student_name)
            if (i != applys.size - 1) {
                title.append("、")
            }
        }
        return title.toString()
    }

    /**
     * Keeps list order; a student whose student_id is null makes this throw.
     */
    private fun getID(applys: ArrayList<Student>): ArrayList<Int> {
        var ids = ArrayList<Int>()
        for (item in applys)
            ids.add(item.student_id!!)
        return ids
    }

    /**
     * Set to true when a save returns a non-1 status or errors, and to false on success. While
     * true, leaving this screen rewrites the scope keys from the values captured in initView.
     */
    var isError = false
    var is_set_apply_scope = 0
    var loading = false
    /**
     * If scope was on when the screen opened, the captured window is restored into body and data;
     * otherwise scope is marked off and the window keys are removed. Other keys written by the
     * failed btNext stay in body.
     */
    override fun onBackPressed() {
        if (isError) {
            if (1 == is_set_apply_scope) {
                CreateEventActivity.data?.is_set_apply_scope = 1
                CreateEventActivity.body?.addProperty("is_set_apply_scope", 1)
                CreateEventActivity.body?.addProperty("apply_start_time", apply_start_time)
                CreateEventActivity.body?.addProperty("apply_end_time", apply_end_time)
                CreateEventActivity.data?.apply_start_time = apply_start_time
                CreateEventActivity.data?.apply_end_time = apply_end_time

            } else {
                CreateEventActivity.data?.is_set_apply_scope = 0
                CreateEventActivity.body?.addProperty("is_set_apply_scope", 0)
                CreateEventActivity.body?.remove("apply_start_time")
                CreateEventActivity.body?.remove("apply_end_time")
            }
        }
        super.onBackPressed()
    }
}
