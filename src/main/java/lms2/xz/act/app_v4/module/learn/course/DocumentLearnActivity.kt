/*
 * Shows a document's detail screen. After ARouter injection it takes the document id from the "id"
 * extra, or from the "params" JSON map, whose "id" key overrides the extra. It then builds a
 * two-page pager (synopsis first, catalog second) and fetches the detail. The response sets the
 * cover image and the synopsis fragment. It also caches relation_id and the study_config values,
 * which go with the attachment list to the catalog fragment. Header clicks and swipes both go
 * through selectTab, so the header colors and indicators follow the visible page. Returning with
 * request code 1 fetches the detail again.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.common.DialogFrag4Notice
import lms2.xz.act.app_v4.bean.struct.DocumentDetail
import lms2.xz.act.app_v4.module.fragments.DocumentCatalogFragment
import lms2.xz.act.app_v4.module.fragments.DocumentSynopsisFragment
import lms2.xz.act.app_v4.module.learn.constract.DocumentConstract
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityDocumentDetailBinding

/**
 * Callers open this screen by building this ARouter path.
 */
@Route(path = "/document/detail")
class DocumentLearnActivity : BaseActivity(), DocumentConstract.View, View.OnClickListener {

    lateinit var binding: ActivityDocumentDetailBinding

    /**
     * Created in init and kept here so response data that arrives later can be pushed into it;
     * setData is skipped while it is null.
     */
    var info: DocumentSynopsisFragment? = null

    var list: DocumentCatalogFragment? = null

    /**
     * Filled by inject from the intent extra "id"; a matching key in params replaces it.
     */
    @Autowired
    @JvmField
    var id: String? = ""

    /**
     * Expected to be a JSON object with string values, e.g. {"id":"42"} sets id to "42".
     */
    @Autowired
    @JvmField
    var params: String? = ""

    /**
     * Cached from the response and passed to the catalog fragment together with the attachments.
     */
    private var relationId: Int? = 0
    private var cheating_time: Int? = 0
    /**
     * Starts at 0 and keeps its last value when the response has no study_config value, so it
     * never becomes null.
     */
    private var can_learn_document: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before params and id are read below, because it is what fills them from the
        // intent.
        ARouter.getInstance().inject(this)
        if (!TextUtils.isEmpty(params)) {
            var map = Gson().fromJson<HashMap<String, String>>(
                params,
                object : TypeToken<HashMap<String, String>>() {}.type
            )
            // Without an "id" key the id from the intent extra is kept.
            if (map.keys.contains("id")) {
                id = map["id"]
            }
        }
        // The fragments must exist before the response arrives, because the success handler skips
        // any fragment that is still null.
        init()
        initData(id)
    }

    private fun initData(id: String?) {
        // For example, id "42" gives the path client/plan/document/42.
        var url = "client/plan/document/${id}"


        Net.getInstance().apiService.getDocumentDetail(url)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<DocumentDetail>>(this) {
                override fun onSuccess(t: BR<DocumentDetail>?) {
                    // The payload may be null; the handler then does nothing.
                    onGetDocumentDetailSuccess(t?.data)
                }

                // The base handling runs first; the extra dialog appears only when the error
                // message contains the permission keyword.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    var message = e?.message
                    if (message?.contains("权限") == true) {
                        var notice =
                            DialogFrag4Notice.newInstance("提醒", "你暂无权限查看", arrayListOf("去首页"))

                        // The positive button opens the main screen and closes this one; any click
                        // dismisses the dialog.
                        notice.setClick(ClickProxy(View.OnClickListener {
                            if (it.id == R.id.positive) {
                                ARouter.getInstance().build("/app/main").navigation()
                                finish()
                            }

                            notice.dismiss()

                        }))
                        // commitAllowingStateLoss lets the dialog be added even when the error
                        // arrives after the activity state was saved.
                        supportFragmentManager.beginTransaction()
                            .add(notice, "anti_hang")
                            .commitAllowingStateLoss()
                    }
                }
            })
    }

    fun init() {
        binding!!.ivBack.setOnClickListener(this)
        binding!!.rlSynopsis.setOnClickListener(this)
        binding!!.rlCatalog.setOnClickListener(this)

        list = DocumentCatalogFragment()
        info = DocumentSynopsisFragment()
        var adapter = FragmentsPagerAdapter(supportFragmentManager)


        // The order fixes the page indices, 0 for synopsis and 1 for catalog, which selectTab and
        // onClick rely on.
        adapter.addFragment(info!!, "Synopsis")
        adapter.addFragment(list!!, "Catalog")

        binding!!.vpContent.adapter = adapter
        binding!!.vpContent.currentItem = 0
        binding!!.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {


            }

            // Swiping updates the header through the same path as header clicks.
            override fun onPageSelected(position: Int) {
                selectTab(position)

            }

        })
    }


    /**
     * The checks are nested, so a response without a document leaves the cover, the synopsis and
     * the cached fields unchanged.
     */
    override fun onGetDocumentDetailSuccess(data: DocumentDetail?) {

        if (data != null) {
            if (data?.document != null) {

                Glide.with(this).load(data.document?.document_picture).into(binding!!.ivCover)

                if (info != null) {

                    info!!.setData(data.document!!)
                }

                relationId = data.document?.relation_id

                // The Elvis fallback keeps the previous value, which starts at 0, so the !! below
                // never meets null.
                can_learn_document = data.document?.study_config?.can_learn_document ?: can_learn_document

                cheating_time = data.document?.study_config?.cheating_time ?: cheating_time

            }


            var list_data = data?.attachment
            // The catalog is updated only when there are attachments; an empty or missing list
            // leaves the catalog as it was.
            if (!list_data.isNullOrEmpty()) {
                if (list != null) {
                    list!!.setData(can_learn_document!!, cheating_time!!, relationId, data.attachment!!)
                }

            }

        }

    }

    /**
     * This String overload of the contract method does nothing here.
     */
    override fun onGetDocumentDetailSuccess(data: String?) {

    }


    /**
     * Any position other than 0 is treated as the catalog page.
     */
    private fun selectTab(position: Int) {
        if (position == 0) {
            binding!!.tvSynopsis.setTextColor(resources.getColor(R.color.color_blue_0085FE))
            binding!!.tvCatalog.setTextColor(resources.getColor(R.color.color_black_091522_85))
            binding!!.viewIndicator.visibility = View.VISIBLE
            binding!!.viewIndicatorCatalog.visibility = View.GONE

        } else {
            binding!!.tvCatalog.setTextColor(resources.getColor(R.color.color_blue_0085FE))
            binding!!.tvSynopsis.setTextColor(resources.getColor(R.color.color_black_091522_85))
            binding!!.viewIndicator.visibility = View.GONE
            binding!!.viewIndicatorCatalog.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> this.finish()

            R.id.rl_synopsis -> {
                // A click changes the page only when it is not already shown. Setting currentItem
                // also fires onPageSelected, so selectTab runs again with the same state.
                if (binding!!.vpContent.currentItem != 0) {
                    binding!!.vpContent.currentItem = 0
                    selectTab(0)
                }
            }

            R.id.rl_catalog -> {
                if (binding!!.vpContent.currentItem != 1) {
                    binding!!.vpContent.currentItem = 1
                    selectTab(1)

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 fetches the detail again with the current id; other request codes are
        // ignored.
        when (requestCode) {
            1 -> {
                initData(id!!)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Image loads stay paused while the screen is in the background and restart in onResume.
        Glide.with(this).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
