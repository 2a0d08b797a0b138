/*
 * Adds video playback to the audio control activity: a lecture with a video URL is loaded into the
 * player field, and end_point positions can be drawn as dots on it when interactions are on.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.text.TextUtils
import lms2.xz.act.app_v4.module.learn.bean.InterplayBean
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.videoplayer.CustomVideoView

abstract class VideoControllActivity :AudioControlActivity(){
    protected  var start_point = ArrayList<String>()
    protected  var end_point = ArrayList<String>()
    var interplayList = ArrayList<InterplayBean>()
    override fun playVideo(player: CustomVideoView, trial: Boolean, playing: Lecture) {
        // A toast is shown only when both URL fields are empty.
        if(TextUtils.isEmpty(playing.mp4_url) && TextUtils.isEmpty(playing.mp4_url_st)) {
            showToast("该章节没有视频课程")
        } else {
            this.player?.let {
                it.setUp(playing.getVideoUrls(), true, playing.lecture_title)

                // Dots need interplaySwitch and at least one interaction in the lecture.
                if(interplaySwitch) {
                    if(playing.interplay_num > 0) {
                        it.setDotLsit(end_point, playing.lecture_length)
                    }
                }
            }
        }
    }
}
