/*
 * Handles the queued last-position upload. Any response, including an HTTP error status, clears
 * the stored lecture, relation and position. Network failures keep them for updateLocalStudyRecord
 * to send again; play_progress is left to the other callback.
 */
package lms2.xz.act.app_v4.module.learn.course

import lms2.xz.act.app_v4.App_v4
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateLocalStudyRecordCallback2 : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        App_v4.play_lecture_id = 0
        App_v4.play_relation_id = 0
        App_v4.play_last_learn = 0
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
    }
}
