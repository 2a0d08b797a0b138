/*
 * Shows paged course search results for a keyword in a list, and opens a course when one is
 * tapped. onCreateView builds the adapter with an empty view and auto load-more, and setKeyword
 * resets the state and calls getData. getData requests the page numbered by currentPage and
 * appends what comes back. currentPage is the state shared by these methods: it advances only
 * after a non-empty page, and the load-more listener reuses it for each next request. setKeyword
 * expects onCreateView to have run, since with a null adapter the fetched items have nowhere to
 * go.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.adapter.CourseListAdapter
import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

class SearchCourseListFragment : BaseFragment() {

    var mInflate: LayoutInflater? = null
    internal var mCourseAdapter: CourseListAdapter? = null
    var tv_num_course: TextView? = null

    var currentPage = 1
    var mKeyword: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_course, container, false)
        val courseList = view.findViewById<RecyclerView>(R.id.rv_course_search)
        mInflate = LayoutInflater.from(activity)
        tv_num_course = view.findViewById(R.id.tv_num_course)
        mCourseAdapter = CourseListAdapter(ArrayList<HomeBean.Course>())

        courseList.layoutManager = LinearLayoutManager(requireActivity())
        courseList.adapter = mCourseAdapter
        mCourseAdapter?.setEmptyView(UiUtil.createEmpty(requireActivity(), R.drawable.img_kym, "矮油，暂时没有内容哦"))
        // Auto load-more makes the adapter call getData when the list nears its end, so each call
        // fetches whatever page currentPage names at that moment.
        mCourseAdapter?.loadMoreModule?.isAutoLoadMore = true;
        mCourseAdapter?.loadMoreModule?.setOnLoadMoreListener {
            getData()
        };

        mCourseAdapter?.setOnItemClickListener { adapter, view1, position ->
            val bean = adapter.getItem(position) as HomeBean.Course
            // A null deletion flag counts as not deleted; only the value 1 blocks navigation and
            // shows a toast instead.
            if (bean.resource_is_deleted == null || bean.resource_is_deleted != 1) {
                // A resource_type of 1 is passed on as self_made, and both resource_type and
                // course_id are asserted non-null here.
                ARouter.getInstance().build("/app/learn_course")
                        .withBoolean("detail", true)
                        .withBoolean("self_made", bean.resource_type!! == 1)
                        .withInt("id", bean.course_id!!)
                        .navigation()

            } else {
                showToast("该内容已被管理员删除")
            }

        }
        return view
    }

    fun setKeyword(keyword: String) {
        mKeyword = keyword;
        currentPage = 1
        // Clearing and notifying before the fetch keeps the previous keyword's rows from mixing
        // with the first page of the new one.
        mCourseAdapter?.data?.clear()
        mCourseAdapter?.notifyDataSetChanged()
        getData()
    }

    internal fun getData() {
        // Asks for page currentPage with 20 items per page, and results reach onSuccess through
        // RxUtil's schedulers.
        Net.getInstance().apiService.getCourseList(0, 0, mKeyword.toString(), currentPage, 20)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<PageBean<HomeBean.Course>>>(this) {
                    override fun onSuccess(t: BR<PageBean<HomeBean.Course>>?) {
                        if (t?.data != null) {
                            if (t.data?.list != null && t.data?.list!!.isNotEmpty()) {
                                tv_num_course?.visibility = View.VISIBLE
                                // After page 1 returns items the counter becomes 2, so the next
                                // load-more asks for page 2. A page with no items leaves the
                                // counter alone and ends load-more.
                                currentPage++
                                mCourseAdapter?.updateDatas(t.data?.list!!, false)
                                mCourseAdapter?.loadMoreModule?.loadMoreComplete()

                            } else {
                                mCourseAdapter?.loadMoreModule?.loadMoreEnd()
                            }
                            // The count text is rebuilt from the pagination total on every
                            // response that has data, empty pages included, but the view is only
                            // made visible once some page has items.
                            tv_num_course?.text = ('共').toString() + t.data?.pagination?.total + "个课程"

                        }
                    }
                })
    }
}
