/*
 * Shows a search screen whose list header holds saved search tags and whose body lists learning
 * courses fetched once at startup. onCreate inflates the header, builds the tag adapter from
 * stored history in showSearchHistory, then wires listeners and requests courses. A keyboard
 * search or a tag tap opens the result route and moves the keyword to the front of the in-memory
 * history list, after which notifyDataChanged redraws the tags. The list is written to preferences
 * in onPause, while the clean icon removes the stored key and empties the list at once.
 */
package lms2.xz.act.app_v4.module.learn.search

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.app_v4.adapter.CourseListAdapter
import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.util.SPUtil

@Route(path = "/app/search")
class SearchPlanAndCourseActivity : BaseBarActivity() {

    lateinit var rv_list: RecyclerView
    private var mAdapter: CourseListAdapter? = null

    var iv_clean: ImageView? = null
    var fl_history: FrameLayout? = null
    var flowlayout_history: TagFlowLayout? = null
    internal lateinit var mInflater: LayoutInflater

    lateinit var tv_cancel :TextView
    lateinit var et_search : EditText
    var tv_history: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_plan_and_course)
        rv_list = findViewById(R.id.rv_list)
        et_search = findViewById(R.id.et_search)
        tv_cancel = findViewById(R.id.tv_cancel)
        et_search.hint = "搜索计划/课程"
        mInflater = LayoutInflater.from(this)
        // The header is inflated without a parent and attached later by addHeaderView, so its
        // children must be found through this view rather than the activity.
        val view = mInflater.inflate(R.layout.head_search_history, null)
        tv_history = view.findViewById(R.id.tv_history)
        mAdapter = CourseListAdapter(arrayListOf())
        // 设置布局管理器
        rv_list.layoutManager = LinearLayoutManager(this)
        // 设置adapter
        rv_list.adapter = mAdapter
        flowlayout_history = view.findViewById<View>(R.id.flowlayout_history) as TagFlowLayout
        fl_history = view.findViewById<View>(R.id.fl_history) as FrameLayout
        iv_clean = view.findViewById<View>(R.id.iv_clean) as ImageView
        // This must run before setListeners, because the listeners reach changeHistoryData, which
        // force-unwraps searchHistoryList and uses tagAdapter.
        showSearchHistory()
        mAdapter?.addHeaderView(view)
        setListeners()
        getData()
    }

    private fun getData() {
        Net.getInstance().apiService
            .courseLearningList
            .compose<BR<PageBean<HomeBean.Course>>>(RxUtil.applySchedulers<BR<PageBean<HomeBean.Course>>>())
            .subscribe(object : NESubscriber<BR<PageBean<HomeBean.Course>>>(this) {
                override fun onSuccess(t: BR<PageBean<HomeBean.Course>>?) {
                    // When the response has no data or an empty list, nothing changes: the header
                    // label stays in its layout state and the list keeps its empty initial data.
                    t?.data?.let {
                        if (!it.list.isNullOrEmpty()){
                            tv_history?.visibility = View.VISIBLE
                            mAdapter?.updateDatas(t.data?.list!!,true)
                        }
                    }
                }
            })
    }


    private fun showResult(keyword: String?) {
        ARouter.getInstance().build("/app/search/result").withString("keyword", keyword)
            .navigation()
    }

    //点击搜索之后的历史记录
    private var searchHistoryList: MutableList<String>? = null

    private fun setListeners() {
        // Removing the key here, and not only clearing the list, matters because onPause skips
        // saving an empty list and so would leave the old stored history in place.
        iv_clean?.setOnClickListener { //清楚搜索历史
            SPUtil.removeStrList("search_history")
            fl_history?.visibility = View.GONE
            flowlayout_history?.visibility = View.GONE
            searchHistoryList?.clear()
            tagAdapter?.notifyDataChanged()
        }
        tv_cancel.setOnClickListener {
            finish()
        }
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed text is opened; only non-empty text is recorded. Returning true consumes
                // the search action.
                val keyword = et_search.text.toString().trim()
                showResult(keyword)
                if (keyword.isNotEmpty()) {
                    changeHistoryData(keyword)
                }
                // The keyboard is hidden after every search action, including one with empty text.
                hideSoftKeyBoard()
                return@OnEditorActionListener true
            }
            false
        })

        // A can_learn other than 1 opens the course in detail mode, and a resource_type of 1 marks
        // it self-made. course_id and relation_id are force-unwrapped, so an item missing either
        // throws here.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter?.getItem(position)
            ARouter.getInstance().build("/app/learn_course")
                .withBoolean("detail", bean?.can_learn != 1)
                .withBoolean("self_made", bean?.resource_type == 1)
                .withInt("id", bean?.course_id!!)
                .withInt("relation_id", bean.relation_id!!)
                .navigation()
        }
    }

    //隐藏软键盘
    private fun hideSoftKeyBoard() {
        val inputMethodManager : InputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is attempted only while the input method reports itself active.
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(et_search.windowToken, 0)
        }
    }

    private var tagAdapter: TagAdapter<String>? = null

    //显示搜索历史
    private fun showSearchHistory() {
        searchHistoryList = SPUtil.getStrListValue("search_history")
        // The stored list is force-unwrapped, so the preference helper has to return a list even
        // when nothing is saved. Tags stay hidden for an empty list until a search adds one.
        if (searchHistoryList!!.size > 0) {
            fl_history?.visibility = View.VISIBLE
            flowlayout_history?.visibility = View.VISIBLE
        }

        // Each tag is a fresh TextView inflated against the flow layout for its layout params but
        // not attached, since the flow layout adds it itself.
        tagAdapter = object : TagAdapter<String>(searchHistoryList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = mInflater.inflate(
                    R.layout.search_page_flowlayout_tv,
                    flowlayout_history,
                    false
                ) as TextView
                tv.text = s
                return tv
            }
        }
        flowlayout_history?.adapter = tagAdapter
        flowlayout_history?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout): Boolean {
                // The position indexes searchHistoryList directly, so tag order has to match list
                // order.
                val keyword = searchHistoryList!![position]
                showResult(keyword)
                //更新历史搜索记录
                changeHistoryData(keyword)
                return true
            }
        })
    }

    /**
     * Keeps the most recent keyword first. For example, with the ten entries a to j, searching k
     * drops j at index 9 and gives k, a to i. Searching c instead removes it from index 2 and puts
     * it at index 0, so the size stays ten.
     */
    private fun changeHistoryData(keyword: String) {
        //1.已有相同标签,则放在首位(已有,删除原有，对应index置0)
        //2.没有相同标签,则添加,在首位添加
        //3.限制数量最多10个，后面标签去掉
        val flag = searchHistoryList!!.contains(keyword)
        var index = -1
        if (flag) {
            index = searchHistoryList!!.indexOf(keyword)
        }

        if (index != -1) {
            searchHistoryList?.removeAt(index)
        } else {
            // Trimming happens only for a new keyword, because moving an existing one leaves the
            // size unchanged.
            if (searchHistoryList?.size!! >= 10) {
                searchHistoryList?.removeAt(9)
            }
        }
        searchHistoryList?.add(0, keyword)

        // The history views are shown here even if they were hidden at startup or after clearing,
        // since the list now has at least one entry.
        fl_history?.visibility = View.VISIBLE
        flowlayout_history?.visibility = View.VISIBLE
        tagAdapter?.notifyDataChanged()
    }

    override fun onPause() {
        super.onPause()
        //将数据保存到SPUtil
        if (searchHistoryList != null && !searchHistoryList!!.isEmpty()) {
            SPUtil.putStrListValue("search_history", searchHistoryList)
        }
    }
}
