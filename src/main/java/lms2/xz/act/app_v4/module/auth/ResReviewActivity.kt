/*
 * Shows a captured photo or recorded video and submits it for an identity check. Launch values
 * come from ARouter injection or the saved-state bundle, and an empty path opens the picker at
 * once. The picked file becomes current and is previewed in an ImageView for type 0 or a VideoView
 * otherwise. On submit the file is uploaded through the presenter unless it already has a URL.
 * Upload success starts a video check for type 1; otherwise it starts a face check that first
 * fetches a biz_code when none is held or it is about to lapse, and a successful face check
 * returns RESULT_OK.
 */
package lms2.xz.act.app_v4.module.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.MediaController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseMVPActivity
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.common.bean.FileInfo
import edu.melvora.swant.common.image.ImagePicker
import edu.melvora.swant.common.image.PSImagePickerProxy
import edu.melvora.swant.common.image.availablePath
import com.luck.picture.lib.entity.LocalMedia
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityResReviewBinding

@Route(path = "/app/rec/media")
class ResReviewActivity : BaseMVPActivity<ResReviewPresenter>(), ResReviewConstract.View, View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    lateinit var binding: ActivityResReviewBinding

    @Autowired
    @JvmField
    var lecture_id = 0

    @Autowired
    @JvmField
    var plan_id = 0

    /**
     * Minimum length, in whole seconds, that a picked file must have.
     */
    @Autowired
    @JvmField
    var time = 0

    /**
     * 0 selects the image flow and 1 the video flow.
     */
    @Autowired
    @JvmField
    var type = 0

    @Autowired
    @JvmField
    var has_learn = 0

    /**
     * May hold a content: URI string rather than a file path; empty means nothing has been picked
     * yet.
     */
    @Autowired
    @JvmField
    var absPath = ""

    /**
     * A non-empty URL on this file makes submit skip the upload and go straight to the check.
     */
    var current: FileInfo? = null

    lateinit var picker: ImagePicker
    private var biz_code = ""
    /**
     * Absolute wall-clock deadline for biz_code; 0 means no expiry is known, so the cached code is
     * reused indefinitely.
     */
    private var expiresMillis = 0L
    /**
     * Set to -1 after onResume has restored the position, so it is not applied twice.
     */
    var mPositionWhenPaused = 0
    var mediaController: MediaController? = null

    /**
     * These values must be saved here because onCreate injects from the intent only when there is
     * no saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lecture_id", lecture_id)
        outState.putInt("plan_id", plan_id)
        outState.putInt("time", time)
        outState.putInt("type", type)
        outState.putInt("has_learn", has_learn)
        outState.putString("absPath", absPath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting only on a fresh start keeps the intent's original extras from overwriting
        // restored values, such as a path picked later.
        if (null == savedInstanceState) {
            ARouter.getInstance().inject(this)
        }else{
            lecture_id = savedInstanceState.getInt("lecture_id")
            plan_id = savedInstanceState.getInt("plan_id")
            time = savedInstanceState.getInt("time")
            type = savedInstanceState.getInt("type")
            has_learn = savedInstanceState.getInt("has_learn")
            absPath = savedInstanceState.getString("absPath", "")
        }

        binding = ActivityResReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The picker must exist before takeMedia below uses it.
        picker =  object : PSImagePickerProxy(this){
            override fun onGetFilesSuccess(files: ArrayList<LocalMedia>) {
                super.onGetFilesSuccess(files)
                if (files.size == 1) {
                    val localMedia = files[0]
                    if (null != localMedia) {
                        // The duration is converted from milliseconds with integer division: 4999
                        // ms becomes 4 s, so with time = 5 the file is rejected.
                        val duration = localMedia.duration / 1000
                        if (duration < time) {
                            showToast("视频过短，请重新录制(至少$time 秒)")
                            return
                        }
                        absPath = localMedia.availablePath()
                        // This is qualified because the code runs inside the anonymous picker.
                        this@ResReviewActivity.current = getFileInfo(type, absPath)
                        initUi()
                    }
                }
            }
        }

        if (TextUtils.isEmpty(absPath)) {
            takeMedia()
        } else {
            current = getFileInfo(type, absPath)
            initUi()
        }

        if (type == 0) {
            // The presenter is created only after takeMedia or initUi has run, so neither may use
            // it.
            presenter = ResReviewPresenter(this, 2, 13)
        } else {
            presenter = ResReviewPresenter(this, 2, 42)
        }

        // The controller is attached but hidden, so playback starts only through the play button.
        mediaController = MediaController(this).apply {
            this.visibility = View.GONE
        }
        binding.vv.setOnCompletionListener(this)
        binding.vv.setOnPreparedListener(this)
        binding.vv.setMediaController(mediaController)
        binding.btRepic.setOnClickListener(this)
        binding.btSubmit.setOnClickListener(this)
    }

    fun initUi() {
        if (type == 0) {
            binding.iv.setVisibility(View.VISIBLE)
            Glide.with(this).load(absPath).into(binding.iv)
        } else {
            binding.vv.setVisibility(View.VISIBLE)
            binding.ivPlay.setVisibility(View.VISIBLE)
            binding.ivPlay?.setOnClickListener(this)
            // The background is opaque black until the first frame renders, and onPrepared then
            // clears it.
            binding.vv.setBackgroundColor(-0x1000000)
            if (!TextUtils.isEmpty(absPath)) {
                // Content URIs on API 29 and later are played as a URI; everything else is played
                // as a plain path.
                if (absPath.contains("content:") && Build.VERSION.SDK_INT >= 29) {
                    binding.vv?.setVideoURI(Uri.parse(absPath))
                } else {
                    binding.vv?.setVideoPath(absPath)
                }
            }
        }
    }

    /**
     * Back is swallowed, so this screen closes only through finish.
     */
    override fun onBackPressed() {}

    override fun onPause() {
        super.onPause()
        if (type == 1) {
            // The position is saved only if video is playing; a paused video keeps no position.
            if (binding.vv != null && binding.vv.isPlaying) {
                mPositionWhenPaused = binding.vv.currentPosition
                binding.vv.stopPlayback()
            }
        }
    }

    override fun onResume() {
        // Seeking before super.onResume restores the spot where stopPlayback left off.
        if (mPositionWhenPaused > 0) {
            binding.vv?.seekTo(mPositionWhenPaused)
            mPositionWhenPaused = -1
        }
        super.onResume()
    }

    private fun takeMedia() {
        picker.selectPicture(false, 1)
    }

    override fun onUploadSuccess(single: FileInfo?, images: ArrayList<FileInfo>?) {
        when(type){
            1 -> presenter?.videoRec(lecture_id, plan_id, current?.getUrl())
            else -> {
                // The params are refetched when none are held or when they expire within 5 s; with
                // expiresMillis = 100000, a call at 95000 or later refetches.
                if (TextUtils.isEmpty(biz_code) || ( expiresMillis!= 0L &&  System.currentTimeMillis() >= expiresMillis - 5000)) {
                    // onGetRecParamsSuccess re-enters this method once the params have been
                    // stored.
                    presenter?.getRecParams(lecture_id, plan_id)
                } else {
                    presenter?.faceRec(lecture_id, plan_id, has_learn, biz_code, current?.getUrl())
                }
            }
        }
    }

    fun getFileInfo(type: Int, path: String): FileInfo {
        var path = path
        // This local shadows the parameter and maps 1 to FileInfo type 2 and every other value to
        // 1.
        val type = if (type == 1) 2 else 1
        if (path.contains("content:")) {
            val uri = Uri.parse(path)
            // A content URI is resolved to a file path, while absPath keeps the URI string.
            path = FileUtils.Uri2File(this, uri, 0).absolutePath
        }
        return FileInfo(type, path)
    }

    override fun onGetRecParamsSuccess(biz_code: String, expiresMins: Int) {
        this.biz_code = biz_code
        // For example, expiresMins = 30 gives a deadline 1,800,000 ms from now; 0 or a negative
        // value stores 0, meaning no expiry.
        expiresMillis = if(expiresMins > 0) System.currentTimeMillis() + (expiresMins * 60 * 1000) else 0L
        onUploadSuccess(null, null)
    }

    override fun onGetRecParamsFaild(couse: String?, message: String?) {
        showToast("获取人脸识别配置失败，请稍后重试")
    }

    override fun onFaceRecSuccess(result: JsonObject) {
        showToast("认证成功", R.drawable.ic_toast_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onFaceRecFaild() {
        DialogFrag4Notice.newInstance("认证失败", "请保持光照充足,勿遮挡摄像头\n拍摄完整肩部以上图片").show(supportFragmentManager, "faild_dialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_play -> {
                if (binding.vv != null) {
                    binding.vv.start()
                }
                if (binding.ivPlay != null) {
                    binding.ivPlay.visibility = View.INVISIBLE
                }
                if (binding.iv != null) {
                    binding.iv.visibility = View.INVISIBLE
                }

            }
            R.id.bt_repic -> takeMedia()
            R.id.bt_submit -> {
                // A file that already has a URL skips the upload; otherwise the upload runs, and
                // its success callback is onUploadSuccess.
                if(!TextUtils.isEmpty(current?.getUrl())){
                    onUploadSuccess(null, null)
                }else if (current != null) {
                    showProgressDialog(cancelable = false)
                    presenter?.checkAccessKeyAndUpdateFiles(current, null)
                } else {
                    showToast("请拍摄/选择" + (if (type == 1) "一份视频" else "一张图片"))
                }
            }
        }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // The listener clears the black background set in initUi once the first frame renders.
        mp?.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra -> //播放器开始渲染
            if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                binding.vv?.setBackgroundColor(Color.TRANSPARENT)
                return@OnInfoListener true
            }
            false
        })
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Restores the play button and the image view so the video can be replayed.
        binding.ivPlay.visibility = View.VISIBLE
        binding.iv?.visibility = View.VISIBLE
    }
}
