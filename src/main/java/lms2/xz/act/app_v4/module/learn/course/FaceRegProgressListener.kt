/*
 * Progress listener that, when called, opens the "/app/rec/intro" screen for a result. It passes
 * the lecture id, the plan id, the recording time and type 1, and uses the requestCode held by
 * ResponseProgressListener, which receives request.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

abstract class FaceRegProgressListener(var context: Activity, var lecture_id: Int = 0, var plan_id: Int = 0,var recordTime: Int=0,request: Int=0) : ResponseProgressListener(request) {


    override fun call() {

                ARouter.getInstance().build("/app/rec/intro")
                    .withInt("lecture_id", lecture_id)
                    .withInt("plan_id" , plan_id)
                    .withInt("time",recordTime)
                    .withInt("type",1)
                    .navigation(context, requestCode)

    }

    override fun msg(): String {
        // For example, current 5 and recordTime 30 give "current5recordTime30".
        return "current${current}recordTime$recordTime"
    }


}
