/*
 * Shows a document in a BDocView, fetching its render details through BaiduDocLearnPresenter with
 * the document id taken from the intent. onCreate reads the extras, builds the layout and asks the
 * presenter to load; onLoadDataSuccess turns the returned DocumentInfo into a BDocInfo with
 * initBaiduDoc and passes it to initView, which loads the view, wires the font buttons and reports
 * the last learned page. Page changes from the view's listener go to onViewNewPage along with the
 * total page count, so docInfo must be set before any page change arrives.
 */
package lms2.xz.act.app_v4.module.learn

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.bdocreader.BDocInfo
import com.baidu.bdocreader.BDocView

import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.T

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo
import lms2.xz.act.app_v4.module.learn.constract.DocViewConstract
import lms2.xz.act.app_v4.module.learn.course.BaseDocActivity
import lms2.xz.act.app_v4.module.learn.presenter.BaiduDocLearnPresenter
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.MessageEvent
import lms2.xz.act.costom.MessageType
import lms2.xz.act.libs.R

import org.greenrobot.eventbus.EventBus

@Route(path = "/app/bdoc")
class BaiduDocViewActivity : BaseDocActivity() {

    private var mDocView: BDocView? = null
    var mProgress: ProgressBar? = null
    var docInfo: BDocInfo? = null
    var last_learn = 0
    private var currentSize: Float = 1.0f
    var gson: String? = ""
    var updateTime: String? = ""
    var document_id: String? = ""
    var attachment_name: String? = ""
    var isOnPause = true

    override fun onCreate(savedInstanceState: Bundle?) {
        oneScreenPageSize = 4
        super.onCreate(savedInstanceState)

        if (intent.hasExtra("gson")) {
            gson = intent.getStringExtra("gson")
        }
        if (intent.hasExtra("updateTime")) {
            updateTime = intent.getStringExtra("updateTime")
        }
        if (intent.hasExtra("document_id")) {
            document_id = StrUtil.safeGetIntentString(intent, "document_id")
        }
        if (intent.hasExtra("last_learn")) {
            last_learn = intent.getIntExtra("last_learn", 0)
        }
        if (intent.hasExtra("attachment_name")) {
            attachment_name = intent.getStringExtra("attachment_name")
        }

        if (cheating_time == 0) {
            cheating_time = 60
        }

        setContentView(R.layout.activity_baidu_doc_view)
        // setToolbar runs only after the extras are read, so attachment_name and gson are already
        // known when the title and the download action are decided.
        setToolbar(findViewById(R.id.toolbar))
        mDocView = findViewById(R.id.dv_doc) as BDocView
        mProgress = findViewById(R.id.progressBar) as ProgressBar

        presenter = BaiduDocLearnPresenter(this)
        // No load is requested when document_id is null, and the progress bar then stays visible.
        document_id?.let {
            (presenter as DocViewConstract.Presenter).loadData(it, null, null, null)
        }

    }

    override fun onBackPressed() {
        // Clearing the flag keeps onPause from posting the finish event when the user leaves with
        // the back button.
        isOnPause = false
        super.onBackPressed()
    }

    override fun onLoadDataSuccess(pageIndex: Int?, pageSize: Int?, direction: Int?, info: DocumentInfo) {
        docInfo = initBaiduDoc(info)
        initView(docInfo!!)

    }

    override fun onLoadDataFail(direction: Int?, errMsg: String?) {
        // A result code of 0 is Activity.RESULT_CANCELED.
        setResult(0)
        mProgress?.visibility = View.GONE
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setLeftIcon(R.drawable.back, View.OnClickListener { onBackPressed() })
        if (!TextUtils.isEmpty(attachment_name)) {
            setTitle(attachment_name)
        }

        // The download action appears only when gson is not empty and the attachment is neither
        // downloaded nor being downloaded.
        if (!TextUtils.isEmpty(gson) && !Attachment.hadDownloaded(this, attachment_name) && !Attachment.isDownloading(this, attachment_name)) {
            setRightText("下载", View.OnClickListener {
                Net.getInstance().apiService.getDocDownloadInfo(document_id!!)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<HashMap<String, String>>>(this@BaiduDocViewActivity) {
                            override fun onSuccess(data: BR<HashMap<String, String>>?) {
                                val name = data?.data?.get("name")
                                val url = data?.data?.get("download_url")


                                // The file is first written under a temporary name, for example
                                // "notes" becomes "notes.download".
                                val newName = name!! + ".download"
                                val path = Const.Download.getProvidDocumentPath(this@BaiduDocViewActivity)
                                App_v4.downMediaFile(this@BaiduDocViewActivity, name, url!!, newName, path, gson!!, "",
                                        updateTime, 0, relation_id, 0, 0, "", -2, -1)
                                // Hiding the right text after the download starts keeps it from
                                // being tapped a second time.
                                tv_right?.visibility = View.GONE

                            }
                        })

            })
        }

    }

    private fun initView(docInfo: BDocInfo) {
        try {
            mDocView?.setOnDocLoadStateListener(loadListener)
            mDocView?.loadDoc(docInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val tv_bigger = findViewById(R.id.tv_bigger) as TextView
        val tv_smaller = findViewById(R.id.tv_smaller) as TextView

        tv_bigger.setOnClickListener {
            // Size moves in steps of 0.5 within 0.5 to 2.0: from 1.0, two taps give 1.5 and then
            // 2.0, and further taps stay at 2.0.
            currentSize = Math.min(2.0f, currentSize + 0.5f)
            val c = currentSize
            mDocView?.setFontSize(c)
        }

        tv_smaller.setOnClickListener {
            currentSize = Math.max(0.5f, currentSize - 0.5f)
            val c = currentSize
            mDocView?.setFontSize(c)
        }

        // Progress is reported only when learn_id is not -1, sending the current page with
        // relation_id.
        if (-1 != learn_id) {
            presenter?.updateLastLearn(relation_id, learn_id, currentPage)
        }
    }

    /**
     * Builds a BDocInfo of type "doc" from the host, docId and token; when pageCount is present it
     * also sets total and the page count, then sets an empty local directory, the title, and
     * last_learn as the start page so reading resumes where it stopped.
     */
    fun initBaiduDoc(info: DocumentInfo): BDocInfo {
        var docInfo = BDocInfo(info.host, info.docId, "doc", info.token)

        info.pageCount?.let {
            total = it
            docInfo = docInfo.setTotalPage(it)
        }
        return docInfo.setLocalFileDir("").setDocTitle(
                attachment_name).setStartPage(last_learn)
    }

    override fun onUpdateProgressResult(type: Int, lastLearn: Int?, message: String?) {
        // Any progress update result marks the activity RESULT_OK before the base class handles
        // it.
        setResult(Activity.RESULT_OK)
        super.onUpdateProgressResult(type, lastLearn, message)
    }

    override fun onPause() {
        super.onPause()
        // The finish event is posted only when the pause did not come from the back button and the
        // attachment name is "讲义".
        if (isOnPause && "讲义" == attachment_name) {
            EventBus.getDefault().post(MessageEvent(MessageType.finish))
        }
    }

    private fun getData() {

    }

    val loadListener: BDocView.OnDocLoadStateListener = object : BDocView.OnDocLoadStateListener {

        override fun onDocLoadComplete() {
            Log.e("joer", "onDocLoadComplete")

            // View changes are posted through the progress bar so they run on the main thread.
            mProgress?.post {
                mProgress?.visibility = View.GONE
                mDocView?.visibility = View.VISIBLE

            }

        }

        override fun onDocLoadFailed(errorDesc: String) {
            T.show(errorDesc)
            Log.e("BDocView", "onDocLoadFailed errorDesc=" + errorDesc)
            if (errorDesc.startsWith("BDOCINFO_CHECK_FAILED")) {
                Log.e("BDocView", "bdocInfo is invalid")
            } else if (errorDesc.startsWith("LOAD_RENDER_FALED")) {

                Log.e("BDocView", "load render failed, please connect to Baidu Cloud")

            } else if (errorDesc.startsWith("RENDER_INTERNAL_ERROR")) {
                Log.e("BDocView", "render error, may be the token is expired")
                // The code is the text after the first '=' without ')':
                // "RENDER_INTERNAL_ERROR(code=123)" splits into "RENDER_INTERNAL_ERROR(code" and
                // "123)", giving "123".
                val errorCode = errorDesc.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()[1].replace(")", "")
                Log.e("BDocView", "render error, code=$errorCode")
            } else {
                Log.e("BDocView", errorDesc)
            }
            mProgress?.post {
                mProgress?.visibility = View.GONE
            }

        }

        override fun onCurrentPageChanged(currentPage: Int) {
            Log.e("BDocView", "onCurrentPageChanged " + currentPage)
            // The new page is passed as both page arguments, and totalPage comes from the docInfo
            // built in initBaiduDoc.
            onViewNewPage(currentPage, currentPage, docInfo?.totalPage!!)
        }
    }
}
