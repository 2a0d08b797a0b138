/*
 * Searches the points-mall goods by the text in the search box and lists the matches page by page.
 * The IME search action calls doSearch, which resets the page, calls initData and hides the
 * keyboard. initData saves the query to history through SearchResultController, requests one page
 * from Net's apiService and appends the results to datas, the list shared with PointsGoodsAdapter.
 * Scrolling to the end fires the adapter's load-more listener, which advances currentPage and
 * calls initData again. While the list is empty, the adapter's empty view shows either the saved
 * search history or a no-content layout.
 */
package lms2.xz.act.app_v4.module.points

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zhy.view.flowlayout.TagFlowLayout

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseContextView

import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.bean.struct.startIndex
import lms2.xz.act.app_v4.module.learn.search.OnSearchListener
import lms2.xz.act.app_v4.module.learn.search.SearchResultController
import lms2.xz.act.app_v4.module.points.bean.PointsGoods
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

/**
 * 搜索积分商城
 */
@Route(path = "/app/points/mall/search")
class PointsMallSearchActivity : BaseActivity(), OnSearchListener {
    lateinit var recycler: RecyclerView
    var adapter: PointsGoodsAdapter? = null
    lateinit var tv_cancel: TextView
    var clean_history: View? = null
    lateinit var et_search: EditText
    var flowlayout_history: TagFlowLayout? = null
    var searchController: SearchResultController? = null
    var emptyView: View? = null
    /**
     * Backing list handed to the adapter; results are appended in place and shown after
     * notifyDataSetChanged.
     */
    var datas = arrayListOf<PointsGoods>()
    /**
     * Page number sent with each request; load-more raises it and a failed load-more lowers it
     * again.
     */
    var currentPage = startIndex
    override fun doSearch() {

        // 初始化数据
        currentPage = 1
        initData()
        hideSoftKeyBoard()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_mall_search)

        recycler = findViewById(R.id.recycler)
        tv_cancel = findViewById(R.id.tv_cancel)
        et_search = findViewById(R.id.et_search)

        recycler.layoutManager = LinearLayoutManager(this)
        adapter = PointsGoodsAdapter(datas)
        if (null != adapter) {
            val loadMoreModule = adapter!!.loadMoreModule
            // Each scroll to the end requests the next page, using whatever text is in et_search
            // at that moment.
            loadMoreModule?.setOnLoadMoreListener {
                currentPage++
                initData()
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val it = datas[position]
            // Goods without an id are not opened, so the click does nothing.
            if (it.id != null) {
                ARouter.getInstance()
                    .build("/app/points/goods")
                    .withInt("id", it.id!!)
                    .navigation()
            }
        }
        recycler.adapter = adapter

        // 搜索历史

        val emptyView = initSearchHistory()
        // The history layout becomes the empty view only when saved history exists; otherwise no
        // empty view is set here.
        emptyView?.let {
            adapter?.setEmptyView(it)
        }
        tv_cancel.setOnClickListener { finish() }
    }

    /***
     * 搜索历史
     */
    fun initSearchHistory(): View? {
        // Each call inflates a new layout and builds a new SearchResultController over its delete
        // button and flow layout.
        val contentView = layoutInflater.inflate(R.layout.empty_search_result, null)

        clean_history = contentView.findViewById(R.id.iv_delete)
        // 记录搜索历史的布局
        flowlayout_history = contentView.findViewById(R.id.fl_history)

        searchController =
            SearchResultController(
                this,
                clean_history,
                et_search,
                flowlayout_history,
                this,
                "points_mall_search"
            )
        // Returning true only for the search action marks that action as handled, and other
        // actions keep their default handling; each call of initSearchHistory sets this listener
        // again.
        et_search?.setOnEditorActionListener { _, actionId, _ ->
            var flag = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                flag = true
                doSearch()
            }
            flag
        }
        searchController?.let {
            // Returns the inflated layout only when the controller reports that stored history
            // exists and is shown, otherwise null.
            return if (searchController != null && it.existAndShowSearchHistory()) {
                contentView
            } else {
                null
            }
        }
        return null
    }

    /**
     * 无数据
     */
    fun initEmptyView(): View {
        val contentView = layoutInflater.inflate(R.layout.empty_content, null)
        return contentView

    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftKeyBoard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only while the input method is active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(et_search.windowToken, 0)
        }
    }

    fun initData() {
        // On the first page the previous results are cleared before the request, so a new search
        // does not append to old ones.
        if (currentPage == startIndex) {
            datas.clear()
            adapter?.notifyDataSetChanged()
        }
        val key = et_search?.text?.toString()

        // The query is saved to history before the request, whether or not the request succeeds.
        insertHistory(key)
        val mActivity: BaseContextView = this
        Net.getInstance().apiService.getPointsGoods(
            key,
            null, currentPage
        ).compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<PageBean<PointsGoods>>>(mActivity) {
                override fun onSuccess(response: BR<PageBean<PointsGoods>>?) {
                    // A non-empty page is appended, and loadMoreComplete lets the next scroll load
                    // more.
                    if (null != response?.data?.list && response.data?.list?.size!! > 0) {
                        datas.addAll(response.data?.list!!)
                        adapter?.loadMoreModule?.loadMoreComplete()
                    } else {

                        // For an empty first page, an empty query shows the history again and a
                        // non-empty query shows empty_content; on any page, loadMoreEnd stops
                        // further loading.
                        if (currentPage == startIndex) {
                            if (key?.isEmpty()!!) {
                                if (searchController != null && searchController!!.existAndShowSearchHistory()) {
                                    var emptyView = initSearchHistory()
                                    emptyView?.let {
                                        adapter?.setEmptyView(it)
                                    }

                                }
                            } else {
                                adapter?.setEmptyView(initEmptyView())
                            }
                        }
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }
                    adapter?.notifyDataSetChanged()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Only a failed load-more rolls the page back: if page 3 fails, currentPage
                    // returns to 2 and the next scroll asks for page 3 again. A failed first page
                    // leaves currentPage unchanged.
                    if (currentPage > startIndex) {
                        currentPage--
                        adapter?.loadMoreModule?.loadMoreFail()
                    }
                }
            })
    }


    private fun insertHistory(key: String?) {
        // Null or empty keys are never stored in history.
        if (key != null && key.isNotEmpty()) {
            searchController?.insertHistory(key)
        }
    }
}
