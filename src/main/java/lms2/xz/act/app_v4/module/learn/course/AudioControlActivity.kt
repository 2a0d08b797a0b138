/*
 * Drives lecture playback for a course screen: it checks whether the learner may study, picks a
 * lecture, chooses its video, audio, document, link or attachment form, and sets up the player
 * with a resume point, a seek limit and fullscreen handling. playLecture runs the study gates and
 * picks the lecture, then hands off to playClass. playClass routes on the media available and ends
 * in initPlayer, which starts playback. State shared across these steps lives in `playing`,
 * `playingList`, `result` and `study_config`. Subclasses fill in the abstract hooks that show
 * notices, draw dots and watermarks, and track progress.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.AlertDialog
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.umeng.analytics.MobclickAgent

import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseDialogFragment
import edu.melvora.swant.common.AutoCancelDialog
import edu.melvora.swant.common.DialogFrag4Notice

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.bean.Course
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.module.learn.bean.StudyConfig
import lms2.xz.act.app_v4.videoplayer.CustomVideoView
import lms2.xz.act.app_v4.videoplayer.VideoStateCallback
import lms2.xz.act.app_v4.videoplayer.WaterMakerVideoView
import lms2.xz.act.libs.R

abstract class AudioControlActivity : GSYActivity(), View.OnClickListener {
    companion object {
        val TAG = "AudioControlActivity"
        /**
         * Delay in milliseconds that playClass waits after leaving fullscreen before setting up
         * audio on `normal`.
         */
        public const val FULLSCREEN_VIDEO_SWITCH_NORMAL_AUDIO_WAIT_TIME = 3000L
    }
    /**
     * Starts at -1; the play-clock dialog sets it to the WAIT entry at the index the user picks.
     */
    protected var audioCountdown: Int = -1
    protected var data: CourseInfo? = null
    protected var courseList: ArrayList<Course>? = null
    protected var course: Course? = null
    protected var playingList: List<Lecture>? = null
    /**
     * Holds the id of the lecture that was playing when playLecture last switched, so endStudy can
     * report on it.
     */
    var lastLectureId: Int = 0
    protected var playing: Lecture? = null
    var lecture_title: String = ""

    var study_config: StudyConfig? = null
    /**
     * Used as the full lecture list: it sets whether the fullscreen playlist button shows, and
     * playLecture falls back to it when the index runs past the list it was given.
     */
    var result: ArrayList<Lecture> = ArrayList()
    protected var interplayIndex = 0
    /**
     * Mirrors App_v4.interplay_switch and is flipped by the fullscreen interplay button.
     */
    protected var interplaySwitch = true
    /**
     * Each assignment is also written to `sp` under "allow_flow_playing" when `sp` is set.
     */
    var allow_flow: Boolean = true
        set(v) {
            field = v
            sp?.edit()?.putBoolean("allow_flow_playing", v)?.apply()
        }
    var sp: SharedPreferences? = null
    /**
     * Runs when the player hits its seek border. Trial lectures get the trial-ended notice. Other
     * lectures get the cannot-skip notice, and playback resumes once it is dismissed.
     */
    var seekCallback: CustomVideoView.SeekLimitCallback = object : CustomVideoView.SeekLimitCallback {
        override fun arrivalBorder() {
            if (playingIsTrail) {
                showSeekLimitNotice(true, 300)
            } else {
                showSeekLimitNotice(false, null, true)
            }

        }

    }
    /**
     * True only when a lecture is loaded and its is_trial equals 1.
     */
    val playingIsTrail: Boolean
        get() {
            return playing != null && playing!!.is_trial == 1
        }

    /**
     * Installs the playback callbacks, the lock listener and the fullscreen button on `player`,
     * and creates `orientationUtils` disabled. Call it before any playClass call, because
     * onPrepared and onBackPressed use `orientationUtils`.
     */
    fun initVideoPlayer(player: CustomVideoView) {
        player.setVideoAllCallBack(object : VideoStateCallback() {
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                // Clears the position counters so that initLimitSeek does not fall back to the
                // previous lecture's total.
                currentPosition = 0
                currentTotal = 0
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                val v = player
                val activity = this@AudioControlActivity
                // Auto-rotation follows the player's rotate-with-system setting once media is
                // ready.
                activity.orientationUtils!!.isEnable = v.isRotateWithSystem
                val window = activity.window
                // The screen stays on for video but may sleep while audio plays. For the same
                // reason, fullscreen can only be opened for video.
                if (v.isPlayAudio == true) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                v.fullscreenButton?.isClickable = v.isPlayAudio == false

                // Derive the learned limit from the stored progress percentage
                if (playing?.maxLearn == 0 || playing?.max_learn == 0) {
                    // Integer arithmetic. For example, lecture_length 600 with progress 45 gives
                    // 600 * 45 / 100 = 270, stored in both fields.
                    playing?.max_learn = playing?.lecture_length!! * playing?.progress!! / 100
                    playing?.maxLearn = playing?.lecture_length!! * playing?.progress!! / 100
                }

                activity.initWaterMakerIfSelfMade()

                // The seek limit is applied after max_learn is derived, so it uses the filled-in
                // value.
                if (activity.shouldLimitSeek()) {
                    activity.initLimitSeek(v)
                }
                checkNetwork()
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                onPlayerAutoComplete(url, objects)
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                MobclickAgent.onEvent(mContext,"v4_learn_fullscreen")
                // The second callback argument is taken as the fullscreen player. The audio flag
                // and state are copied from `normal` to it, and then the per-view setup is applied
                // again on this new view.
                val v = objects[1] as WaterMakerVideoView

                v.isPlayAudio = normal.isPlayAudio
                v.initWaterMakerWithPlayerState(normal.currentState)

                initFullScreenClick(v)
                initWaterMakerIfSelfMade()

                initInterplay(v, playing!!)
                if (shouldLimitSeek()) {
                    initLimitSeek(v)
                }
                initSpeedState()

            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                if (orientationUtils != null) {
                    orientationUtils!!.backToProtVideo()
                }
                // Copies the audio flag back to the inline player. Fullscreen locking is then
                // turned off for it.
                val v = objects[1] as WaterMakerVideoView
                normal.isPlayAudio = v.isPlayAudio
                player.setNeedLockFull(false)

                // The watermark is set up again only if the lecture has not finished.
                if (currentState != GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    initWaterMakerIfSelfMade()
                }
                initDotList(normal, playing!!)
                if (shouldLimitSeek()) {
                    initLimitSeek(normal)
                }


            }

            override fun onComplete(url: String?, vararg objects: Any?) {

            }
        })
        val v = this
        // While the controls are locked, rotation is turned off. It is turned back on when they
        // are unlocked.
        player.setLockClickListener { view, lock ->
            if (v.orientationUtils != null) {
                v.orientationUtils!!.isEnable = !lock
            }
        }
        player.addCompleteViewCallback(completeCallback)

        orientationUtils = OrientationUtils(this, player)
        orientationUtils!!.isEnable = false
        player.setIsTouchWiget(true)
        player.setRotateViewAuto(false)
        player.setLockLand(false)
        player.setShowFullAnimation(false)
        player.setNeedLockFull(true)
        player.setReleaseWhenLossAudio(false)
        // Fullscreen is entered by hand: orientationUtils rotates first, and then the window
        // fullscreen view is started.
        player.fullscreenButton?.setOnClickListener {
            orientationUtils?.resolveByClick()
            player.startWindowFullscreen(v, true, true)
        }
    }

    // Toggles the playing lecture between its audio and video source, and handles the audio controls
    val switcher: View.OnClickListener = View.OnClickListener {
        // On iv_audio, the current lecture is reset and set up again with the other source. If
        // audio is off, it loads mp3_url with no dots. Otherwise it reloads video through
        // playVideo. Both paths then rebuild the audio controls and restart playback.
        if (it != null && it.id == R.id.iv_audio) {
            if (playing != null) {
                normal.onVideoReset()
                if (normal.isPlayAudio == false) {
                    normal.setUp(playing?.mp3_url, true, playing?.lecture_title)
                    Log.d(TAG, "setup mp3" + playing?.mp3_url)
                    normal.setDotLsit(null, playing!!.lecture_length)
                    normal.initAudioController(true, playingIsTrail, 3, switcher, this)
                    initPlayer(normal, false, playingIsTrail)
                } else {
                    Log.d(TAG, "setup mp4" + playing?.mp4_url)
                    playVideo(normal, playingIsTrail, playing!!)

                    normal.initAudioController(false, playingIsTrail, 3, switcher, this)
                    initPlayer(normal, false, playingIsTrail)
                }
                normal.startPlayLogic()
            }
        } else if (it != null && it.id == R.id.iv_audio_state) {
            // On iv_audio_state, a playing lecture is paused and any other state resumes.
            if (currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                normal.onVideoPause()
            } else {
                normal.onVideoResume()
            }
        } else if (it != null && it.id == R.id.iv_play_clock) {
            // On iv_play_clock, a list built from WAIT_READABLE is shown. The chosen position
            // indexes WAIT.
            AlertDialog.Builder(this).setTitle("你想在多长时间后停止播放").setItems(WAIT_READABLE) { p0, p1 ->
                audioCountdown = WAIT[p1]


            }.setNegativeButton("取消", null).create().show()

        }

    }

    /**
     * Sets up the fullscreen view's playlist button and interplay toggle. The playlist button
     * shows only when `result` holds more than one lecture. The toggle shows only when the config
     * allows interplay and the lecture has a positive interplay_num.
     */
    private fun initFullScreenClick(player: CustomVideoView) {
        val v = this
        if (v.result != null && v.result.size > 1) {
            player.playingList?.visibility = View.VISIBLE
        } else {
            player.playingList?.visibility = View.GONE
        }

        player.playingList?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                player.showPlayList(v.result)
            }
        })
        if (v.study_config?.interplay_switch == true && playing?.interplay_num!! > 0) {
            player.interplaySwitch?.visibility = View.VISIBLE
            player.interplaySwitchTv?.visibility = View.VISIBLE
        } else {
            player.interplaySwitch?.visibility = View.GONE
            player.interplaySwitchTv?.visibility = View.GONE
        }
        // The icon reflects the current interplaySwitch before any click.
        if (interplaySwitch) {
            player.interplaySwitch?.setImageDrawable(resources.getDrawable(R.drawable.hudon_no))
        } else {
            player.interplaySwitch?.setImageDrawable(resources.getDrawable(R.drawable.hudon_off))
        }
        player.interplaySwitch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Each click flips both the local flag and App_v4.interplay_switch. It then
                // redraws the dots so they match the new state.
                if (interplaySwitch) {
                    player.interplaySwitch?.setImageDrawable(resources.getDrawable(R.drawable.hudon_off))
                    interplaySwitch = false
                    App_v4.interplay_switch = false
                    initDotList(player, playing!!)
                } else {
                    player.interplaySwitch?.setImageDrawable(resources.getDrawable(R.drawable.hudon_no))
                    interplaySwitch = true
                    App_v4.interplay_switch = true
                    initDotList(player, playing!!)

                }
            }


        })
    }


    /**
     * Returns to portrait before the default back handling, so leaving fullscreen restores
     * orientation first.
     */
    override fun onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils!!.backToProtVideo()
        }
        super.onBackPressed()
    }

    /**
     * Releases the player and the orientation listener after the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()

        if (orientationUtils != null) {
            orientationUtils!!.releaseListener()
        }
    }

    var limitDialog: BaseDialogFragment? = null
    /**
     * Pauses playback and shows at most one notice at a time. While `limitDialog` is set, later
     * calls only log. The reference is cleared when the positive button is clicked.
     */
    fun showSeekLimitNotice(trial: Boolean, maxSeconds: Int?, continueWhenDismiss: Boolean = false) {
        Log.d(TAG, "showSeekLimitNotice $trial $maxSeconds $continueWhenDismiss")
        val videoPlayer = player ?: return
        // Posted to the player's queue so the pause runs on the view's thread after the current
        // event.
        videoPlayer.post { videoPlayer.onVideoPause() }
        if (limitDialog != null) {
            Log.d(
                TAG,
                "limitDialog is showing${limitDialog!!.isAdded}${limitDialog!!.isDetached}${limitDialog!!.isHidden}${limitDialog!!.isResumed}${limitDialog!!.isRemoving}${limitDialog!!.isVisible}"
            )
            Log.d(TAG, "limitDialog is showing")
        } else if (trial) {

            limitDialog = DialogFrag4Notice.newInstance(
                "提醒",
                "试看已结束",
                arrayListOf("", "", "我知道了")
            )
            limitDialog!!.setClick(ClickProxy { v ->
                if (v == null || v.id != R.id.positive) return@ClickProxy
                limitDialog!!.dismiss()
                limitDialog = null

            })
            limitDialog!!.show(supportFragmentManager, "auto_cancel")
        } else {
            // The non-trial case shows an auto-cancelling dialog. When continueWhenDismiss is
            // true, a positive click also resumes playback.
            limitDialog = AutoCancelDialog.newInstance(
                "提醒",
                "不能跳到没有学习的地方",
                arrayListOf("", "", "我知道了")
            )
            limitDialog?.setClick(ClickProxy(View.OnClickListener { v ->
                if (v == null || v.id != R.id.positive) return@OnClickListener
                limitDialog?.dismiss()
                limitDialog = null
                if (continueWhenDismiss) {
                    videoPlayer.post {
                        videoPlayer.onVideoResume()
                    }
                }
            }))
            limitDialog?.show(supportFragmentManager, "auto_cancel")
        }
    }

    /**
     * Sets the seek ceiling as the fraction maxLearn / length. It uses lecture_length, or
     * currentTotal when that is 0. For example, maxLearn 270 over 600 gives 0.45. If both lengths
     * are 0 it returns and sets no limit.
     */
    protected fun initLimitSeek(v: CustomVideoView) {
        playing?.let {
            var max = it.lecture_length!!
            if (max == 0) {
                max = currentTotal
            }
            if (max == 0) return
            v.setMaxSeekSeconds(
                playing?.maxLearn?.toFloat()!! / max,
                playing?.maxLearn!!,
                max
            )
            v.seekLimitCallback = seekCallback
        }

    }


    /**
     * Chooses the lecture at `index` in `list` and starts it through playClass. Returns false when
     * a gate, a deleted file or an empty list stops playback.
     */
    fun playLecture(
        player: CustomVideoView? = this.player,
        list: List<Lecture>?,
        index: Int = 0,
        courseId: Int = 0,
        audio: Boolean = false,
        seek: Boolean = false
    ): Boolean {
        // When can_learn_lecture is 1, every schedule and pre-test check is skipped.
        if (data != null && data?.study_config != null && data!!.study_config!!.can_learn_lecture == 1) {
            initPreview(ViewGroup.GONE)
        } else {
            // study_config.time_status values "1" and "3" each block playback with their own
            // toast.
            if ("1".equals(study_config?.time_status)) {
                showToast("课程学习未开始")
                return false
            }
            if ("3".equals(study_config?.time_status)) {
                showToast("课程学习已过期")
                return false
            }
            // Playback continues only if pre_start is 1 or pre_test_num is 0. Otherwise a toast is
            // shown and false is returned.
            if ((data != null && data?.study_config != null && data!!.study_config!!.pre_start == 1) ||
                (data != null && data?.study_config != null && data!!.study_config!!.pre_test_num == 0)
            ) {


            } else {
                showToast("计划/课程 未开始,课程学习暂不可用")
                return false

            }
            // pre_skip 0 asks for the pre-test and stops here.
            if (data != null && data?.study_config != null && data!!.study_config!!.pre_skip == 0) {
                alertPreTest()
                return false
            }
            initPreview(ViewGroup.GONE)


        }
        // These steps run while `playing` still holds the previous lecture. If that lecture is
        // playing on platform 1, its study session is ended first.
        if (playing != null) {
            if (playing?.is_file_deleted == 1) {
                showResourceDeletedNotice()
                return false
            }
            lastLectureId = playing?.lecture_id!!
            if (currentState == GSYVideoView.CURRENT_STATE_PLAYING && study_config?.platform == 1) {
                presenter?.endStudy(
                    lastLectureId,
                    study_config?.plan_id!!,
                    false
                )
            }
        }
        // Runs before `playing` is replaced, so it acts on the outgoing lecture.
        updateCurrentProgressBeforeSwitch()
        // An out-of-range index leaves `playing` unchanged.
        if (list != null && index < list.size) {
            playing = list[index]
            if (playing != null && playing?.is_file_deleted == 1) {
                showResourceDeletedNotice()
                return false
            }
        }

        if (playing != null) {
            App_v4.lecture_id = playing?.lecture_id
        }
        if (list != null) {
            playingList = list
        }

        restoneLectureIdByCourseId(courseId)

        // When the index is past the list, an empty list shows the preview with a toast. A
        // non-empty list retries with `result`, at the position after the current lecture. If
        // `playing` is not in `result`, indexOf gives -1, so the retry starts at 0.
        if (playingList != null && index > playingList!!.size - 1) {
            if (playingList?.size == 0) {
                initPreview(ViewGroup.VISIBLE)
                showToast("暂无播放源")
                return false
            }
            return playLecture(
                player,
                result,
                result.indexOf(playing) + 1,
                0,
                audio,
                seek
            )
        }

        return playClass(false,player, playing!!, audio, seek)


    }


    /**
     * Opens a study session and runs the identity checks, then loads media on the activity's
     * `player` in this order: video, audio, document, link, attachment.
     */
    protected fun playClass(trial: Boolean = false, player: CustomVideoView?, playing: Lecture, audio: Boolean = false, seek: Boolean = false): Boolean {
        // On platform 1, startStudy is called before the real-name and face checks. It is
        // therefore still called even when those checks stop playback.
        if (study_config != null && study_config?.platform == 1) {
            presenter?.startStudy(
                playing.lecture_id,
                study_config?.plan_id!!
            )

            // Only an explicit is_authentication of 0 sends the user to the ID card route. A null
            // value passes.
            if (study_config?.regulatory?.realNameAuthentication == 1 && App_v4.is_authentication != null && App_v4.is_authentication == 0) {
                ARouter.getInstance().build("/app/rec/idcard")
                    .withInt("plan_id", study_config?.plan_id!!)
                    .navigation(this, 5)
                return false
            }
            if (study_config?.regulatory?.videoStartFace == 1) {
                // A face check is required only for a lecture with no learned time yet (maxLearn
                // 0).
                if (playing.maxLearn == 0) {
                    ARouter.getInstance().build("/app/rec/intro")
                        .withInt("lecture_id", playing.lecture_id)
                        .withInt("plan_id", study_config?.plan_id!!)
                        .navigation(this, 8)
                    return false
                }
            }
        }

        addProgressListenerIfNeeded(trial)


        initInterplay(this.player,playing)
        lecture_title = playing.lecture_title!!
        this.player?.run {
            if (!audio) {
                // Video is chosen if either mp4 URL is set. The control mode passed is 2 when
                // there is no mp3 and 3 when there is.
                if (!TextUtils.isEmpty(playing.mp4_url) || !TextUtils.isEmpty(playing.mp4_url_st)) {
                    setUp(playing.getVideoUrls(), true, lecture_title)
                    initAudioController(
                        false,
                        trial,
                        if (TextUtils.isEmpty(playing.mp3_url)) 2 else 3,
                        switcher,
                        this@AudioControlActivity
                    )
                    initPlayer(normal, seek,trial)


                } else if (!TextUtils.isEmpty(playing.mp3_url)) {
                    // If the player is fullscreen, it clicks the fullscreen button to leave
                    // fullscreen. Audio is set up on `normal` after the wait, and true is returned
                    // at once, before setup has happened.
                    if (isIfCurrentIsFullscreen) {
                        getFullscreenButton().performClick()
                        normal.postDelayed({
                            normal.setUp(playing.mp3_url, true, lecture_title)
                            normal.initAudioController(
                                true,
                                trial,
                                1,
                                switcher,
                                this@AudioControlActivity
                            )

                            normal.fullscreenButton?.visibility = View.GONE
                            initPlayer(normal, seek,trial)
                        }, FULLSCREEN_VIDEO_SWITCH_NORMAL_AUDIO_WAIT_TIME)
                        return true
                    } else {
                        setUp(playing.mp3_url, true, lecture_title)

                        initAudioController(
                            true,
                            trial,
                            1,
                            switcher,
                            this@AudioControlActivity
                        )
                        // Audio-only lectures hide the fullscreen button and mark the player as
                        // audio.
                        fullscreenButton?.visibility = View.GONE
                        isPlayAudio = true

                        initPlayer(this, seek,trial)
                        return true
                    }
                } else {
                    // With no media, the lecture falls back to a document, then a link, then an
                    // attachment, and clears the controls with mode 0.
                    if (playing.document_id?.isNullOrEmpty() == false) {
                        docLearn(playing)
                        normal.initAudioController(null, trial, 0)
                        return true
                    } else if (!TextUtils.isEmpty(playing.link)) {
                        urlLearn(playing)
                        normal.initAudioController(null, trial, 0)
                        return true
                    } else if (!TextUtils.isEmpty(playing.attachment_url)) {
                        attachmentLearn(playing)
                        normal.initAudioController(null, trial, 0)
                        return true
                    } else {
                        showToast("该内容已被管理员删除")
                    }

                    return false
                }
            } else {
                // If audio is asked for but no mp3 exists, it sets up video again through
                // playClass and shows a toast.
                if (TextUtils.isEmpty(playing.mp3_url)) {
                    isPlayAudio = false
                    playClass(trial,this, playing, false, seek)
                    showToast("该课程不存在音频文件")
                } else {
                    setUp(playing.mp3_url, true, lecture_title)
                    initAudioController(
                        true,
                        trial,
                        if (TextUtils.isEmpty(playing.mp4_url)) 2 else 3,
                        switcher,
                        this@AudioControlActivity
                    )

                }
            }
            initPlayer(this, seek,trial)
            return true
        }

        return false
    }

    /**
     * The resume point is lastLearn scaled by 1000. For example, 90 becomes 90000. With seek true
     * the player starts there. Otherwise showJumpSnapShot gets that value.
     */
    private fun initPlayer(player: CustomVideoView, seek: Boolean,trial: Boolean) {
        val last = if (null != playing && null != playing?.lastLearn) {
            playing?.lastLearn?.times(1000)?.toLong()

        } else {
            null
        }
        if (seek) {
            player.setSeekOnStart(last!!)
        } else {
            showJumpSnapShot(last!!)
        }
        loadJiangyi()
        // update_seconds is reset before startPlayLogic, so counting starts fresh for the new
        // lecture.
        update_seconds = 0
        player.startPlayLogic()
        initUpdateTaskIfNeeded(trial)
        refreshMenu()

    }
    /**
     * Hooks each subclass supplies. playLecture calls the preview, pre-test, deleted-file and
     * progress ones. playClass calls the progress-listener and document, link and attachment ones.
     * initPlayer calls the snapshot, update-task and menu ones. The player callbacks call the
     * rest.
     */
    abstract fun showResourceDeletedNotice()
    abstract fun attachmentLearn(playing: Lecture)
    abstract fun alertPreTest()
    abstract fun docLearn(playing: Lecture)
    abstract fun urlLearn(playing: Lecture)
    abstract fun onPlayerAutoComplete(url: String?, vararg objects: Any?)
    abstract fun initWaterMakerIfSelfMade()
    abstract fun initSpeedState()
    abstract fun initInterplay(player: CustomVideoView?, playing: Lecture)
    /**
     * Only the iv_audio branch of switcher calls this, to reload the video source.
     */
    abstract fun playVideo(player: CustomVideoView, trial: Boolean, playing: Lecture)
    abstract fun initUpdateTaskIfNeeded(trial: Boolean)
    abstract fun shouldLimitSeek(): Boolean
    abstract fun addProgressListenerIfNeeded(trial: Boolean)
    abstract fun initPreview(visibility: Int)
    abstract fun updateCurrentProgressBeforeSwitch()
    /**
     * playLecture calls this with its courseId after `playingList` is set.
     */
    abstract fun restoneLectureIdByCourseId(courseId: Int)
    abstract fun initDotList(player: CustomVideoView?, playing: Lecture)
    abstract fun showJumpSnapShot(last: Long)
    abstract fun checkNetwork()
    abstract fun loadJiangyi()
    abstract fun refreshMenu()


}
