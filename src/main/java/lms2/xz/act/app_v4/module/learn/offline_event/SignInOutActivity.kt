/*
 * Shows a form that submits a sign-in time, a sign-out time or both for a set of member ids given
 * by the caller. ARouter fills `relation_id` and `isLogOut` from the intent in `onCreate`, before
 * the views are set up. Each switch shows or hides its time row. Tapping a row opens
 * `TimeSelectActivity` for a result, and `target` records which TextView gets the picked text.
 * Submit checks the inputs, posts the JSON through `activityMainLog` and finishes with RESULT_OK
 * on success, while `loading` blocks repeat submits and new pickers during the request.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.util.DateTimeUtils
import edu.melvora.swant.util.yyyy_MM_dd
import edu.melvora.swant.util.yyyy_MM_dd_HH_mm
import edu.melvora.swant.util.HH
import edu.melvora.swant.util.mm

import android.content.Intent

import lms2.xz.act.app_v4.module.learn.plan_manage.TimeSelectActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySignInOutBinding

@Route(path = "/event/sign_in_out")
class SignInOutActivity : BaseBarActivity(), View.OnClickListener {

    // filled from the "relation_id" intent extra, may be null
    @JvmField
    @Autowired
    var relation_id: HashSet<Int>? = HashSet<Int>()

    lateinit var binding: ActivitySignInOutBinding

    /**
     * Read from the "isLogOut" extra and left at true when the extra is absent. When false, the
     * sign-out section is hidden and a sign-out time is not required on submit.
     */
    @JvmField
    @Autowired
    var isLogOut = true

    /**
     * Set just before the request and cleared in onError and onCompleted. The submit button and
     * both time rows do nothing while it is true.
     */
    var loading = false

    /**
     * The TextView that the next picker result is written into; showTimeSelecter sets it before
     * launching the picker.
     */
    var target: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initView, which reads isLogOut, and before any submit, which
        // reads relation_id.
        ARouter.getInstance().inject(this)
        binding = ActivitySignInOutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        binding.llSignInTime.setOnClickListener(this)
        binding.llSignOutTime.setOnClickListener(this)
        // Throttling limits quick repeat taps, and the loading check also stops a second submit
        // while a request is still pending.
        binding.btSubmit.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View?) {
                if (loading) return
                btSubmit()
            }
        })
        initView()
    }


    private fun btSubmit() {
        // A null or empty id set stops here, so the later `relation_id!!` is reached only with at
        // least one id.
        if (relation_id.isNullOrEmpty()) {
            showToast("选择人员失败，请重新选择")
            return
        }
        if (binding.swSignIn.isChecked && TextUtils.isEmpty(binding.tvSignInTime.text)) {
            showToast("请选择签到时间")
            return
        }

        // A sign-out time is demanded only when the sign-out switch is on and isLogOut is true.
        if (binding.swSignOut.isChecked && isLogOut &&
            TextUtils.isEmpty(binding.tvSignOutTime.text)
        ) {
            showToast("请选择签退时间")
            return
        }

        // For ids {3, 7} with only sign-in on, the body becomes
        // {"relation_id":[3,7],"login_time":"<row text>"}. HashSet iteration gives the ids in no
        // fixed order.
        val json = JsonObject()
        val member_ids = JsonArray()
        for (id in relation_id!!) {
            member_ids.add(id)
        }
        json.add("relation_id", member_ids)

        // The switches decide which time keys are sent, and the row text goes out exactly as the
        // picker returned it. With both switches off no request is made.
        if (binding.swSignIn.isChecked && binding.swSignOut.isChecked) {
            binding.tvSignInTime.text
            json.addProperty("login_time", binding.tvSignInTime.text.toString())
            json.addProperty("logout_time", binding.tvSignOutTime.text.toString())
        } else if (binding.swSignIn.isChecked) {
            json.addProperty("login_time", binding.tvSignInTime.text.toString())
        } else if (binding.swSignOut.isChecked) {
            json.addProperty("logout_time", binding.tvSignOutTime.text.toString())
        } else {
            showToast("请选择签到或签退")
            return
        }


        loading = true
        Net.getInstance()
            .apiService
            .activityMainLog(json)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<JsonObject>>(this) {
                override fun onSuccess(t: BR<JsonObject>?) {
                    // RESULT_OK tells the launching screen that the records were saved.
                    setResult(RESULT_OK)
                    showToast("成功")
                    finish()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loading = false
                }

                override fun onCompleted() {
                    super.onCompleted()
                    loading = false
                }
            })

    }


    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("批量签到签退")
    }

    private fun initView() {

        binding.swSignIn.setOnCheckedChangeListener { buttonView, z ->
            binding.llSignInTime.visibility = if (z) View.VISIBLE else View.GONE
        }

        binding.swSignOut.setOnCheckedChangeListener { buttonView, z ->
            binding.llSignOutTime.visibility = if (z) View.VISIBLE else View.GONE
        }


        // The whole sign-out block is removed from view for callers that pass isLogOut = false.
        if (!isLogOut) {
            binding.flSignOut.visibility = View.GONE
        }

        initData()
    }

    private fun initData() {

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_sign_in_time -> {
                if (loading) {
                    return
                }
                // The current time is passed as the picker's starting value, and the null start
                // and end add no select_start or select_end extras.
                showTimeSelecter(binding.tvSignInTime, TimeSelectActivity.NOW(), null, null)
            }
            R.id.ll_sign_out_time -> {
                if (loading) {
                    return
                }
                showTimeSelecter(binding.tvSignOutTime, TimeSelectActivity.NOW(), null, null)
            }
        }
    }

    /**
     * Request code matched in onActivityResult to recognise the picker's reply.
     */
    private val SELECT_TIME_CODE = 2

    /**
     * A non-empty `date` is read with the yyyy_MM_dd_HH_mm pattern and split into separate "date",
     * "hour" and "min" extras for the picker.
     */
    fun showTimeSelecter(tv: TextView, date: String?, start: String?, end: String?) {
        target = tv
        val intent = Intent(this, TimeSelectActivity::class.java)
        if (!TextUtils.isEmpty(date)) {
            intent.putExtra(
                "date",
                DateTimeUtils.getCustomDateTime(date, yyyy_MM_dd, yyyy_MM_dd_HH_mm)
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
            intent.putExtra("select_start", start)
        }
        if (!TextUtils.isEmpty(end)) {
            intent.putExtra("select_end", end)
        }
        startActivityForResult(intent, SELECT_TIME_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or any other request code, leaves the row text unchanged. Otherwise
        // the "data" string replaces target's text, and a missing extra clears it.
        if (resultCode == RESULT_OK && requestCode == SELECT_TIME_CODE) {
            target?.text = data?.getStringExtra("data")
        }

    }
}
