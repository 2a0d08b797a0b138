/*
 * Shows a document as a horizontal pager of page images. It loads more pages in both directions on
 * demand and hands the viewing position back to the caller when closed. onCreate restores the
 * offset, the starting page and the list of loaded pages from the intent, then builds the list and
 * attaches the snap helper and the scroll listener. Scrolling past the end asks the presenter for
 * the page after loadedPage.last(), and settling on position 0 asks for the page before it.
 * onLoadDataSuccess records each page in loadedPage and adjusts the marker row at the head. mData,
 * loadedPage and adapter.topPageIndex must stay in step, because every position conversion reads
 * them.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.T
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo
import lms2.xz.act.libs.R
import kotlin.math.min

class TencentDocDetailActivity : BaseTencentDocActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("offset")) {
            // 加载的起始位置
            offset = intent.getIntExtra("offset", 0)
        }
        if (intent.hasExtra("currentInterfacePage")) {
            currentInterfacePage = intent.getIntExtra("currentInterfacePage", 0)
            // 初始页
        }
        if (intent.hasExtra("loadedPage")) {
            loadedPage = intent.getIntegerArrayListExtra("loadedPage")!!  // 记录加载过几页
        }
        // The starting page is appended to whatever list arrived, so loadedPage is never empty
        // after this and loadedPage[0] is always readable.
        loadedPage.add(currentInterfacePage)
        // ============将“正在加载中”放在第一条
        if (loadedPage.size > 0) {
            // If the first loaded page is not page 0, earlier pages exist, so a preload row goes
            // at the head; otherwise any head marker is removed.
            if (loadedPage[0] != 0) {
                initDataHead(1)
            } else {
                initDataHead(-1)
            }
        }

        setContentView(R.layout.activity_tencent_doc_detail)
        setToolbar(findViewById<View>(R.id.toolbar))

        iv_pre = findViewById(R.id.iv_pre)
        iv_next = findViewById(R.id.iv_next)
        tv_page = findViewById(R.id.tv_page)
        iv_pre?.setOnClickListener(this)
        iv_next?.setOnClickListener(this)

        // PagerSnapHelper makes each scroll settle on a single item.
        val sHelper = PagerSnapHelper()
        recycler = findViewById(R.id.recycler)
        presenter = TencentDocPresenter(this)

        adapter = TencentDocDetailAdapter(R.layout.item_tencent_doc_detail, mData)
        // A tap on an item's image (the iv child the adapter registers) closes the viewer, and
        // finish then builds the result.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            finish()
        }
        setToolbar(findViewById<View>(R.id.toolbar))

        // This runs after the adapter exists, so topPageIndex, the load-more settings and the
        // first scroll all apply to it.
        bindRecyclerAdapter(0)

        // 设置页码
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The page label updates on every state change, but fetching the previous page
                // waits until the scroll is idle.
                val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                // With loadedPage[0]=2, pageSize=10 and a head row, adapter position 5 is labelled
                // page 2*10+5-1+1=25.
                setPage(getOriginIndex(firstVisibleIndex) + 1, total)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onViewNewPage(firstVisibleIndex, getOriginIndex(firstVisibleIndex) + 1, total)
                }
            }
        })
        sHelper.attachToRecyclerView(recycler)
    }

    var currentInterfacePage = 0
    /**
     * Page 0 at the top means there is no preload row; any other top page means one row at
     * position 0.
     */
    private fun headCount() = if (adapter?.topPageIndex == 0) 0 else 1
    var loadedPage = ArrayList<Int>()

    /**
     * Keeps at most one marker at mData index 0. State -1 removes a preload or preEnd marker
     * there. State 1 turns a preEnd marker into a preload marker, or inserts one if none is
     * present. Removal assumes the marker sits at index 0.
     */
    private fun initDataHead(state: Int) {
        val preEndMarker = SizeRecoder("preEnd")
        val preLoadMarker = SizeRecoder("preload")
        when(state) {
            -1 -> {
                if (mData.contains(preLoadMarker)) {
                    mData.removeAt(0)
                } else if (mData.contains(preEndMarker)) {
                    mData.removeAt(0)
                }
            }
            1 -> {
                if (mData.contains(preEndMarker)) {
                    mData.removeAt(0)
                    mData.add(0, preLoadMarker)
                } else if (!mData.contains(preLoadMarker)) {
                    mData.add(0, preLoadMarker)
                }
            }
        }
    }

    override fun onViewNewPage(index: Int, currentPage: Int, totalPage: Int, end: Boolean) {
        super.onViewNewPage(index, currentPage, totalPage, end)
        // The earlier page is requested only when a head row exists and the pager has settled on
        // position 0. Direction -1 makes onLoadDataSuccess put the new page in front.
        if (adapter?.topPageIndex != 0) {
            if (index == 0) {
                presenter?.loadData(docId!!, StrUtil.naturalNumber(loadedPage.first() - 1), pageSize, -1)
            }
        }
    }

    /**
     * Stores the page for the result intent. It hides the previous arrow at page 1 or below and
     * the next arrow at the last page. The label is cleared for pages outside 1..total.
     */
    fun setPage(currentPage: Int, total: Int, log: String = "") {
        this.currentPage = currentPage
        iv_pre?.visibility = View.VISIBLE
        iv_next?.visibility = View.VISIBLE
        if (currentPage <= 1) iv_pre?.visibility = View.INVISIBLE
        if (currentPage >= total) iv_next?.visibility = View.INVISIBLE

        if (currentPage in 1..total) {
            tv_page?.text = "$currentPage/$total $log"
        } else {
            tv_page?.text = ""
        }
    }

    var iv_pre: ImageView? = null
    var iv_next: ImageView? = null
    var tv_page: TextView? = null


    /**
     * Load more is enabled only while currentInterfacePage is at most total / pageSize; with total
     * 25 and pageSize 10 that covers pages 0 to 2.
     */
    override fun bindRecyclerAdapter(ori: Int) {
        adapter?.topPageIndex = loadedPage[0]
        if (currentInterfacePage <= total / pageSize) {
            adapter?.loadMoreModule?.isEnableLoadMore = true

            adapter?.loadMoreModule?.loadMoreView = TXDocHorzLoadMoreView()
            // With preLoadNumber 0, loading is triggered only at the very end of the list, with no
            // items of lead.
            adapter?.loadMoreModule?.preLoadNumber = 0

            adapter?.loadMoreModule?.setOnLoadMoreListener { // 开始加载更多页面数据
                // Direction 1 makes onLoadDataSuccess append this page after the loaded ones.
                presenter?.loadData(docId!!, loadedPage.last() + 1, pageSize, 1)
            }
        }
        super.bindRecyclerAdapter(ori)

        // The load-more state is set from the last loaded page, so loading is marked finished at
        // once if that page already reaches total.
        initFetchLoadMoreState(loadedPage.last(), pageSize, total, null)

        // The scroll is posted so it runs after the adapter is bound; the head row shifts the
        // target by one.
        recycler.post {
            recycler.scrollToPosition(offset + headCount())
        }
    }

    override fun getAdapterIndex(offset: Int): Int {
        if (loadedPage.size > 0) {
            // Maps an index within the loaded data to an adapter position. With offset=3 and a
            // head row, this gives 3+1=4.
            return (offset) + headCount()
        }
        return offset + headCount()
    }

    /**
     * Converts an adapter position to an index in the whole document. With loadedPage[0]=3,
     * pageSize=10 and a head row, position 1 gives 30+1-1=30.
     */
    fun getOriginIndex(offset: Int): Int {
        if (loadedPage.size > 0) {
            return loadedPage[0] * pageSize + (offset) - headCount()
        }
        return offset - headCount()
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        // Labels the starting position, using offset as restored from the intent.
        setPage(getOriginIndex(offset) + 1, total)
        enableBackIcon {
            onBackPressed()
        }
    }

    override fun finish() {
        // offset becomes the index of the visible image within mData, without the head row.
        offset = layoutManager.findFirstVisibleItemPosition() - headCount()
        val intent = Intent()

        // The marker is removed before slicing, so mData indices match offset.
        initDataHead(-1)
        // With loadedPage[0]=2, pageSize=10 and first visible position 15 behind a head row,
        // offset is 14. That gives saveLoadedPage 1, currentInterfacePage 3, offset 4 and index
        // 34.
        val saveLoadedPage = offset / pageSize
        currentInterfacePage = loadedPage[0] + saveLoadedPage
        offset %= pageSize
        // Only the page holding the current position is handed back
        mData = subList(mData, pageSize * saveLoadedPage, min((saveLoadedPage + 1) * pageSize, mData.size))
        intent.putExtra("mData", mData)
            .putExtra("currentInterfacePage", currentInterfacePage)
            .putExtra("index", currentInterfacePage * pageSize + offset)
            .putExtra("offset", offset)
            .putExtra("successLastLearn", successUpdateLastLearn)
            .putExtra("currentPage", currentPage)
            .putExtra("maxCurrent", maxCurrentPage)
            .putExtra("maxProgress", maxCurrentProgress)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Copies the items where from <= index < to into a new list. A range past the end yields an
     * empty list, and the source list is left unchanged.
     */
    private fun subList(mData: ArrayList<SizeRecoder>, from: Int, to: Int): ArrayList<SizeRecoder> {
        val nList = ArrayList<SizeRecoder>()
        mData.forEachIndexed { index, sizeRecoder ->
            if (from <= index && index < to) {
                nList.add(sizeRecoder)
            }
        }
        return nList
    }

    override fun onLoadDataSuccess(pageIndex: Int?, pageSize: Int?, direction: Int?, data: DocumentInfo) {
        // Directions -1 and 0 put the page index at the front of loadedPage; any other value,
        // including null, puts it at the back. The head marker is settled before super adds the
        // page's items.
        if (direction != null && direction == -1 || direction != null && direction == 0) {
            loadedPage.add(0, pageIndex!!)
        } else {
            loadedPage.add(pageIndex!!)
        }
        if (loadedPage.first() == 0) {
            initDataHead(-1)
        } else {
            initDataHead(1)
        }
        super.onLoadDataSuccess(pageIndex, pageSize, direction, data)
        // headCount reads adapter.topPageIndex, which changes only here, while itemHeadCount
        // already reads the new loadedPage.first().
        adapter?.topPageIndex = loadedPage[0]
        if (direction == 0 || direction == 1) {
            initFetchLoadMoreState(pageIndex!!, pageSize!!, total, null)
        }
        T.show("数据加载成功")

        if (direction == null || direction != -1) {
            // After a forward load of the last page (pageIndex >= total / pageSize), this scrolls
            // to mData.size - headCount - the new item count. For example, 21 - 1 - 10 = 10.
            if (pageIndex!! >= (total / pageSize!!)) {
                data.list?.let {
                    recycler.scrollToPosition(mData.size - headCount() - it.size)
                }
            }
        } else {
            // After a load in front, this scrolls to pageSize + headCount - 1, which is position
            // 10 for pageSize 10 with a head row.
            recycler.scrollToPosition(pageSize!! + headCount() - 1)
        }
    }

    override fun itemHeadCount(): Int {
        return if (loadedPage.first() == 0) 0 else 1
    }

    override fun initFetchLoadMoreState(currentPage: Int, pageSize: Int, total: Int, newDataSize: Int?) {
        // With total 25 and pageSize 10, page 1 gives 20 < 25 and loading stays open; page 2 gives
        // 30 >= 25 and loadMoreEnd(true) ends it.
        if ((currentPage + 1) * pageSize >= total) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun onLoadDataFail(direction: Int?, errMsg: String?) {
        super.onLoadDataFail(direction, errMsg)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.iv_pre) {
                // The arrows move one item at a time. Previous accepts targets in 0 until
                // mData.size, but next accepts 0..mData.size, so the position right after the data
                // is accepted too.
                val index = layoutManager.findFirstVisibleItemPosition() - 1
                if (index in 0 until mData.size) recycler.smoothScrollToPosition(index)
            } else if (v.id == R.id.iv_next) {
                val index = layoutManager.findFirstVisibleItemPosition() + 1
                if (index in 0..mData.size) recycler.smoothScrollToPosition(index)
            }
        }
    }
}
