/*
 * Shows one activity's details and drives a single action button through the sign-up and
 * sign-in/sign-out states. ARouter injects the route arguments in onCreate, and a JSON "params"
 * string can override them. Each onResume calls initData, and its network result goes to initView,
 * which stores the detail in data and sets texts, visibility and click targets. onClick reads that
 * stored data to either send an application and reload, or ask for camera permission and open the
 * QR scanner. Glide requests pause and resume with the activity's lifecycle.
 */
package lms2.xz.act.app_v4.module.learn.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jaeger.library.StatusBarUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseApplication
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils

import java.util.HashMap

import lms2.xz.act.app_v4.bean.struct.ActivityDetail
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityDetail2Binding

@Route(path = "/activity/detail")
class ActivityDetailActivity2 : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityDetail2Binding

    /**
     * Read from the "id" extra by the injector, and replaced in onCreate when params carries an
     * "id" key.
     */
    @Autowired(name = "id")
    @JvmField
    var activityId: Int? = 0

    /**
     * When true, initView hides the whole button bar (flBt), whatever the statuses are.
     */
    @Autowired
    @JvmField
    var hidden: Boolean? = false

    @Autowired
    @JvmField
    var params: String? = null

    /**
     * When true, the score shows only the total credit, the sign-time row and the log info table
     * are hidden, and the plan link opens the preview route instead of the detail route.
     */
    @Autowired
    @JvmField
    var hideSign: Boolean = false

    /**
     * These four views are looked up by id inside initView on every load, so they are only
     * assigned after the first successful response.
     */
    lateinit var flCert: TextView
    lateinit var flPlan: TextView
    lateinit var tlExtend: LinearLayout
    lateinit var vDivider: View

    /**
     * The detail is reloaded on every resume, so returning from the apply, scan or certificate
     * screens shows the current statuses.
     */
    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetail2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        ARouter.getInstance().inject(this)
        // params is a JSON object of string values, e.g. {"id":"12","hidden":"true"} gives
        // activityId 12 and hidden true; absent keys keep the injected values, and any hidden
        // value other than "true" (any case) becomes false.
        if (!TextUtils.isEmpty(params)) {
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            val map = Gson().fromJson<HashMap<String, String>>(params, type)
            if (map.keys.contains("id")) {
                activityId = StrUtil.safeInt(map["id"])
            }
            if (map.keys.contains("hidden")) {
                hidden = map["hidden"]?.toBoolean()
            }
        }
        // Both listeners go to onClick, which dispatches on the view id.
        binding.ivBack.setOnClickListener(this)
        binding.btGo.setOnClickListener(this)
    }

    override fun initStatusBar() {
        //全透明状态栏
        if (UiUtil.getNavigationHeight(this) <= 0) {
            StatusBarUtil.setTranslucent(this)
        }
        StatusBarUtil.setDarkMode(this)
    }



    /**
     * Holds the latest loaded detail. It is null until the first load succeeds, so a tap before
     * then matches no branch in onClick.
     */
    var data: ActivityDetail? = null

    //初始化view
    internal fun initData() {
        Net.getInstance().getApiService().getActivityDetail(activityId).compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<ActivityDetail>>(this) {
                    // Only success is handled here; a null response or null data leaves the screen
                    // as it was.
                    override fun onSuccess(t: BR<ActivityDetail>?) {
                        t?.data?.let { initView(it) }
                    }
                })
    }

    internal fun initView(data: ActivityDetail?) {
        this.data = data
        binding.tvName.text = data?.activity_title
        binding.tvType.text = data?.class_name
        binding.tvStartTime.text = data?.start_time
        binding.tvEndTime.text = data?.end_time
        binding.tvAddress.text = data?.address
        if (TextUtils.isEmpty(data?.teacher_name)){
            binding.tvTeacher.visibility = View.GONE
        }else{
            binding.tvTeacher.visibility = View.VISIBLE
            binding.tvTeacher.text = data?.teacher_name
        }
        // With hideSign the score is the total credit alone; otherwise it is "got/total", e.g.
        // get_credit 2 and activity_credit 5 give "2/5". The sign-time row starts hidden and
        // appears only when both ends of the window exist: submit_status 6 or lower shows the
        // sign-in window, and anything higher, e.g. 7, shows the sign-out window.
        if (hideSign){
            binding.tvSignDuration.visibility = View.INVISIBLE
            binding.tvScore.text = "${data?.activity_credit}"
        }else {
            binding.tvScore.text = "${data?.get_credit}/${data?.activity_credit}"
            binding.tvSignDuration.visibility = View.GONE
            if (data?.submit_status!! <= 6) {
                if (!TextUtils.isEmpty(data?.login_start_time) && !TextUtils.isEmpty(data?.login_end_time)) {
                    binding.tvSignDuration.visibility = View.VISIBLE
                    binding.tvSignDuration.text = "签到时间:${data?.login_start_time} - ${data?.login_end_time}"
                }
            } else {
                if (!TextUtils.isEmpty(data?.logout_start_time) && !TextUtils.isEmpty(data?.logout_end_time)) {
                    binding.tvSignDuration.visibility = View.VISIBLE
                    binding.tvSignDuration.text = "签退时间:${data?.logout_start_time} - ${data?.logout_end_time}"
                }
            }
        }
        // When a certification exists, the listener set below replaces this one and also passes
        // the template flag.
        flCert = binding.root.findViewById(R.id.fl_cert)
        flPlan = binding.root.findViewById(R.id.fl_plan)
        tlExtend = binding.root.findViewById(R.id.tl_extend)
        vDivider = binding.root.findViewById(R.id.v_divider)
        flCert.setOnClickListener { //查询证书详情
            ARouter.getInstance().build("/cert/template")
                    .withInt("id", data?.certification?.id!!)
                    .withString("activity_name", data?.activity_title)
                    .navigation()
        }
        // The extension row is hidden when there is neither a plan nor a certification, and the
        // divider between the two links shows only when both exist.
        if (data?.plan == null && data?.certification == null) {
            tlExtend.visibility = View.GONE
        } else {
            if (data?.plan == null || data?.certification == null) {
                vDivider.visibility = View.GONE
            } else {
                vDivider.visibility = View.VISIBLE
            }
            tlExtend.visibility = View.VISIBLE
            if (data?.plan != null) {
                flPlan.visibility = View.VISIBLE
                flPlan.setOnClickListener {
                    if(hideSign){
                        ARouter.getInstance().build("/plan/preview")
                            .withInt("id", data?.plan?.relation_id!!)
                            .navigation()
                    }else {
                        ARouter.getInstance().build("/plan/detail")
                            .withInt("id", data?.plan?.relation_id!!)
                            .navigation()
                    }
                }
            } else {
                flPlan.visibility = View.GONE
            }
            if (data?.certification != null) {
                flCert.visibility = View.VISIBLE
                flCert.setOnClickListener {
                    ARouter.getInstance().build("/cert/template")
                            .withInt("id", data?.certification?.id!!)
                            .withBoolean("template", data?.is_get_certification == 0)
                            .withString("activity_name", data?.activity_title)
                            .navigation()
                }
            } else {
                flCert.visibility = View.GONE
            }
        }
        // The log table shows only when not hideSign and at least one start time exists. The login
        // row is hidden when there is no login start, and the logout row is hidden only when a
        // login start exists but no logout start.
        if(!hideSign&&(!TextUtils.isEmpty(data?.login_start_time)||!TextUtils.isEmpty(data?.logout_start_time))) {
            if (TextUtils.isEmpty(data?.login_start_time)) {
                binding.trLogin.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(data?.logout_start_time)) {
                    binding.trLogout.visibility = View.GONE
                }
            }
        }else{
            binding.tlLogInfo.visibility = View.GONE
            binding.vInfoDivider.visibility = View.GONE
        }
        // The login and logout times are written only when non-empty, otherwise the layout's
        // default text stays.
        if (!TextUtils.isEmpty(data?.login_time)) {
            binding.tvLogin.text = data?.login_time
        }

        if (!TextUtils.isEmpty(data?.logout_time)) {
            binding.tvLogout.text = data?.logout_time
        }
        // apply_status is checked first: 1, 4 and 5 show a disabled label and 2 enables applying.
        // Any other value falls through to submit_status: 2 and 7 enable scanning, 3–6 and 8–10
        // show disabled labels, and 1 or unknown values hide the bar.
        if (hidden!!) {
            binding.flBt.visibility = View.GONE
        } else {
            binding.btGo.setOnClickListener(this)
            if (data?.apply_status == 1) { //未到报名时间
                binding.flBt.visibility = View.VISIBLE
                binding.btGo.text = "未到报名时间"
                binding.btGo.isEnabled = false
            } else if (data?.apply_status == 2) { // 立即报名
                binding.flBt.visibility = View.VISIBLE
                binding.btGo.text = "立即报名"
                binding.btGo.isEnabled = true
            } else if (data?.apply_status == 4) { //已结束
                binding.flBt.visibility = View.VISIBLE
                binding.btGo.text = "已结束"
                binding.btGo.isEnabled = false
            } else if (data?.apply_status == 5) { //审核中
                binding.flBt.visibility = View.VISIBLE
                binding.btGo.text = "审核中"
                binding.btGo.isEnabled = false
            } else {
                if (data?.submit_status == 1) {
                    binding.flBt.visibility = View.GONE
                } else if (data?.submit_status == 2) {
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.isEnabled = true
                    binding.btGo.text = "扫码签到"
                } else if (data?.submit_status == 3) {
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.text = "已签到"
                    binding.btGo.isEnabled = false
                }
                 else if (data?.submit_status == 4) { //签到已结束
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.isEnabled = false
                    binding.btGo.text = "签到已结束"
                } else if (data?.submit_status == 5) {
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.isEnabled = false
                    binding.btGo.text = "已签到"
                }
                //签退
                else if (data?.submit_status == 6) {
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.isEnabled = false
                    binding.btGo.text = "签退未开始"
                } else if (data?.submit_status == 7) {
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.isEnabled = true
                    binding.btGo.text = "扫码签退"
                } else if (data?.submit_status == 8) {
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.isEnabled = false
                    binding.btGo.text = "已签退"
                } else if (data?.submit_status == 9) {
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.isEnabled = false
                    binding.btGo.text = "未签退"
                } else if (data?.submit_status == 10) {
                    binding.flBt.visibility = View.VISIBLE
                    binding.btGo.isEnabled = false
                    binding.btGo.text = "已签退"
                }
                else {
                    binding.flBt.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_go -> {
                // Sends {"activity_id": activityId}; on success initData reloads so the button
                // reflects the new status.
                if (data?.apply_status == 2) { //立即报名
                    val obj = JsonObject()
                    obj.addProperty("activity_id", activityId)
                    Net.getInstance().getApiService().applyActivity(obj).compose(RxUtil.applySchedulers())
                        .subscribe(object : PBNESubscriber<BR<JsonObject>>(this) {
                            override fun onSuccess(t: BR<JsonObject>?) {
                                this@ActivityDetailActivity2.showToast("报名成功,请等待审核结果")
                                this@ActivityDetailActivity2.initData()
                            }
                        })
                } else if (data?.submit_status == 2||data?.submit_status == 7) {
                    PermissionUtils.proxyRequestCameraPermission(this, object : PermissionResultCallBack {
                        override fun onPermissionGranted(t: Permission?) {
                            ARouter.getInstance().build("/app/qrcode").navigation()
                        }
                    }, RxPermissions(this))
                }
            }
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }
    /**
     * When this is the only tracked activity, the main route is opened before finishing, so
     * backing out lands on the main screen.
     */
    override fun onBackPressed() {
        if (BaseApplication.instance.activitys?.size==1){
            ARouter.getInstance().build("/app/main").navigation()
        }
        super.onBackPressed()
    }
    /**
     * This pause pairs with resumeRequests in onResume.
     */
    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
    }


}
