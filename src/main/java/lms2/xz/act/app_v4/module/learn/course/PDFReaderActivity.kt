/*
 * Shows a PDF from a local file path or a URL, and reports progress 100 for an attachment as soon
 * as the screen opens. The companion's cacheAndReadPDFFile derives a cache file name from the URL.
 * It opens that file if it was already downloaded; otherwise it downloads it first and then routes
 * here through ARouter with the path, title and ids as extras. onCreate injects those extras,
 * loads the PDFView with this activity as its error and render listener, and then posts the
 * progress update.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.google.gson.JsonObject
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.MD5
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.T

import java.io.File

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.FILE_PROVIDER
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.libs.R

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Route(path = "/app/pdf/reader")
class PDFReaderActivity : BaseBarActivity(), OnErrorListener, OnPageErrorListener, OnRenderListener {
    var pdfViewer: PDFView? = null
    /**
     * The Autowired fields are filled by ARouter.inject from extras whose keys match the
     * withString and withInt names used in cacheAndReadPDFFile.
     */
    @JvmField
    @Autowired
    var url: String? = ""
    @JvmField
    @Autowired
    var path: String? = ""
    @JvmField
    @Autowired
    var attachment_id: Int? = 0
    @JvmField
    @Autowired
    var relation_id: Int? = 0
    @JvmField
    @Autowired
    var title: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setToolbar and the source choice, or title, path and the ids
        // would still hold their defaults.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_pdfreader)
        setToolbar(findViewById(R.id.toolbar))
        pdfViewer = findViewById(R.id.pdfView)
        (if (path != null) {
            val file = File(path)
            // On API 24 and up the file is wrapped in a content URI, and getUriForFile throws if
            // the file is outside the paths configured for that authority.
            pdfViewer?.fromUri(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(this, FILE_PROVIDER, file) else Uri.fromFile(file))
        } else {
            pdfViewer?.fromUri(Uri.parse(url))
        })?.apply {
            onError(this@PDFReaderActivity)
                    ?.onPageError(this@PDFReaderActivity)
                    ?.onRender(this@PDFReaderActivity)
                    ?.load()
        }
        // A null or 0 id, such as the defaults from a navigation without ids, opens the document
        // without reporting progress.
        if (null == attachment_id || 0 == attachment_id || null == relation_id || 0 == relation_id)
            return
        val data = JsonObject()
        data.addProperty("progress", 100)
        data.addProperty("learn_id", attachment_id)
        // The body sends progress 100 with learn_id set to the attachment, and the call is keyed
        // by relation_id.
        Net.instance.apiService.updateProgressNoCallback(relation_id, data)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                        // Retrofit calls onResponse for error status codes too, so any HTTP reply
                        // resets play_progress, while a network failure leaves it unchanged.
                        App_v4.play_progress = 0
                    }

                    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {}
                })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle(title)

    }

    override fun onError(t: Throwable?) {
        T.show("$t")
    }

    override fun onPageError(page: Int, t: Throwable?) {
        T.show("$t")
    }

    /**
     * Logs the page count at error level once the first pages render.
     */
    override fun onInitiallyRendered(nbPages: Int) {
        Log.e(TAG, nbPages.toString())
    }

    companion object {
        val TAG = "PDFReaderActivity"
        /**
         * The cache name is the URL's MD5 plus StrUtil.getEndString(url). For example, the same
         * URL always maps to the same file, so a second call finds it already downloaded and opens
         * it without a network call.
         */
        fun cacheAndReadPDFFile(context: Activity, title: String, url: String, attachmentId: Int = 0, relationId: Int = 0) {
            val suffixedFileName = MD5.encode(url) + StrUtil.getEndString(url);
            val hadDownload = Attachment.CREATOR.hadDownloaded(context, suffixedFileName)
            if (hadDownload) {
                ARouter.getInstance().build("/app/pdf/reader")
                        .withString("path", File(Const.Download.getProvidDocumentPath(context), suffixedFileName).absolutePath)
                        .withString("title", title)
                        .withInt("attachment_id", attachmentId)
                        .withInt("relation_id", relationId).navigation()
            } else if (Attachment.CREATOR.isDownloading(context, suffixedFileName)) {
                // A download already running for this name only shows a toast, so repeated taps
                // start no second download.
                T.show("正在加载请稍候...")
            } else {
                // The progress dialog is shown only for a BaseDocActivity, while the callbacks
                // below dismiss it for any BaseActivity.
                if (context is BaseDocActivity)
                    context.showProgressDialog("正在加载请稍候...", false)
                // The !! throws if no document directory is returned, and forceReDownload false
                // lets the downloader reuse an existing file.
                App_v4.downMediaFile(context, title, url, suffixedFileName, Const.Download.getProvidDocumentPath(context)!!, forceReDownload = false, listener = object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Log.d(TAG, "pdf downloading $soFarBytes of $totalBytes")
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun completed(task: BaseDownloadTask?) {
                        Log.d(TAG, "pdf download finish")
                        if (context is BaseActivity)
                            context.dismissProgressDialog()
                        // Routes with the same extras as the cached branch, so both paths open the
                        // reader the same way.
                        ARouter.getInstance().build("/app/pdf/reader")
                                .withString("path", File(Const.Download.getProvidDocumentPath(context), suffixedFileName).absolutePath)
                                .withString("title", title)
                                .withInt("attachment_id", attachmentId)
                                .withInt("relation_id", relationId).navigation()
                    }

                    // On failure, the user gets a toast and the dialog is dismissed, and the
                    // reader is not opened.
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        T.show("文件加载发生异常，请联系管理员")
                        if (context is BaseActivity)
                            context.dismissProgressDialog()
                    }

                    override fun warn(task: BaseDownloadTask?) {
                    }
                })
            }
        }
    }
}
