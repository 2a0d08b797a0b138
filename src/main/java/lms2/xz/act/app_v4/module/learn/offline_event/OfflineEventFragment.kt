/*
 * Shows a paged, pull-to-refresh list of activities for one status code, loads them from the
 * activityMain endpoint and displays them through OfflineEventAdapter, which is backed by the data
 * list. onResume and the swipe refresh both reset to page 1 and call initData. Load-more moves to
 * the next page only while no request is in flight and pages remain. initData's success handler
 * recalculates totalPage and, on page 1, clears the list before appending. Item clicks open the
 * details or edit screen through ARouter, or confirm a deletion that deteleEvent sends before it
 * removes the row locally.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFragAlert
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.adapter.OfflineEventAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.ActivityBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentOfflineEventBinding

class OfflineEventFragment : BaseFragment() {
    companion object {
        /**
         * The status goes into the arguments bundle, and the setArguments override reads it back
         * at once, so the field is set before onCreate runs.
         */
        fun newInstance(status: Int): OfflineEventFragment {
            val bundle = Bundle()
            bundle.putInt("status", status)
            val fragment = OfflineEventFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    lateinit var binding: FragmentOfflineEventBinding
    var loading: Boolean = false
    var status: Int = 0
    /**
     * This list is given to the adapter at construction. initData clears it on page 1, and
     * deteleEvent removes entries from it by position.
     */
    var data = arrayListOf<ActivityBean>()

    var adapter: OfflineEventAdapter? = null
    /**
     * currentPage counts from 1. totalPage starts at 1, so a load-more before the first response
     * finishes instead of requesting page 2.
     */
    var currentPage: Int = 1
    var pageSize: Int = 10
    var totalPage: Int = 1
    /**
     * Both flags are overwritten in onCreateView from App_v4.permission before they are passed to
     * the adapter.
     */
    var isEdit:Boolean = true
    var isDel:Boolean = true
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A bundle without the "status" key gives 0 here.
        status = args?.getInt("status")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The status is saved here so that onCreate can restore it when the fragment is recreated.
        outState.putInt("status", status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOfflineEventBinding.inflate(inflater, container, false)
        // The permission check runs again each time the view is created, so a recreated view sees
        // the current permission entries.
        isEdit = App_v4.permission?.contains("activity-edit")!!
        isDel = App_v4.permission?.contains("activity-del")!!
        adapter = OfflineEventAdapter(R.layout.item_offline_event_options, data,isEdit,isDel,false)
        adapter?.setEmptyView(
            UiUtil.createEmpty(
                requireActivity(),
                R.drawable.img_kym,
                "矮油，暂时没有内容哦"
            )
        )
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        binding.swiper.setOnRefreshListener {
            currentPage = 1
            initData()
        }
        // While a page is loading, or once currentPage reaches totalPage (for example 3 of 3), the
        // load-more footer is ended rather than left waiting.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            if (!loading) {
                if (currentPage < totalPage) {
                    currentPage++
                    initData()
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            }else{
                adapter?.loadMoreModule?.loadMoreEnd()
            }
        }
        adapter?.setOnItemChildClickListener { ad, view, position ->
            val item = adapter?.getItem(position)
            when (view.id) {
                R.id.cl_root -> {
                    // The details route receives the activity id and its qr_code string.
                    ARouter.getInstance().build("/event/details").withInt("activity_id",item?.activity_id!!).withString("qr_code",item?.qr_code).withString("qr_code",item?.qr_code).navigation()
                }
                R.id.tv_edit -> {
                    ARouter.getInstance().build("/event/create?step=1").withInt("activity_id",item?.activity_id!!).withBoolean("edit",true).navigation()
                }
                R.id.iv_dele -> {
                    // events linked to a plan can only be deleted permanently, and only in status 4
                    if (item?.plan_id != null && item.plan_id != 0) {
                        if (4 == status) {
                            val delDialog = DialogFragAlert.newInstance(message = "确定彻底删除吗?", options = arrayListOf<String>("取消", "确定"), force = false)
                            delDialog.isCancelable = false
                            delDialog.setClick(ClickProxy {
                                if (it?.id == R.id.positive) {
                                    deteleEvent(item!!.activity_id, 1, position)
                                }
                                delDialog.dismiss()
                            })
                            delDialog.show(requireActivity().supportFragmentManager, "delete")
                        }

                    }else{
                        // Events with no plan, or with plan_id 0, can be deleted in any status.
                        // Only the dialog wording and the completion flag depend on whether the
                        // status is 4.
                        val str =  if (4 == status) {
                                       "确定彻底删除吗?"
                                   } else {
                                       "确定删除吗?"
                                   }
                        val delDialog = DialogFragAlert.newInstance(message = str, options = arrayListOf<String>("取消", "确定"), force = false)
                        delDialog.isCancelable = false
                        delDialog.setClick(ClickProxy {
                            if (it?.id == R.id.positive) {
                                // In status 4, is_complete is 1, and in every other status it is
                                // 0.
                                deteleEvent(item!!.activity_id, if (4 == status) {
                                    1
                                } else {
                                    0
                                },position)
                            }
                            delDialog.dismiss()
                        })
                        delDialog.show(requireActivity().supportFragmentManager, "delete")
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * The single id is wrapped in a JSON array under "delete_activity_id". is_complete is sent as
     * a separate argument to the service call.
     */
    private fun deteleEvent(activity_id: Int, is_complete: Int,position: Int) {
        val root = JsonObject()
        val jsonArray = JsonArray()
        jsonArray.add(activity_id)
        root.add("delete_activity_id", jsonArray)
        Net.getInstance().apiService
            .deteleEvent(is_complete, root)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<JsonObject>>(this) {
                override fun onCompleted() {
                    super.onCompleted()
                }

                override fun onSuccess(t: BR<JsonObject>?) {
                   // The row is removed at the position captured when the item was clicked.
                   // notifyItemRemoved then updates the list view for that one row.
                   data.removeAt(position)
                    adapter?.notifyItemRemoved(position)
                }

            })
    }

    private fun initData() {
        // Cleared in onCompleted or onError; load-more checks it to avoid overlapping page requests.
        loading = true
        Net.getInstance().apiService
            .activityMain(
                status, currentPage, pageSize
            ).compose(  RxUtil.applySchedulers())
            .subscribe(object :
                PBNESubscriber<BR<PageBean<ActivityBean>>>(this) {
                override fun onSuccess(t: BR<PageBean<ActivityBean>>?) {
                    super.onSuccess(t)
                    // The page number from the server replaces the local counter, so later
                    // load-more steps continue from what was actually returned.
                    currentPage = t?.data?.pagination?.current!!
                    val total = t.data?.pagination?.total!!
                    // This local pageSize hides the field and comes from the response. The field
                    // still holds the requested size.
                    val pageSize = t.data?.pagination?.pageSize!!
                    // This is a ceiling division: total 25 with page size 10 gives temp 2, and
                    // since 20 < 25 totalPage becomes 3. A total of 20 gives exactly 2.
                    val temp = total / pageSize
                    totalPage = if (pageSize * temp < total) {
                        temp + 1
                    } else {
                        temp
                    }
                    // Page 1 replaces the list contents, so a refresh or resume does not add to
                    // rows left from earlier pages.
                    if (currentPage == 1) {
                        data.clear()
                        adapter?.data?.clear()
                    }
                    // A null or empty page list ends load-more. A non-empty one marks the load
                    // complete, so another load-more can follow.
                    if (t.data?.list!=null && t.data?.list!!.size>0) {
                        adapter?.data?.addAll(t.data!!.list!!)
                        adapter?.notifyDataSetChanged()
                        adapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        adapter?.notifyDataSetChanged()
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }
                }

                override fun onCompleted() {
                    super.onCompleted()
                    loading = false
                    if (binding.swiper.isRefreshing) {
                        binding.swiper.isRefreshing = false
                    }
                }

                // On failure, a page counter above 1 is moved back one step, so the next load-more
                // asks for the same page again. For example, 3 becomes 2, and load-more raises it
                // back to 3.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loading = false
                    if (currentPage > 1) {
                        currentPage--
                    }
                    if (binding.swiper.isRefreshing) {
                        binding.swiper.isRefreshing = false
                    }
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            })
    }

    /**
     * Each resume reloads from page 1, which drops any extra pages loaded earlier and picks up
     * changes made on the details or edit screens.
     */
    override fun onResume() {
        super.onResume()
        currentPage = 1
        initData()
    }
}
