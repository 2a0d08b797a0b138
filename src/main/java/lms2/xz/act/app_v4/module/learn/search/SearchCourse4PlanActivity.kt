/*
 * Searches courses for a learning plan and lets the user pick one to add to
 * AddCourseActivity.checked_course. It reuses the base search screen's views, paging counter and
 * history handling, and supplies its own adapter and a request built from the keyword, self_made
 * and plan_id. Each search or load-more goes through initData, which posts the page request,
 * clears the list on page 1, appends later pages, and falls back to a history or empty view when
 * the first page is empty. Picking a course not yet chosen returns RESULT_OK and closes the
 * screen.
 */
package lms2.xz.act.app_v4.module.learn.search

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject

import lms2.xz.act.app_v4.adapter.MarketCourseListAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.bean.struct.startIndex
import lms2.xz.act.app_v4.module.learn.plan_manage.AddCourseActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.contains
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.libs.R

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Route(path = "/search/plan/course")
class SearchCourse4PlanActivity : SearchCourseActivity() {

    /**
     * Filled by ARouter's inject call; true sends resource_type "1" and uses the shorter hint,
     * false sends "2".
     */
    @Autowired
    @JvmField
    var self_made: Boolean = false

    /**
     * Injected the same way and sent as filter_plan_id.
     */
    @Autowired
    @JvmField
    var plan_id: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so self_made and plan_id hold their routed values before the
        // adapter and hints read them.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_search_course_market)


        // The content view and adapter are set before super.onCreate because the base onCreate
        // looks up the views and attaches the header, empty view and load-more listener to this
        // adapter.
        adapter = MarketCourseListAdapter(data, self_made, true)//市场课程列表
        super.onCreate(savedInstanceState)

        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) as JsonObject
            // A course already in the shared selection is refused with a toast instead of being
            // added twice.
            if (!contains(AddCourseActivity.checked_course, item)) {

                // New picks go to the front of the shared list; the result carries no data, so the
                // caller reads checked_course itself.
                AddCourseActivity.checked_course?.add(0, item)
                setResult(Activity.RESULT_OK)

                finish()
            } else {

                showToast("课程已选中,添加失败")
            }
        }

        if (self_made) {
            et_search.hint = "搜索课程名称/讲师名";

        } else {
            et_search.hint = "搜索课程名称/系列名/讲师名";

        }


        // This replaces the listener the base onCreate installed, doing the page reset, load and
        // keyboard hiding inline.
        et_search.setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentPage = 1
                //执行加载方法
                initData(v.text.toString().trim())
                hideSoftKeyBoard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }


    override fun initData(keyword: String) {
        showProgressDialog()
        val uploadBean = JsonObject()
        uploadBean.addProperty("keyword", keyword)
        uploadBean.addProperty("resource_type", if (self_made) "1" else "2")

        uploadBean.addProperty("filter_plan_id", plan_id.toString())

        // Asks for 20 items of page currentPage; the request runs on the IO thread and the
        // callbacks on the main thread.
        Net.getInstance().apiService.getManagerCourseList(20, currentPage, uploadBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NESubscriber<BR<PageBean<JsonObject>>?>(this) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        dismissProgressDialog()
                        // A failed later page restores the counter so that page is asked for again.
                        if (currentPage > startIndex) {
                            currentPage--
                            adapter?.loadMoreModule?.loadMoreFail()
                        }

                    }

                    override fun onSuccess(info: BR<PageBean<JsonObject>>?) {
                        dismissProgressDialog()
                        // A search on page 1 drops both the activity's list and the adapter's rows
                        // before the new results arrive.
                        if (currentPage == 1) {
                            data?.clear()
                            adapter?.data?.clear()
                        }

                        if (info?.data?.list.isNullOrEmpty()) {

                            // Only the first page picks an empty view: an empty keyword shows the
                            // history view when history exists, and a non-empty keyword gets the
                            // empty-content layout.
                            if (currentPage == startIndex) {
                                if (keyword.isEmpty()) {
                                    if (searchController?.existAndShowSearchHistory() == true) {
                                        // initSearchHistory builds a new SearchResultController,
                                        // replacing searchController, and returns null when there
                                        // is no history to show.
                                        val emptyView = initSearchHistory()
                                        if (emptyView != null) {
                                            adapter?.setEmptyView(emptyView)

                                        }
                                    }
                                } else {
                                    adapter?.setEmptyView(initEmptyView())
                                }
                            }
                            adapter?.loadMoreModule?.loadMoreEnd(false)
                        } else {
                            // For example, a total of 45 gives the header 共45个课程; rows are
                            // appended, so page 2 follows page 1's rows.
                            headview.text = "共" + info?.data?.pagination?.total + "个课程"
                            adapter?.data?.addAll(info?.data?.list!!)
                            adapter?.loadMoreModule?.loadMoreComplete()

                        }

                        adapter?.notifyDataSetChanged()

                    }
                })


        // The base call records the keyword in search history right after the request is sent,
        // whether or not it later succeeds.
        super.initData(keyword)
    }

    /**
     * Inflated with no parent; each call makes a fresh view.
     */
    fun initEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.empty_content, null)
        return emptyView
    }


}
