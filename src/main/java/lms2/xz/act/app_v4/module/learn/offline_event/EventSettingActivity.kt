/*
 * Third step of creating or editing an offline event. It fills its switches and rows from the
 * shared draft returned by CreateEventActivity.getData(). On the complete button it validates the
 * choices, writes them into the shared JSON body from CreateEventActivity.getBody(), and sends
 * that body with AddEvent or EditEvent. Times, departments, personnel and the completion type are
 * picked in other screens started for result, and onActivityResult writes each pick back into the
 * views and the draft. The companion map completeType lists the completion options, which the
 * switch listeners add and remove. After a failed submit, both back paths rewrite the body from
 * values captured in initView.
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
import lms2.xz.act.app_v4.bean.Cert
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.bean.Type
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.fragments.WheelSelectFragment
import lms2.xz.act.app_v4.module.learn.bean.DepartmentUser
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectPlanTypeActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TimeSelectActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TreeActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityEventSettingBinding

/**
 * Callers navigate here by this exact path string. The Autowired fields below are filled from the
 * navigation extras by the inject call in onCreate.
 */
@Route(path = "/event/create?step=3")
class EventSettingActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * Event id used by EditEvent, and passed as filter_type_id to the personnel picker.
     */
    @Autowired
    @JvmField var activity_id: Int = 0
    /**
     * Copied into the body as "step" just before submitting.
     */
    @Autowired
    @JvmField var step = 3//步骤
    /**
     * When true, btComplete calls EditEvent with activity_id; otherwise it calls AddEvent.
     */
    @Autowired
    @JvmField var edit: Boolean = false
    @Autowired
    @JvmField var regain: Boolean = false

    /**
     * Department ids in the same order as applys; btComplete sends them as
     * manager_permission.department.
     */
    private var IdsDepartment = arrayListOf<Int>()
    /**
     * User ids taken from the value field of the merged new and old personnel lists; sent as
     * manager_permission.user.
     */
    private var IdsUser = arrayListOf<Int>()
    /**
     * Departments currently chosen; passed to TreeActivity so it can preselect them, and replaced
     * by its result.
     */
    private var applys: ArrayList<Department>? = null
    /**
     * Personnel newly picked in the personnel screen, sent back to it as json_list and decoded
     * from its "data" result.
     */
    private var zdStuent: ArrayList<DepartmentUser>? = null
    /**
     * Personnel already on the draft, sent to the personnel screen as oldjson_list and decoded
     * from its "oldData" result.
     */
    private var zdOldStuent: ArrayList<DepartmentUser>? = null

    /**
     * Rebuilt from completeType each time the credit row is tapped, then handed to
     * SelectPlanTypeActivity.
     */
    private var types = arrayListOf<Type>()

    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    private val SELECT_IN_TIME_CODE = 1
    private val SELECT_OUT_TIME_CODE = 2
    private val SELECT_COMPLETE_TYPE = 3
    private val SELECT_DEPARTMENT_CODE = 4
    private val SELECT_PERSONNEL_CODE = 5

    /**
     * Snapshot of the draft's completion type taken once in initView. Both back paths write it
     * back, which undoes a type picked on this screen without submitting.
     */
    var complete_type = 1
    /**
     * Set after a failed submit. While it is true, leaving the screen rewrites the check-in fields
     * of the body from the snapshots below.
     */
    var isError = false

    /**
     * Set just before a request and cleared only on failure, so a second tap cannot send twice. On
     * success it stays set while the screen finishes.
     */
    var loading : Boolean = false

    /**
     * This and the next four fields are the check-in settings captured from the draft in initView,
     * used only to restore the body when leaving after a failure.
     */
    var login_start_time: String = ""
    var login_end_time: String = ""
    var logout_start_time: String = ""
    var logout_end_time: String = ""
    var is_need_check_in: Int = 0

    /**
     * Shared by every instance of this screen. Keys are completion type ids (1 automatic, 2
     * check-in, 3 check-in plus check-out) and values are their labels.
     */
    companion object {
        /**
         * The getter creates an empty map whenever the field is null, so reads never return null,
         * even after onDestroy assigns null.
         */
        var completeType: HashMap<Int, String>? = null
            get() {
                if (field == null){
                    field = HashMap()
                }
                return field
            }
            set(value) {
                field = value
            }
    }

    /**
     * View binding inflated in onCreate; it must exist before initView or any listener runs.
     */
    lateinit var binding: ActivityEventSettingBinding
    /**
     * TextView that receives the next picked time. showTimeSelecter sets it and onActivityResult
     * writes into it, so only one picker result is expected at a time.
     */
    private var target: TextView? = null

    /**
     * Injection runs first so the Autowired fields hold the caller's extras. initView restores the
     * saved state before it attaches the switch listeners, so those restorations do not fire the
     * listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ActivityEventSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llSignInStartTime.setOnClickListener(this)
        binding.llSignInEndTime.setOnClickListener(this)
        binding.llSignOutStartTime.setOnClickListener(this)
        binding.llSignOutEndTime.setOnClickListener(this)
        binding.llAppointDepartment.setOnClickListener(this)
        binding.llAppointPersonnel.setOnClickListener(this)
        binding.tvPreviewCert.setOnClickListener(this)
        binding.llCreditGet.setOnClickListener(this)
        initView()

        // The throttled listener absorbs rapid taps, and the loading check blocks a second submit
        // while one is in flight.
        binding.btComplete.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View?) {
                if (!loading){
                    btComplete()
                }
            }
        })

        // The certificate list is fetched once and cached in certs. If the server returns no
        // items, no dialog is shown and certs stays null, so the next tap fetches again.
        binding.llSelectCert.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View?) {
                if (certs == null) {
                    Net.getInstance().apiService.getCerts().compose(RxUtil.applySchedulers()).subscribe(object : NESubscriber<BR<PageBean<Cert>>>(this@EventSettingActivity) {
                        override fun onSuccess(t: BR<PageBean<Cert>>?) {
                            t?.data?.list?.let {
                                if (it.size > 0) {

                                    certs = it

                                    for (index in it.indices) {
                                        // Matches by comparing the draft's string id with each
                                        // certificate id as a string, for example "12" with 12. If
                                        // several entries match, the last one wins and becomes the
                                        // preselected index.
                                        if (CreateEventActivity.getData()?.certification_id == it[index].certification_id.toString()) {
                                            certificationIdType = index
                                        }
                                    }

                                    showSelectCertDialog(it)
                                }
                            }
                        }
                    })
                } else {
                    showSelectCertDialog(certs!!)
                }
            }
        })
    }

    /**
     * Reads the draft once and mirrors it into the views, and fills completeType with the options
     * allowed by the saved settings.
     */
    private fun initView() {
        val toolbar: View = findViewById(R.id.toolbar)
        setToolbar(toolbar)

        // Automatic completion (key 1) is always offered; keys 2 and 3 are added only when
        // check-in or check-out is on.
        completeType?.put(1, "自动通过")

        // Type 2 or 3 keeps its label. Any other value, including a missing draft or null type,
        // shows the automatic label and forces the draft to 1.
        when (CreateEventActivity.getData()?.complete_type) {
            2 -> binding.tvCreditGet.text = "签到通过"
            3 -> binding.tvCreditGet.text = "签到+签退"
            else -> {
                binding.tvCreditGet.text = "自动通过"
                CreateEventActivity.getData()?.complete_type = 1
            }
        }

        // Captured after the normalization above, so a draft value of 0 is snapshotted as 1.
        complete_type = CreateEventActivity.getData()?.complete_type ?: 1

        // The non-null assertion requires the draft to exist and to have is_need_check_in set.
        is_need_check_in = CreateEventActivity.getData()?.is_need_check_in!!

        // A check-in value of 1 shows the time rows, the check-out section and the issuing row,
        // and copies the saved sign-in times into both the views and the snapshots.
        if (null != CreateEventActivity.getData() && 1 == CreateEventActivity.getData()?.is_need_check_in) {
            // 签到
            binding.swSignIn.isChecked = true
            completeType?.put(2, "签到通过")
            binding.llSignInStartTime.visibility = View.VISIBLE
            binding.llSignInEndTime.visibility = View.VISIBLE
            binding.flSignOut.visibility = View.VISIBLE
            binding.rlTheIssuing.visibility = View.VISIBLE
            binding.tvSignInStartTime.text = CreateEventActivity.getData()?.login_start_time
            binding.tvSignInEndTime.text = CreateEventActivity.getData()?.login_end_time
            login_start_time = CreateEventActivity.getData()?.login_start_time!!
            login_end_time = CreateEventActivity.getData()?.login_end_time!!

            // 签退
            if (CreateEventActivity.getData()?.logout_end_time != null &&
                CreateEventActivity.getData()?.logout_end_time != null &&
                CreateEventActivity.getData()?.logout_start_time!!.isNotEmpty() &&
                CreateEventActivity.getData()?.logout_end_time!!.isNotEmpty()
            ) {
                // Check-out is restored only when both logout times are non-empty; otherwise its
                // switch stays off and option 3 is not offered.
                binding.swSignOut.isChecked = true
                completeType?.put(3, "签到+签退")

                binding.llSignOutStartTime.visibility = View.VISIBLE
                binding.llSignOutEndTime.visibility = View.VISIBLE
                binding.tvSignOutStartTime.text = CreateEventActivity.getData()?.logout_start_time
                binding.tvSignOutEndTime.text = CreateEventActivity.getData()?.logout_end_time
                logout_start_time = CreateEventActivity.getData()?.logout_start_time!!
                logout_end_time = CreateEventActivity.getData()?.logout_end_time!!
            }

            // 发放
            if (null != CreateEventActivity.getData() && 1 == CreateEventActivity.getData()?.prevent_cheating) {
                // Anti-cheating is restored only inside the check-in branch, because its row is
                // hidden when check-in is off.
                binding.swTheIssuing.isChecked = true
            }
        }

        // 协管学员
        if (null != CreateEventActivity.getData()?.manager_permission && 2 == CreateEventActivity.getData()?.manager_permission?.all) {
            // manager_permission.all equal to 2 means co-management is on. The same value is
            // written by the switch listener and sent by btComplete.
            binding.swCoordinatedManagement.isChecked = true
            binding.llAppointDepartment.visibility = View.VISIBLE
            binding.llAppointPersonnel.visibility = View.VISIBLE
            binding.llThirdApplyInclude.visibility = View.VISIBLE
            CreateEventActivity.getData()?.manager_permission?.department?.let {
                if (it.size > 0) {
                    // Departments and users are restored only when their lists are non-empty, so
                    // empty lists leave the ids, labels and applys or zdOldStuent untouched.
                    IdsDepartment = getIDs(it)
                    binding.tvAppointDepartment.text = getTiles(it)
                    applys = it
                }
            }

            CreateEventActivity.getData()?.manager_permission?.user?.let {
                if (it.size > 0) {
                    IdsUser = getID(it)
                    binding.tvAppointPersonnel.text = getStuTiles(it)
                    zdOldStuent = it
                }
            }

            // sub_department 0 selects the first radio button and any other value selects the
            // second, mirroring the 0/1 that btComplete sends.
            if (CreateEventActivity.getData()?.manager_permission?.sub_department == 0) {
                binding.thirdRb1.isChecked = true
            } else {
                binding.thirdRb2.isChecked = true
            }
        }

        if (CreateEventActivity.getData()?.certification_id != null) {
            // A certificate counts as chosen unless its id is "0" or empty. Only the name is shown
            // here; the id stays in the draft for submit and preview.
            if ("0" != CreateEventActivity.getData()?.certification_id && "" != CreateEventActivity.getData()?.certification_id) {
                binding.swCert.isChecked = true
                binding.llCert.visibility = View.VISIBLE
                binding.tvSelectCert?.text = CreateEventActivity.getData()?.certification_name
            }
        }

        binding.swSignIn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示签到时间
                binding.llSignInStartTime.visibility = View.VISIBLE
                binding.llSignInEndTime.visibility = View.VISIBLE
                binding.flSignOut.visibility = View.VISIBLE
                binding.rlTheIssuing.visibility = View.VISIBLE
                // Turning check-in on overwrites both sign-in texts with defaults: OR_SO_HOUR
                // results one hour before and one hour after the event start, each followed by
                // ":00".
                binding.tvSignInStartTime.text = "${TimeSelectActivity.OR_SO_HOUR(CreateEventActivity.getData()?.start_time!!, -1)}:00"
                binding.tvSignInEndTime.text = "${TimeSelectActivity.OR_SO_HOUR(CreateEventActivity.getData()?.start_time!!, 1)}:00"
                completeType?.put(2, "签到通过")
            } else {
                if (null != CreateEventActivity.getData() && 3 == CreateEventActivity.getData()?.complete_type ||
                    null != CreateEventActivity.getData() && 2 == CreateEventActivity.getData()?.complete_type
                ) {
                    // Check-in cannot be turned off while the completion type is 2 or 3. The
                    // switch is forced back on and a toast names the current type.
                    binding.swSignIn.isChecked = true
                    showToast("当前学分获得方式为" + binding.tvCreditGet.text + "，\n不允许关闭！")
                    return@setOnCheckedChangeListener
                }

                // 隐藏签到时间
                binding.llSignInStartTime.visibility = View.GONE
                binding.llSignInEndTime.visibility = View.GONE
                binding.flSignOut.visibility = View.GONE
                binding.rlTheIssuing.visibility = View.GONE

                // 关闭签退
                binding.swSignOut.isChecked = false
                binding.llSignOutStartTime.visibility = View.GONE
                binding.llSignOutEndTime.visibility = View.GONE
                completeType?.remove(2)
            }
        }

        binding.swSignOut.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                completeType?.put(3, "签到+签退")
                binding.llSignOutStartTime.visibility = View.VISIBLE
                binding.llSignOutEndTime.visibility = View.VISIBLE
                // Default check-out window is one hour before to one hour after the event end
                // time.
                binding.tvSignOutStartTime.text = "${TimeSelectActivity.OR_SO_HOUR(CreateEventActivity.getData()?.end_time!!, -1)}:00"
                binding.tvSignOutEndTime.text = "${TimeSelectActivity.OR_SO_HOUR(CreateEventActivity.getData()?.end_time!!, 1)}:00"
            } else {

                // Only completion type 3 depends on check-out, so it is the only type that blocks
                // turning it off.
                if (null != CreateEventActivity.getData() && 3 == CreateEventActivity.getData()?.complete_type) {
                    binding.swSignOut.isChecked = true
                    showToast("当前学分获得方式为签到+签退通过，\n不允许关闭！")
                    return@setOnCheckedChangeListener
                }
                completeType?.remove(3)
                binding.llSignOutStartTime.visibility = View.GONE
                binding.llSignOutEndTime.visibility = View.GONE
            }
        }

        binding.swCoordinatedManagement.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Writing all straight into the draft keeps btComplete's all == 2 test in step
                // with the switch.
                CreateEventActivity.getData()?.manager_permission?.all = 2
                binding.llAppointDepartment.visibility = View.VISIBLE
                binding.llAppointPersonnel.visibility = View.VISIBLE
                binding.llThirdApplyInclude.visibility = View.VISIBLE
            } else {
                CreateEventActivity.getData()?.manager_permission?.all = 0
                binding.llAppointDepartment.visibility = View.GONE
                binding.llAppointPersonnel.visibility = View.GONE
                binding.llThirdApplyInclude.visibility = View.GONE
            }
        }

        // Turning the certificate off only hides its row. The chosen id stays in the draft, and
        // btComplete sends 0 when the switch is off.
        binding.swCert.setOnCheckedChangeListener { _, isChecked -> binding.llCert.visibility = if (isChecked) View.VISIBLE else View.GONE }

        CreateEventActivity.getData()?.let {
            // A non-zero plan_id relabels the button to show the second of two steps.
            if (it.plan_id != 0) binding.btComplete.text = "完成2/2"
        }
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        title = "其他设置"

        // The toolbar back icon applies the same restoration as onBackPressed. Keep the two in
        // step when either one changes.
        setLeftIcon(R.drawable.back) {
            if (isError){
                // After a failure, the body still holds the values this screen tried to submit.
                // The check-in state captured in initView is written back into both the body and
                // the draft; logout times are restored only when both were set.
                if (1 == is_need_check_in){
                    CreateEventActivity.getData()?.is_set_apply_scope = 1
                    CreateEventActivity.getData()?.complete_type = complete_type
                    CreateEventActivity.getBody()?.addProperty("is_need_check_in", 1)
                    CreateEventActivity.getBody()?.addProperty("login_start_time", login_start_time)
                    CreateEventActivity.getBody()?.addProperty("login_end_time", login_end_time)
                    if (logout_start_time.isNotEmpty() && logout_end_time.isNotEmpty()) {
                        CreateEventActivity.getBody()?.addProperty("logout_start_time", logout_start_time)
                        CreateEventActivity.getBody()?.addProperty("logout_end_time", logout_end_time)
                    } else {
                        CreateEventActivity.getBody()?.remove("logout_start_time")
                        CreateEventActivity.getBody()?.remove("logout_end_time")
                    }
                    CreateEventActivity.getBody()?.addProperty("complete_type", complete_type)
                    CreateEventActivity.getData()?.login_start_time = login_start_time
                    CreateEventActivity.getData()?.login_end_time = login_end_time
                    CreateEventActivity.getData()?.logout_start_time = logout_start_time
                    CreateEventActivity.getData()?.logout_end_time = logout_end_time
                }else{
                    // If check-in was off when the screen opened, every time field is removed from
                    // the body and the completion type is reset to automatic.
                    CreateEventActivity.getData()?.is_set_apply_scope = 0
                    CreateEventActivity.getData()?.complete_type = 1
                    CreateEventActivity.getBody()?.addProperty("is_need_check_in", 0)
                    CreateEventActivity.getBody()?.remove("login_start_time")
                    CreateEventActivity.getBody()?.remove("login_end_time")
                    CreateEventActivity.getBody()?.remove("logout_start_time")
                    CreateEventActivity.getBody()?.remove("logout_end_time")
                    CreateEventActivity.getBody()?.addProperty("complete_type", 1)
                }
            }else{
                // Without a failure, only the completion type is rolled back to its snapshot.
                CreateEventActivity.getData()?.complete_type = complete_type
            }
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_credit_get -> {
                // The list shown follows completeType's iteration order, so it holds only the
                // options currently allowed by the switches.
                types.clear()
                for (it in completeType!!) {
                    val type = Type()
                    type.class_id = it.key
                    type.class_title = it.value
                    types.add(type)
                }
                val intent = Intent(this, SelectPlanTypeActivity::class.java)
                intent.putParcelableArrayListExtra("list", types)
                if (CreateEventActivity.getData()?.complete_type != null) {
                    // The preselected index assumes the options are listed as 1, 2, 3. For
                    // example, complete_type 3 preselects the third entry, and a null or unknown
                    // type preselects the first.
                    when (CreateEventActivity.getData()?.complete_type) {
                        3 -> intent.putExtra("current_item", 2)
                        2 -> intent.putExtra("current_item", 1)
                        else -> intent.putExtra("current_item", 0)
                    }
                } else {
                    intent.putExtra("current_item", 0)
                }


                startActivityForResult(intent, SELECT_COMPLETE_TYPE)
            }
            R.id.ll_appoint_department -> {
                val intent = Intent(this, TreeActivity::class.java)
                intent.putExtra("title", "指定部门")
                // Passes the current departments so the tree can preselect them; multi allows
                // several picks.
                intent.putParcelableArrayListExtra("apply_department", applys)
                intent.putExtra("multi", true)
                startActivityForResult(intent, SELECT_DEPARTMENT_CODE)
            }
            R.id.ll_appoint_personnel -> {
                // Both personnel lists travel as JSON strings and come back as strings under
                // "data" and "oldData".
                val oldStudent = CustomizeGsonConverterFactory.createGson().toJson(zdOldStuent)
                val student = CustomizeGsonConverterFactory.createGson().toJson(zdStuent)
                ARouter.getInstance().build("/plan/create?step=2")
                        .withString("title", "添加人员")
                        .withInt("filter_type", 5)
                        .withInt("user_type", 4)
                        .withInt("filter_type_id", activity_id)
                        .withBoolean("isPlan", false)
                        .withString("oldjson_list", oldStudent)
                        .withString("json_list", student)
                        .navigation(this, SELECT_PERSONNEL_CODE)
            }
            R.id.tv_preview_cert -> {//模板预览
                // Preview uses the draft's certificate id when it is set and not "0" or empty.
                // Picking in the dialog also updates that id, so the cert fallback only matters
                // when the draft id is still unset.
                if (CreateEventActivity.getData()?.certification_id != null && "0" != CreateEventActivity.getData()?.certification_id && "" != CreateEventActivity.getData()?.certification_id) {
                    ARouter.getInstance().build("/cert/template").withInt("id", CreateEventActivity.getData()?.certification_id!!.toInt()).withBoolean("template", true).navigation()
                } else if (cert != null) {
                    ARouter.getInstance().build("/cert/template").withInt("id", cert?.certification_id!!).withBoolean("template", true).navigation()
                } else {
                    showToast("请选择证书")
                }
            }
            else -> {
                // Any other clicked view is treated as one of the four time rows, and its current
                // text seeds the picker.
                val start_time = binding?.tvSignInStartTime?.text?.toString()
                val end_time = binding?.tvSignInEndTime?.text?.toString()
                val start_time1 = binding?.tvSignOutStartTime?.text?.toString()
                val end_time1 = binding?.tvSignOutEndTime?.text?.toString()
                //最小时间
                val min_date = TimeSelectActivity.OR_SO_HOUR(CreateEventActivity.getData()?.start_time!!, -1)
                //最大时间
                val max_date = TimeSelectActivity.OR_SO_HOUR(CreateEventActivity.getData()?.end_time!!, 24)
                // All four pickers share the same bounds: from one hour before the event start to
                // 24 hours after the event end. The isIn argument, 1 for sign-in and 0 for
                // sign-out, chooses the request code.
                when (v?.id) {
                    R.id.ll_sign_in_start_time -> {
                        showTimeSelecter(binding.tvSignInStartTime, start_time, null, null, 1, min_date, max_date)
                    }
                    R.id.ll_sign_in_end_time -> {
                        showTimeSelecter(binding.tvSignInEndTime, end_time, null, null, 1, min_date, max_date)
                    }
                    R.id.ll_sign_out_start_time -> {
                        showTimeSelecter(binding.tvSignOutStartTime, start_time1, null, null, 0, min_date, max_date)
                    }
                    R.id.ll_sign_out_end_time -> {
                        showTimeSelecter(binding.tvSignOutEndTime, end_time1, null, null, 0, min_date, max_date)
                    }
                }
            }
        }
    }

    /**
     * 显示时间选择
     */
    fun showTimeSelecter(tv: TextView, date: String?, start: String?, end: String?, isIn: Int, min_date: String?, max_date: String?) {
        // Records which TextView gets the result. It then splits the current text into date, hour
        // and minute by reading it with the yyyy_MM_dd_HH_mm pattern, adds only the optional
        // extras that are non-empty, and starts the picker.
        target = tv
        val intent = Intent(this, TimeSelectActivity::class.java)
        if (!TextUtils.isEmpty(date)) {
            intent.putExtra("date", DateTimeUtils.getCustomDateTime(date!!, yyyy_MM_dd, yyyy_MM_dd_HH_mm))

            intent.putExtra("hour", DateTimeUtils.getCustomDateTime(date, HH, yyyy_MM_dd_HH_mm))

            intent.putExtra("min", DateTimeUtils.getCustomDateTime(date, mm, yyyy_MM_dd_HH_mm))
        }
        if (!TextUtils.isEmpty(start)) {
            intent.putExtra("select_start", start)
        }
        if (!TextUtils.isEmpty(end)) {
            intent.putExtra("select_end", end)
        }
        if (!TextUtils.isEmpty(min_date)) {
            intent.putExtra("min_date", min_date)
        }
        if (!TextUtils.isEmpty(max_date)) {
            intent.putExtra("max_date", max_date)
        }

        if (1 == isIn) {
            startActivityForResult(intent, SELECT_IN_TIME_CODE)
        } else {
            startActivityForResult(intent, SELECT_OUT_TIME_CODE)
        }
    }

    /**
     * Validates first and returns with a toast on the first problem, before anything is written to
     * the shared body. It then rebuilds manager_permission and the check-in, certificate,
     * completion type and step fields, and sends the request.
     */
    private fun btComplete() {
        val permission = JsonObject()
        if (binding.swSignIn.isChecked) {
            //检查签到时间 是否合法
            if (TimeSelectActivity.THAN_MAGNITUDE(binding.tvSignInStartTime.text.toString(), binding.tvSignInEndTime.text.toString())) {
                showToast("签到结束时间要大于签到开始时间")
                return
            }
            //检查签退时间 是否合法
            if (binding.swSignOut.isChecked && TimeSelectActivity.THAN_MAGNITUDE(binding.tvSignOutStartTime.text.toString(), binding.tvSignOutEndTime.text.toString())) {
                showToast("签退结束时间要大于签退开始时间")
                return
            }
        }
        if (binding.swCoordinatedManagement.isChecked) {
            // Co-management needs at least one department or one person, judged by whether the two
            // labels are empty.
            if (CreateEventActivity.getData()?.manager_permission?.all == 2 || binding.llAppointDepartment.visibility == View.VISIBLE) {
                if (!binding.tvAppointDepartment.text.isNullOrEmpty() || !binding.tvAppointPersonnel.text.isNullOrEmpty()) {

                } else {
                    showToast("请添加管理员部门或管理员")
                    return
                }
            }
        }

        // With the certificate switch on, a certificate name must be shown.
        if (binding.swCert.isChecked && binding.tvSelectCert.text.isEmpty()) {
            showToast("请选择证书")
            return
        }

        if (binding.swCoordinatedManagement.isChecked) {
            if (CreateEventActivity.getData()?.manager_permission?.all == 2 || binding.llAppointDepartment.visibility == View.VISIBLE) {
                permission.addProperty("all", 2)

                // Departments are sent only when both the label and the id list are non-empty.
                if (binding.tvAppointDepartment.text!!.isNotEmpty() && IdsDepartment.size > 0) {
                    val department = JsonArray()
                    for (i2 in IdsDepartment.indices) {
                        department.add(IdsDepartment[i2])
                    }
                    permission.add("department", department)
                } else {
                    permission.remove("department")
                }

                if (binding.tvAppointPersonnel.text!!.isNotEmpty() && IdsUser.size > 0) {
                    val user = JsonArray()
                    for (i2 in IdsUser.indices) {
                        user.add(IdsUser[i2])
                    }
                    permission.add("user", user)
                } else {
                    permission.remove("user")
                }

                // The first radio button sends sub_department 0 and the second sends 1, matching
                // how initView restores them.
                if (binding.thirdRb1.isChecked) {
                    permission.addProperty("sub_department", 0)
                } else {
                    permission.addProperty("sub_department", 1)
                }
            } else {
                permission.addProperty("all", 0)
                permission.remove("department")
                permission.remove("user")
                permission.remove("sub_department")
            }
        } else {
            permission.addProperty("all", 0)
            permission.remove("department")
            permission.remove("user")
            permission.remove("sub_department")
        }
        // Replaces any manager_permission already in the body with the freshly built object.
        CreateEventActivity.getBody()?.add("manager_permission", permission)

        // The sign-in and sign-out times are read from the views rather than the draft, so picks
        // made on this screen are what gets sent.
        if (binding.swSignIn.isChecked) {
            CreateEventActivity.getBody()?.addProperty("is_need_check_in", 1)
            CreateEventActivity.getBody()?.addProperty("login_start_time", binding.tvSignInStartTime.text.toString())
            CreateEventActivity.getBody()?.addProperty("login_end_time", binding.tvSignInEndTime.text.toString())

            if (binding.swSignOut.isChecked) {
                CreateEventActivity.getBody()?.addProperty("logout_start_time", binding.tvSignOutStartTime.text.toString())
                CreateEventActivity.getBody()?.addProperty("logout_end_time", binding.tvSignOutEndTime.text.toString())
            } else {
                CreateEventActivity.getBody()?.remove("logout_start_time")
                CreateEventActivity.getBody()?.remove("logout_end_time")
            }

            // prevent_cheating is written only when check-in is on; otherwise whatever value the
            // body already holds is left as it is.
            if (binding.swTheIssuing.isChecked) {
                CreateEventActivity.getBody()?.addProperty("prevent_cheating", 1)
            } else {
                CreateEventActivity.getBody()?.addProperty("prevent_cheating", 0)
            }
        } else {
            CreateEventActivity.getBody()?.addProperty("is_need_check_in", 0)
            CreateEventActivity.getBody()?.remove("login_start_time")
            CreateEventActivity.getBody()?.remove("login_end_time")
            CreateEventActivity.getBody()?.remove("logout_start_time")
            CreateEventActivity.getBody()?.remove("logout_end_time")
        }

        if (binding.swCert.isChecked) {
            if (binding.tvSelectCert.text.isNotEmpty()) {
                // Sends the draft's certificate id as a string, which the dialog keeps current.
                // With the switch off, 0 is sent instead.
                CreateEventActivity.getBody()?.addProperty("certification_id", CreateEventActivity.getData()?.certification_id)
            }
        } else {
            CreateEventActivity.getBody()?.addProperty("certification_id", 0)
        }

        // Uses the draft's type, which a pick in the completion type screen updates, not the
        // complete_type snapshot.
        CreateEventActivity.getBody()?.addProperty("complete_type", CreateEventActivity.getData()?.complete_type)

        CreateEventActivity.getBody()?.addProperty("step", step)

        loading = true

        if (edit) {
            // Status 1 counts as success and closes the screen with RESULT_OK. Any other status
            // shows the server message, clears loading and sets isError so leaving rolls back the
            // body.
            Net.getInstance().apiService.EditEvent(activity_id, CreateEventActivity.getBody()).compose(RxUtil.applySchedulers()).subscribe(object : PBNESubscriber<BR<JsonObject>>(this@EventSettingActivity) {
                override fun onSuccess(t: BR<JsonObject>?) {
                    if (t != null && 1 == t.status) {
                        isError = false
                        showToast("发布成功!")
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        isError = true
                        loading = false
                        showToast(t?.message)
                    }
                }

                override fun onCompleted() {
                    super.onCompleted()
                }

                // A network or parsing error also clears loading and sets isError.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loading = false
                    isError = true
                }
            })

        } else {
            Net.getInstance().apiService.AddEvent(CreateEventActivity.getBody()).compose(RxUtil.applySchedulers()).subscribe(object : PBNESubscriber<BR<JsonObject>>(this@EventSettingActivity) {
                override fun onSuccess(t: BR<JsonObject>?) {
                    if (t != null && 1 == t.status) {
                        isError = false
                        showToast("发布成功!")
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        isError = true
                        loading = false
                        showToast(t?.message)
                    }
                }

                override fun onCompleted() {
                    super.onCompleted()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loading = false
                    isError = true
                }
            })
        }
    }

    /**
     * List cached after the first successful fetch and reused for later dialogs.
     */
    private var certs: ArrayList<Cert>? = null
    /**
     * Index in certs of the draft's certificate, found while the list is first loaded.
     */
    var certificationIdType = 0
    /**
     * Certificate picked in the dialog during this visit.
     */
    private var cert: Cert? = null

    /**
     * 选择证书
     */
    private fun showSelectCertDialog(certs: ArrayList<Cert>) {
        // Preselects the draft's certificate first. If one was picked earlier, its index in the
        // same cached list overrides that choice.
        val dialog = WheelSelectFragment("选择证书", certs)

        dialog.setSelect(certificationIdType)

        cert?.let { dialog.setSelect(certs.indexOf(it)) }
        dialog.pos = View.OnClickListener {
            // Confirming shows the title and stores the id in the draft as a string, which is the
            // value btComplete submits and preview reads.
            cert = dialog.selectedItem as Cert?
            binding.tvSelectCert?.text = cert?.certification_title
            CreateEventActivity.getData()?.certification_id = cert?.certification_id!!.toString()
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "cert")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The picker's "data" gets ":00" appended and is shown in target. For sign-in, both
            // sign-in texts are then copied into the draft.
            if (requestCode == SELECT_IN_TIME_CODE) {//时间选择
                val time = data?.getStringExtra("data")
                target?.text = "$time:00"

                CreateEventActivity.getData()?.login_start_time = binding.tvSignInStartTime.text.toString()
                CreateEventActivity.getData()?.login_end_time = binding.tvSignInEndTime.text.toString()

            } else if (requestCode == SELECT_OUT_TIME_CODE) {//时间选择
                // Sign-out picks update only the view; btComplete reads them from there.
                val time = data?.getStringExtra("data")
                target?.text = "$time:00"

            } else if (requestCode == SELECT_COMPLETE_TYPE) {
                // Updates the label and the draft's type, but not the complete_type snapshot used
                // when leaving.
                val t = data?.getParcelableExtra<Type>("data")
                t?.let {
                    binding?.tvCreditGet?.text = t?.class_title
                    CreateEventActivity.getData()?.complete_type = t.class_id
                }

            } else if (requestCode == SELECT_DEPARTMENT_CODE) {
                val list = data?.getParcelableArrayListExtra<Department>("data")
                // applys takes the result even when it is null. The label and ids change only for
                // a non-null list.
                applys = list
                list?.let {
                    binding.tvAppointDepartment.text = getTiles(it)
                    IdsDepartment = getIDs(it)
                }
            } else if (requestCode == SELECT_PERSONNEL_CODE) {
                val intStuent = data?.getStringExtra("data")
                val oldIntStuent = data?.getStringExtra("oldData")
                // When both returned strings are empty, the personnel selection is cleared
                // everywhere and the method returns.
                if (intStuent!!.isEmpty() && oldIntStuent!!.isEmpty()) {
                    zdStuent?.clear()
                    zdOldStuent?.clear()

                    binding.tvAppointPersonnel.text = ""
                    IdsUser.clear()
                    return
                }

                // Both strings are decoded as lists of DepartmentUser with the same Gson setup
                // that encoded them.
                zdStuent = CustomizeGsonConverterFactory.createGson().fromJson(intStuent, object : TypeToken<ArrayList<DepartmentUser>>() {}.type)
                zdOldStuent = CustomizeGsonConverterFactory.createGson().fromJson(oldIntStuent, object : TypeToken<ArrayList<DepartmentUser>>() {}.type)

                // New picks come first, then existing ones. The ids and the label are rebuilt from
                // this merged list; if it is empty, they keep their previous values.
                val list = arrayListOf<DepartmentUser>()

                list.clear()

                if (zdStuent != null && zdStuent!!.size > 0) {
                    list.addAll(zdStuent!!)
                }

                if (zdOldStuent != null && zdOldStuent!!.size > 0) {
                    list.addAll(zdOldStuent!!)
                }

                list.let {
                    if (it.size > 0) {
                        IdsUser = getID(list)
                        binding.tvAppointPersonnel.text = getStuTiles(list)
                    }

                }
            }
        }
    }

    /**
     * Joins the titles with "、", for example A, B, C gives "A、B、C". An empty list gives an empty
     * string, which btComplete treats as no departments.
     */
    private fun getTiles(applys: ArrayList<Department>): String {
        val buffer = StringBuffer()
        for (i in applys.indices) {
            buffer.append(applys[i].title)
            if (i != applys.size - 1) {
                buffer.append("、")
            }
        }
        return buffer.toString()
    }

    /**
     * Ids in list order, so they line up with the titles from getTiles.
     */
    private fun getIDs(applys: ArrayList<Department>): ArrayList<Int> {
        val ids = arrayListOf<Int>()
        applys.forEach {
            ids.add(it.id)
        }
        return ids
    }


    /**
     * Same joining as getTiles, but for selected users.
     */
    private fun getStuTiles(applys: ArrayList<DepartmentUser>): String {
        val buffer = StringBuffer()
        for (i in applys.indices) {
            buffer.append(applys[i].title)
            if (i != applys.size - 1) {
                buffer.append("、")
            }
        }
        return buffer.toString()
    }

    /**
     * A user's id is read from its value field.
     */
    private fun getID(applys: ArrayList<DepartmentUser>): ArrayList<Int> {
        val ids = arrayListOf<Int>()
        applys.forEach {
            ids.add(it.value)
        }
        return ids
    }

    override fun onDestroy() {
        // The map is shared by all instances, so it is cleared here. Its getter makes a fresh
        // empty map for the next instance, and initView fills it again.
        completeType?.clear()
        completeType = null
        super.onDestroy()
    }


    /**
     * System back runs the same rollback as the toolbar icon before closing.
     */
    override fun onBackPressed() {
        if (isError){
            if (1 == is_need_check_in){
                CreateEventActivity.getData()?.is_set_apply_scope = 1
                CreateEventActivity.getData()?.complete_type = complete_type
                CreateEventActivity.getBody()?.addProperty("is_need_check_in", 1)
                CreateEventActivity.getBody()?.addProperty("login_start_time", login_start_time)
                CreateEventActivity.getBody()?.addProperty("login_end_time", login_end_time)
                if (logout_start_time.isNotEmpty() && logout_end_time.isNotEmpty()) {
                    CreateEventActivity.getBody()?.addProperty("logout_start_time", logout_start_time)
                    CreateEventActivity.getBody()?.addProperty("logout_end_time", logout_end_time)
                } else {
                    CreateEventActivity.getBody()?.remove("logout_start_time")
                    CreateEventActivity.getBody()?.remove("logout_end_time")
                }
                CreateEventActivity.getBody()?.addProperty("complete_type", complete_type)
                CreateEventActivity.getData()?.login_start_time = login_start_time
                CreateEventActivity.getData()?.login_end_time = login_end_time
                CreateEventActivity.getData()?.logout_start_time = logout_start_time
                CreateEventActivity.getData()?.logout_end_time = logout_end_time
            }else{
                CreateEventActivity.getData()?.is_set_apply_scope = 0
                CreateEventActivity.getData()?.complete_type = 1
                CreateEventActivity.getBody()?.addProperty("is_need_check_in", 0)
                CreateEventActivity.getBody()?.remove("login_start_time")
                CreateEventActivity.getBody()?.remove("login_end_time")
                CreateEventActivity.getBody()?.remove("logout_start_time")
                CreateEventActivity.getBody()?.remove("logout_end_time")
                CreateEventActivity.getBody()?.addProperty("complete_type", 1)
            }
        }else{
            CreateEventActivity.getData()?.complete_type = complete_type
        }
        super.onBackPressed()
    }
}
