/*
 * Uploads files to Alibaba Cloud OSS with temporary credentials fetched from the app's API.
 * checkAccessKeyAndUpdateFiles opens a progress dialog and reuses or refreshes keyEntity.
 * onGetAccessKeySuccess then starts a background thread that calls asyUploadFiles for each pending
 * file. asyUploadFiles derives the bucket, endpoint and object key from keyEntity, sends the put
 * through a lazily built client and blocks until it ends, so list items upload one after another.
 * Results go back through OSSUploadView, and the dialog closes on the last success or on a
 * failure.
 */
package lms2.xz.act.costom

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import edu.melvora.swant.baselib.common.base.BasePresenter
import edu.melvora.swant.common.bean.FileInfo

import lms2.xz.act.app_v4.API_HOST
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.bean.OssAccessKeyEntity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil

 abstract class OSSUploadPresenter(var sourceId: Int = 2, var detailId: Int = 13, var view: OSSUploadView) : BasePresenter() {
    /**
     * Credentials and upload paths; null until the first key request succeeds, and replaced on
     * each refresh.
     */
    internal var keyEntity: OssAccessKeyEntity? = null
    private var oss: OSS? = null
    private var endpoint: String? = null
    /**
     * The client is built once and cached, so it keeps the endpoint set at its creation even if a
     * later key has another host.
     */
    private fun getOss(): OSS? {
        if (oss == null) {
            oss = initOss()
        }
        return oss
    }

    private fun initOss(): OSS? {
        if(keyEntity == null || TextUtils.isEmpty(endpoint)) return null
        // The token is read from keyEntity each time it is requested, so a refreshed keyEntity is
        // used without rebuilding the client.
        val o = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken {
                return OSSFederationToken(keyEntity?.accessKeyId, keyEntity?.accessKeySecret, keyEntity?.securityToken, keyEntity?.expiration)
            }

        }
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2
        // The view is cast to Context, so the view object must also be a Context.
        return OSSClient(view as Context, endpoint, o, conf)
    }

    fun checkAccessKeyAndUpdateFiles(single: FileInfo? = null, images: ArrayList<FileInfo>? = null) {
        view.showProgressDialog("正在上传...", true)
        // A new key is requested when none is held or when the current time in milliseconds
        // exceeds expire by more than 10 000; for example, expire 1 000 and now 12 000 gives 11
        // 000, so it refetches.
        if (keyEntity == null || System.currentTimeMillis() - keyEntity?.expire!! > 10_000) {
            Net.instance.apiService.getOssKey("${API_HOST}api/getOssKey",sourceId,detailId).compose(RxUtil.applySchedulers()).subscribe(object : NESubscriber<BR<OssAccessKeyEntity>>(view) {
                override fun onSuccess(t: BR<OssAccessKeyEntity>?) {
                    // Null data leaves keyEntity null, so the dialog is closed and no upload
                    // starts.
                    keyEntity = t?.data
                    if (keyEntity == null) { view?.dismissProgressDialog(); return }
                    onGetAccessKeySuccess(single,images)
                }
            })
        } else {
            onGetAccessKeySuccess(single,images)
        }
    }



    internal fun onGetAccessKeySuccess(single: FileInfo? = null, images: ArrayList<FileInfo>? = null){
        Thread {
            if (images == null) asyUploadFiles(single) else {
                // Only items with a positive type and no url yet are sent, so files uploaded
                // earlier are skipped on a retry.
                images.forEach { if (it.type > 0  && TextUtils.isEmpty(it.url))asyUploadFiles(it,images) }
            }
        }.start()

    }

    private fun asyUploadFiles(single: FileInfo? = null, images: ArrayList<FileInfo>? = null) {
        // Example: dir "a/", device "d", time 5 and fileName "png" give "a/d_5.png".
        val objectKey = "${keyEntity?.dir}${App_v4.device}_${System.currentTimeMillis()}.${single?.fileName}"
        // The endpoint must be set before getOss() is called, because initOss returns null while
        // it is empty.
        endpoint = getEndPoint(keyEntity?.host)
        Log.i("oss", "${getBucketName(keyEntity?.host)}_$endpoint")
        val put = PutObjectRequest(getBucketName(keyEntity?.host), objectKey, single?.absPath)
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            Log.d("oss", "currentSize: $currentSize totalSize: $totalSize")
        }
        var task: OSSAsyncTask<PutObjectResult>? = null
        val resultCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult> = object: OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                val url = "${keyEntity?.fileUrl}$objectKey"
                single?.url = url
                // While some list items still lack a url, only this file is reported; once all are
                // done the dialog closes and the whole list is reported.
                if(images != null && !allSuccess(images)){
                    view.onUploadSuccess(single)
                } else {
                    view.dismissProgressDialog()
                    if (images == null) view.onUploadSuccess(single) else view.onUploadSuccess(images = images)
                }

            }

            // Failure is logged and closes the progress dialog.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                view.dismissProgressDialog()
                clientException?.printStackTrace()
                if (serviceException != null) {
                    Log.e("oss", serviceException.errorCode)
                    Log.e("oss", serviceException.requestId)
                    Log.e("oss", serviceException.hostId)
                    Log.e("oss", serviceException.rawMessage)
                }
            }
        }
        // When getOss() returns null no request is sent, and neither callback runs.
        task = getOss()?.asyncPutObject(put, resultCallback)
        // Waiting here keeps the loop in onGetAccessKeySuccess from starting the next upload
        // before this one ends.
        task?.waitUntilFinished()
    }

    private fun allSuccess(images: ArrayList<FileInfo>): Boolean {
        // True when every item with a positive type has a url.
        return images.all { !(it.type > 0 && TextUtils.isEmpty(it.url)) }
    }

}
