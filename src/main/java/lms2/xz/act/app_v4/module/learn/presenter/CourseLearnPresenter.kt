/*
 * Runs the network calls for the course-learning screen and reports the results to the view passed
 * in at construction. getCourseInfo picks one of four endpoint paths from its detail and self_made
 * flags, then returns raw JSON or an error through Retrofit callbacks. The study, progress and
 * retest methods build JsonObject bodies, run them through RxUtil.applySchedulers and handle them
 * with an NESubscriber bound to the view. Learn-time and progress updates register their
 * subscription under a path string with addInstanceSubscription, and successful submits reset
 * counters held on App_v4.
 */
package lms2.xz.act.app_v4.module.learn.presenter

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseView
import edu.melvora.swant.baselib.util.StrUtil

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.bean.StarBean
import lms2.xz.act.app_v4.module.learn.constract.CourseLearnConstract
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every result goes to mView. endStudy casts it to BaseActivity when finish is true, and
 * updateProgress casts it to BaseView when a runnable is given, so the view must be of that type
 * on those paths.
 */
class CourseLearnPresenter(var mView:CourseLearnConstract.View): CourseLearnConstract.Presenter() {

    fun postScore() {
        var params = JsonObject()
        params.addProperty("resource_type",1)
        params.addProperty("resource_id",23672)
        params.addProperty("comment","评论")
        var map = mutableMapOf<String,String>()
        var list = mutableListOf<StarBean>()
        list.add(StarBean("课程内容",3))
        list.add(StarBean("课程内容",3))
        list.add(StarBean("课程内容",3))
        list.add(StarBean("课程内容",3))
        // Gson turns the StarBean list into a single JSON string, so rating is sent as a string
        // property rather than as a nested array.
        params.addProperty("rating",Gson().toJson(list))
        Net.instance.apiService.getScoreConfug("company/rating ").enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // string() reads the body once. A null body leaves responseStr null, so the
                // contains check below evaluates to false.
                var responseStr = response.body()?.string()
               if(responseStr?.contains("\"errCode\":\"2000\"") == true){

               }else{

               }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }


        })
    }

    /**
     * Path selection, for example: detail=true with self_made=false gives
     * "client/resource/course/", and detail=false with self_made=true gives
     * "client/plan/company-course/".
     */
    override fun getCourseInfo(autoPlay: Boolean,detail: Boolean, relation_id: Int, course_id: Int, self_made: Boolean,is_permission:Boolean?) {
        var url = ""
        if (detail) {
            url = if (!self_made) {
                "client/resource/course/"
            } else {
                "client/resource/company-course/"
            }
        } else {
            url = if (!self_made) {
                "client/plan/course/"
            } else {
                "client/plan/company-course/"
            }
        }


        if (detail) {
            // The detail branch sends only course_id, so relation_id plays no part here.
            var call = Net.instance.apiService.getCourseInfoJson(url,course_id)
            addCall(call)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A Throwable with no message is reported as an empty string, and autoPlay is
                    // passed back unchanged so the view can decide whether to start playback.
                    mView.onGetCourseInfoFaild(t.message ?: "", autoPlay)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Retrofit returns a null body for non-2xx responses, and that case produces
                    // no view callback at all.
                    var json = response.body()?.string()
                    if (null == json) {

                    } else {
                        // A plain substring match on errCode 2000 is reported as a failure with a
                        // fixed message, even though the request itself succeeded.
                        if(json.contains("\"errCode\":\"2000\"")) {
                            mView.onGetCourseInfoFaild("权限",autoPlay)
                        }else {
                            mView.onGetCourseInfoSuccess(json, autoPlay)
                        }
                    }
                }
            })
        } else{
            // The plan branch sends relation_id and passes any non-null body straight to the view,
            // without the errCode check.
            var call = Net.instance.apiService.getLearnInfoJson(url,relation_id)
            addCall(call)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    var json = response.body()?.string()
                    if(null == json){

                    }else {
                        mView.onGetCourseInfoSuccess(json, autoPlay)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    mView.onGetCourseInfoFaild(t.message ?: "", autoPlay)
                }
            })
        }
    }


    override fun startStudy(lectureId: Int, planId: Int) {
        var pa = JsonObject()
        pa.addProperty("lecture_id", lectureId)
        pa.addProperty("plan_id", planId)
        Net.instance.apiService
                .startStudy(pa)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<JsonObject>>(mView) {
                    // Only the NESubscriber default runs on success, so the view gets no callback
                    // of its own here.
                    override fun onSuccess(t: BR<JsonObject>?) {
                        super.onSuccess(t)
                    }
                })
    }

    override fun endStudy(lectureId: Int, planId: Int,finish:Boolean) {
        var pa = JsonObject()
        pa.addProperty("lecture_id", lectureId)
        pa.addProperty("plan_id", planId)
        Net.instance.apiService
                .endStudy(pa)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<JsonObject>>(mView) {
                    override fun onSuccess(t: BR<JsonObject>?) {
                        super.onSuccess(t)
                        // When finish is true, the screen closes only after the server confirms
                        // the end of study.
                        if(finish) {
                            (mView as BaseActivity).finish()
                        }
                    }
                })
    }

    override fun updateLearnTime(lecture_id: Int, relation_id: Int, update_seconds_all: Int,last_learn:Int,last_submit:Int?,rate:String?) {
        var pa = JsonObject()
        // Integer division gives whole epoch seconds, so 12,999 ms becomes 12.
        var date = System.currentTimeMillis()/1000
        // last_submit_learn is sent only when a value is given, and rate only when it is
        // non-empty, so the server may see either field missing.
        if(last_submit!=null){
            pa.addProperty("last_submit_learn",last_submit)
        }
        pa.addProperty("last_learn",last_learn)
        pa.addProperty("learn_id",lecture_id)
        pa.addProperty("start_learn_time",date)
        pa.addProperty("learn_time",update_seconds_all)
        if(!TextUtils.isEmpty(rate)){
            pa.addProperty("rate",rate)
        }
        var subscription = Net.instance.apiService
                .updateStudyLastLearn(relation_id,pa)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<HashMap<String,Any>>>(mView){
                    override fun onSuccess(t: BR<HashMap<String, Any>>?) {
                        super.onSuccess(t)
                        mView.onUpdateLearnSuccess(lecture_id,last_learn)
                        var code = t?.data?.get("code")
                        var limit_study_time = t?.data?.get("limit_study_time")
                        // The time-limit notice fires only when the string form of code equals "2"
                        // and limit_study_time is present with a non-empty string form.
                        if("2".equals(code?.toString()) && null != limit_study_time && !limit_study_time?.toString()?.isEmpty()!!) {
                            mView.onLearnTimeLimitNeedUIThread(limit_study_time.toString())
                        }
                        // The App_v4 playback counters are cleared only after a successful submit,
                        // so a failed request leaves the seconds collected so far in place.
                        App_v4.play_update_seconds = 0
                        App_v4.play_last_learn = 0
                    }
                })
        // The subscription is stored under the learn-time path string.
        addInstanceSubscription("client/plan/learn",subscription)
    }

    override fun updateProgress(lectureId: Int, relation_id: Int, progress: Int,last_learn: Int?,last_submit_learn: Int?,runnable:Runnable?,fource:Boolean) {
        var pa = JsonObject()
        pa.addProperty("learn_id", lectureId)
        pa.addProperty("progress",progress)
        if(last_learn != null){
            pa.addProperty("last_learn",last_learn)
        }
        if(last_submit_learn!= null){
            pa.addProperty("last_submit_learn",last_submit_learn)
        }
        // Passing a runnable also turns on a blocking progress dialog, which is dismissed in
        // onCompleted.
        if(runnable!=null) {
            (mView as BaseView).showProgressDialog()
        }
        var subscribe = Net.instance.apiService
                .updateProgress(relation_id, pa)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<HashMap<String,String>>>(mView) {
                    override fun onSuccess(t: BR<HashMap<String, String>>?) {
                        // The server's progress value is parsed with StrUtil.safeInt and reported
                        // next to the progress that was sent locally.
                        var pr = t?.data?.get("progress")
                        App_v4.play_progress = 0
                        mView.onUpdateProgressSuccess(lectureId, progress, StrUtil.safeInt(pr),last_learn)

                        // The credit callback fires only when the acquire_credit key exists and
                        // its value is non-empty.
                        if(t?.data?.keys!!.contains("acquire_credit")){
                            var credit = t?.data?.get("acquire_credit")
                            if(!TextUtils.isEmpty(credit)){
                                mView.onGetCredit(StrUtil.safeInt(credit))
                            }
                        }
                    }

                    // The runnable runs and the dialog closes in onCompleted, which comes after
                    // onSuccess, so the caller's follow-up sees the updated progress.
                    override fun onCompleted() {
                        super.onCompleted()
                        runnable?.run()
                        if(runnable!=null) {
                            mView.dismissProgressDialog()
                        }
                    }
                })
        // A forced update skips the keyed registration, so this subscription is not stored under
        // the progress path.
        if(!fource) {
            addInstanceSubscription("client/plan/learn/progress", subscribe)
        }
    }

    override fun hasReTest(relation_id:Int) {
        var subscription = Net.instance.apiService.hasReTest(relation_id)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<HashMap<String,String>>>(mView){
                    override fun onSuccess(t: BR<HashMap<String, String>>?) {
                        // The retest dialog appears only when is_allow is exactly the string
                        // "true".
                        if(t?.data?.keys!!.contains("is_allow")){
                            var reTest = t?.data?.get("is_allow")
                            if(!TextUtils.isEmpty(reTest) && reTest.equals("true")){
                                mView.onShowReTestDialog(relation_id)
                            }
                        }
                    }
                })

        // Unlike the update calls, this one uses the unkeyed addSubscription.
        addSubscription(subscription)
    }

}
