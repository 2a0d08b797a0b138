/*
 * Loads a document page by page and saves study progress through the network API, passing every
 * result to the attached DocViewConstract.View. loadData sends the page number as one more than
 * pageIndex. It uses preLoadLock so that a new preload (direction -1) is skipped while an earlier
 * one is still running; the subscriber sets the flag in onStart and clears it on success or error.
 * updateProgress and updateLastLearn post JSON bodies keyed by relation_id and register their
 * subscriptions under fixed request keys.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.text.TextUtils
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.util.StrUtil
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo
import lms2.xz.act.app_v4.module.learn.constract.DocViewConstract
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil

class TencentDocPresenter(var mView: DocViewConstract.View?) : DocViewConstract.Presenter() {
    /**
     * True only between the start and the end of a preload request; other directions never set or
     * clear it.
     */
    var preLoadLock = false
    override fun loadData(docId: String?, pageIndex: Int?, pageSize: Int?, direction: Int?) {
        // A negative index means there is no earlier page, so no request is sent.
        if (pageIndex != null) {
            if (pageIndex < 0) {
                return
            }
        }

        // direction -1 is a preload; skip it while another preload is still running
        if (direction != null && direction == -1 && preLoadLock) return
        // The server page is 1-based: pageIndex 0 is sent as page "1". The timestamp changes the
        // parameters on every call.
        val sub = Net.instance.apiService.getDocumentInfo(hashMapOf(Pair("document_id", docId), Pair("pageSize", pageSize.toString()),
                Pair("page", (pageIndex!! + 1).toString()), Pair("timestamp", System.currentTimeMillis().toString())))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<DocumentInfo?>?>(mView) {
                    override fun onStart() {
                        super.onStart()
                        if (direction != null && direction == -1) {
                            preLoadLock = true
                        }
                    }

                    override fun onSuccess(result: BR<DocumentInfo?>?) {
                        super.onSuccess(result)
                        // If the body has no data, the view gets no success callback, but the lock
                        // below is still released.
                        result?.data?.let {
                            mView?.onLoadDataSuccess(pageIndex, pageSize, direction, it)
                        }
                        if (direction != null && direction == -1) {
                            preLoadLock = false
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView?.onLoadDataFail(direction, e?.message)
                        // Released after a failure too, so that the next preload is not blocked
                        // for good.
                        if (direction != null && direction == -1) {
                            preLoadLock = false
                        }
                    }
                })
        addSubscription(sub)
    }

    /**
     * With close set, a non-cancelable dialog is shown and the view gets result code -1 instead of
     * 1.
     */
    override fun updateProgress(relation_id: Int, learn_id: Int, last_learn: Int?, progress: Int, close: Boolean) {
        if (close) {
            mView?.showProgressDialog(cancelable = false)
        }
        val jsonObj = JsonObject()
        if (last_learn != null) jsonObj.addProperty("last_learn", last_learn)
        // relation_id always goes into the request path but is added to the body only when
        // positive.
        if (relation_id > 0) jsonObj.addProperty("relation_id", relation_id)
        jsonObj.addProperty("progress", progress)
        jsonObj.addProperty("learn_id", learn_id)

        val sub = Net.instance.apiService.updateProgress(relation_id, jsonObj).compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<HashMap<String, String>?>?>(mView) {

                    override fun onSuccess(response: BR<HashMap<String, String>?>?) {
                        // The view gets last_learn back only on success; the error path passes
                        // null.
                        mView?.onUpdateProgressResult(if (close) -1 else 1, last_learn)
                        val resultMap: HashMap<String, String>? = response?.data
                        var credit: Int? = null
                        if (resultMap?.keys != null) {
                            // Credit is reported only when the response has a non-empty
                            // acquire_credit entry; otherwise onGetCredit is not called.
                            if (resultMap.keys.contains("acquire_credit")) {
                                val creditStr = resultMap["acquire_credit"]
                                if (!TextUtils.isEmpty(creditStr)) {
                                    credit = StrUtil.safeInt(creditStr)
                                    mView?.onGetCredit(credit)
                                }
                            }
                        }

                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView?.onUpdateProgressResult(if (close) -1 else 1, null, e?.message)
                    }

                })
        addInstanceSubscription("client/plan/learn/progress", sub)
    }
    /**
     * Does nothing unless relation_id is positive, and the response body is ignored.
     */
    override fun updateLastLearn(relation_id: Int, learn_id: Int, last_learn: Int?) {
        if (relation_id > 0) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("relation_id", relation_id)
            if (last_learn != null) {
                jsonObject.addProperty("last_learn", last_learn)
            }
            jsonObject.addProperty("learn_id", learn_id)
            val sub = Net.instance.apiService.updateStudyLastLearn(relation_id, jsonObject).compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<HashMap<String, Any>?>?>(mView) {
                        override fun onSuccess(response: BR<HashMap<String, Any>?>?) {}
                    })
            addInstanceSubscription("client/plan/learn", sub)
        }
    }

}
