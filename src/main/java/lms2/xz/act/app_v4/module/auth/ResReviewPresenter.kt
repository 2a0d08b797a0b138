/*
 * Sends three review-related requests to the server and reports their outcomes to the view. Each
 * method packs its ids and values into a Gson JsonObject and calls the matching
 * Net.instance.apiService endpoint. It routes the result through RxUtil.applySchedulers and
 * subscribes an anonymous subscriber that hands the response data or the error to mView. The
 * presenter keeps no state of its own beyond mView; the three requests are independent of one
 * another.
 */
package lms2.xz.act.app_v4.module.auth

import com.google.gson.JsonObject

import lms2.xz.act.app_v4.bean.GZVerify
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil

class ResReviewPresenter(var mView: ResReviewConstract.View, sourceId: Int, detailId: Int) : ResReviewConstract.Presenter(mView, sourceId, detailId) {
    override fun getRecParams(lecture_id: Int, plan_id: Int) {
        val params = JsonObject()
        params.addProperty("lecture_id", lecture_id);
        params.addProperty("plan_id", plan_id);
        Net.instance.apiService
            .getRecParams(params)
            .compose( RxUtil.applySchedulers<BR<GZVerify>>())
            .subscribe(object :NESubscriber<BR<GZVerify>>(mView){
                override fun onSuccess(t: BR<GZVerify>?) {
                    super.onSuccess(t)
                    // The view receives bizCode and expiresTime from the response's data object.
                    mView.onGetRecParamsSuccess(t?.data?.bizCode!!,t?.data?.expiresTime!!)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // The cause's message is passed first and the exception's own message second;
                    // either can be null.
                    mView.onGetRecParamsFaild(e?.cause?.message,e?.message)
                }
            })
    }

    override fun videoRec(lecture_id: Int, plan_id: Int, record_video_url: String?) {
        val params = JsonObject()
        params.addProperty("lecture_id", lecture_id);
        params.addProperty("plan_id", plan_id);
        // When record_video_url is null, Gson's addProperty stores a JsonNull under the key rather
        // than leaving the key out.
        params.addProperty("record_video_url", record_video_url);
        Net.instance.apiService
            .videoRec(params)
            .compose( RxUtil.applySchedulers<BR<JsonObject>>())
            .subscribe(object :NESubscriber<BR<JsonObject>>(mView){
                override fun onSuccess(t: BR<JsonObject>?) {
                    super.onSuccess(t)
                    // videoRec and faceRec both report through onFaceRecSuccess and
                    // onFaceRecFaild, so the callback alone does not tell the view which request
                    // finished.
                    mView.onFaceRecSuccess(t?.data!!)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.onFaceRecFaild()
                }
            })
    }


    override fun faceRec(lecture_id: Int, plan_id: Int, video_stydy_time: Int,biz_code:String?,pic_url:String?) {
        val params = JsonObject()
        params.addProperty("lecture_id", lecture_id);
        params.addProperty("plan_id", plan_id);
        // The parameter named video_stydy_time is sent under the key video_study_time.
        params.addProperty("video_study_time", video_stydy_time);
        params.addProperty("biz_code", biz_code);
        // pic_url goes out under the key picture_url.
        params.addProperty("picture_url", pic_url);
        Net.instance.apiService
            .faceRec(params)
            .compose( RxUtil.applySchedulers<BR<JsonObject>>())
            .subscribe(object :PBNESubscriber<BR<JsonObject>>(mView,false){
                override fun onSuccess(t: BR<JsonObject>?) {
                    super.onSuccess(t)
                    mView.onFaceRecSuccess(t?.data!!)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.onFaceRecFaild()
                }
            })
    }


}
