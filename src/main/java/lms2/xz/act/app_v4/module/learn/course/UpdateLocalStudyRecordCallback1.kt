/*
 * Handles the queued progress upload. Any response, including an HTTP error status, zeroes
 * App_v4.play_progress so it is not sent again. Network failures leave it for the next try.
 */
package lms2.xz.act.app_v4.module.learn.course

import lms2.xz.act.app_v4.App_v4
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateLocalStudyRecordCallback1 : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        App_v4.play_progress = 0
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
    }
}
