/*
 * Base class for video-learning screens that use the course-learn presenter. It holds the playback
 * position, total, state and second counters that subclasses update. The player property returns
 * the full-window player while one exists and the inline normal view otherwise, so pause, replay
 * and next act on the player being shown. Subclasses supply autoNext, which runs when the
 * completion overlay's next button is clicked. The subclass must assign normal before player is
 * read, because normal is lateinit.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import edu.melvora.swant.baselib.common.base.BaseMVPActivity
import lms2.xz.act.app_v4.module.learn.constract.CourseLearnConstract
import lms2.xz.act.app_v4.module.learn.presenter.CourseLearnPresenter
import lms2.xz.act.app_v4.videoplayer.CustomVideoView
import lms2.xz.act.app_v4.videoplayer.WaterMakerVideoView

abstract class GSYActivity : BaseMVPActivity<CourseLearnPresenter>(), CourseLearnConstract.View {
    var currentPosition: Int = 0
    var currentTotal: Int = 0
    var currentState = 0
    var isFullscreen = false
    var orientationUtils: OrientationUtils? = null
    lateinit var normal: WaterMakerVideoView
    protected var update_seconds = 0
    protected var anti_seconds = 0

    /**
     * Replay hides the overlay and restarts the same player. Next hides it and calls autoNext,
     * even when no player is available.
     */
    protected val completeCallback = object : CustomVideoView.CompleteViewCallback {
        override fun onNextClick() {
            player?.apply {
                dismissCompleteView()
            }
            autoNext()
        }

        override fun onGoTestClick() {
        }

        override fun onReplayClick() {
            player?.apply {
                dismissCompleteView()
                startPlayLogic()
            }
        }

    }

    /**
     * The as? cast gives null when the full-window player is not a WaterMakerVideoView, and
     * callers then skip the action through ?.
     */
    val player: WaterMakerVideoView?
        get() {
            if (normal.fullWindowPlayer != null) {
                return normal.fullWindowPlayer as? WaterMakerVideoView
            } else {
                return normal
            }
        }

    fun onVideoPause() {
        player?.onVideoPause()


    }

    abstract fun autoNext()

    /**
     * Below API 26 this does nothing.
     */
    fun enterPicInPic() {
        // 判断当前系统版本是否 支持画中画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建一个Builder(建造者设计模式)来设置不同的参数
            val builder = PictureInPictureParams.Builder()
            // The picture-in-picture window is requested with a 16:9 aspect ratio.
            val rational = Rational(16, 9)
            builder.setAspectRatio(rational)
            // 进入到画中画
            enterPictureInPictureMode(builder.build())
        }


    }
}
