/*
 * Base for checkpoint listeners. It holds the lecture, plan, gap duration, next checkpoint index
 * and count. call opens the check route matching its request code, passing the learned position;
 * subclasses decide when to fire and how the result moves index.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

abstract class CustomDurationProgressListener(
    var context: Activity,
    request: Int = 0,
    var lecture_id: Int = 0,
    var plan_id: Int,
    var duration: Float = 0f,
    var index: Int = 0,
    var count: Int = 0
) : ResponseProgressListener(request) {

    override fun call() {
        // REQUEST_IMAGE opens the intro route with type 0, REQUEST_VERIFY opens the code route,
        // and other codes do nothing. Passing requestCode brings the result back to the activity's
        // onActivityResult, and from there to handleResult.
        if (requestCode == REQUEST_IMAGE) {
            ARouter.getInstance().build("/app/rec/intro")
                    .withInt("lecture_id", lecture_id)
                    .withInt("plan_id", plan_id)
                    .withInt("has_learn", current)
                    .withInt("type", 0)
                .navigation(context, requestCode)

        } else if (requestCode == REQUEST_VERIFY) {
            ARouter.getInstance().build("/app/rec/code")
                    .withInt("lecture_id", lecture_id)
                    .withInt("has_learn", current)
                    .withInt("plan_id", plan_id)
                .navigation(context, requestCode)
        }
    }

    /**
     * Debug text; the values are joined with no separators.
     */
    override fun msg(): String {
        return "current" + current + "requestCode" + requestCode
    }
}
