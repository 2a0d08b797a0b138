/*
 * Pairs the review view with its presenter: the view gets rec-param and face-check outcomes, and
 * the presenter adds three requests to OSS upload.
 */
package lms2.xz.act.app_v4.module.auth

import com.google.gson.JsonObject
import lms2.xz.act.costom.OSSUploadPresenter
import lms2.xz.act.costom.OSSUploadView

interface ResReviewConstract{
    interface View: OSSUploadView{
        /**
         * An expiresMins of 0 or less is treated by the activity as no expiry.
         */
        fun onGetRecParamsSuccess(biz_code:String, expiresMins:Int)
        fun onGetRecParamsFaild(couse: String?, message:String?)
        fun onFaceRecSuccess(result: JsonObject)
        fun onFaceRecFaild()
    }

    /**
     * sourceId and detailId are passed before the view here, while OSSUploadPresenter takes the
     * view last.
     */
    abstract class Presenter constructor(view: OSSUploadView, sourceId:Int, detailId:Int): OSSUploadPresenter(sourceId, detailId, view){
        abstract fun getRecParams(lecture_id:Int, plan_id: Int)
        abstract fun faceRec(lecture_id:Int, plan_id: Int, video_stydy_time:Int, biz_code:String?, pic_url:String?)
        abstract fun videoRec(lecture_id: Int, plan_id: Int, video_url: String?)
    }
}
