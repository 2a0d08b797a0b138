/*
 * Shows course learning material in one of two views: a WebView for a URL or an HTML fragment, or
 * a Baidu document reader for a document fetched by id. load and loadContent switch to the web
 * view, while loadDocument requests the document's host, doc id and token and hands them to the
 * reader. The reader's listener then hides the progress bar and reveals the reader through
 * mHandler. last_learn holds the page the reader last reported and is forwarded when the
 * full-screen button opens the "/app/bdoc" route with the hosting CourseLearnActivity's
 * document_id. binding is lateinit, so every load method needs onCreateView to have run first.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ProgressBar
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.bdocreader.BDocInfo
import com.baidu.bdocreader.BDocView
import edu.melvora.swant.baselib.common.base.BaseFragment
import lms2.xz.act.app_v4.module.learn.bean.Attachment
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.MsgNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.CourseLearnWebBinding
import lms2.xz.act.util.SPUtil

class WebLearnFragment : BaseFragment() {
    lateinit var binding: CourseLearnWebBinding
    var mProgress: ProgressBar? = null
    /**
     * Updated by onCurrentPageChanged; starts at 1 and is sent as last_learn when the full-screen
     * route is opened.
     */
    var last_learn = 1

    /**
     * A looper-less Handler binds to the thread that creates the fragment, so the posted listener
     * blocks change views on that thread.
     */
    val mHandler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation, so it comes before the layout's WebView is created.
        SPUtil.hookWebView()

        binding = CourseLearnWebBinding.inflate(inflater, container, false)
        mProgress = binding.root?.findViewById<View>(R.id.progressBar) as ProgressBar
        // The fragment must be hosted by CourseLearnActivity or these casts throw; the route gets
        // learn_id -1 and the page reached so far.
        binding.fullScreen?.setOnClickListener {
            (activity as CourseLearnActivity).isReadingHandout = true
            ARouter.getInstance().build("/app/bdoc")
                .withString("document_id", (activity as CourseLearnActivity).document_id)
                .withString("attachment_name", "讲义")
                .withInt("learn_id", -1)
                .withInt("last_learn", last_learn)
                .navigation()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ws = binding.web?.settings
        ws?.javaScriptEnabled = true
        ws?.setSupportZoom(true)
        ws?.builtInZoomControls = true
        ws?.displayZoomControls = false

        // mixedContentMode exists from API 21; ALWAYS_ALLOW lets http resources load inside https
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ws != null) {
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        }
    }

    /**
     * Leaves the progress bar as it is and shows only the web view.
     */
    fun load(s: String) {
        binding.bdoc?.visibility = View.GONE
        binding.fullScreen?.visibility = View.GONE
        binding.web?.visibility = View.VISIBLE
        binding.web?.loadUrl(s)
    }

    fun loadContent(content: String) {
        mProgress?.setVisibility(View.GONE)
        binding.bdoc?.setVisibility(View.GONE)
        binding.fullScreen?.visibility = View.GONE
        binding.web?.visibility = View.VISIBLE

        // Content without a literal "<body>" is wrapped in a minimal page, e.g. "<p>Hi</p>"
        // becomes "<html><head></head><body><p>Hi</p></body></html>".
        val html = if (content.contains("<body>")) content else {
            "<html><head></head><body>$content</body></html>"
        }
        // No base URL or history URL, so the HTML is rendered as UTF-8 text/html with no origin.
        binding.web?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * Attached to the reader in loadDocument.
     */
    val loadListener = object : BDocView.OnDocLoadStateListener {
        override fun onDocLoadComplete() {
            mHandler.post(Runnable {
                mProgress?.setVisibility(View.GONE)
                binding.bdoc?.setVisibility(View.VISIBLE)
            })
        }

        // Only logs the known prefixes; failure ends like success, hiding the progress bar and
        // showing the reader.
        override fun onDocLoadFailed(errorDesc: String) {
            //errorDesc字段含义
            if (errorDesc.startsWith("BDOCINFO_CHECK_FAILED")) {
                Log.e("joer", "bdocInfo is invalid")
            } else if (errorDesc.startsWith("LOAD_RENDER_FALED")) {
                Log.e("joer", "load render failed, please connect to Baidu Cloud")
            } else if (errorDesc.startsWith("RENDER_INTERNAL_ERROR")) {
                Log.e("joer", "render error, may be the token is expired")
                // Logs the piece after the first "=" with ")" removed, e.g.
                // "RENDER_INTERNAL_ERROR(code=5)" logs code=5.
                val segs: List<String> = errorDesc.split("=").dropLastWhile { it.isEmpty() }
                Log.e(
                    "joer",
                    "render error, code=" + segs.toTypedArray()[1].replace(")", "")
                )
            }

            mHandler.post(Runnable {
                mProgress?.setVisibility(View.GONE)
                binding.bdoc?.setVisibility(View.VISIBLE)
            })
        }

        override fun onCurrentPageChanged(page: Int) {
            last_learn = page
        }
    }


    /**
     * Progress and the full-screen button show at once; the reader stays hidden until a listener
     * callback reveals it.
     */
    fun loadDocument(id: String) {
        mProgress?.setVisibility(View.VISIBLE)
        binding.bdoc.visibility = View.GONE
        binding.fullScreen.visibility = View.VISIBLE
        binding.web.visibility = View.GONE

        Net.getInstance().apiService.getDocumentInfo(hashMapOf("document_id" to id))
            .compose(RxUtil.applySchedulers()).subscribe(object :
                MsgNESubscriber<BR<DocumentInfo>>(this@WebLearnFragment) {
                // Missing response fields reach BDocInfo as null; the type is always "doc".
                override fun onSuccess(t: BR<DocumentInfo>?) {
                    val host = t?.data?.host
                    val docId = t?.data?.docId
                    val token = t?.data?.token

                    val bdocInfo = BDocInfo(
                        host,
                        docId,
                        "doc",
                        token
                    )

                    // The listener is set before loadDoc is called, so the load callbacks reach
                    // it.
                    binding.bdoc.setOnDocLoadStateListener(loadListener)
                    binding.bdoc.loadDoc(bdocInfo)
                }

            });
    }

    fun onGetDocList(attachment: MutableList<Attachment>) {

    }
}
