/*
 * Runs the course study screen. It loads course info through the presenter, builds the
 * introduction, catalogue, handout and notes tabs, and drives playback through the base video
 * activity. A one-second Timer task (initUpdateTask) reads cached player state and asks each
 * registered ProgressListener whether to fire. The same task reports progress and learn time
 * through the presenter, and sends UI work back to the main thread as handler message codes.
 * Activity results reload data or resume playback, and are also passed to
 * ResponseProgressListeners with the same request code. Playback state is copied into App_v4
 * statics so that updateLocalStudyRecord can send it when this screen is next created.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.DownloadBSDialogFragment
import com.luck.picture.lib.basic.PictureSelector
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.umeng.analytics.MobclickAgent
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.common.DialogFragAlert
import edu.melvora.swant.common.ImageDialogFrag4Notice
import edu.melvora.swant.util.NetUtil
import java.io.Serializable
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.speedF
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.module.fragments.CourseIntroduceFragment
import lms2.xz.act.app_v4.module.fragments.CourseMenuFragment
import lms2.xz.act.app_v4.module.fragments.CourseNoteFragment
import lms2.xz.act.app_v4.module.fragments.HomeFragment
import lms2.xz.act.app_v4.module.fragments.WebLearnFragment
import lms2.xz.act.app_v4.module.fragments.showResultDialog
import lms2.xz.act.app_v4.module.learn.BaiduDocViewActivity
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.module.learn.presenter.CourseLearnPresenter
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.videoplayer.CustomVideoView
import lms2.xz.act.app_v4.videoplayer.WaterMakerVideoView
import lms2.xz.act.costom.MessageEvent
import lms2.xz.act.costom.MessageType
import lms2.xz.act.costom.OnThrottleClickListener2
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityCourseLearnBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

// Time at which the i-th checkpoint falls when the gaps grow by one duration each time
fun targetTime(duration: Int, i: Int): Int {
    // This is a triangular sum of gaps: duration 60 and i 3 give 3*4/2*60 = 360. i*(i+1) is always
    // even, so the integer division is exact.
    return i * (i + 1) / 2 * duration
}

// Number of growing-gap checkpoints that fit into total
fun figureCount(total: Int, duration: Int): Int {
    // When total is shorter than one gap, no checkpoint fits.
    if (total < duration) {
        return 0
    }
    var i = 1
    // Stops at the i where targetTime(i) <= total < targetTime(i+1). With total 400 and duration
    // 60, the targets are 60, 180, 360 and 600, so it returns 3.
    while (total < targetTime(duration, i) || total >= targetTime(duration, i + 1)) {
        // This guard ends the search with -1 instead of letting i wrap past the largest Int.
        if (i == Int.MAX_VALUE) {
            return -1
        }
        i++
    }
    return i
}

/**
 * Routed at /app/learn_course. With detail true it shows only the introduction and preview
 * controls. With detail false it is full study mode with catalogue, handout and notes tabs, and
 * onCreate forces that mode whenever relation_id is above 0.
 */
@Route(path = "/app/learn_course")
class CourseLearnActivity : VideoControllActivity() {
    /**
     * True while the anti-hang dialog is showing. onResume skips its pause then, and the dialog's
     * click clears the flag.
     */
    private var isHangUp: Boolean = false
    val TAG = "CourseLearnActivity"
    /**
     * Filled from the "id" extra. It is overwritten by course info and by
     * restoneLectureIdByCourseId.
     */
    @Autowired(name = "id")
    @JvmField
    var courseId = 0
    @Autowired
    @JvmField
    var detail = true
    @Autowired
    @JvmField
    var trialable = false
    @Autowired
    @JvmField
    var self_made: Boolean = false
    @Autowired
    @JvmField
    var is_permission = true
    @Autowired
    @JvmField
    var more_options = true
    @Autowired
    @JvmField
    var relation_id = 0
    @Autowired
    @JvmField
    var params: String = ""
    /**
     * Starts at 120 and is replaced by study_config.progress_request_duration when course info
     * arrives.
     */
    private var PROGRESS_REQUEST_DURATION = 120
    /**
     * The number of counted seconds between learn-time reports from the timer. It is replaced by
     * duration_request_duration when that is present.
     */
    private var interval_update_duration = 60
    /**
     * Whole-second position seen on the previous playing tick. It is used to detect question end
     * points crossed since then.
     */
    private var lastCurrent = -1
    lateinit var binding: ActivityCourseLearnBinding

    /**
     * The raw course-info JSON from the last successful parse. It is handed to the download
     * dialog.
     */
    private var gson = ""

    /**
     * The setter removes every '-' and ':' and trims the ends; spaces inside the value remain.
     */
    private var updateTime: String = ""
        set(value) {
            field = value.replace("-", "")
                .replace(":", "").trim()
        }

    private var adapter: FragmentsPagerAdapter? = null

    private var introduce: CourseIntroduceFragment? = null
    private var menu: CourseMenuFragment? = null
    private var web: WebLearnFragment? = null
    private var note: CourseNoteFragment? = null

    /**
     * Builds the timer only when one is missing, and only for trial playback or full study mode,
     * so the detail page without a trial never reports progress.
     */
    override fun initUpdateTaskIfNeeded(trial: Boolean) {
        if (updateTask == null || updateTimer == null) {
            if (trial || !detail) {
                initUpdateTask(trial)
            }
        }
    }

    /**
     * When a previous lecture exists, both it and the current one are redrawn so the old highlight
     * is cleared. The !! on playing throws if nothing is playing.
     */
    override fun refreshMenu() {
        if (lastLectureId != 0) {
            menu?.notifyUiChanged(lastLectureId, null, false)
            menu?.notifyUiChanged(playing?.lecture_id!!, null, false)
        } else {
            menu?.notifyUiChanged(playing?.lecture_id!!, null, true)
        }
    }

    /**
     * The positive button opens the pre-course exam with request 10. onActivityResult reloads with
     * autoplay for request 10 whatever the result code.
     */
    override fun alertPreTest() {
        val alert = DialogFragAlert.newInstance(
            message = "请先完成课前测试再进行学习",
            options = arrayListOf("取消", "去测试")
        )
        alert.isCancelable = false
        alert.setClick(ClickProxy(View.OnClickListener {
            if (it.id == R.id.positive) {
                ARouter.getInstance().build("/app/exam")
                    .withBoolean("is_result", false)
                    .withInt("exam_id", relation_id)
                    .withInt("mExamType", 1) //课前测试类型为1
                    .navigation(this, 10)
            }
            alert.dismiss()
        }))
        alert.show(supportFragmentManager, "create")
    }

    /**
     * Seeking is limited when the config sets limit_speed to 1, or whenever a trial lecture is
     * playing.
     */
    override fun shouldLimitSeek(): Boolean {
        return study_config?.limit_speed == 1 || playingIsTrail
    }

    /**
     * Anti-hang pop-ups are off when interactive questions are enabled for a lecture that has
     * some, when the lecture has neither mp4 URL, and during audio. Otherwise they need
     * is_cheating true and a cheating_time above 0.
     */
    private fun shouldAntiHook(): Boolean {
        if (interplaySwitch && playing!!.interplay_num != 0) {
            return false
        }
        if (TextUtils.isEmpty(playing?.mp4_url) && TextUtils.isEmpty(playing?.mp4_url_st)) return false
        return player != null && player?.isPlayAudio == false && study_config?.is_cheating != null &&
                study_config?.is_cheating!! && study_config?.cheating_time != null &&
                study_config?.cheating_time!! > 0
    }

    /**
     * Only self-made courses get a watermark here; the config watermark takes precedence over the
     * course-level one.
     */
    override fun initWaterMakerIfSelfMade() {
        if (self_made) {
            player?.apply {
                if (study_config?.video_watermarking != null) {
                    setVideoWatermark(study_config?.video_watermarking!!, "")
                } else if (data?.video_watermarking != null) {
                    setVideoWatermark(data?.video_watermarking!!, "")
                }
            }
        }

    }

    /**
     * These keys are read back in onCreate in place of ARouter injection; note that trialable is
     * saved under "trail".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("self_made", self_made)
        outState.putBoolean("detail", detail)
        outState.putBoolean("trail", trialable)
        outState.putBoolean("is_permission", is_permission)
        outState.putBoolean("more_options", more_options)
        outState.putString("params", params)
        outState.putInt("id", courseId)
        outState.putInt("relation_id", relation_id)
        outState.putParcelable("config", study_config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns off the enter transition before the window is created.
        super.overridePendingTransition(0, 0)
        // Restored state takes precedence over the intent. ARouter injection and reading the
        // resume lecture happen only on a fresh start.
        if (savedInstanceState != null) {
            self_made = savedInstanceState.getBoolean("self_made")
            detail = savedInstanceState.getBoolean("detail")
            trialable = savedInstanceState.getBoolean("trail")
            is_permission = savedInstanceState.getBoolean("is_permission")
            more_options = savedInstanceState.getBoolean("more_options")
            params = savedInstanceState.getString("params", "")
            courseId = savedInstanceState.getInt("id")
            relation_id = savedInstanceState.getInt("relation_id")
            study_config = savedInstanceState.getParcelable("config")
        } else {
            ARouter.getInstance().inject(this)
            // The lecture to resume at (sent by the home page's continue-learning entry), else none.
            App_v4.lecture_id = intent.getIntExtra("lecture_id", 0)
        }
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Sends any study record left in App_v4 by an earlier session before this one starts
        // overwriting it.
        CourseLearnActivity.updateLocalStudyRecord()
        // params is a JSON map of strings that can override the routed extras: id, relation_id
        // (which also turns detail off), is_company for self_made, and detail. Empty values are
        // ignored. A detail of "true" still loses to the relation_id check below.
        if (!TextUtils.isEmpty(params)) {
            val map = Gson().fromJson<HashMap<String, String>>(
                params, object :
                    TypeToken<HashMap<String, String>>() {

                }.type
            )
            if (map.keys.contains("id") && map["id"]?.length!! > 0) {
                courseId = StrUtil.safeInt(map["id"])
            }
            if (map.keys.contains("relation_id") && map["relation_id"]?.isNotEmpty()!!) {
                relation_id = StrUtil.safeInt(map["relation_id"])
                detail = false
            }
            if (map.keys.contains("is_company") && map["is_company"]?.isNotEmpty()!!) {
                self_made = map["is_company"]?.toBoolean()!!
            }
            if (map.keys.contains("detail") && map["detail"]?.isNotEmpty()!!) {
                detail = map["detail"]?.toBoolean()!!
            }

        }
        // Any plan relation forces full study mode, regardless of the extras and params.
        if (relation_id > 0) {
            detail = false
        }

        // Selects the Exo-based engine for GSYVideoPlayer before the player view is set up.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)

        binding = ActivityCourseLearnBinding.inflate(layoutInflater)

        setContentView(binding.root)

        sp = getSharedPreferences("cache", Context.MODE_PRIVATE)

        // Mobile-data playback is allowed by default until a saved setting says otherwise.
        allow_flow = sp?.getBoolean("allow_flow_playing", true)!!

        adapter = FragmentsPagerAdapter(supportFragmentManager)

        normal = findViewById(R.id.player)
        initVideoPlayer(normal)
        binding.ivBack.setOnClickListener(this)

        // Starts the idle counter used by the anti-hang check at zero.
        anti_seconds = 0

        initFragments()
    }

    /**
     * Full mode adds the introduction, catalogue, handout (skipped for self-made courses) and
     * notes tabs. Notes therefore sit at position 3, or at 2 for self-made courses, which
     * onPageSelected relies on. Detail mode has only the introduction and hides the tab bar.
     */
    private fun initFragments() {
        introduce = CourseIntroduceFragment.newInstance(
            courseId, relation_id, self_made, more_options
        )
        introduce?.detail = detail
        if (!detail) {
            menu = CourseMenuFragment()
            web = WebLearnFragment()
            note = CourseNoteFragment.newInstance(courseId, relation_id, self_made)

            adapter?.addFragment(introduce!!, "介绍")
            binding.tab.addTab("介绍")

            adapter?.addFragment(menu!!, "目录")
            binding.tab.addTab("目录")
            if (!self_made) {
                adapter?.addFragment(web!!, "讲义")
                binding.tab.addTab("讲义")
            }

            adapter?.addFragment(note!!, "笔记")
            binding.tab.addTab("笔记")

            binding.vp.offscreenPageLimit = 4

        } else {
            adapter?.addFragment(introduce!!, "介绍")
            binding.vp.offscreenPageLimit = 1
        }

        binding.vp.adapter = adapter
        // Keeps the tab indicator in step with swipes on the pager.
        binding.vp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tab.tabLayout))
        if (!detail) {
            binding.tab.setupWithViewPager(binding.vp)
        } else {
            binding.tab.visibility = View.GONE
        }

        presenter = CourseLearnPresenter(this)

        binding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Returning to the introduction tab reloads course info without autoplay.
                if (position == 0) {
                    initData(false)
                }
                if (!self_made) {
                    if (3 == position) {
                        note?.initData()
                    }
                } else {
                    if (2 == position) {
                        note?.initData()
                    }
                }
                // Analytics event; position 2 and every later tab, notes included, are logged as
                // the handout event.
                MobclickAgent.onEvent(
                    mContext, when (position) {
                        0 -> "v4_learn_introduce"
                        1 -> "v4_learn_menu"
                        else -> "v4_learn_handout"
                    }
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The player needs the orientation helper to redo its fullscreen layout after rotation.
        player?.onConfigurationChanged(this, newConfig, orientationUtils)
    }

    /**
     * Set when a question fires while the handout is open; onResume then opens the answer screen
     * with request 9.
     */
    private var needShowAnswerWhenResume = false
    /**
     * While true, onPause leaves the player running, and question and retest prompts wait for
     * onResume, which clears the flag.
     */
    var isReadingHandout = false
    /**
     * Set when the 90% retest check comes while the handout is open; onResume runs it later.
     */
    private var needCheckReTestStates = false
    /**
     * With no course data yet, this loads with autoplay and stops. In full mode it returns early
     * while audio plays or once a listener list exists. Otherwise it pauses video unless
     * fullscreen or the anti-hang dialog is up, then runs any deferred answer screen and retest
     * check. The early returns leave onResume itself, so isReadingHandout is not cleared on those
     * paths.
     */
    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
        player?.apply {
            if (data == null) {
                initData(true)
                return
            }
            if (!detail) {
                if (isPlayAudio == true || progressListener != null) {
                    return
                }
                if (!isFullscreen && !isHangUp)
                    onVideoPause()
                if (needShowAnswerWhenResume) {
                    needShowAnswerWhenResume = false
                    ARouter.getInstance().build("/app/classroom_answers")
                        .withParcelableArrayList("interplayList", interplayList)
                        .withInt(
                            "mCurrentPager",
                            interplayIndex
                        )
                        .navigation(this@CourseLearnActivity, 9)
                }
                if (needCheckReTestStates) {
                    needCheckReTestStates = false
                    presenter?.hasReTest(relation_id)
                }
            } else {
                initData(false)
            }
        }
        isReadingHandout = false
    }

    /**
     * A playing lecture makes the home page show last-learned. For video, after more than 10
     * counted seconds, the position and percent are stored (300 of 600 s is stored as 50), and
     * playback pauses unless the handout is open. Audio returns early and keeps playing; onDestroy
     * records it instead.
     */
    override fun onPause() {
        Glide.with(this).pauseRequests()

        if (playing != null)
            HomeFragment.showLastLearn = true

        player?.apply {
            if (isPlayAudio == true) {
                return@apply
            }
            if (currentPosition > 0 && update_seconds > 10) {
                recordCurrentStudyState((currentPosition.toFloat() / currentTotal * 100).toInt())
            }
            if (!isReadingHandout)
                onVideoPause()
        }
        super.onPause()
    }

    /**
     * Id of the handout document loaded into the handout tab from the course or from a lecture.
     */
    var document_id: String = ""

    /**
     * The course-level handout is loaded only once; the flag stays true if the course has neither
     * a document id nor introduce text.
     */
    var isFrist: Boolean = true

    /**
     * Only messages containing the permission keyword get a dialog, whose button goes to the main
     * route's first tab and closes this screen. commitAllowingStateLoss lets the dialog be added
     * even after state was saved.
     */
    override fun onGetCourseInfoFaild(msg: String, autoPlay: Boolean) {
        if (msg.contains("权限")) {
            val notice = DialogFrag4Notice.newInstance(
                "很抱歉，您没有该课程学习权限",
                "如需学习，请联系培训管理员",
                arrayListOf("返回首页")
            )
            notice.setClick(ClickProxy(View.OnClickListener {
                if (it.id == R.id.positive) {
                    ARouter.getInstance().build("/app/main")
                        .withInt("index", 0).navigation()
                    finish()
                }
                notice.dismiss()
            }))
            supportFragmentManager.beginTransaction()
                .add(
                    notice,
                    "anti_hang"
                ).commitAllowingStateLoss()
        }
    }

    /**
     * A parse failure shows the error and keeps the screen open. A non-empty message in the
     * response counts as an error: it is shown and the screen closes. Otherwise the typed overload
     * runs, and a null data does nothing.
     */
    override fun onGetCourseInfoSuccess(str: String, autoPlay: Boolean) {
        val br: BR<CourseInfo>
        try {
            br = Gson().fromJson(
                str,
                object : TypeToken<BR<CourseInfo>>() {

                }.type
            )
            // gson is stored only after a successful parse, so the download dialog always receives
            // parseable JSON.
            gson = str
        } catch (e: Exception) {
            showToast(e.message)
            return
        }
        if (!TextUtils.isEmpty(br.message)) {
            showToast(br.message!!)
            finish()
        } else {
            if (br.data != null) {
                onGetCourseInfoSuccess(br.data!!, autoPlay)
            }
        }
    }

    /**
     * Applies a course-info load. It sets up the download button, copies the config and poll
     * intervals, builds the flat lecture list, then runs the setup for full or detail mode and
     * finally checks whether to ask for an evaluation.
     */
    override fun onGetCourseInfoSuccess(data: CourseInfo, autoPlay: Boolean) {
        if (self_made || detail) {
            binding.ivDown.visibility = View.GONE
            normal.setDownloadable(false)
        } else {
            binding.ivDown.visibility = View.VISIBLE
            binding.ivDown.setOnClickListener(object : OnThrottleClickListener2() {
                override fun onThrottleClick(v: View?) {
                    MobclickAgent.onEvent(mContext, "v4_learn_download")
                    val wifiCon = NetUtil.isWifi(this@CourseLearnActivity)
                    // Off Wi-Fi, downloads need the saved allow_download setting; without it the
                    // settings notice is shown instead.
                    if (!wifiCon && !sp?.getBoolean("allow_download", false)!!) {
                        DownloadBSDialogFragment.showSettingNoticeDialog(this@CourseLearnActivity)
                        return
                    }
                    // The download dialog reads these static fields, so they are set right before
                    // it is shown.
                    DownloadBSDialogFragment.gson = gson
                    DownloadBSDialogFragment.updateTime = updateTime
                    DownloadBSDialogFragment.showCacheDialog(
                        this@CourseLearnActivity, data, playing?.lecture_id, true, false, true
                    )
                }
            })
            normal.setDownloadable(true)
        }
        courseId = data.course_id
        this.data = data
        study_config = data.study_config
        // Missing values keep the previous intervals, which start at 120 and 60.
        if (study_config?.progress_request_duration != null) {
            PROGRESS_REQUEST_DURATION = study_config?.progress_request_duration!!
        }
        if (study_config?.duration_request_duration != null) {
            interval_update_duration = study_config?.duration_request_duration!!
        }
        introduce?.initView(data)
        // result is the ordered lecture list that the previous, next, auto-next and message-5
        // steps index into.
        result = getLectureList(data)
        setCover(true)

        if (!detail) {
            // update_time!! throws if the server leaves it out in full mode.
            updateTime = data.update_time!!
            if (data.lecture != null) {
                courseList = data.lecture
                menu?.let {
                    it.initView(data.lecture!!, autoPlay)
                }
            }
            if (isFrist) {
                if (data.introduce_document_id != null && data.introduce_document_id != "") {
                    isFrist = false
                    document_id = data.introduce_document_id!!
                    web?.loadDocument(data.introduce_document_id!!)
                } else if (data.introduce != null) {
                    isFrist = false
                    web?.loadContent(data.introduce!!)
                }
            }
            // can_learn_lecture 1 offers a play button, and can_learn 0 shows the plan notice.
            // Anything else hides both preview controls.
            if (study_config?.can_learn_lecture != null && study_config?.can_learn_lecture == 1) {
                initTrial()
            } else {
                if (study_config != null && study_config?.can_learn == 0) {
                    initCanNotLearn()
                } else {
                    binding.trial.ivPlay.visibility = View.GONE
                    binding.trial.btTrial.visibility = View.GONE
                }
            }
            // The app-wide App_v4 setting is used only when the config enables the switch;
            // otherwise questions are always on.
            interplaySwitch =
                if (study_config?.interplay_switch == true) App_v4.interplay_switch!! else true
            initSpeedState()

        } else {

            // In detail mode, a trialable route with a trial lecture previews it, and
            // learning_status 4 shows an enter button that reopens this route in full mode. A
            // trial lecture on its own is marked as a trial and previewed; otherwise no preview
            // controls show.
            if (trialable && data.trial_lecture != null) {
                previewTrial()
            } else
                if (data.learning_status == 4) {
                    initLearn()
                } else if (data.trial_lecture != null) {
                    data.trial_lecture?.is_trial = 1
                    previewTrial()
                } else {
                    binding.trial.ivPlay.visibility = View.GONE
                    binding.trial.btTrial.visibility = View.GONE
                }
        }
        if (evaluable()) {
            val commit = data.comment_status == 1
            val rating = data.rating_config != null && data.rating_config?.status == 1
            showSelfMadeCourseEvaluateDialog(commit, rating)
        }
    }

    /**
     * The update is posted so it runs after layout. Glide rejects a destroyed activity, so the
     * load is skipped while finishing or destroyed and also when there is no picture.
     */
    private fun setCover(show: Boolean) {
        binding.trial.ivCover.post {
            if (show) {
                binding.trial.ivCover.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(data?.course_picture) && !isDestroyed && !isFinishing)
                    Glide.with(this)
                        .load(data?.course_picture)
                        .into(binding.trial.ivCover)
            } else {
                binding.trial.ivCover.visibility = View.GONE
            }
        }
    }


    /**
     * A null or empty play_multiple passes null to setSpeedData.
     */
    override fun initSpeedState() {
        player?.apply {
            if (study_config?.play_multiple != null && !study_config?.play_multiple?.isEmpty()!!) {
                setSpeedData(study_config?.play_multiple)
            } else {
                setSpeedData(null)
            }
        }
    }

    /**
     * The server accepted a learn-time report, so the counted seconds restart from 0. last_learn
     * is kept only if the same lecture is still playing.
     */
    override fun onUpdateLearnSuccess(lectureId: Int, last_learn: Int) {
        if (playing != null)
            if (playing!!.lecture_id == lectureId) {
                playing!!.last_submit_learn = last_learn
            }
        update_seconds = 0
    }

    /**
     * At 90% or more outside trial, this checks once for a retest, deferring while the handout is
     * open; hasShow prevents repeats. remoteProgress is a percent turned into a position: 45 on a
     * 600 s lecture gives 270 s. That raises maxLearn and the bar only if larger, and the stored
     * progress never goes down.
     */
    override fun onUpdateProgressSuccess(
        lectureId: Int,
        progress: Int,
        remoteProgress: Int?,
        lastLearn: Int?
    ) {
        if (!trialable && progress >= 90) {
            if (data?.hasShow != true) {
                if (isReadingHandout) {
                    needCheckReTestStates = true
                } else {
                    presenter?.hasReTest(relation_id)
                }
            }
        }
        if (lastLearn != null) {
            playing?.last_submit_learn = lastLearn
        }
        player?.apply {
            if (remoteProgress != null) {
                if (playing != null && playing?.lecture_id == lectureId) {
                    val maxSuccess = remoteProgress / 100f * currentTotal
                    if (maxSuccess > playing?.maxLearn!!) {
                        playing?.maxLearn = maxSuccess.toInt()
                        updateMaxProgress(remoteProgress / 100f, maxSuccess.toInt())
                    }
                    if (playing?.progress == null || remoteProgress > playing?.progress!!) {
                        playing?.progress = remoteProgress
                    }
                }
            }
        }
        menu?.notifyUiChanged(lectureId, remoteProgress, false)
    }

    /**
     * Becomes true once the daily-limit notice has shown. The notice then never shows again on
     * this screen, and autoNext pauses each new lecture instead of watermarking it.
     */
    var learnTimeLimit = false
    override fun onLearnTimeLimitNeedUIThread(time: String) {
        // Every call pauses playback, even after the notice has already shown.
        player?.onVideoPause()
        if (!learnTimeLimit) {
            val notice = DialogFrag4Notice.newInstance("今天已学习${time}小时", "继续学习将不再记录时长")
            supportFragmentManager.beginTransaction()
                .add(
                    notice,
                    "learn_time_limit"
                ).commitAllowingStateLoss()
            learnTimeLimit = true
        }
    }

    /**
     * A positive credit marks hasShow, so the retest check does not run again. The dialog's button
     * reloads course info.
     */
    override fun onGetCredit(credit: Int) {
        if (credit > 0) {
            data?.hasShow = true
            showResultDialog(
                this, R.drawable.img_tongguo,
                "恭喜你!", 0xFF00D4BB.toInt(),
                "完成学习,获得${credit}学分", View.OnClickListener {
                    initData(false)
                })
        }
    }

    /**
     * True only for self-made courses with comments or rating enabled that are not yet commented
     * or rated and have progress of at least 80. The retest setting must also be re_test 0, or
     * re_test 1 with re_test_num above 0. Both cases also need no prompt in the last five days.
     */
    fun evaluable(): Boolean {
        if (self_made && (data?.comment_status == 1 || (data?.rating_config != null && data?.rating_config?.status == 1))
        ) {
            if (data != null && data?.is_comment == 0 &&
                data?.is_rating == 0 && (data?.progress ?: 0) >= 80
            ) {
                if (data?.study_config?.re_test == 0 && noEvaluteRecordOrOverdue()) {
                    return true
                } else if (data?.study_config?.re_test == 1 && (data?.study_config?.re_test_num
                        ?: 0) > 0 && noEvaluteRecordOrOverdue()
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Five days is 60*60*1000*24*5 = 432,000,000 ms, which fits in an Int. With no saved time (0)
     * the result is true. The time is saved when evaluate requests 11 or 12 come back without
     * RESULT_OK.
     */
    private fun noEvaluteRecordOrOverdue(): Boolean {
        val lastTime =
            App_v4.sp?.getLong("homemade_courses_last_time_${data?.course_id}", 0L)!!
        val currentTime = System.currentTimeMillis()
        return currentTime - lastTime > 60 * 60 * 1000 * 24 * 5
    }

    /**
     * With rating enabled this opens the rating route (request 11); otherwise it opens the comment
     * route (request 12). An OK result from either reloads course info.
     */
    private fun showSelfMadeCourseEvaluateDialog(commit: Boolean, rating: Boolean) {
        if (data?.rating_config != null && data?.rating_config?.status == 1) {
            ARouter.getInstance().build("/app/selfMadeCourse/evalute")
                .withInt("course_id", data?.course_id ?: 0)
                .withString("course_title", data?.course_title)
                .withBoolean("allowCommit", commit)
                .withBoolean("allowRating", rating)
                .withString("tips", data?.rating_config?.tips)
                .withStringArrayList(
                    "setting",
                    data?.rating_config?.setting
                )
                .navigation(this, 11)
        } else {
            ARouter.getInstance().build("/app/evaluate/comment")
                .withInt("course_id", data?.course_id ?: 0)
                .withString("hint", data?.rating_config?.tips)
                .withBoolean("commitCanBeEmpty", commit && rating)
                .navigation(this, 12)
        }
    }

    /**
     * Pauses and offers the after-course test (exam type 2, request 2; an OK result reloads data).
     * dismiss can throw IllegalStateException once state is saved, so that exception is caught.
     */
    override fun onShowReTestDialog(relation_id: Int) {
        data?.hasShow = true
        player?.onVideoPause()
        val notice = ImageDialogFrag4Notice.newInstance(
            R.drawable.dialog_head_get_credit,
            "课程已学完", "您离获得学分只差课后测试了",
            arrayListOf("取消", "去测试")
        )
        notice.isCancelable = false
        notice.setClick(ClickProxy(View.OnClickListener {
            if (it?.id == R.id.positive) {
                ARouter.getInstance().build("/app/exam")
                    .withInt("mExamType", 2)
                    .withInt("exam_id", relation_id)
                    .navigation(this, 2)
            }
            try {
                notice.dismiss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }))

        notice.show(supportFragmentManager, "goReTest")
    }

    fun selectTab(position: Int) {
        // getTabAt gives null for a position out of range, and the !! then throws.
        binding.tab.tabLayout?.getTabAt(position)!!.select()
    }

    /**
     * The single entry point for loading or reloading course info with the current route flags.
     */
    fun initData(autoPlay: Boolean) {
        presenter?.getCourseInfo(
            autoPlay, detail, relation_id,
            courseId, self_made, is_permission
        )

    }

    /**
     * Off Wi-Fi without allow_flow, this pauses and asks. The positive button sets allow_flow and
     * plays. Any other button except negative plays this once and leaves allow_flow false.
     * Negative keeps the player paused. allow_flow is changed only in memory here.
     */
    override fun checkNetwork() {
        if (!NetUtil.isWifi(this)) {
            player?.let {
                if (!allow_flow) {
                    it.post {
                        it.onVideoPause()
                    }
                    val dialog = DialogFrag4Notice.newInstance(
                        "温馨提示",
                        "您目前处于非WiFi环境,播放视频将消耗流量,确认播放吗?",
                        arrayListOf("暂停", "本次允许", "始终允许")
                    )
                    dialog.setClick(ClickProxy(View.OnClickListener { p0 ->
                        if (p0?.id == R.id.positive) {
                            allow_flow = true
                            it.startPlayLogic()
                            // Code -1 makes the handler resume or start playback on the main
                            // thread.
                            handler.sendEmptyMessage(-1)
                        } else if (p0?.id != R.id.negative) {
                            allow_flow = false
                            it.startPlayLogic()
                            handler.sendEmptyMessage(-1)
                        }
                        dialog.dismiss()
                    }))
                    dialog.show(supportFragmentManager, "notify")
                }
            }
        }
    }

    /**
     * Rebuilds the start and end point lists from the lecture's questions and re-arms each one
     * with allow_popup 1, so every question can pop again after a reload. Marks are drawn only for
     * video, and the switch shows only when the config enables it and the lecture has questions.
     */
    override fun initInterplay(player: CustomVideoView?, playing: Lecture) {
        if (playing.interplay_num > 0) {
            start_point.clear()
            end_point.clear()
            for (index in 0 until playing.interplay!!.size) {
                start_point.add(playing.interplay!![index].start_point.toString())
                end_point.add(playing.interplay!![index].end_point.toString())
                playing.interplay!![index].allow_popup = 1
            }
        }
        if (player?.isPlayAudio == false) {
            initDotList(player, playing)
        }
        if (study_config?.interplay_switch == true && playing.interplay_num > 0) {
            player?.interplaySwitch?.visibility = View.VISIBLE
            player?.interplaySwitchTv?.visibility = View.VISIBLE
        } else {
            player?.interplaySwitch?.visibility = View.GONE
            player?.interplaySwitchTv?.visibility = View.GONE
        }
    }

    /**
     * Passing null clears the marks, used when questions are off or the lecture has none.
     */
    override fun initDotList(player: CustomVideoView?, playing: Lecture) {
        if (interplaySwitch && playing.interplay_num > 0) {
            player?.setDotLsit(end_point, playing.lecture_length)
        } else {
            player?.setDotLsit(null, playing.lecture_length)
        }
    }

    /**
     * Clears old listeners under the lock, then registers new ones. Trials get a seek-limit
     * notice. Plan courses (platform 1) may get a one-time pause at recordVideoTime and a
     * repeating anti-hang check. The timer thread calls callNow on each playing tick and call when
     * it returns true.
     */
    override fun addProgressListenerIfNeeded(trial: Boolean) {
        if (progressListener != null && progressListener?.size!! > 0) {
            progressListener?.let { synchronized(it) { it.clear() } }
        }

        if (trial) {
            addProgressListener(object : ProgressListener {
                override fun call() {
                    showSeekLimitNotice(trial, 300)
                }

                override fun callNow(
                    current: Int,
                    maxLearn: Int,
                    total: Int,
                    lecture_id: Int
                ): Boolean {
                    // Fires on every playing tick once the trial reaches maxLearn, so the notice
                    // keeps showing until playback stops.
                    return (current >= maxLearn)
                }
            })
        }

        if (study_config != null && 1 == study_config?.platform) {
            if (study_config?.regulatory?.videoPlayRecord == 1) {
                // Registers only while learning is below the target: with target 0.3 on a 1000 s
                // lecture, that means while maxLearn <= 301.
                if (playing?.maxLearn!!
                        .toFloat() <= study_config?.regulatory?.recordVideoTargetProgress!! * playing?.lecture_length!! + 1
                ) {
                    val planId = study_config?.plan_id!!
                    val recordVideoTime = study_config?.regulatory?.recordVideoTime!!
                    addProgressListener(object : ProgressListener {
                        private var triggered = false

                        override fun call() {
                            // triggered makes this pause happen once per registration.
                            triggered = true
                            player?.post { player?.onVideoPause() }
                        }

                        override fun callNow(
                            current: Int,
                            maxLearn: Int,
                            total: Int,
                            lecture_id: Int
                        ): Boolean {
                            return !triggered && current >= recordVideoTime
                        }
                    })
                }
            }

            if (study_config?.regulatory?.videoOnHook != null &&
                study_config?.regulatory?.videoOnHook!! > 0
            ) {
                val planId = study_config?.plan_id!!
                val useToken =
                    study_config != null && study_config?.regulatory?.videoOnHook != null && study_config?.regulatory?.videoOnHook == 1
                val type = if (useToken) 8 else 6
                val duration = study_config?.regulatory?.duration!!
                val count = study_config?.regulatory?.count!!
                // Anti-hang check every `duration` seconds, at most `count` times
                addProgressListener(object : ProgressListener {
                    private var times = 0

                    override fun call() {
                        times++
                        handler.sendEmptyMessage(2)
                    }

                    override fun callNow(
                        current: Int,
                        maxLearn: Int,
                        total: Int,
                        lecture_id: Int
                    ): Boolean {
                        val seconds = duration.toInt()
                        // Only a tick that lands exactly on a multiple counts. With duration 300
                        // and count 2, it fires at 300 and 600 s and then stops, and a tick that
                        // skips that second does not fire.
                        return times < count && seconds > 0 && current > 0 && current % seconds == 0
                    }
                })
            }
        }
    }

    /**
     * The order matters. It first leaves window fullscreen. A plan course that is playing then
     * ends the study session through the presenter and stays open. Otherwise it leaves player
     * fullscreen or enters picture-in-picture if allowed, and finishes only when none applies.
     */
    override fun onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        val plan = study_config?.platform == 1

        if (plan && currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            presenter?.apply {
                endStudy(playing?.lecture_id!!, study_config?.plan_id!!, true)
            }
            return
        }
        player?.apply {


            val allowPIP = sp?.getBoolean("allow_wiw", false)!!

            if (isIfCurrentIsFullscreen) {
                dismissPlayList()
                fullscreenButton?.performClick()
                return
            } else if (allowPIP) {
                enterPicInPic()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * 画中画模式的回调
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            binding.tab.visibility = View.GONE
            binding.vp.visibility = View.GONE
        } else {
            binding.tab.visibility = View.VISIBLE
            binding.vp.visibility = View.VISIBLE
        }
    }

    /**
     * The list is created lazily and changed under its own lock because the timer thread copies it
     * under the same lock.
     */
    private fun addProgressListener(listener: ProgressListener) {
        if (progressListener == null) {
            progressListener = arrayListOf()
        }
        progressListener?.let { synchronized(it) { it.add(listener) } }
    }

    private fun removeProgressListener(listener: ProgressListener) {
        progressListener?.let { synchronized(it) { it.remove(listener) } }
    }

    /**
     * Shared by the main thread and the Timer thread; add, remove, clear and the tick's copy all
     * lock on the list itself.
     */
    private var progressListener: ArrayList<ProgressListener>? = null
    private var updateTimer: Timer? = null
    /**
     * Cleared by previous-lecture clicks so that initUpdateTaskIfNeeded builds a new task.
     */
    private var updateTask: TimerTask? = null

    /**
     * Main-thread handler. Code 7 refreshes the cached position, total and state. -1 resumes or
     * starts playback, seeking to arg1 seconds. 2 shows the anti-hang dialog, 3 shows question
     * arg1, and 4 redraws the marks. 5 plays result[nextIndex], and 6 updates catalogue progress.
     * Codes 6, 7 and unknown codes return false.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = Handler { msg ->
        Log.d(TAG, "reveive msg ${msg.what} ${msg.arg1} ${msg.arg2}")
        var handled = true
        if (msg.what == 7) {
            player?.let {
                // Positions are cached in whole seconds on the main thread; the Timer thread reads
                // these fields on its next tick.
                currentPosition = (it.currentPositionWhenPlaying / 1000).toInt()
                currentTotal = (it.duration / 1000).toInt()
                currentState = it.currentState
                // Seek limits are applied here only for audio, and only once the duration is
                // known.
                if (shouldLimitSeek() && currentTotal > 0 && !it.limit_seek) {
                    if (it.isPlayAudio == true) {
                        initLimitSeek(it)
                    }
                }

                Log.d(TAG, "current position $currentState $currentPosition $currentTotal")


            }
        }
        if (msg.what == -1) {
            player?.let {
                val whereSeek = msg.arg1
                // A paused player resumes where it is; otherwise playback restarts, at arg1
                // seconds when that is positive.
                if (it.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                    it.onVideoResume()
                } else {
                    it.post {
                        if (whereSeek > 0) {
                            it.seekOnStart = (whereSeek * 1000).toLong()
                        }
                        it.startPlayLogic()
                    }
                }
            }
        } else if (msg.what == 2) {
            //防挂机
            player?.let {
                it.onVideoPause()
                // Keeps onResume from pausing again until the dialog is answered.
                isHangUp = true
                val notice = DialogFrag4Notice.newInstance(
                    "防挂机提醒",
                    "您还在吗",
                    arrayListOf("继续播放")
                )
                notice.setClick(ClickProxy(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        isHangUp = false
                        it.onVideoResume()
                        notice.dismiss()
                    }
                }))
                notice.show(supportFragmentManager, "anti_hang")
            }
        } else if (msg.what == 3) {
            //互动弹题
            player?.let {
                it.onVideoPause()
                // Resets the idle counter so an anti-hang prompt does not follow straight after a
                // question.
                anti_seconds = 0
                interplayIndex = msg.arg1
                interplayList = playing!!.interplay!!

                // In fullscreen the player shows the answers itself. Otherwise the answer screen
                // opens with request 9, or waits for onResume while the handout is open.
                if (it.isIfCurrentIsFullscreen) {
                    isFullscreen = true
                    it.showAnswer(interplayList, interplayIndex)
                } else {
                    if (isReadingHandout) {
                        needShowAnswerWhenResume = true
                    } else
                        ARouter.getInstance().build("/app/classroom_answers")
                            .withParcelableArrayList("interplayList", interplayList)
                            .withInt("mCurrentPager", interplayIndex)
                            .navigation(this, 9)

                }
            }
        } else if (msg.what == 4) {
            player?.let {
                if (interplaySwitch && playing!!.interplay_num > 0 && it.isPlayAudio == false) {
                    it.setDotLsit(end_point, playing!!.lecture_length)
                } else
                    it.setDotLsit(null, playing!!.lecture_length)
            }

        } else if (msg.what == 5) {
            // Plays the lecture that autoNext stored in nextIndex.
            playLecture(
                player, result, nextIndex, result[nextIndex].lecture_id, false
            )
        } else {
            if (msg.what == 6) {
                menu?.notifyUiChanged(playing?.lecture_id!!, msg.arg1, false)
            }
            handled = false
        }
        handled
    }

    /**
     * Replaces any running timer and schedules a task every second, starting at once. Each tick
     * runs on the Timer thread and first asks the handler to refresh the cached position. That
     * refresh lands later, so the rest of the tick uses the values from the previous refresh.
     */
    private fun initUpdateTask(trail: Boolean = false) {
        updateTimer?.apply {
            this.cancel()
            updateTimer = null
            updateTask?.cancel()
            updateTask = null
        }
        // -1 makes the first playing tick count as 0, and every periodic check requires a count
        // above 0.
        update_seconds = -1
        updateTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(7)
                // Nothing below runs unless the cached state is playing, so pauses stop both the
                // listeners and the counters.
                if (currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                    progressListener?.let {
                        // The copy lets listeners be added, cleared or removed through
                        // handleResult while this loop is calling them.
                        val snapshot = synchronized(it) { ArrayList(it) }
                        if (snapshot.size > 0) {
                            for (listener in snapshot) {
                                if (listener.callNow(
                                        currentPosition, (playing?.maxLearn)!!, currentTotal,
                                        playing?.lecture_id!!
                                    )
                                ) {
                                    listener.call()
                                }
                            }
                        }
                    }

                    // Trials stop here; only the listeners run and nothing is reported.
                    if (trail) {
                        return
                    }
                    // Counted seconds drive every periodic report below; anti_seconds feeds the
                    // anti-hang check.
                    update_seconds++
                    anti_seconds++

                    if (currentPosition > playing?.maxLearn!! && currentTotal > 0) {
                        // Moves the furthest-point mark on the progress bar when playback passes
                        // maxLearn.
                        player?.updateMaxProgress(
                            currentPosition.toFloat() / currentTotal,
                            currentPosition
                        )
                    }

                    // Every 10 counted seconds: if the lecture needs an update and is past 90%,
                    // progress is sent (550 of 600 s sends 91). Otherwise the state is only stored
                    // locally. Non-zero progress also updates the catalogue through message 6.
                    if (update_seconds > 0 && update_seconds % 10 == 0) {
                        val progress = (currentPosition.toFloat() / currentTotal * 100).toInt()
                        if (playing?.needUpdate()!! &&
                            (currentPosition.toFloat() / currentTotal) > 0.9) {
                            HomeFragment.showLastLearn = true
                            val endFloat = currentPosition.toFloat() / currentTotal
                            presenter?.apply {
                                updateProgress(
                                    playing?.lecture_id!!, relation_id,
                                    (100 * endFloat).toInt(), currentPosition, playing?.last_submit_learn
                                )
                            }
                        } else {
                            recordCurrentStudyState(progress)
                        }
                        if (progress > 0) {
                            val message = Message()
                            message.what = 6
                            message.arg1 = progress
                            handler.sendMessage(message)
                        }
                    }



                    player?.let {

                        // Learn time goes to the server every interval_update_duration counted
                        // seconds unless platform is 0; a null platform still sends.
                        if (update_seconds > 0 && update_seconds % interval_update_duration == 0 &&
                            !(study_config?.platform == 0)
                        ) {
                            presenter?.apply {
                                updateLearnTime(
                                    playing?.lecture_id!!,
                                    relation_id,
                                    update_seconds,
                                    currentPosition,
                                    playing?.last_submit_learn!!,
                                    speedF[it.speedPosition].toString() + "x"
                                )
                            }
                        }

                        // The countdown loses one per tick; at 0 it pauses and becomes -1
                        // (COUNTDOWN_MODE_UNINITIALIZED). -2 (close when finished) is consumed in
                        // onPlayerAutoComplete.
                        if (audioCountdown != -2) {
                            if (audioCountdown > 0) {
                                audioCountdown--
                            } else if (audioCountdown == 0) {
                                it.post {
                                    it.onVideoPause()
                                }
                                audioCountdown = -1
                            }
                        }
                    }


                    // At position 0 the question marks are redrawn on the main thread through
                    // message 4.
                    if (currentPosition == 0) {
                        handler.sendEmptyMessage(4)
                    }

                    player?.let {
                        // A question fires when its end point was crossed since the last tick:
                        // lastCurrent 99, position 101 and end point 100 fire. The same second, or
                        // a jump of 4 s or more, skips the check. Only the first armed match per
                        // tick is sent.
                        if (it.isPlayAudio == false && lastCurrent != currentPosition &&
                            interplaySwitch && currentPosition - lastCurrent < 4
                        ) {
                            for (index in 0 until playing!!.interplay!!.size) {
                                if (1 == playing!!.interplay!![index].allow_popup) {
                                    if (lastCurrent + 1 <= playing!!.interplay!![index].end_point &&
                                        playing!!.interplay!![index].end_point <= currentPosition
                                    ) {
                                        lastCurrent = currentPosition
                                        val msgEvent = Message()
                                        msgEvent.what = 3
                                        msgEvent.arg1 = index
                                        msgEvent.arg2 = currentPosition
                                        handler.sendMessage(msgEvent)
                                        break
                                    }
                                }
                            }
                        }

                        if (shouldAntiHook()) {
                            // The anti-hang check fires after more than 58 idle seconds on each
                            // multiple of cheating_time. With 60 it fires at 60 and 120 unless a
                            // touch resets the counter.
                            if (58 < anti_seconds && anti_seconds % study_config?.cheating_time!! == 0) {
                                handler.sendEmptyMessage(2)
                            }
                        }
                    }

                    // Kept for the crossing test on the next tick.
                    lastCurrent = currentPosition
                }
            }
        }
        updateTask = task
        // Timer.schedule with a period uses fixed delay, so a slow tick shifts the ones after it.
        updateTimer?.schedule(task, 0L, 1000L)
    }

    /**
     * Stores the last state in App_v4 statics; updateLocalStudyRecord sends it when this activity
     * is next created.
     */
    private fun recordCurrentStudyState(play_progress: Int) {
        App_v4.play_lecture_id = playing?.lecture_id!!
        App_v4.play_relation_id = relation_id
        App_v4.play_last_learn = currentPosition
        App_v4.play_update_seconds = update_seconds
        App_v4.play_progress = play_progress
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.iv_last -> {
                if (!detail) {
                    // In full mode only the task is cleared; the Timer stays, and
                    // initUpdateTaskIfNeeded builds a new task.
                    updateTask?.cancel()
                    updateTask = null
                }
                // indexOf compares with equals; -1 means playing is not in the list, and nothing
                // is played.
                val currentIndex = result!!.indexOf(playing)
                if (currentIndex != -1) {
                    if (currentIndex > 0) {
                        val nextLecture = result!![currentIndex - 1]
                        player?.let {
                            playLecture(
                                it, result, currentIndex - 1,
                                nextLecture.lecture_id, it.isPlayAudio == true
                            )
                        }
                    } else {
                        showToast("没有上一节课程了")
                    }
                }
                menu?.adapter?.notifyDataSetChanged()
            }

            R.id.iv_next -> autoNext()

            R.id.iv_next_15s -> {
                normal?.apply {
                    if (isLoading()) {
                        return@apply
                    }
                    // The target is in milliseconds. Under limit_speed 1, a target at or past
                    // maxLearn shows the limit notice instead, with the 300 s variant for trials.
                    var s = (currentPosition + 15) * 1000
                    val limit = study_config
                    if (limit != null && limit.limit_speed == 1 && limit.limit_speed == 1 &&
                        s >= playing?.maxLearn!! * 1000
                    ) {
                        if (playingIsTrail) {
                            showSeekLimitNotice(true, 300)
                            return
                        }
                        showSeekLimitNotice(false, null, true)
                        return
                    }
                    this.seekOnStart = s.toLong()
                    this.startPlayLogic()
                }
            }

            R.id.iv_last_15s -> {
                normal?.apply {
                    if (isLoading()) {
                        return@apply
                    }
                    // Seeks back 15 s by restarting playback at the new position.
                    this.seekOnStart = ((currentPosition - 15) * 1000).toLong()
                    this.startPlayLogic()

                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled by request code. After that, each
     * ResponseProgressListener with the same code gets handleResult and may remove itself.
     * Evaluate screens (11, 12) that return without OK save the time for the five-day pause, and
     * request 10 always reloads with autoplay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // The introduction fragment is found by its tab title and handles request 1
                    // itself.
                    adapter?.getFragmentByTitle("介绍")?.onActivityResult(requestCode, resultCode, result)
                }

                2 -> {
                    initData(false)
                }

                3 -> {
                    App_v4.sp?.edit()?.putBoolean("has_use_evaluate_${introduce?.course_id}", true)
                        ?.apply()
                    initData(false)
                }

                9 -> {
                    // allow_popup from the answer screen (default 1) is saved on the question that
                    // was shown; 0 keeps it from popping again.
                    val allow_popup = result?.getIntExtra("allow_popup", 1)!!
                    result.getIntExtra("allow_back", 0)
                    if (interplayList.size > 0) {
                        interplayList[interplayIndex].allow_popup = allow_popup
                    }
                    normal?.post {
                        normal?.onVideoResume()
                    }
                }

                11, 12, 13 -> {
                    initData(false)
                }

                188 -> player?.onPicturesPicked(PictureSelector.obtainSelectorList(result))

                // A returned PDF read marks the lecture fully learned.
                14 -> {
                    if (playing != null)
                        presenter?.apply {
                            updateProgress(
                                playing?.lecture_id!!, relation_id, 100, null, null, null, true
                            )
                        }
                }

                4 -> initData(false)
                // For request 8, maxLearn becomes 1 and 1% is reported, then the lecture is played
                // again as video.
                8 -> {
                    playing?.maxLearn = 1
                    presenter?.updateProgress(
                        playing?.lecture_id!!, relation_id, 1,
                        1, 0, null, true
                    )
                    player?.apply {
                        isPlayAudio = false
                        playClass(false, this@apply, playing!!)
                    }
                }

                // After the real-name step, the requirement is cleared in the config and in the
                // app, and the lecture is played again as video.
                5 -> {
                    study_config?.regulatory?.realNameAuthentication = 0
                    App_v4.is_authentication = 1
                    player?.apply {
                        isPlayAudio = false
                        playClass(false, this@apply, playing!!)
                    }

                }
            }

            // Locked because handleResult removes through this iterator while the timer may be
            // copying the list.
            progressListener?.let { array -> synchronized(array) {
                if (array.size > 0) {
                    val position = array.iterator()
                    while (position.hasNext()) {
                        val listener = position.next()
                        if (listener is ResponseProgressListener) {
                            val responseProgressListener: ResponseProgressListener = listener
                            if (requestCode == responseProgressListener.requestCode) {
                                responseProgressListener.handleResult(requestCode, position)
                            }
                        }
                    }
                }
            } }
        } else if (requestCode == 11 || requestCode == 12) {
            App_v4.sp?.edit()
                ?.putLong("homemade_courses_last_time_${data?.course_id}", System.currentTimeMillis())
                ?.apply()
        }

        if (requestCode == 10) {
            initData(true)
        }
    }

    /**
     * A finish event from elsewhere only pauses playback; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageType.finish -> {
                player?.onVideoPause()
            }
            else -> {}
        }

    }

    /**
     * Before switching lectures, after more than 10 counted seconds and with a position above 0,
     * sends progress and learn time: 120 of 480 s reports 25.
     */
    override fun updateCurrentProgressBeforeSwitch() {
        if (10 < update_seconds) {
            playing?.lastLearn = currentPosition
            if (currentPosition > 0) {
                val endFloat = currentPosition.toFloat() / currentTotal
                presenter?.apply {
                    updateProgress(
                        playing?.lecture_id!!,
                        relation_id,
                        (100 * endFloat).toInt(),
                        currentPosition,
                        playing?.last_submit_learn,
                        null,
                        true
                    )
                }
                player?.let {
                    presenter?.apply {
                        updateLearnTime(
                            playing?.lecture_id!!,
                            relation_id,
                            update_seconds,
                            currentPosition,
                            playing?.last_submit_learn,
                            speedF[it.speedPosition].toString() + "x"
                        )
                    }
                }
            }
        }
    }

    /**
     * Audio records its state here because onPause skips that for audio. The player is released,
     * the route ids and App_v4.lecture_id are cleared, and the timer is stopped.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        player?.apply {
            if (isPlayAudio == true && currentPosition > 0 && 10 < update_seconds) {
                recordCurrentStudyState((currentPosition.toFloat() / currentTotal * 100).toInt())
            }
            isPlayAudio = false
            onVideoReset()
            release()
            dismissWatermark()
        }
        App_v4.lecture_id = 0
        relation_id = 0
        courseId = 0
        gson = ""

        // Cancelling the Timer as well as the task ends its thread.
        if (updateTask != null) {
            updateTask?.cancel()
            updateTimer?.cancel()
            updateTask = null
            updateTimer = null
        }

        super.onDestroy()
        orientationUtils = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While fullscreen the back key is swallowed here; onBackPressed is what leaves
        // fullscreen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullscreen) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Any touch-down resets the idle counter when anti-hang is configured, before the event
     * reaches any view.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (study_config?.is_cheating != null && study_config?.is_cheating!! &&
                study_config?.cheating_time != null && study_config?.cheating_time!! > 0
            ) {
                anti_seconds = 0
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Index into result of the lecture started by autoNext; message 5 plays it again.
     */
    private var nextIndex = 0
    /**
     * In full mode this plays the following lecture in the same audio or video mode and refreshes
     * notes. Two seconds later it re-applies the self-made watermark, or pauses if the daily limit
     * was hit. At the last lecture it shows a notice. The catalogue is redrawn in both modes.
     */
    override fun autoNext() {
        //播放下一节
        if (!detail) {
            val currentIndex = result!!.indexOf(playing)
            player?.apply {
                if (this != null && currentIndex != -1) {
                    if (currentIndex < result!!.size - 1) {
                        nextIndex = currentIndex + 1
                        val nextLecture = result!![nextIndex]
                        playLecture(
                            this, result,
                            nextIndex, nextLecture.lecture_id, this.isPlayAudio == true
                        )
                        note?.initData()
                        dismissWatermark()
                        postDelayed({
                            if (learnTimeLimit) {
                                onVideoPause()
                            } else {
                                if (self_made) {
                                    if (study_config?.video_watermarking != null) {
                                        setVideoWatermark(study_config?.video_watermarking!!, "")
                                    } else if (data?.video_watermarking != null) {
                                        setVideoWatermark(data?.video_watermarking!!, "")
                                    }
                                }
                            }
                        }, 2000)
                    } else {
                        showToast("没有下一节课程了")
                        initWaterMakerWithPlayerState(GSYVideoView.CURRENT_STATE_PAUSE)
                    }
                }
            }
        }
        menu?.adapter?.notifyDataSetChanged()
    }

    override fun showResourceDeletedNotice() {
        val alert = DialogFragAlert.newInstance(
            message = "该内容已被管理员删除",
            options = arrayListOf("我知道了")
        )
        alert.isCancelable = false
        alert.setClick(ClickProxy(View.OnClickListener {
            alert.dismiss()
        }))
        alert.show(supportFragmentManager, "create")
    }

    override fun initPreview(invisible: Int) {
        binding.trial.flPreview.visibility = invisible
    }

    /**
     * The enter button reopens this route in full mode for the course's relation_id; the !! throws
     * if that is null.
     */
    private fun initLearn() {
        binding.trial.ivPlay.visibility = View.VISIBLE
        binding.trial.btTrial.visibility = View.GONE
        binding.trial.ivPlay.setOnClickListener {
            data?.let {
                data?.relation_id
                ARouter.getInstance().build("/app/learn_course")
                    .withInt("relation_id", data?.relation_id!!)
                    .withBoolean("self_made", self_made)
                    .withBoolean("detail", false)
                    .navigation()
            }
        }
    }

    /**
     * Hides the preview and starts the lecture list through playLecture's default arguments.
     */
    private fun initTrial() {
        binding.trial.ivPlay.visibility = View.VISIBLE
        binding.trial.btTrial.visibility = View.GONE
        binding.trial.ivPlay.setOnClickListener {
            binding.trial.ivPlay.post {
                binding.trial.flPreview.visibility = View.GONE
                playLecture(player, result)
            }
        }
    }

    /**
     * Plays only the trial lecture, capped at max_learn 300 to match the 300 s trial limit notice.
     */
    fun previewTrial() {
        binding.trial.flPreview.visibility = View.VISIBLE
        setCover(true)
        binding.trial.ivPlay.visibility = View.GONE
        binding.trial.btTrial.visibility = View.VISIBLE
        binding.trial.btTrial.setOnClickListener {
            data?.trial_lecture?.let {
                binding.trial.flPreview.post {
                    binding.trial.flPreview.visibility = View.GONE
                    playing = it
                    playing?.max_learn = 300
                    player?.apply {
                        isPlayAudio = false
                        playClass(true, this@apply, playing!!)
                    }
                }
            }
        }
    }

    /**
     * Shown when can_learn is 0; the button opens the plan detail for plan_id.
     */
    private fun initCanNotLearn() {
        binding.trial.ivPlay.visibility = View.GONE
        binding.trial.btTrial.visibility = View.VISIBLE
        binding.trial.btTrial.text = "查看学习计划"
        binding.trial.tvNotice.text = "本课程已加入学习计划,无需申请学习 \n 请前往学习计划完成前序课程"
        binding.trial.btTrial.setOnClickListener {
            study_config?.let {
                ARouter.getInstance().build("/plan/detail")
                    .withInt("id", study_config?.plan_id!!)
                    .navigation()
            }
        }
    }

    /**
     * Offers to resume when more than 10 s is saved. When playback reaches that point, each
     * duration listener skips the checkpoints already passed: last 400000 ms with duration 60
     * gives index 3 via figureCount, whatever the trigger type.
     */
    override fun showJumpSnapShot(last: Long) {
        if (last > 10 * 1000) {
            player?.showLastLearnNotice(last, object : CustomVideoView.SeekLimitCallback {
                override fun arrivalBorder() {

                    if (progressListener != null && progressListener?.size!! > 0) {
                        for (listener in progressListener!!) {
                            if (listener is CustomDurationProgressListener) {
                                listener.index = figureCount(last.toInt() / 1000, listener.duration.toInt())
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * The lecture's document id takes precedence over its inline introduce text; with neither, the
     * handout tab keeps what it showed before.
     */
    override fun loadJiangyi() {
        if (this.playing?.introduce_document_id != null && this.playing?.introduce_document_id!! != "") {
            this.document_id = this@CourseLearnActivity.playing?.introduce_document_id!!
            web?.loadDocument(this.playing?.introduce_document_id!!)
        } else
            if (this.playing?.introduce != null && !TextUtils.isEmpty(this.playing?.introduce)) {
                web?.loadContent(this.playing?.introduce!!)
            }
    }

    /**
     * source_type 2 opens one document activity with the page to resume. Other types open the
     * other viewer, with the progress interval passed as cheating_time. Both use request 4, whose
     * OK result reloads data.
     */
    override fun docLearn(playing: Lecture) {
        if (playing.source_type == 2) {
            startActivityForResult(
                Intent(
                    this, TencentDocListActivity3::class.java
                ).putExtra(
                    "docId", playing.document_id!!
                ).putExtra("title", playing.lecture_title)
                    .putExtra("relation_id", relation_id)
                    .putExtra("learn_id", playing.lecture_id)
                    .putExtra(
                        "currentPage", playing.lastLearn as Serializable
                    ),
                4
            )
        } else {
            startActivityForResult(
                Intent(this, BaiduDocViewActivity::class.java)
                    .putExtra(
                        "cheating_time", study_config?.progress_request_duration!!
                    )
                    .putExtra("relation_id", relation_id)
                    .putExtra("document_id", playing.document_id!!)
                    .putExtra("attachment_name", playing.lecture_title)
                    .putExtra("learn_id", playing.lecture_id)
                    .putExtra(
                        "last_learn", playing.lastLearn as Serializable
                    ), 4
            )
        }
        menu?.adapter?.notifyDataSetChanged()
    }

    /**
     * Audio and video links open the in-app media player, and other links open the web route with
     * request 13, which reloads on OK. Opening a link counts as complete, so lectures that need an
     * update report 100%.
     */
    override fun urlLearn(playing: Lecture) {
        if (StrUtil.isSupportAuido(playing.link)) {
            ARouter.getInstance().build("/app/media_player")
                .withString("url", playing.link)
                .withString("title", playing.lecture_title)
                .withBoolean("is_audio", true).navigation()
        } else if (StrUtil.isSupportVideo(playing.link)) {
            ARouter.getInstance().build("/app/media_player")
                .withString("url", playing.link)
                .withString("title", playing.lecture_title)
                .withBoolean(
                    "is_audio", false
                ).navigation()
        } else
            ARouter.getInstance().build("/app/business/web")
                .withString("title", "课程详情")
                .withBoolean(
                    "cancelable", true
                )
                .withInt("layout", R.layout.activity_base_web_optional_toolbar)
                .withString("url", playing.link)
                .navigation(this, 13)

        menu?.adapter?.notifyDataSetChanged()

        if (playing.needUpdate()) {
            presenter?.updateProgress(
                playing.lecture_id, relation_id, 100, null, null, null, true
            )
        }

    }

    override fun attachmentLearn(playing: Lecture) {
        PDFReaderActivity.cacheAndReadPDFFile(
            this,
            playing.lecture_title!!, playing.attachment_url!!,
            playing.lecture_id, relation_id
        )
        // Redraws the catalogue so the opened lecture is shown as current.
        menu?.adapter?.notifyDataSetChanged()
    }

    /**
     * Looks the id up in courseList and stores the found entry's lecture_id into courseId; a
     * missing entry leaves courseId unchanged.
     */
    override fun restoneLectureIdByCourseId(courseId: Int) {
        if (courseId > 0) {
            course = CourseLearnHelper.findCourse(courseList, courseId)
            if (course != null)
                this.courseId = course?.lecture_id!!
        }
    }

    /**
     * Plan courses end the study session first, and trials stop there. Otherwise 100% is reported
     * with the total as the position. Its callback consumes the close-after-finish countdown (-2
     * becomes -1 with no next lecture), auto-plays the next lecture on Wi-Fi or allowed data, or
     * shows the completion view. Learn time is sent straight away, alongside.
     */
    override fun onPlayerAutoComplete(url: String?, vararg objects: Any?) {
        if (study_config != null && study_config?.platform == 1) {
            presenter?.apply {
                endStudy(playing?.lecture_id!!, study_config?.plan_id!!, false)
            }
        }
        player?.let {
            if (playing?.is_trial == 1) {
                return
            }
            presenter?.apply {
                updateProgress(
                    playing?.lecture_id!!,
                    relation_id,
                    100,
                    currentTotal,
                    playing?.last_submit_learn, {
                        if (audioCountdown == -2) {
                            audioCountdown = -1
                        } else if (NetUtil.isWifi(this@CourseLearnActivity) || allow_flow) {
                            it.post {
                                autoNext()
                            }
                        } else it.showCompleteView(false)
                    }, true
                )
            }

            presenter?.apply {
                updateLearnTime(
                    playing?.lecture_id!!,
                    relation_id,
                    update_seconds,
                    currentPosition,
                    playing?.last_submit_learn,
                    speedF[it.speedPosition].toString() + "x"
                )
            }
        }
    }

    private fun updateCurrentPosition() {}

    companion object {
        /**
         * This sends whatever onPause, onDestroy or the timer stored last. Progress is sent only
         * when above 0, and the position only when above 0. The callbacks reset the stored values
         * once the server answers.
         */
        fun updateLocalStudyRecord() {
            // Nothing is sent unless a lecture was recorded. The two requests are independent, so
            // one can succeed while the other is kept for a later call.
            if (App_v4.play_lecture_id != 0) {
                if (App_v4.play_progress > 0) {
                    val obj = JsonObject()
                    obj.addProperty("learn_id", App_v4.play_lecture_id)
                    obj.addProperty("progress", App_v4.play_progress)
                    if (App_v4.play_last_learn > 0) {
                        obj.addProperty("last_learn", App_v4.play_last_learn)
                    }
                    Net.getInstance().apiService.updateProgressNoCallback(
                        App_v4.play_relation_id, obj
                    )
                        .enqueue(UpdateLocalStudyRecordCallback1())
                }

                if (App_v4.play_last_learn > 0) {
                    val obj = JsonObject()
                    // start_learn_time is the time of sending in Unix seconds.
                    val currentTimeStamp = System.currentTimeMillis() / 1000
                    obj.addProperty("last_submit_learn", 0)
                    obj.addProperty("last_learn", App_v4.play_last_learn)
                    obj.addProperty("learn_id", App_v4.play_lecture_id)
                    obj.addProperty("start_learn_time", currentTimeStamp)
                    obj.addProperty("learn_time", App_v4.play_update_seconds)
                    Net.getInstance().apiService.updateStudyLastLearnNoCallback(
                        App_v4.play_relation_id, obj
                    )
                        .enqueue(UpdateLocalStudyRecordCallback2())
                }
            }
        }
    }
}
