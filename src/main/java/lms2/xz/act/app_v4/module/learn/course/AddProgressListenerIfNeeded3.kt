/*
 * Schedules repeated identity checkpoints during plan video study, spaced by the trigger type in
 * the study config. callNow runs on each timer tick and tests whether checkpoint index has been
 * reached. call pauses the player and lets the parent open the check screen. handleResult, on the
 * matching result, moves maxLearn to the check position and advances index. For trigger types 0
 * and 2 it removes the listener after the last checkpoint, then posts a resume message.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.os.Message

class AddProgressListenerIfNeeded3(
    private val activity: CourseLearnActivity,
    plan_id: Int,
    request: Int,
    interact: Float,
    count: Int
) : CustomDurationProgressListener(
    context = activity,
    request = request,
    plan_id = plan_id,
    duration = interact,
    count = count
) {

    override fun call() {
        activity.player?.let { player ->
            player.post { player.onVideoPause() }
        }
        super.call()
    }

    override fun callNow(current: Int, max_learn: Int, total: Int, lecture_id: Int): Boolean {
        this.current = current
        if (this.lecture_id == 0) {
            this.lecture_id = lecture_id
        }
        if (this.total == 0) {
            this.total = total
        }
        when (activity.study_config?.regulatory?.triggerType) {
            // Type 0 spreads count checkpoints evenly: total 600 and count 4 give duration 150. At
            // current 320, min(320/150, 3) = 2, so it fires while index is below 2.
            0 -> {
                if (duration == 0f) {
                    duration = total / count.toFloat()
                }
                // All three types fire only while playback is past the furthest point already
                // learned, so replaying earlier parts never triggers a check.
                if (current > max_learn) {
                    if (index < (current / duration).toInt().coerceAtMost(count - 1)) {
                        return true
                    }
                }
            }
            // Type 1 uses a fixed gap and derives count when it is 0: total 600 and duration 120
            // give 5. Checkpoint k is due once current reaches (k+1)*duration.
            1 -> {
                if (count == 0) {
                    this.count = (total / duration).toInt()
                }
                if (current > max_learn) {
                    if (current >= (index + 1) * duration) {
                        return true
                    }
                }
            }
            // Type 2 uses gaps that grow by one duration each time. With duration 60 and index 1,
            // the next checkpoint is targetTime(60, 2) = 180 s.
            2 -> {
                if (count == 0) {
                    count = figureCount(total, duration.toInt())
                }
                if (current > max_learn) {
                    if (current > targetTime(duration.toInt(), index + 1)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun handleResult(requestCode: Int, iterator: MutableIterator<ProgressListener>) {
        if (this@AddProgressListenerIfNeeded3.requestCode == requestCode) {
            activity.playing?.maxLearn = current
            when (activity.study_config?.regulatory?.triggerType) {
                0 -> {
                    // Type 0 jumps index to the slot just passed (320/150 = 2), so slots skipped
                    // by a long check are not asked again.
                    index = (current / duration).toInt()
                }
                1, 2 -> index++
            }
            // Type 1 listeners are never removed here. Type 0 ends when index reaches count-1, and
            // type 2 ends when index equals count.
            if (activity.study_config?.regulatory?.triggerType == 0) {
                if (count - 1 == index) iterator.remove()
            } else if (activity.study_config?.regulatory?.triggerType == 2) {
                if (count == index) iterator.remove()
            }
            Message().apply {
                what = ACTION_NOTICE_VIDEO_RESUME
                arg1 = current
                activity.handler.sendMessage(this)
            }
        }
    }

}
