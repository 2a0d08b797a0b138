/*
 * Shows a user's learning plans in two lists: ongoing plans (plan_status 1) in a list inside the
 * header, and finished plans (plan_status 2) in the outer paged list that carries that header.
 * getData sends a paged request and passes any result with non-null data to onGetDataSuccess,
 * which branches on the status. Ongoing plans reload on every resume. Finished plans load only
 * after the header toggle is tapped, then page forward through the outer list's load-more
 * callback. mCurrentPage, isShowFinished and isLoading are shared by the toggle, the load-more
 * callback and the response handler.
 */
package lms2.xz.act.app_v4.module.learn.plan

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseFragment

import lms2.xz.act.app_v4.adapter.MyPlanListAdapter
import lms2.xz.act.app_v4.bean.struct.ListPlanEntity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentPlanListPlanBinding
import lms2.xz.act.libs.databinding.HeadPlanCountBinding

class PlanListFragment : BaseFragment() {
    lateinit var headview: HeadPlanCountBinding
    lateinit var binding: FragmentPlanListPlanBinding
    /**
     * Ongoing-plan adapter, attached to the header's inner list rather than to rv_learned.
     */
    var mMyPlanAdapter: MyPlanListAdapter? = null
    /**
     * Finished-plan adapter bound to rv_learned; it holds the header view and the load-more
     * module, so finished plans appear below the ongoing ones.
     */
    private var finishd_adapter: MyPlanListAdapter? = null
    var mInflate: LayoutInflater? = null
    var rv_learned: RecyclerView? = null
    var plan_type: Int? = 0

    /**
     * Set true once a finished-plan page arrives; it decides whether a toggle tap hides the list
     * or fetches it.
     */
    var isShowFinished = false
    var isLoading = false

    /**
     * Next finished-plan page to request; only the finished-plan branch advances it.
     */
    var mCurrentPage = 1

    override fun onResume() {
        super.onResume()
        // Restarts ongoing plans from page 1 on each resume, so they refresh when the user
        // returns; the finished list keeps its contents.
        getData(1, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=FragmentPlanListPlanBinding.inflate(inflater,container,false)
        mInflate = LayoutInflater.from(requireActivity())
        rv_learned = binding.root.findViewById(R.id.rv_learned)
        mMyPlanAdapter = MyPlanListAdapter(arrayListOf())
        finishd_adapter = MyPlanListAdapter(arrayListOf())

        // Both click handlers open the same detail route with the tapped plan's id.
        mMyPlanAdapter?.setOnItemClickListener { adapter, view, position ->
            val planId = mMyPlanAdapter?.getItem(position)?.plan_id
            ARouter.getInstance().build("/plan/detail")
                .withInt("id", planId!!)
                .navigation()
        }
        finishd_adapter?.setOnItemClickListener { adapter, view, position ->
            val planId = finishd_adapter?.getItem(position)?.plan_id
            ARouter.getInstance().build("/plan/detail")
                .withInt("id", planId!!)
                .navigation()
        }

        // 设置头部布局
        headview = HeadPlanCountBinding.inflate(LayoutInflater.from(activity),null,false)
        headview.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        headview.rvList?.adapter = mMyPlanAdapter

        // The ongoing adapter shows this view when its list is cleared, that is, when no ongoing
        // plans remain.
        val emptyView = mInflate?.inflate(R.layout.empty_view_planlist, null)
        emptyView!!.findViewById<TextView>(R.id.tv_hint)?.text = "真棒！学习计划全部完成\n不积跬步无以至千里"
        mMyPlanAdapter?.setEmptyView(emptyView)
        headview.tvShowAll?.text = "显示已结束的计划"
        headview.tvShowAll?.setOnClickListener {
            // Hiding sends no request: it resets paging, empties the finished list and hides its
            // total.
            if (isShowFinished) {
                mCurrentPage = 1
                isShowFinished = false
                finishd_adapter?.data?.clear()
                finishd_adapter?.notifyDataSetChanged()
                headview.tvPlanAllCount?.visibility = View.GONE
                headview.tvShowAll?.text = "显示已结束的计划"
            } else {
                // Blocks repeat taps while the first finished page is in flight. It clears once
                // a finished-plan request ends.
                if (!isLoading) {
                    isLoading = true
                    mCurrentPage = 1
                    getData(2, 1)
                }
            }
        }

        rv_learned?.layoutManager = LinearLayoutManager(requireActivity())
        rv_learned?.adapter = finishd_adapter
        // The header hosts the ongoing list, so the whole screen scrolls as this one list.
        finishd_adapter?.addHeaderView(headview.root)
        finishd_adapter?.loadMoreModule?.isAutoLoadMore = true
        // Reads mCurrentPage when the callback runs. After page 1 loads it is 2, so the next
        // scroll requests page 2.
        finishd_adapter?.loadMoreModule?.setOnLoadMoreListener {
            getData(2, mCurrentPage)
        }

        return binding.root
    }


    private fun go2Detail(planId: Int) {
        ARouter.getInstance().build("/plan/detail")
            .withInt("id", planId)
            .navigation()
    }

    internal fun getData(planStatus: Int, currentPage: Int) {
        val map = HashMap<String, String>().apply {
            put("plan_status", planStatus.toString())
            put("currentPage", currentPage.toString())
            // Each request asks for 20 plans; the header counts show the server's pagination.total
            // instead.
            put("pageSize", "20")
        }


        Net.getInstance().apiService.getPlanList(map)
            .compose(RxUtil.applySchedulers())
            .doOnTerminate {
                // Only finished-plan requests release isLoading, so a resume refresh running at
                // the same time cannot lift the toggle guard early.
                if (planStatus != 1) {
                    isLoading = false
                }
            }
            .subscribe(object :
                NESubscriber<BR<ListPlanEntity>>(this) {
                override fun onSuccess(t: BR<ListPlanEntity>?) {
                    // Responses without data are dropped, and both lists and the loading footer
                    // stay as they were.
                    if (t?.data != null) {
                        onGetDataSuccess(planStatus, t.data)
                    }
                }
            })
    }

    private fun onGetDataSuccess(planStatus: Int, data: ListPlanEntity?) {
        when (planStatus) {
            1 -> {
                // The invite banner shows only when plan_join exists and plan_num is above zero.
                // Otherwise it is hidden, so a banner from an earlier load does not stay on
                // screen.
                if ((data?.plan_join != null) && data.plan_join?.plan_num!! > 0) {
                    headview.layoutApply.root.visibility = View.VISIBLE
                    headview.layoutApply.tvInvited?.text = "有${data?.plan_join?.plan_num}个学习计划正在邀请你参加"
                    val string = SpannableString("已有${data?.plan_join?.join_num}人报名")
                    val blue = Color.parseColor("#0085FE")
                    // Colours from index 2 to two characters before the end. For join_num 15,
                    // "已有15人报名" has length 7, so indices 2 to 4, "15人", turn blue.
                    string.setSpan(
                        ForegroundColorSpan(blue),
                        2,
                        string.length - 2,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    headview.layoutApply.tvCountApply?.text = string
                    headview.layoutApply.ivApply?.setOnClickListener {
                        ARouter.getInstance().build("/plan/applys")
                            .navigation()
                    }
                } else {
                    headview.layoutApply.root.visibility = View.GONE
                }


                // An empty or missing list clears the old rows, which brings up the empty view,
                // and hides the total.
                if (!data?.list.isNullOrEmpty()) {
                    mMyPlanAdapter?.updateDatas(data?.list!!, true)
                    headview.tvPlanCount?.visibility = View.VISIBLE
                    headview.tvPlanCount?.text = "共${data?.pagination?.total}个计划"
                } else {
                    mMyPlanAdapter?.data?.clear()
                    mMyPlanAdapter?.notifyDataSetChanged()
                    headview.tvPlanCount?.visibility = View.GONE
                }
                mMyPlanAdapter?.loadMoreModule?.loadMoreComplete()

            }
            else ->{
                isLoading = false
                headview.tvShowAll?.text = "隐藏已结束的计划"
                if (!isShowFinished) {
                    isShowFinished = true
                }

                if (!data?.list.isNullOrEmpty()) {
                    headview.tvPlanAllCount?.visibility = View.VISIBLE
                    headview.tvPlanAllCount?.text = "共${data?.pagination?.total}个计划"
                    // Only page 1 passes true to updateDatas; later pages pass false.
                    finishd_adapter?.updateDatas(data?.list!!, mCurrentPage == 1)

                    // Advances only after a non-empty page. An empty response leaves the page
                    // number unchanged and ends load-more instead.
                    mCurrentPage++
                    finishd_adapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    finishd_adapter?.loadMoreModule?.loadMoreEnd()
                }
            }
        }
    }
}
