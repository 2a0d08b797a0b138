/*
 * Confirms a sign-in or sign-out for one activity: the router injects the action, activity id,
 * effective time and activity name, and onCreate switches the labels for sign-out before sending
 * the request straight away. sign() posts the id and time. On success it fills in the result text,
 * the time and an optional credit dialog from the response, hides the button and sets RESULT_OK.
 * On error the screen closes, and the button sends the same request again.
 */
package lms2.xz.act.app_v4.module.learn.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import com.google.gson.JsonObject

import lms2.xz.act.app_v4.module.fragments.showResultDialog
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySignMakeSureBinding

/**
 * Action codes compared with the injected action; any value other than ACTION_LOGOUT, including
 * the default, is handled as sign-in.
 */
val ACTION_LOGIN = 0
val ACTION_LOGOUT = 1

@Route(path = "/activity/sign")
class ActivitySignMakeSureActivity : BaseBarActivity() {
    @Autowired
    @JvmField
    var action: Int? = ACTION_LOGIN

    @Autowired
    @JvmField
    var effective_time: String? = ""

    @Autowired
    @JvmField
    var activity_id: Int? = 0

    @Autowired
    @JvmField
    var activity_name:String? = null


    lateinit var binding: ActivitySignMakeSureBinding
    /**
     * Label spliced into the result and time texts; onCreate swaps it for the sign-out word before
     * the first request, so every call of sign() sees the final value.
     */
    var sign = "签到"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before action is read below and before setToolbar reads
        // activity_name for the title.
        ARouter.getInstance().inject(this)
        binding = ActivitySignMakeSureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Copied into a local so the null check and comparison work on one stable value.
        val action = this.action
        if (action != null && action == ACTION_LOGOUT) {
            this.sign = "签退"
            binding.tvSubs.text = "你还没有签退哦，赶快签退吧！"
            binding.btSign.text = "签退"
        }
        setToolbar(findViewById(R.id.toolbar))
        binding.btSign.setOnClickListener { sign() }
        // The request goes out as soon as the screen opens; the button only repeats it, for
        // example after a failed first attempt.
        sign()
    }

    fun sign() {
        Net.getInstance().apiService.signActivity(activity_id, effective_time)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                override fun onSuccess(t: BR<JsonObject>?) {
                    val order = t?.data?.get("order")?.asString
                    binding.tvResult.visibility = View.VISIBLE

                    // For example, order "5" with the sign-in label gives 签到成功!您是第5个签到的学员!
                    binding.tvResult.text = sign + "成功!您是第" + order + "个" + sign + "的学员!"

                    val action = this@ActivitySignMakeSureActivity.action
                    if (action != null && action == ACTION_LOGOUT) {
                        val logout_time = t?.data?.get("logout_time")?.asString
                        binding.tvSubs.text = sign + "时间:" + logout_time
                    } else {
                        val login_time = t?.data?.get("login_time")?.asString
                        binding.tvSubs.text = sign + "时间:" + login_time
                    }

                    // The credit dialog appears only when the response has acquire_credit and its
                    // value is above zero; a credit of 0 shows nothing.
                    val b = t?.data?.has("acquire_credit")!!
                    if (b){
                        val acquire_credit = t.data?.get("acquire_credit")
                        val credit = acquire_credit?.asInt!!
                        if (credit > 0) {
                            showResultDialog(
                                this@ActivitySignMakeSureActivity,
                                R.drawable.img_tongguo,
                                "恭喜你!",
                                0xFF00D4BB.toInt(),
                                "获得" + credit + "学分"
                            )
                        }
                    }

                    // After a success the button is hidden, so the action cannot be sent again
                    // from this screen.
                    binding.btSign.visibility = View.GONE
                    binding.ivStatus.setImageResource(R.drawable.bg_qdcg)
                    setResult(Activity.RESULT_OK)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Once the base subscriber has handled the error, the screen closes without
                    // setting a result.
                    finish()
                }
            })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        this.title = activity_name
    }


}
