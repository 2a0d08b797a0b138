/*
 * Loads a document's details and reports a learner's last position and progress to the server,
 * handing each result to the attached view. Every method builds its request from
 * Net.instance.apiService, applies RxUtil.applySchedulers(), and subscribes with an NESubscriber
 * built on mView. The two update methods also register their subscription through
 * addInstanceSubscription under a path-like key. Results reach the view only through the nullable
 * mView, so they are dropped when no view is set.
 */
package lms2.xz.act.app_v4.module.learn.presenter

import android.text.TextUtils
import com.google.gson.JsonObject
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo
import lms2.xz.act.app_v4.module.learn.constract.DocViewConstract
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil

class BaiduDocLearnPresenter : DocViewConstract.Presenter {

    var mView: DocViewConstract.View? = null


    constructor(mView: DocViewConstract.View?) {
        this.mView = mView
    }

    /**
     * The server request carries only document_id. pageIndex, pageSize and direction are handed
     * back unchanged to onLoadDataSuccess so the view can match the reply to its request.
     */
    override fun loadData(document_id: String?, pageIndex: Int?, pageSize: Int?, direction: Int?) {
        Net.instance.apiService.getDocumentInfo(hashMapOf("document_id" to document_id))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<DocumentInfo>>(mView) {
                    override fun onSuccess(t: BR<DocumentInfo>?) {
                        val data = t?.data
                        // A reply with null data calls neither onLoadDataSuccess nor
                        // onLoadDataFail, so the view gets no callback at all.
                        if (data != null) {
                            mView?.onLoadDataSuccess(pageIndex, pageSize, direction, data)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // The failure code passed here is always 0, whatever the error.
                        mView?.onLoadDataFail(0, e?.message)
                    }
                })
    }

    override fun updateLastLearn(relation_id: Int, learn_id: Int, last_learn: Int?) {
        // The request is skipped when there is no position or relation_id is zero or negative, and
        // its success reply is ignored.
        if (last_learn != null && relation_id > 0) {
            val params = JsonObject()
            params.addProperty("last_learn", last_learn)
            params.addProperty("learn_id", learn_id)
            addInstanceSubscription("client/plan/learn",
                    Net.instance.apiService
                            .updateStudyLastLearn(relation_id, params)
                            .compose(RxUtil.applySchedulers())
                            .subscribe(object : NESubscriber<BR<HashMap<String, Any>>>(mView) {
                                override fun onSuccess(t: BR<HashMap<String, Any>>?) {

                                }
                            }))
        }
    }

    override fun updateProgress(relation_id: Int, learn_id: Int, last_learn: Int?, progress: Int, close: Boolean) {
        // Unlike updateLastLearn, relation_id is not checked here; only a null last_learn skips
        // the call.
        if (last_learn != null) {
            val params = JsonObject()
            params.addProperty("last_learn", last_learn)
            params.addProperty("progress", progress)
            params.addProperty("learn_id", learn_id)
            addInstanceSubscription("client/plan/learn/progress",
                    Net.instance.apiService
                            .updateProgress(relation_id, params)
                            .compose(RxUtil.applySchedulers())
                            .subscribe(object : NESubscriber<BR<HashMap<String, String>>>(mView) {
                                override fun onSuccess(t: BR<HashMap<String, String>>?) {
                                    // close picks the result code: true gives -1 and false gives
                                    // 1. On error the same code is sent with a null position in
                                    // place of last_learn.
                                    mView?.onUpdateProgressResult(if (close) -1 else 1, last_learn)
                                    // Credit is reported only when the key exists and its value is
                                    // non-empty. For example, {"acquire_credit": "5"} leads to
                                    // onGetCredit(5).
                                    val acquire = t?.data?.keys?.contains("acquire_credit") == true
                                    if (acquire) {
                                        val credit = t?.data?.get("acquire_credit")
                                        if (!TextUtils.isEmpty(credit)) {
                                            mView?.onGetCredit(credit!!.toInt())
                                        }
                                    }
                                }

                                override fun onError(e: Throwable?) {
                                    super.onError(e)
                                    mView?.onUpdateProgressResult(if (close) -1 else 1, null)
                                }
                            }))
        }
    }
}
