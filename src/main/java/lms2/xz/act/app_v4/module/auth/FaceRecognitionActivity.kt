/*
 * Explains the real-name check and starts the capture screen at /app/rec/media, forwarding the
 * ids, type, learned time and, for type 1, the minimum duration. The capture screen's result is
 * passed back to this screen's caller. The five parameters are saved in the instance state, so a
 * recreated screen restores them from the bundle instead of the Intent.
 */
package lms2.xz.act.app_v4.module.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import edu.melvora.swant.baselib.common.base.BaseActivity
import lms2.xz.act.libs.R

@Route(path = "/app/rec/intro")
class FaceRecognitionActivity : BaseActivity() {
    lateinit var tv_info: TextView
    lateinit var bt: Button
    @Autowired(name = "lecture_id")
    @JvmField
    var lecture_id: Int = 0

    @Autowired(name = "plan_id")
    @JvmField
    var plan_id: Int = 0

//自拍视频的最短时长（秒）
    @Autowired(name = "time")
    @JvmField
    var time: Int = 0

//已学习视频时长
    @Autowired(name = "has_learn")
    @JvmField
    var has_learn: Int = 0

    /**
     * 1 展示时间
     * 其他 不展示时间
     */
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    /**
     * Saves all five values so a recreated instance can rebuild its text and navigation extras
     * without reading the Intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lecture_id", lecture_id)
        outState.putInt("plan_id", plan_id)
        outState.putInt("time", time)
        outState.putInt("has_learn", has_learn)
        outState.putInt("type", type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("face rec", "onCreate")
        // A restored bundle takes priority over the Intent, and any key missing from it reads as
        // 0.
        if (savedInstanceState !== null) {
            lecture_id = savedInstanceState.getInt("lecture_id")
            plan_id = savedInstanceState.getInt("plan_id")
            time = savedInstanceState.getInt("time")
            has_learn = savedInstanceState.getInt("has_learn")
            type = savedInstanceState.getInt("type")
        } else {
            ARouter.getInstance().inject(this)
        }
        setContentView(R.layout.activity_face_recognition)
        tv_info = findViewById(R.id.tv_info)
        bt = findViewById(R.id.bt)
        // Only type 1 shows the minimum duration; for example time = 10 produces text stating at
        // least 10 seconds.
        if (type == 1) {
            tv_info.text = "应人社部监管要求，线上培训过程需要进行实名认证。点击下方「实名认证」按钮，将开启手机摄像头自拍一段视频，时长不少于${time} 秒"
        } else {
            tv_info.text = "应人社部监管要求，线上培训过程需要进行实名认证。点击下方「实名认证」按钮，将开启手机摄像头进行拍照"
        }
        bt.setOnClickListener {
            // The time extra is added only when type is 1, and navigation uses request code 1,
            // which onActivityResult checks for.
            ARouter.getInstance().build("/app/rec/media").withInt("lecture_id", lecture_id).withInt("plan_id", plan_id).apply {
                if (this@FaceRecognitionActivity.type == 1) {
                    withInt("time", time)
                }
            }.withInt("type", type).withInt("has_learn", has_learn).navigation(this, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK is accepted only for request code 1, while -2 is passed up for any request
        // code. Any other result, such as a cancel, keeps this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (resultCode == -2) {
            setResult(-2)
            finish()
        }
    }

    /**
     * Empty, so the back key does nothing; the screen closes only by forwarding a result.
     */
    override fun onBackPressed() {

    }
}
