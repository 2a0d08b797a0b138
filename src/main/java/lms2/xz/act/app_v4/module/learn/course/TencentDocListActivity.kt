/*
 * Shows a document's pages as a vertical list of items and opens a detail screen when one is
 * tapped. The starting index from the intent is split into a page number and an offset within that
 * page, and the first request asks the presenter for the page before it. loadedPage records which
 * page numbers are in the list, earliest first, because pages fetched through the header are added
 * at the front. When the detail screen returns, its list and loadedPage replace the local ones.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import edu.melvora.swant.baselib.util.StrUtil
import java.io.Serializable
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo
import lms2.xz.act.app_v4.module.learn.constract.DocViewConstract
import lms2.xz.act.libs.R

//腾讯图片文档
class TencentDocListActivity : BaseTencentDocActivity() {

    var index = 0
    var loadedPage = arrayListOf<Int>()
    var head: View? = null
    var headLoading: View? = null
    var currentInterfacePage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        index = intent.getIntExtra("index", 0)
        if (intent.hasExtra("loadedPage")) loadedPage = intent.getIntegerArrayListExtra("loadedPage")!!
        if (index >= 0) {
            // Worked example: index 25 with pageSize 10 gives page 2 and offset 5.
            currentInterfacePage = index / pageSize
            offset = index % pageSize
        }
        setContentView(R.layout.activity_tencent_doc_reader)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        this.recycler = recycler
        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)
        presenter = TencentDocPresenter(this as DocViewConstract.View)
        adapter = TencentDocListAdapter(R.layout.item_tencent_doc_list, mData)
        bindRecyclerAdapter(LinearLayout.VERTICAL)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // The second argument turns the last visible adapter position into a count of
                    // data items by removing the header rows.
                    onViewNewPage(layoutManager.findLastVisibleItemPosition(), lastVisibleItem - adapter!!.headerLayoutCount + 1, total)
                }
            }
        })
        adapter?.setOnItemClickListener { _, _, position -> onItemClick(position) }
        // Direction 0 marks this as the initial load, not a header-triggered one.
        presenter?.loadData(docId!!, StrUtil.naturalNumber(currentInterfacePage - 1), pageSize, 0)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun bindRecyclerAdapter(ori: Int) {
        super.bindRecyclerAdapter(ori)
        // Auto load-more is turned off, so reaching the list end does not fetch the next page by
        // itself.
        adapter?.loadMoreModule?.loadMoreView = TXDocLoadMoreView()
        adapter?.loadMoreModule?.isAutoLoadMore = false
    }

    private fun onItemClick(position: Int) {
        offset = position
        val intent = Intent(this, TencentDocDetailActivity::class.java)
        intent.putExtra("mData", mData as Serializable)
                .putExtra("relation_id", relation_id)
                .putExtra("learn_id", learn_id)
                .putExtra("loadedPage", loadedPage)
                .putExtra("offset", offset)
                .putExtra("docId", docId)
                .putExtra("title", title_2)
                .putExtra("total", total)
                .putExtra("pageSize", pageSize)
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1)
        overridePendingTransition(R.anim.ps_anim_fade_in, R.anim.ps_anim_fade_out)
    }

    override fun onUpdateProgressResult(type: Int, lastLearn: Int?, message: String?) {
        // Sets RESULT_OK so the activity that started this one gets a success result once progress
        // has been reported.
        setResult(Activity.RESULT_OK)
        super.onUpdateProgressResult(type, lastLearn, message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data?.hasExtra("mData") == true) {
            loadedPage = data.getIntegerArrayListExtra("loadedPage")!!
            // Since earlier pages are inserted at index 0, the first entry is the earliest loaded
            // page.
            adapter?.topPageIndex = loadedPage[0]
            offset = data.getIntExtra("offset", offset)
            mData.clear()
            val serializableExtra = data.getSerializableExtra("mData")
            if (serializableExtra != null) {
                mData.addAll(serializableExtra as ArrayList<SizeRecoder>)
                adapter?.notifyDataSetChanged()
                recycler.smoothScrollToPosition(offset)
            }
        }
    }

    /**
     * Turns an offset within the loaded list into an absolute index. For example, with loadedPage
     * [3, 4], pageSize 10 and offset 7, the result is 37. With nothing loaded, the offset is
     * returned unchanged.
     */
    override fun getAdapterIndex(offset: Int): Int {
        return if (loadedPage.size > 0) {
            loadedPage[0] * pageSize + offset
        } else {
            offset
        }
    }

    override fun onLoadDataSuccess(pageIndex: Int?, pageSize: Int?, direction: Int?, data: DocumentInfo) {
        // The header stays only while earlier pages may exist. A load of page 0 removes it.
        initHeader(pageIndex == null || pageIndex != 0)
        if (direction != null && direction == -1) headLoading?.visibility = View.GONE
        super.onLoadDataSuccess(pageIndex, pageSize, direction, data)
        // Prepending for direction -1 keeps loadedPage[0] as the earliest page for the header's
        // next request.
        if (direction == -1) loadedPage.add(0, pageIndex!!) else loadedPage.add(pageIndex!!)
    }

    /**
     * The header view is inflated once and reused. Tapping it shows its spinner and asks for the
     * page before loadedPage[0] with direction -1.
     */
    private fun initHeader(show: Boolean) {
        if (show) {
            if (head == null) {
                head = layoutInflater.inflate(R.layout.layout_txdoc_head, null)
                headLoading = head?.findViewById(R.id.txdoc_loading_progress)
                head?.setOnClickListener {
                    headLoading?.visibility = View.VISIBLE
                    presenter?.loadData(docId!!, StrUtil.naturalNumber(loadedPage[0] - 1), pageSize, -1)
                }
                adapter?.addHeaderView(head!!)
            }
        } else {
            if (head != null) {
                adapter?.removeHeaderView(head!!)
                head = null
            }
        }
    }

    override fun onLoadDataFail(direction: Int?, errMsg: String?) {
        // On failure the header is removed, and head is set back to null so a later success
        // inflates a fresh one.
        initHeader(false)
        if (direction != null && direction == -1) headLoading?.visibility = View.GONE
        super.onLoadDataFail(direction, errMsg)
    }
}
