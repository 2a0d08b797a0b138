/*
 * Shows the settings screen, whose rows open other screens, toggle stored playback and download
 * options, clear the cache or log the user out. In onCreate the binding is inflated, the "cache"
 * SharedPreferences are opened and ARouter injects the info map; the visible rows and the switch
 * states depend on these. Clicks go to onClick and switch changes go to onCheckedChanged, both
 * registered on the binding's views. Logging out asks for confirmation, calls the exit API, then
 * routes to the login path, clearing the task.
 */
package lms2.xz.act.app_v4.account

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.BaseWebViewActivity
import edu.melvora.swant.baselib.util.DataCleaner
import edu.melvora.swant.common.DialogFrag4Notice
import java.io.Serializable
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySettingBinding

/**
 * Registered with ARouter under "/app/setting" so other screens can open it by path and pass the
 * info map.
 */
@Route(path = "/app/setting")
class SettingActivity : BaseBarActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sp = getSharedPreferences("cache", Activity.MODE_PRIVATE)
        // Injection must run before the info check below, because the account row's visibility is
        // decided from the injected map.
        ARouter.getInstance().inject(this)

        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)

        // The account row stays hidden when there is no info map or its "mobile" entry is null or
        // empty; only otherwise does it get a click listener.
        if (info == null || info!!["mobile"] == null || info!!["mobile"] == "") {
            binding.flAccount.visibility = View.GONE
        } else {
            binding.flAccount.setOnClickListener(this)
        }
        // The permission row is shown only on API 23 (M) and above, where runtime permissions
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.flPermission.visibility = View.VISIBLE
            binding.flPermission.setOnClickListener(this)
        } else {
            binding.flPermission.visibility = View.GONE
        }

        binding.tvCache.text = DataCleaner.getTotalCacheSize(mContext)
        binding.tvVersion.text = "当前版本:5.13.3"

        binding.flWiw.visibility = View.GONE

        // The !! holds because sp was assigned above; the key defaults to false when never
        // written.
        binding.swAllowDownload.isChecked = sp?.getBoolean("allow_download", false)!!
        binding.swAllowDownload.setOnCheckedChangeListener(this)

        // Listeners are attached after isChecked is set, so restoring the stored value does not
        // write it back through onCheckedChanged.
        binding.swAllowPlaying.isChecked = sp?.getBoolean("allow_flow_playing", false)!!
        binding.swAllowPlaying.setOnCheckedChangeListener(this)

        binding.flProcotol.setOnClickListener(this)
        binding.flPrivacy.setOnClickListener(this)
        binding.flClean.setOnClickListener(this)

        binding.flInfoList.setOnClickListener(this)
        binding.flShare.setOnClickListener(this)

        binding.tvExit.setOnClickListener(this)
    }

    lateinit var binding: ActivitySettingBinding

    /**
     * Shared by onCreate and onCheckedChanged; always the private "cache" preferences file.
     */
    var sp: SharedPreferences? = null

    @Autowired
    @JvmField
    var info: HashMap<String, Any>? = null

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "设置"
    }

    /**
     * Any RESULT_OK, such as from the account screen opened with request code 1, replaces info
     * with the returned map (null if no data) and passes RESULT_OK on to this screen's caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            info = data?.getSerializableExtra("info") as HashMap<String, Any>?
            setResult(RESULT_OK)
        }
    }

    /**
     * Maps each switch to its preference key; apply writes asynchronously.
     */
    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        when (v?.id) {
            R.id.sw_allow_wiw -> {
                sp?.edit()?.putBoolean("allow_wiw", isChecked)?.apply()
            }
            R.id.sw_allow_playing -> {
                sp?.edit()?.putBoolean("allow_flow_playing", isChecked)?.apply()
            }
            else -> {
                // Every switch without its own branch, including sw_allow_download, writes
                // "allow_download".
                sp?.edit()?.putBoolean("allow_download", isChecked)?.apply()
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_account -> {
                val card = ARouter.getInstance().build("/app/account&safe")
                if (info != null) {
                    card.withSerializable("info", info as Serializable)
                }
                // Request code 1 makes the result come back through onActivityResult.
                card.navigation(this, 1)
            }
            R.id.fl_permission -> {
                startActivity(Intent(this@SettingActivity, PermissionManageActivity::class.java))
            }
            R.id.fl_clean -> {
                val notice = DialogFrag4Notice.newInstance(
                    "清除缓存",
                    "点击确定清除全部" + binding.tvCache.text + "缓存",
                    arrayListOf("取消", "", "确定")
                )
                // The dialog is dismissed on any button; the cache is cleared only for the
                // positive one.
                notice.click = ClickProxy {
                    if (it.id == R.id.positive) {
                        DataCleaner.clearAllCache(mContext)
                        // The size is recomputed in a posted task so the label reflects the cache
                        // after clearAllCache returns.
                        binding.tvCache.post {
                            binding.tvCache.text = DataCleaner.getTotalCacheSize(mContext)
                        }
                    }
                    notice.dismiss()
                }
                notice.show(supportFragmentManager, "exit")
            }
            R.id.fl_procotol -> {
                startActivity(
                    Intent(
                        this,
                        BaseWebViewActivity::class.java
                    ).putExtra("url", Const.URL.AGREEMENT_REGISTER)
                )
            }
            R.id.fl_privacy -> {
                startActivity(
                    Intent(
                        this,
                        BaseWebViewActivity::class.java
                    ).putExtra("url", Const.URL.AGREEMENT_PRIVACY)
                )
            }
            R.id.fl_info_list -> {
                startActivity(
                    Intent(
                        this,
                        BaseWebViewActivity::class.java
                    ).putExtra("url", Const.URL.AGREEMENT_INFO_LIST).putExtra("scale", getScale())
                )
            }
            R.id.fl_share -> {
                startActivity(
                    Intent(
                        this,
                        BaseWebViewActivity::class.java
                    ).putExtra("url", Const.URL.AGREEMENT_SHARE_INFO).putExtra("scale", getScale())
                )
            }
            R.id.tv_exit -> {
                // The local study record is updated as soon as the exit row is tapped, even if the
                // user then cancels.
                CourseLearnActivity.updateLocalStudyRecord()
                val notice = DialogFrag4Notice.newInstance(
                    "操作确认",
                    "是否退出登录",
                    arrayListOf("取消", "", "退出登录")
                )
                notice.click = ClickProxy {
                    if (it.id == R.id.positive) {
                        exit()
                    }
                    notice.dismiss()
                }
                notice.show(supportFragmentManager, "exit")
            }
        }
    }

    /**
     * Integer division of 96000 by the display height in pixels, e.g. a height of 1920 gives 50
     * and 2400 gives 40.
     */
    private fun getScale(): Int {
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return 96000 / outMetrics.heightPixels
    }

    /**
     * Whether the exit request succeeds or fails, the user ends up on the login path with flag 1
     * and their user_id, in a fresh task. App_v4.user_id must be non-null, or the !! throws.
     */
    fun exit() {
        Net.getInstance().apiService.exit(App_v4.user_id)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                override fun onSuccess(t: BR<JsonObject>?) {
                    ARouter.getInstance().build(Const.PATH.loginPath)
                        .withInt("flag", 1)
                        .withInt("user_id", App_v4.user_id!!)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
                }

                override fun onCompleted() {
                    super.onCompleted()
                }

                // The superclass handles the error first, then the same login navigation as
                // onSuccess runs, so a failed request still logs the user out locally.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    ARouter.getInstance().build(Const.PATH.loginPath)
                        .withInt("flag", 1)
                        .withInt("user_id", App_v4.user_id!!)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
                }
            })
    }
}
