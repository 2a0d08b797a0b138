/*
 * Provides the shared search screen for course lists: it finds the search box, cancel button and
 * list, attaches a count header and a history empty view to the subclass's adapter, and drives
 * paging. Search actions reset currentPage to 1 and load-more raises it, both calling initData
 * with the trimmed text; subclasses send the request there and call super so non-empty keywords
 * reach SearchResultController's history. Subclasses must set the content view and adapter before
 * calling onCreate.
 */
package lms2.xz.act.app_v4.module.learn.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.zhy.view.flowlayout.TagFlowLayout

import edu.melvora.swant.baselib.common.base.BaseActivity

import lms2.xz.act.app_v4.adapter.MarketCourseListAdapter
import lms2.xz.act.libs.R

abstract class SearchCourseActivity : BaseActivity(), OnSearchListener {

    /**
     * Left null here; a subclass assigns it before super.onCreate, otherwise the null-safe calls
     * skip the header, empty view and paging.
     */
    var adapter: MarketCourseListAdapter?=null
    var data: ArrayList<JsonObject>? = arrayListOf()
    /**
     * Page number sent with requests; starts at 1, reset by doSearch and raised by load-more.
     */
    var currentPage = 1

    lateinit var et_search: EditText
    lateinit var tv_cancel: TextView


    var flowlayout_history: TagFlowLayout? = null
    lateinit var headview: TextView
    lateinit var rv_list: RecyclerView
    var clean_history: View? = null

    var searchController: SearchResultController? = null

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        // These lookups need the subclass to have set its content view before calling this
        // onCreate.
        rv_list = findViewById(R.id.rv_list)
        et_search = findViewById(R.id.et_search)
        tv_cancel = findViewById(R.id.tv_cancel)
        // Inflated once without a parent and reused to show every result count.
        headview = LayoutInflater.from(this).inflate(R.layout.head_list_count, null) as TextView
        adapter?.addHeaderView(headview)
        val emptyView = initSearchHistory()
        if (emptyView != null) {
            adapter?.setEmptyView(emptyView)
        }
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
        adapter?.let {
            it.loadMoreModule?.let {

                it.setOnLoadMoreListener {
                    // The page is raised before loading, so a subclass's error path can step it
                    // back if that page fails.
                    currentPage++
                    initData(et_search.text.toString().trim())
                }
            }
        }



        tv_cancel.setOnClickListener { finish() }

        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {   //Action键是“搜索”
                doSearch()
                true
            } else {
                false
            }
        }
    }

    override fun doSearch() {
        currentPage = 1

        initData(et_search.text.toString().trim())
        hideSoftKeyBoard()


    }

    /**
     * Each call inflates a new layout and a new SearchResultController wired to it and to
     * et_search, replacing searchController; the view is returned only when
     * existAndShowSearchHistory reports history to show, otherwise null.
     */
    fun initSearchHistory(): View? {
        val emptyView = layoutInflater.inflate(R.layout.empty_search_result, null)

        clean_history = emptyView.findViewById(R.id.iv_delete)


        flowlayout_history = emptyView.findViewById(R.id.fl_history)

        searchController = SearchResultController(this, clean_history, et_search, flowlayout_history, this)
        return if (searchController!!.existAndShowSearchHistory()) {
            emptyView
        } else {
            null
        }
    }

    private fun insertHistory(keyword: String) {
        // Empty keywords are not stored in history.
        if (keyword.isNotEmpty()) {
            searchController?.insertHistory(keyword)
        }
    }

    fun hideSoftKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the input method is active, using et_search's window token.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(et_search.windowToken, 0)
        }
    }

    //初始化数据，子类必须调用super.initData(keyword)!!
    open fun initData(search: String) {
        insertHistory(search)
    }

}
