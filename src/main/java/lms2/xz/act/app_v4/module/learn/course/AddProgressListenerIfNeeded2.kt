/*
 * A progress listener for plan video study that waits until playback passes both the learner's
 * furthest point and a target fraction of the lecture, then pauses the player and lets the parent
 * listener run its face-recognition step. When the matching activity result arrives, the listener
 * removes itself and asks the activity's handler to resume playback from the stored position.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.os.Message

class AddProgressListenerIfNeeded2(
    private val activity: CourseLearnActivity,
    lecture_id: Int,
    plan_id: Int
) : FaceRegProgressListener(
    context = activity,
    plan_id = plan_id,
    lecture_id = lecture_id,
    target_percentage = 7
) {
    override fun callNow(current: Int, max_learn: Int, total: Int, lecture_id: Int): Boolean {
        // lecture_id and total are filled only on the first call that finds them at 0, so later
        // calls never overwrite them.
        if (this.lecture_id == 0) {
            this.lecture_id = lecture_id
        }
        if (this.total == 0) {
            this.total = total
        }
        this.current = current
        // recordVideoTargetProgress scales total as a fraction: with 0.5 and a 600 s lecture it
        // fires past 301 s, and only while also beyond max_learn. The !! throws if the regulatory
        // block or its value is null.
        return current > max_learn && current > total * activity.study_config?.regulatory?.recordVideoTargetProgress!! + 1
    }

    override fun call() {
        activity.player?.let { player ->
            player.post { player.onVideoPause() }
        }
        super.call()
    }

    override fun handleResult(requestCode: Int, iterator: MutableIterator<ProgressListener>) {
        if (requestCode == this.requestCode) {
            // handleResult runs inside onActivityResult's iterator loop, so removal has to go
            // through that iterator; removing from the list itself would make the loop throw
            // ConcurrentModificationException.
            iterator.remove()
            Message().apply {
                what = ACTION_NOTICE_VIDEO_RESUME
                // For code -1 the handler resumes a paused player, or otherwise restarts playback
                // and seeks to arg1 seconds when it is positive.
                arg1 = current
                activity.handler.sendMessage(this)
            }
        }
    }
}
