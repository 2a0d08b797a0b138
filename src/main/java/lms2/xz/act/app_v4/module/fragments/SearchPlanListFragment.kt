/*
 * Shows paged plan search results for a keyword in a list, and opens a plan's detail screen when
 * one is tapped. onCreateView wires the adapter with an empty view and auto load-more. setKeyword
 * resets the page and the list, then calls getData, which sends the keyword and page as a
 * parameter map. currentPage is shared between the load-more listener and setKeyword, and it moves
 * forward only when a page returns items. The adapter must exist, so onCreateView has to run
 * before setKeyword for results to show.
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

import lms2.xz.act.app_v4.adapter.MyPlanListAdapter
import lms2.xz.act.app_v4.bean.struct.ListPlanEntity
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.libs.R

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchPlanListFragment : BaseFragment() {

    var mInflate: LayoutInflater? = null
    internal var mMyPlanAdapter: MyPlanListAdapter? = null
    var tv_num_plan: TextView? = null

    var currentPage = 1
    var mKeyword: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_plan, container, false)
        val planList = view.findViewById<RecyclerView>(R.id.rv_plan_search)
        mInflate = LayoutInflater.from(activity)
        tv_num_plan = view.findViewById(R.id.tv_num_plan)
        mMyPlanAdapter = MyPlanListAdapter(ArrayList<PlanBean>())

        planList.layoutManager = LinearLayoutManager(requireActivity())
        planList.adapter = mMyPlanAdapter
        mMyPlanAdapter?.setEmptyView(UiUtil.createEmpty(requireActivity(), R.drawable.img_kym, "矮油，暂时没有内容哦"))
        mMyPlanAdapter?.loadMoreModule?.isAutoLoadMore = true
        // When the list scrolls near its end, the adapter calls getData again with the current
        // value of currentPage.
        mMyPlanAdapter?.loadMoreModule?.setOnLoadMoreListener {
            getData()
        }
        mMyPlanAdapter?.setOnItemClickListener { adapter, view1, position ->
            val planId = (adapter.getItem(position) as PlanBean).plan_id
            // The plan_id of the tapped row is the only value passed on to the detail route.
            ARouter.getInstance().build("/plan/detail")
                    .withInt("id", planId)
                    .navigation()

        }
        return view
    }

    fun setKeyword(keyword: String) {
        mKeyword = keyword;
        currentPage = 1
        // Emptying the adapter before the fetch means results for a new keyword start from a blank
        // list at page 1.
        mMyPlanAdapter?.data?.clear()
        mMyPlanAdapter?.notifyDataSetChanged()
        getData();
    }

    internal fun getData() {
        // Every value is sent as a string: the page counter, a fixed page size of 20, and a
        // plan_status of 0.
        val parms = HashMap<String, String>()
        parms["keyword"] = mKeyword.toString()
        parms["currentPage"] = currentPage.toString()
        parms["pageSize"] = "20"
        parms["plan_status"] = "0"

        Net.getInstance().apiService
                .getPlanList(parms)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NESubscriber<BR<ListPlanEntity>>(this) {
                    override fun onSuccess(t: BR<ListPlanEntity>?) {
                        if (t?.data != null) {
                            if (t.data?.list != null && !t.data?.list!!.isEmpty()) {
                                tv_num_plan?.visibility = View.VISIBLE
                                // The page counter advances only on a non-empty page, so a page 1
                                // that returns items makes the next load-more fetch page 2. An
                                // empty list calls loadMoreEnd and leaves the counter unchanged.
                                currentPage++
                                mMyPlanAdapter?.updateDatas(t.data?.list!!, false)
                                mMyPlanAdapter?.loadMoreModule?.loadMoreComplete()

                            } else {
                                mMyPlanAdapter?.loadMoreModule?.loadMoreEnd()
                            }
                            // The total comes from pagination on every response that carries data,
                            // so a search with no hits still updates the count text.
                            tv_num_plan?.setText(('共').toString() + t.data?.pagination?.total + "个计划")
                        }
                    }
                })
    }
}
