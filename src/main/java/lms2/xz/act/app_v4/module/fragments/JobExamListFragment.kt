/*
 * Shows one paged exam list for the status code it receives through its arguments. Pages come from
 * getJobExamList and are appended to a shared data list that JobExamListAdapter renders under a
 * header showing the total count. Resume, pull-to-refresh and the error view's retry button all
 * restart at page 1, while load-more advances pageNo. onGetDataSuccess then chooses between the
 * empty view, end-of-list and more-to-load.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.common.base.BaseLinearLayoutManager
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.adapter.JobExamListAdapter
import lms2.xz.act.app_v4.bean.struct.ExamListBean
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.SwiperRecyclerBinding

class JobExamListFragment : BaseFragment() {
    companion object {
        /**
         * The status goes into the arguments Bundle, and the setArguments override reads it back
         * straight away.
         */
        fun newInstance(status: Int): JobExamListFragment {
            val args = Bundle()
            args.putInt("status", status)
            val fragment = JobExamListFragment()
            fragment.arguments = args
            return fragment
        }
    }
    var status = 0
    lateinit var binding: SwiperRecyclerBinding
    var adapter : JobExamListAdapter? = null
    var exam_type = 3
    var data : ArrayList<ExamListBean> = ArrayList()
    var pageNo = 1
    var pageSize = 10
    lateinit var head : TextView
    /**
     * Copies status out as soon as the arguments are attached, so it is set before onCreateView
     * picks a layout from it.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        status = args?.getInt("status")!!
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("status",status)
    }
    /**
     * On recreation, the value saved in onSaveInstanceState overrides the one taken from the
     * arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null){
            status = savedInstanceState.getInt("status")
        }
    }
    /**
     * Every resume reloads from page 1, so the list is fetched again when the user returns from a
     * web page opened by a click.
     */
    override fun onResume() {
        super.onResume()
        pageNo = 1
        initData()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwiperRecyclerBinding.inflate(inflater, container, false)
        binding.recycler?.layoutManager = BaseLinearLayoutManager(requireActivity())
        head = LayoutInflater.from(requireActivity()).inflate(R.layout.exam_head, null) as TextView
        // Status 1 or 2 uses item_job_exam_list; status 3 or 4 uses item_job_exam_list1.
        adapter = JobExamListAdapter(if (status <= 2) R.layout.item_job_exam_list else R.layout.item_job_exam_list1, data)
        adapter?.addHeaderView(head)
        adapter?.setOnItemClickListener { _, _, position ->
            val getItem = adapter?.getItem(position)
            // Status 3 or 4 opens the result page, and any other status opens the detail page; in
            // both cases the item's relation_id is passed as the id query parameter.
            if (status == 3 || status == 4) {
                ARouter.getInstance().build("/app/business/web")
                    .withString("title", "我的成绩")
                    .withInt("layout", R.layout.activity_base_web_trans_status_toolbar)
                    .withString("url", "${Const.URL.EXAM_RESULT}?id=${getItem?.relation_id}").navigation()
            } else {
                ARouter.getInstance().build("/app/business/web")
                    .withString("title", "考试详情")
                    .withInt("layout", R.layout.activity_base_web_optional_toolbar)
                    .withString("url", "${Const.URL.EXAM_DETAIL}?id=${getItem?.relation_id}").navigation()
            }
        }
        // Advancing pageNo before initData makes the new page append, because initData clears the
        // list only on page 1.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            pageNo += 1
            initData()
        }
        binding.recycler?.adapter = adapter
        binding.swiper?.setOnRefreshListener {
            pageNo = 1
            initData()
        }
        return binding.root
    }
    fun initData() {
        // Clearing on page 1 makes refresh and resume replace the list instead of appending to it.
        if (pageNo == 1) {
            data.clear()
            adapter?.notifyDataSetChanged()
        }
        Net.getInstance().apiService.getJobExamList(status, exam_type, pageNo).compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<PageBean<ExamListBean>>>(this) {
                override fun onSuccess(t: BR<PageBean<ExamListBean>>?) {
                    // A null list skips onGetDataSuccess, which leaves the current rows and the
                    // load-more state as they are.
                    if (t?.data?.list != null) onGetDataSuccess(t.data?.pagination?.total!!, t.data?.list!!)
                }

                override fun onCompleted() {
                    // Stops the pull-to-refresh spinner once the request has finished.
                    if (binding.swiper?.isRefreshing!!) binding.swiper?.isRefreshing = false
                    super.onCompleted()
                }

                override fun onError(e: Throwable?) {
                    // A failed request shows the network-error empty view, which has a retry
                    // button.
                    initEmptyView(true)
                    super.onError(e)
                }
            })
    }
    fun initEmptyView(isError: Boolean) {
        if (activity != null) {
            val emptyView = UiUtil.createEmpty(requireActivity(),
                if (isError) R.drawable.img_wwl else R.drawable.img_jhwc,
                if (isError) "呀!断网啦" else "矮油,暂时没有内容哦"
            )
            val button = emptyView.findViewById<Button>(R.id.bt_reload)
            if (isError) {
                button.visibility = View.VISIBLE
                button.setOnClickListener {
                    pageNo = 1
                    initData()
                }
            } else {
                button.visibility = View.GONE
            }
            // The empty view is set only once, so if an error view is set first, a later empty
            // result keeps showing the error view.
            if (adapter?.emptyLayout == null) adapter?.setEmptyView(emptyView)
        }
    }
    internal fun onGetDataSuccess(total: Int, pageData: ArrayList<ExamListBean>) {
        // A total of zero leaves the header text as it was.
        if (total > 0) {
            head.text = "共${total}场考试"
        }
        if (pageData.size > 0) {
            data.addAll(pageData)
            adapter?.notifyDataSetChanged()
        }
        if (data.size == 0) {
            initEmptyView(false)
        } else {
            // For example, with total 25, pages that add up to 20 items give 20 < 25, so
            // loadMoreComplete allows another page; reaching 25 calls loadMoreEnd, which stops
            // further loading.
            if (data.size >= total) {
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }
}
