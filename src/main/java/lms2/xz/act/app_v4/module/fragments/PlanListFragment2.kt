/*
 * Shows a user's plans in two lists that share one header: in-progress plans (plan_status 1) in a
 * list inside the header, and finished plans (plan_status 2) in the outer RecyclerView, which
 * holds that header. The in-progress list reloads on every resume. The finished list loads only
 * after the header toggle is tapped, then pages 20 at a time through auto load-more. Every request
 * goes through getData, and onGetDataSuccess branches on the status. The toggle, load-more and the
 * success handler all share mCurrentPage, isLoading and isShowFinished.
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

import lms2.xz.act.app_v4.adapter.MyPlanListAdapter2
import lms2.xz.act.app_v4.bean.struct.ListPlanEntity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.HeadPlanCountBinding

class PlanListFragment2 : BaseFragment() {

    var mMyPlanAdapter: MyPlanListAdapter2? = null
    var rv_learned: RecyclerView? = null

    lateinit var headview: HeadPlanCountBinding
    var mFinishMyPlanAdapter: MyPlanListAdapter2? = null
    var isShowFinished = false
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // The !! makes null arguments throw; newInstance always supplies "type".
        plan_type = args!!.getInt("type")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", plan_type)
    }




    companion object {
        fun newInstance(fType: Int): PlanListFragment2 {
            val args = Bundle()
            args.putInt("type", fType)
            val fragment = PlanListFragment2()
            fragment.arguments = args
            return fragment
        }
    }
    var plan_type:Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // After recreation, the saved value replaces whatever setArguments wrote earlier.
            plan_type = savedInstanceState.getInt("type")
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume fetches only page 1 of the in-progress plans; the finished list is not
        // refreshed here.
        getData(1, 1)
    }



    var mInflate: LayoutInflater? = null
    override fun onCreateView( inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_plan_list_plan, container, false)//学习计划Fragment
        mInflate = LayoutInflater.from(requireActivity())
        rv_learned = mView.findViewById(R.id.rv_learned)
        mMyPlanAdapter = MyPlanListAdapter2(arrayListOf())
        mFinishMyPlanAdapter = MyPlanListAdapter2(arrayListOf())
        // The !! on plan_id throws if the item or its id is null; the same holds for the finished
        // adapter below.
        mMyPlanAdapter?.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/plan/detail").withInt("id", mMyPlanAdapter?.getItem(position)?.plan_id!!).navigation()
        }
        mFinishMyPlanAdapter?.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/plan/detail").withInt("id", mFinishMyPlanAdapter?.getItem(position)?.plan_id!!).navigation()
        }
        headview = HeadPlanCountBinding.inflate(inflater, null, false)

        headview.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        headview.rvList?.adapter = mMyPlanAdapter
        val inflate = mInflate?.inflate(R.layout.empty_view_planlist,null)//等检查所有完成,展示空view
        inflate!!.findViewById<TextView>(R.id.tv_hint)?.text = "真棒！学习计划全部完成\n不积跬步无以至千里"
        // This hint shows whenever the in-progress adapter holds no items.
        mMyPlanAdapter?.setEmptyView(inflate)
        headview.tvShowAll?.text = "显示已结束的计划"
        headview.tvShowAll?.setOnClickListener {

            // Hiding sends no request: it clears the finished rows, hides their count and resets
            // the page to 1, so the next show starts again from page 1.
            if (isShowFinished) {
                //隐藏已结束的计划
                mCurrentPage = 1
                isShowFinished = false
                mFinishMyPlanAdapter?.data?.clear()
                mFinishMyPlanAdapter?.notifyDataSetChanged()
                headview.tvPlanAllCount?.visibility = View.GONE

                headview.tvShowAll?.text = "显示已结束的计划"
            } else {
                // isLoading blocks repeat taps while a request is pending. The request's end clears
                // it, whether it succeeds or fails.
                if (!isLoading) {
                    isLoading = true
                    mCurrentPage = 1
                    getData(2, mCurrentPage)
                }
            }
        }
        rv_learned?.layoutManager = LinearLayoutManager(requireActivity())//最终完成计划
        rv_learned?.adapter = mFinishMyPlanAdapter


        // 添加头部
        mFinishMyPlanAdapter?.addHeaderView(headview.root)
        mFinishMyPlanAdapter?.loadMoreModule?.isAutoLoadMore = true
        // Load-more requests mCurrentPage, which goes up only after a non-empty finished page. For
        // example, after pages 1 and 2 have loaded it is 3. This path does not check or set
        // isLoading.
        mFinishMyPlanAdapter?.loadMoreModule?.setOnLoadMoreListener{
            getData(2, mCurrentPage)
        }
        return mView
    }
    var isLoading = false
    var mCurrentPage = 1

    /**
     * 获取数据
     * @param planStatus 计划状态：1 进行中，2 已结束
     */
    internal fun getData(planStatus: Int, currentPage:Int) {
        val params = HashMap<String, String>()
        params["plan_status"] = planStatus.toString()
        params["currentPage"] = currentPage.toString()
        // The page size is fixed at 20, and all parameters are sent as strings.
        params["pageSize"] = "20"
        params["plan_type"] = plan_type.toString()
        Net.instance
                .apiService
                .getPlanList(params)
                .compose(RxUtil.applySchedulers())
                .doOnTerminate { if (planStatus == 2) isLoading = false }
                .subscribe(object : NESubscriber<BR<ListPlanEntity>>(this) {
                    override fun onSuccess(t: BR<ListPlanEntity>?) {
                        // A null response or a null data field changes nothing, and the load-more
                        // state is not completed.
                        if (t?.data != null) {
                            onGetDataSuccess(planStatus,t.data)
                        }
                    }
                })
    }

    private fun onGetDataSuccess(planStatus: Int, data: ListPlanEntity?) {
        if (planStatus == 1) {
            //获取进行中的计划
            if (data?.list.isNullOrEmpty()) {
                //数据为空
                mMyPlanAdapter?.data?.clear()
                mMyPlanAdapter?.notifyDataSetChanged()
                headview.tvPlanCount?.visibility = View.GONE
            } else {
                //获取数据
                mMyPlanAdapter?.updateDatas(data?.list!!, true)

                headview.tvPlanCount?.visibility = View.VISIBLE
                // The text uses the server's total, not the size of the list. For example, total 5
                // gives "共5个计划".
                headview.tvPlanCount.text = "共" + (data?.pagination?.total)+ "个计划"
            }
            mMyPlanAdapter?.loadMoreModule?.loadMoreComplete()
        } else {

            //获取 已结束的计划
            isLoading = false
            // The label switches to the hide text on any successful finished response, even an
            // empty one.
            headview.tvShowAll!!.text = "隐藏已结束的计划"
            if (!isShowFinished) {
                isShowFinished = true
            }

            if (data?.list.isNullOrEmpty()) {
                // An empty page ends paging, and the count label keeps its previous state.
                mFinishMyPlanAdapter?.loadMoreModule?.loadMoreEnd()
            } else {
                //获取数据
                headview.tvPlanAllCount?.visibility = View.VISIBLE
                headview.tvPlanAllCount.text = "共" + data?.pagination?.total + "个计划"
                // The flag is true only while page 1 is being applied.
                mFinishMyPlanAdapter?.updateDatas(data?.list!!, (mCurrentPage == 1)|| false)
                // The page advances only after a non-empty page has been applied.
                mCurrentPage++
                mFinishMyPlanAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }
}
