/*
 * Shows two course lists on one screen: a main list filtered by learning status, and a paged list
 * of finished courses that is shown only on request. onCreateView builds both adapters and places
 * the main list's RecyclerView inside a header binding. That header is attached to the
 * finished-courses adapter, so both lists scroll together in rv_learned. The toggle click handler,
 * the load-more listener and the network callback share the mCurrentPage and finishedExpanded
 * state. Tapping an item opens the course screen through ARouter.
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
import lms2.xz.act.app_v4.adapter.CourseListAdapter
import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.HeadCourseListBinding

class CourseListFragment : BaseFragment() {
    lateinit var headview: HeadCourseListBinding
    var mInflate: LayoutInflater? = null
    var rv_learned: RecyclerView? = null
    /**
     * The finished-courses callback ignores responses that arrive while this is false, so a page
     * that lands after the user collapses the section is dropped.
     */
    var finishedExpanded = false
    internal var mCourseadapter: CourseListAdapter? = null
    internal var mFinishCourseAdapter: CourseListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_plan_list_course, container, false)
        this.rv_learned = view.findViewById(R.id.rv_learned);

        this.mInflate = LayoutInflater.from(activity)
        this.mCourseadapter = CourseListAdapter(ArrayList())

        this.mFinishCourseAdapter = CourseListAdapter(ArrayList())
        this.mCourseadapter?.setOnItemClickListener { _, _, position ->
            if (mCourseadapter?.data?.get(position)?.resource_is_deleted == 1) {
                showToast("该内容已被管理员删除")
            } else {
                go2Detail(mCourseadapter?.getItem(position), false);
            }
        }
        val inflate = LayoutInflater.from(activity)
        headview = HeadCourseListBinding.inflate(inflate, null, false)
        activity?.let {
            // The controller is built for its effect on the header's state views. Picking an entry
            // reloads the main list with that entry's value (0, 2 or 3) as courseFlag.
            PopMenuSelectorController(
                it,
                headview.tvState,
                headview.llStateLayout,
                listOf(
                    PopMenuSelectorItem("全部", 0),
                    PopMenuSelectorItem("未完成", 2),
                    PopMenuSelectorItem("已完成", 3)
                ), object : ItemCheckedListener {
                    override fun onItemChecked(item: PopMenuSelectorItem) {
                        loadMainList(item.value as Int)
                    }

                }, "学习状态："
            )
        }

        mFinishCourseAdapter?.setOnItemClickListener { _, _, position ->
            go2Detail(mFinishCourseAdapter?.getItem(position), true);
        }
        headview.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        headview.rvList?.adapter = mCourseadapter
        val emptyView = mInflate?.inflate(R.layout.empty_view_planlist, null)!!
        emptyView.findViewById<TextView>(R.id.tv_hint)?.text =
            "真棒！自选课程全部完成\n不积小流无以成江海"
        mCourseadapter?.setEmptyView(emptyView)
        rv_learned?.layoutManager = LinearLayoutManager(requireActivity())
        rv_learned?.adapter = mFinishCourseAdapter

        headview.tvShowAll?.text = "显示已结束的课程"
        headview.tvShowAll?.setOnClickListener {
            // Collapsing resets to page 1 and clears the rows, so the next expansion starts over.
            // Expanding requests page 1. The flag is flipped after the request is issued, and
            // onSuccess checks it, so this relies on the response arriving after this handler
            // returns.
            if (finishedExpanded) {
                mCurrentPage = 1;
                mFinishCourseAdapter?.data?.clear();
                mFinishCourseAdapter?.notifyDataSetChanged();
                headview.tvPlanAllCount?.visibility = View.GONE
                headview.tvShowAll?.text = "显示已结束的课程"
            } else {
                headview.tvShowAll?.text = "隐藏已结束的课程"
                mCurrentPage = 1;
                loadFinishedCourse(mCurrentPage);
            }
            finishedExpanded = !finishedExpanded;
        }
        // The header holds the main list, so it sits above the finished rows.
        mFinishCourseAdapter?.addHeaderView(headview.root)
        mFinishCourseAdapter?.loadMoreModule?.isAutoLoadMore = true
        // Requests mCurrentPage, which onSuccess has already advanced past the last loaded page.
        mFinishCourseAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadFinishedCourse(mCurrentPage);
        }
        loadMainList();
        return view
    }

    /**
     * Opens the course screen. The item!! throws if the item is null. self_made is true only when
     * resource_type == 1, and detail is true only for the finished list.
     */
    private fun go2Detail(item: HomeBean.Course?, detail: Boolean) {
        ARouter.getInstance().build("/app/learn_course")
            .withBoolean("detail", detail)
            .withBoolean("self_made", item != null && item.resource_type == 1)
            .withInt("id", item!!.course_id!!)
            .withInt("relation_id", item.relation_id!!)
            .navigation();
    }

    var mCurrentPage = 1;
    var isLoading = false;
    /**
     * Fetches one page of 20 items. Page 1 replaces the adapter data and later pages append to it.
     * For example, after page 1 loads, mCurrentPage becomes 2, so the next load-more call fetches
     * page 2. An empty or missing list ends load-more instead.
     */
    fun loadFinishedCourse(currentPage: Int) {
        Net.instance
            .apiService
            .getCourseList(
                3,
                2,
                "",
                currentPage,
                20,
                0
            )
            .compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<PageBean<HomeBean.Course>>>(this) {
                override fun onSuccess(t: BR<PageBean<HomeBean.Course>>?) {
                    if (t != null && t.data != null && finishedExpanded) {
                        if (!t.data?.list.isNullOrEmpty()) {
                            headview.tvPlanAllCount?.visibility = View.VISIBLE
                            headview.tvPlanAllCount?.text =
                                "共" + t.data?.pagination?.total + "个课程"
                            mFinishCourseAdapter?.updateDatas(
                                t.data?.list,
                                mCurrentPage == 1
                            );
                            // The page counter advances only on a non-empty page, so a failed or
                            // empty response leaves the next request on the same page.
                            mCurrentPage++;
                            mFinishCourseAdapter?.loadMoreModule?.loadMoreComplete()
                        } else {
                            mFinishCourseAdapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                }
            })
    }

    /**
     * Requests a single page (argument 0, size 20) with the given courseFlag and replaces the
     * whole adapter data on each success. It is called with 0 at startup and with the selected
     * value on each filter change.
     */
    internal fun loadMainList(courseFlag: Int = 0) {
        Net.instance
            .apiService
            .getCourseList(
                3,
                1,
                "",
                0,
                20,
                courseFlag
            )
            .compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<PageBean<HomeBean.Course>>>(this) {
                override fun onSuccess(t: BR<PageBean<HomeBean.Course>>?) {
                    if (t != null && t.data != null) {
                        mCourseadapter?.updateDatas(t.data?.list, true);
                        // The total count comes from the pagination block, not from the number of
                        // rows shown.
                        headview.tvPlanCount?.visibility = View.VISIBLE;
                        headview.tvPlanCount?.text =
                            "共" + t.data?.pagination?.total + "个课程"

                        mCourseadapter?.loadMoreModule?.loadMoreComplete()
                    }
                }
            })

    }
}
