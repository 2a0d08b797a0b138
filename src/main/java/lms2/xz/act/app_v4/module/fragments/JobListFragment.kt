/*
 * Shows a pull-to-refresh, paged list of plans for one post and opens a plan's detail screen when
 * an item is tapped. The id, status and type given to newInstance land in fields through
 * setArguments and are restored from saved state in onCreate. onResume, swipe refresh, load-more
 * and the reload button all call initData, which picks one of two endpoints by plan status and
 * clears the shared data list when pageNum is 1. onGetDataSuccess appends results and sets the
 * adapter's load-more state or empty view. Subscriptions are registered under the class name, and
 * onDestroy passes that same key to App_v4.detachView.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.common.base.BaseLinearLayoutManager
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.adapter.JobListAdapter
import lms2.xz.act.app_v4.bean.struct.ListPlanEntity
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.SwiperRecyclerBinding

class JobListFragment : BaseFragment() {

    companion object{
        /**
         * The keys "id", "status" and "type" must match the ones read in setArguments,
         * onSaveInstanceState and onCreate.
         */
        fun newInstance(post_id: Int,planStatus:Int,fType:Int): JobListFragment {
            val bundle = Bundle().apply {
                putInt("id",post_id)
                putInt("status",planStatus)
                putInt("type",fType)
            }
            val jobListFragment = JobListFragment()
            jobListFragment.arguments = bundle
            return jobListFragment
        }
    }

    var post_id = 0
    var plan_status = 0
    var plan_type = 0
    var adapter: JobListAdapter? = null
    var data = ArrayList<PlanBean>()
    var pageNum = 1
    lateinit var binding: SwiperRecyclerBinding
    /**
     * Fills the fields as soon as arguments are attached. It expects a non-null bundle because of
     * the !!, and a missing key reads as 0.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        post_id = args?.getInt("id")!!
        plan_status = args.getInt("status")
        plan_type = args.getInt("type")


    }


    /**
     * Values stored here are read back in onCreate after recreation and overwrite whatever
     * setArguments set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("id",post_id)
        outState.putInt("status",plan_status )
        outState.putInt("type", plan_type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState != null){
            post_id = savedInstanceState.getInt("id")
            plan_status = savedInstanceState.getInt("status")
            plan_type = savedInstanceState.getInt("type")
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts at page 1, so coming back from the detail screen reloads the list
        // from the start.
        pageNum = 1
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwiperRecyclerBinding.inflate(inflater,container,false)
        binding.recycler.layoutManager = BaseLinearLayoutManager(requireActivity())
        // The adapter holds the same data list that initData and onGetDataSuccess change, so
        // notifyDataSetChanged is enough to show those changes. The flag is true only for plan
        // status 0.
        adapter = JobListAdapter(plan_status == 0,data)
        adapter?.setOnItemClickListener { adapter, view, position ->
            if(position < data.size){
                val bean = data[position]
                val postcard = ARouter.getInstance().build("/plan/detail")
                if(plan_status == 0){
                    // For status 0, time_status 2 opens the detail screen by study_plan_id, which
                    // must be non-null. Any other time_status sends plan_id with isJobPlan set to
                    // true, and other plan statuses send plan_id alone.
                    if(bean.time_status != null && bean.time_status == 2){
                        postcard.withInt("id",bean.study_plan_id!!)
                    }else{
                        postcard.withInt("id",bean.plan_id)
                        postcard.withBoolean("isJobPlan",true)
                    }
                }else{
                    postcard.withInt("id",bean.plan_id)
                }
                postcard.navigation()
            }
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // Moves to the next page before loading, so after the first page the request asks for
            // currentPage=2.
            pageNum ++
            initData()
        }
        binding.recycler.adapter = adapter
        binding.swiper.setOnRefreshListener {
            pageNum = 1
            initData()
        }


        return binding.root
    }


    fun initData(){
        // Clearing on page 1 keeps a refresh from appending duplicates to the old rows.
        if(pageNum == 1){
            data.clear()
            adapter?.notifyDataSetChanged()
        }
        // Status 0 uses getJobPlanList, paged 20 at a time by currentPage. Other statuses use
        // getPlanList, which is sent no paging parameters.
        if(0==plan_status){
            val params = HashMap<String,String>().apply {
                put("plan_type",plan_type.toString())
                put("plan_status",plan_status.toString())
                put("post_id",post_id.toString())
                put("pageSize","20")
                put("currentPage",pageNum.toString())
            }
            val subscription = Net.getInstance().apiService.getJobPlanList(params)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<ListPlanEntity?>>(this) {

                    // The spinner shows for every request in this branch, load-more pages
                    // included.
                    override fun onStart() {
                        super.onStart()
                        if (!binding.swiper.isRefreshing)
                            binding.swiper.isRefreshing = true
                    }

                    override fun onSuccess(t: BR<ListPlanEntity?>?) {
                        t?.data?.let { onGetDataSuccess(it) }

                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        if (binding.swiper.isRefreshing)
                            binding.swiper.isRefreshing = false
                    }
                })
            // The key is the class name, which onDestroy also passes to App_v4.detachView.
            App_v4.addSubscription(this.javaClass.toString(),subscription)
        }else{
            val params = HashMap<String,String>().apply {
                put("plan_type",plan_type.toString())
                put("plan_status",plan_status.toString())
                put("post_id",post_id.toString())
            }
            val subscription = Net.getInstance().apiService.getPlanList(params)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<ListPlanEntity?>>(this) {

                    override fun onCompleted() {
                        if (binding.swiper.isRefreshing)
                            binding.swiper.isRefreshing = false
                        super.onCompleted()
                    }

                    override fun onSuccess(t: BR<ListPlanEntity?>?) {
                        t?.data?.let { onGetDataSuccess(it) }
                    }

                    // Only this branch overrides onError, so only it swaps in the error empty view
                    // with the reload button.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        initEmptyView(true)
                    }

                })
            App_v4.addSubscription(this.javaClass.toString(),subscription)
        }
    }


    /**
     * In the error variant the reload button calls initData with the current pageNum. The empty
     * view is set only when the adapter has none, so a later call cannot switch between the error
     * and no-content views.
     */
    fun initEmptyView(isError: Boolean){
        val mContext = requireContext()
        if (isAdded) {
            val emptyView = UiUtil.createEmpty(
                mContext,
                if (isError) R.drawable.img_wwl else R.drawable.img_jhwc,
                if (isError) "呀!断网啦" else "矮油,暂时没有内容哦"
            )
            val btReload = emptyView.findViewById<Button>(R.id.bt_reload)
            if(isError){
                btReload.visibility = View.VISIBLE
                btReload.setOnClickListener {
                    initData()
                }
            }else{
                btReload.visibility = View.GONE
            }


            if (adapter?.emptyLayout == null){
                adapter?.setEmptyView(emptyView)
            }
        }
    }


    /**
     * With a total of 45 and pages of 20, data holds 20 and then 40, so loading is marked complete
     * each time. At 45 data equals pagination.total and loadMoreEnd stops further pages. An empty
     * data list shows the no-content view instead.
     */
    private fun onGetDataSuccess(da: ListPlanEntity?){
        da?.let {
            if(it.list?.isNotEmpty()!!){
                data.addAll(it.list!!)
                adapter?.notifyDataSetChanged()
            }
        }
        if(data.size == 0){
            initEmptyView(false)
        }else if(da != null && da.pagination != null && data.size == da.pagination!!.total){
            adapter?.loadMoreModule?.loadMoreEnd()
        }else{
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }


    /**
     * Detaches under the same key used in addSubscription before the fragment finishes being
     * destroyed.
     */
    override fun onDestroy() {
        App_v4.detachView(this.javaClass.toString())
        super.onDestroy()
    }
}
