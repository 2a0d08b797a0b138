/*
 * Runs the app's launch gate. It fetches a remote config and, when the remote privacy version is
 * newer than the last accepted one, asks the user to agree to the user protocol and privacy terms.
 * Then it either sends a first-time user to the introduction screen or shows a countdown splash
 * before going to login or the Flutter main screen. The accepted version and the first-launch flag
 * live in the "cache" shared preferences, which onCreate opens before any callback reads them. The
 * dialog's positive button, the consent button, a config with no newer version and a failed config
 * request all continue through firstTimeIntroduceOrInitSplash.
 */
package lms2.xz.act

import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.jaeger.library.StatusBarUtil
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.util.WebClickSpan
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.SPLASH_WAIT_TIME_SECOND
import lms2.xz.act.app_v4.account.PRIVACY
import lms2.xz.act.app_v4.account.USER_PROTOCOL
import lms2.xz.act.app_v4.bean.RemoteConfig
import lms2.xz.act.app_v4.bean.Setting
import lms2.xz.act.app_v4.hasNewVersion
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.databinding.ActivitySplashV4Binding
import lms2.xz.act.flutter.FMainActivity

class SplashActivityV4: BaseActivity(), View.OnClickListener {
    companion object {
        val TAG = "SplashActivityV4"
    }

    lateinit var binding: ActivitySplashV4Binding
    /**
     * Created with the activity but scheduled only in initView; onDestroy cancels it and sets it
     * to null, so the ?. on schedule skips scheduling after destruction.
     */
    var timer: Timer? = Timer()
    /**
     * Opened in onCreate as the private "cache" file; holds last_apply_version and first_time,
     * which reads as true when absent.
     */
    var sp :SharedPreferences ?= null
    /**
     * Filled only when the privacy dialog is shown; the consent button writes it as
     * last_apply_version, so it stays empty if that button is used without the dialog having
     * appeared.
     */
    var privacy_version = ""
    override fun initStatusBar() {
        StatusBarUtil.setTranslucent(this)
    }

    /**
     * Pausing Glide here and resuming it in onResume keeps the splash image load from running
     * while the activity is not in front.
     */
    override fun onPause() {
        super.onPause()
        Glide.with(this@SplashActivityV4).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this@SplashActivityV4).resumeRequests()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "device info " + StrUtil.getDeviceInfo())
        // Assigned before the config request is made, so its callbacks find it set.
        sp = getSharedPreferences("cache", MODE_PRIVATE)
        binding = ActivitySplashV4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setLightMode(this)

        // A newer privacy_version than the stored one opens the agreement dialog; otherwise, or on
        // any request error, startup goes on as if the terms were already agreed.
        Net.getInstance().apiService.config
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<lms2.xz.act.app_v4.net.base.BR<RemoteConfig>>(this){
                override fun onSuccess(t: lms2.xz.act.app_v4.net.base.BR<RemoteConfig>?) {
                    super.onSuccess(t)
                    val last_apply_version = sp?.getString("last_apply_version", "")
                    if (hasNewVersion(t?.data?.privacy_version, last_apply_version))
                        // The also stores the version in privacy_version before the dialog
                        // receives it, so the consent button can later record the same value.
                        showPrivacyDialog(this@SplashActivityV4, t?.data?.privacy_version!!.also {
                            privacy_version = it
                        })
                    else
                        firstTimeIntroduceOrInitSplash()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    firstTimeIntroduceOrInitSplash()
                }
            })

        // Exit only finishes this screen; consent records agreement and continues, as the dialog's
        // positive button does.
        binding.btExit.setOnClickListener(this)
        binding.btConsent.setOnClickListener(this)

        val text = "只有同意$USER_PROTOCOL 和 $PRIVACY ，登录后才可查看企业内部培训内容。未登录人员无法查看该内容。"
        // Each link span starts where indexOf first finds its term and ends, exclusively, at that
        // start plus the term's length, so a term found at index 4 with length 6 covers characters
        // 4 to 9.
        val p1 = text.indexOf(USER_PROTOCOL)
        val p2 = text.indexOf(PRIVACY)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_REGISTER),
            p1,
            p1 + USER_PROTOCOL.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_PRIVACY),
            p2,
            p2 + PRIVACY.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvXy.text = spannableString
        // Without LinkMovementMethod, taps on the WebClickSpan ranges would not reach the spans.
        binding.tvXy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Uses the same span placement as the inline notice. Declining only dismisses the dialog and
     * shows the explanation panel, saving nothing. Accepting stores the version and continues
     * startup.
     */
    fun showPrivacyDialog(context: BaseActivity, version: String) {
        val text = "感谢您选择示例平台！ 我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的产品前，请务必审慎阅读" +
                USER_PROTOCOL + " 和" + PRIVACY + " 内的所有条款。"
        val p1 = text.indexOf(USER_PROTOCOL)
        val p2 = text.indexOf(PRIVACY)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_REGISTER),
            p1,
            p1 + USER_PROTOCOL.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            WebClickSpan("#0085FE", Const.URL.AGREEMENT_PRIVACY),
            p2,
            p2 + PRIVACY.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val privacy = DialogFrag4Notice.newInstance(
            "用户协议与隐私保护",
            spannableString,
            arrayListOf("不同意", "同意并继续"),
            3
        )
        privacy.setClick(ClickProxy { view ->
            when (view.id) {
                R.id.negative -> {
                    privacy.dismiss()
                    binding.slExplain.visibility = View.VISIBLE
                }
                R.id.positive -> {
                    sp?.edit()?.putString("last_apply_version", version)?.apply()
                    privacy.dismiss()
                    firstTimeIntroduceOrInitSplash()
                }
            }
        })
        privacy.show(context.supportFragmentManager, "privacy")
    }

    /**
     * The first_time flag is cleared before going to the introduction, so the introduction appears
     * once until the cache preferences are cleared; later launches get the countdown splash.
     */
    fun firstTimeIntroduceOrInitSplash() {
        if (sp?.getBoolean("first_time", true)!!) {
            sp?.edit()?.putBoolean("first_time", false)?.apply()
            ARouter.getInstance().build("/init/introduce").navigation()
            finish()
        } else initView()
    }

    fun initView() {
        binding.tvSkip.setOnClickListener(this)
        getCompanySplashImage()
        var seconds = SPLASH_WAIT_TIME_SECOND
        // The first tick comes after one second, then one every second. Each tick posts to tvSkip,
        // so the view changes and the decrement run on the main thread. With a wait of 3, the
        // label shows 跳过(3), (2) and (1) at one, two and three seconds; at four seconds it shows
        // (0), navigates and finishes.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                binding.tvSkip.post {
                    if (seconds > 0) {
                        binding.tvSkip.visibility = View.VISIBLE
                    }
                    binding.tvSkip.text = "跳过(" + seconds + ")"
                    if (seconds <= 0) {
                        navigate()
                        finish()
                    }
                    // A copy is counted down, so each splash counts from SPLASH_WAIT_TIME_SECOND.
                    seconds--
                }
            }
        }, 1000, 1000)
    }

    private fun getCompanySplashImage() {
        // The !! throws if no token is stored; an empty token skips the request and leaves only
        // the countdown.
        val userTicket = App_v4.getToken()!!
        if (userTicket.isNotEmpty()) {
            Log.d(TAG, "userTicket:" + App_v4.getToken())
            Net.getInstance().apiService.setting
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<lms2.xz.act.app_v4.net.base.BR<Setting>>(this) {
                    override fun onSuccess(t: lms2.xz.act.app_v4.net.base.BR<Setting>?) {
                        val pictureUrl = t?.data?.start_up_page?.picture
                        Log.d(TAG, "start up" + t?.data?.start_up_page)
                        // The page is shown only when is_enable equals 1 and a picture URL is
                        // present; otherwise the splash ends at once without waiting for the
                        // countdown.
                        val isEnabled = t?.data?.start_up_page?.is_enable == 1
                        if (isEnabled && !TextUtils.isEmpty(pictureUrl)) {
                            Glide.with(this@SplashActivityV4).load(pictureUrl).into(binding.ivBg)
                        } else {
                            navigate()
                            finish()
                        }
                    }
                })
        }
    }

    /**
     * A null or empty token leads to the login route and any other token opens the Flutter main
     * screen; every caller finishes the splash itself afterwards.
     */
    internal fun navigate() {
        if (TextUtils.isEmpty(App_v4.getToken())) {
            ARouter.getInstance().build("/init/login").navigation()
        } else {
            FMainActivity.startActivity(this)
        }
    }

    /**
     * Cancelling the timer stops ticks that have not yet run from posting further navigate and
     * finish calls.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Skip ends the countdown early with the same navigate-then-finish as the timer. Consent saves
     * privacy_version as the dialog's positive button saves its version, then continues startup.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_skip -> {
                navigate()
                finish()
            }
            R.id.bt_exit -> finish()
            R.id.bt_consent -> {
                sp?.edit()?.putString("last_apply_version", privacy_version)?.apply()
                firstTimeIntroduceOrInitSplash()
            }
        }
    }
}
