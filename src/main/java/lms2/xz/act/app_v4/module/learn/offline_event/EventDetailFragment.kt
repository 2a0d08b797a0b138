/*
 * Shows a paged, searchable list of participants for one offline activity. It lets an organizer
 * pick several of them for batch sign-in/sign-out, or open the activity's QR code. onCreateView
 * builds the list and calls initData, which sends the search text, page and the login/logout
 * filter values to activityStudent; onGetDataSuccess then installs the filter menus on the first
 * result, updates the buttons and replaces or appends rows. Pull-to-refresh and filter changes go
 * through refreshData, which restarts at page one, while load-more raises currentPage first. The
 * shared loading flag keeps refresh and load-more from starting a second request, and is_get
 * chooses between selection mode and QR-only mode.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.adapter.StudentListAdapter
import lms2.xz.act.app_v4.module.fragments.ItemCheckedListener
import lms2.xz.act.app_v4.module.fragments.PopMenuSelectorController
import lms2.xz.act.app_v4.module.fragments.PopMenuSelectorItem
import lms2.xz.act.app_v4.module.learn.bean.ActivityDetailBean
import lms2.xz.act.app_v4.module.learn.bean.StudentBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.XLinearLayoutManager
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentEventDetailBinding

class EventDetailFragment() : BaseFragment(), View.OnClickListener {

    var detail: ActivityDetailBean? = null
    var isLogOut: Boolean = false
        get() = detail?.logout_start_time != "" || detail?.logout_end_time != ""
    /**
     * Copied from show_qrcode_alert; any nonzero value makes both QR buttons show a toast instead
     * of navigating.
     */
    var is_end = 0
    var showLoginFilter: Boolean = false
        get() = detail?.login_start_time == null || detail?.login_start_time == ""
    /**
     * 0 puts the screen in selection mode with the batch and QR buttons, and any other value
     * leaves one button that opens the QR code; it is also sent to the API and the adapter.
     */
    var is_get = 1
    var data: ArrayList<StudentBean> = arrayListOf()
    /**
     * Overwritten by the server's pagination.current on each success and stepped back on failure.
     */
    var currentPage = 1
    var pageSize = 10
    var et_search: EditText? = null
    var tv_cancel: TextView? = null
    var activity_id = 0
    var qr_code: String? = null

    constructor(et_search: EditText?, tv_cancel: TextView?, activity_id: Int, is_get: Int, qr_code: String?) : this() {
        this.et_search = et_search
        this.tv_cancel = tv_cancel
        this.activity_id = activity_id
        this.is_get = is_get
        this.qr_code = qr_code
    }

    lateinit var binding: FragmentEventDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated before initView and initData, because both read binding.
        binding = FragmentEventDetailBinding.inflate(inflater, container, false)
        initView()
        initData()
        return binding.root
    }


    var adapter: StudentListAdapter? = null
    private fun initView() {
        adapter = StudentListAdapter(data, is_get)
        adapter?.setEmptyView(UiUtil.createEmpty(requireActivity(), R.drawable.img_kym, "矮油，暂时没有内容哦"))

        binding.recycler?.layoutManager = XLinearLayoutManager(context)
        binding.recycler?.adapter = adapter
        binding.swip?.setOnRefreshListener {
            // Pulls that arrive while a request is still running are dropped rather than queued.
            if (!loading) {
                refreshData(false)
            }
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            if (!loading) {
                // Incremented before the request; onError undoes it, so a failed page 3 leaves
                // currentPage at 2 for the next try.
                currentPage++
                initData(false)
            }
        }
        if (is_get == 0) {
            binding.btnQrCode?.visibility = View.VISIBLE
            binding.btInOut?.text = "批量签到签退"
            binding.btnQrCode?.setOnClickListener(this)
            binding.btInOut?.setOnClickListener(this)
        } else {
            binding.btInOut?.text = "二维码"
            binding.btInOut?.isActivated = true
            binding.btInOut?.setOnClickListener(this)
        }
        adapter?.setOnItemClickListener { ad, view, i ->
            if (is_get == 0) {
                // Tapping a row toggles its relation_id in the adapter's checked set and relabels
                // the batch button with the count, e.g. 3 checked gives "(3)" and 120 gives
                // "(99+)"; activated marks that at least one is chosen.
                val key = adapter?.getItem(i)?.relation_id!!
                if (adapter?.checked_relation_id?.contains(key)!!) {
                    adapter?.checked_relation_id?.remove(key)
                } else {
                    adapter?.checked_relation_id?.add(key)
                }
                val size = adapter?.checked_relation_id?.size
                if (size != null && size > 0) {
                    if (size > 99) {
                        binding.btInOut?.text = "批量签到签退(99+)"
                    } else {
                        binding.btInOut?.text = "批量签到签退($size)"
                    }

                    binding.btInOut?.isActivated = true
                } else {
                    binding.btInOut?.text = "批量签到签退"
                    binding.btInOut?.isActivated = false
                }

                adapter?.notifyItemChanged(i)
            }
        }
        // Clears both the typed query and the adapter's filter before handing control to the host,
        // which must be an EventDetailsActivity or the cast throws.
        tv_cancel?.setOnClickListener {
            adapter?.filter = ""
            et_search?.setText("")
            adapter?.notifyDataSetChanged()
            (activity as EventDetailsActivity).cancel()
        }
    }

    fun refreshData(showDialog: Boolean = true) {
        currentPage = 1
        initData(showDialog)
    }

    var selectorBinded = false

    fun initData(showDialog: Boolean = true) {
        // Read from the shared EditText on every call, so one query applies to every page that
        // follows.
        val search = et_search?.text?.toString() ?: ""
        loading = true;
        Net.getInstance().apiService.activityStudent(
            activity_id,
            search,
            is_get,
            currentPage,
            pageSize,
            loginStatus,
            logoutStatus
        ).compose(RxUtil.applySchedulers())
            .subscribe(object :
                PBNESubscriber<BR<ActivityDetailBean>>(this@EventDetailFragment, showDialog) {
                override fun onSuccess(t: BR<ActivityDetailBean>?) {
                    super.onSuccess(t)
                    t?.data?.let { onGetDataSuccess(it) }
                }

                // Clears the spinner and the loading flag so that the refresh and load-more
                // listeners accept input again.
                override fun onCompleted() {
                    super.onCompleted()
                    if (binding.swip.isRefreshing)
                        binding?.swip?.isRefreshing = false
                    loading = false
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    if (binding.swip.isRefreshing)
                        binding?.swip?.isRefreshing = false
                    adapter?.loadMoreModule?.loadMoreFail()
                    // Page 1 is never rolled back below 1.
                    if (currentPage > 1) currentPage--
                    loading = false
                }

            })
    }

    var loading = false

    /**
     * Filter codes taken from the pop menus: 0 all, 1 already signed in/out, 2 not yet; both
     * travel with every request.
     */
    var loginStatus = 0
    var logoutStatus = 0

    private fun onGetDataSuccess(detail: ActivityDetailBean) {
        // Controllers are built once per fragment, so later pages and refreshes do not attach a
        // second set to the same views.
        if (!selectorBinded) {
            if (detail.needLogin()) {
                binding.cbQd.visibility = View.VISIBLE
                activity?.let {
                    PopMenuSelectorController(
                        it, binding.cbQd, binding.llTarget,
                        listOf(
                            PopMenuSelectorItem("全部", 0),
                            PopMenuSelectorItem("已签到", 1),
                            PopMenuSelectorItem("未签到", 2),
                        ),
                        object : ItemCheckedListener {
                            override fun onItemChecked(item: PopMenuSelectorItem) {
                                loginStatus = item.value as Int
                                refreshData()
                            }
                        }, "签到："
                    )
                }
            }
            if (detail.needLogout()) {
                binding.cbQt.visibility = View.VISIBLE
                activity?.let {
                    PopMenuSelectorController(
                        it, binding.cbQt, binding.llTarget,
                        listOf(
                            PopMenuSelectorItem("全部", 0),
                            PopMenuSelectorItem("已签退", 1),
                            PopMenuSelectorItem("未签退", 2),
                        ),
                        object : ItemCheckedListener {
                            override fun onItemChecked(item: PopMenuSelectorItem) {
                                logoutStatus = item.value as Int
                                refreshData()
                            }
                        }, "签退："
                    )
                }
            }
            selectorBinded = true
        }
        this.detail = detail
        // For any status other than 4 with is_show_qrcode 1, the bottom buttons appear; the
        // adapter gets status 1 unless the status is 1.
        if (4 != detail.activity_status) {
            if (1 == detail.is_show_qrcode) {
                binding.llBtAll.visibility = View.VISIBLE
                if (1 != detail.activity_status) {
                    adapter?.setStatus(1)
                }
                is_end = detail.show_qrcode_alert
            }

        }
        // The non-null assertion throws if a response carries no pagination.
        currentPage = detail.pagination?.current!!
        // Page 1 replaces the rows; later pages are appended to the same list the adapter holds.
        if (currentPage == 1) {
            data.clear()
        }
        if (detail.list != null && detail.list?.isNotEmpty() == true) {
            data.addAll(detail.list!!)
            adapter?.notifyDataSetChanged()
            adapter?.loadMoreModule?.loadMoreComplete()
        } else {
            adapter?.notifyDataSetChanged()
            // An empty page ends load-more and resets currentPage to 1, while the rows already
            // shown stay in place.
            adapter?.loadMoreModule?.loadMoreEnd()
            currentPage = 1
        }
        // In selection mode a status of 1 hides the batch button and restyles the QR button as the
        // main action.
        if (1 == detail.activity_status&&is_get==0){
            binding.btInOut.visibility=View.GONE
            binding.btnQrCode.setBackgroundResource(R.drawable.shape_bt_square_graident_bg)
            binding.btnQrCode.setTextColor(resources.getColor(R.color.white))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_in_out -> {
                if (is_get == 0) {

                    val size = adapter?.checked_relation_id?.size
                    if (size != null && size > 0) {
                        // Request code 1 lets the host activity receive the sign-in/out result;
                        // the checked IDs are passed as a Serializable set.
                        ARouter.getInstance().build("/event/sign_in_out")
                            .withInt("activity_id", activity_id)
                            .withSerializable("relation_id", adapter?.checked_relation_id).withBoolean("isLogOut", isLogOut)
                            .navigation(requireActivity(), 1)

                    } else {
                        showToast("选择批量签到签退人员")
                    }
                } else {
                    // Same is_end gate as btn_qr_code, used when the single button is in QR-only
                    // mode.
                    if (is_end == 0) {
                        ARouter.getInstance().build("/event/qr_code")
                            .withInt("activity_id", activity_id)
                            .withString("qr_code", qr_code)
                            .navigation()
                    } else {
                        showToast("签到签退时间已结束，请管理员手动操作")
                    }
                }
            }
            R.id.btn_qr_code -> {
                if (is_end == 0) {
                    ARouter.getInstance().build("/event/qr_code")
                        .withInt("activity_id", activity_id)
                        .withString("qr_code", qr_code)
                        .navigation()
                } else {
                    showToast("签到签退时间已结束，请管理员手动操作")
                }
            }
        }
    }

    // Resets the batch sign-in/sign-out button to its unselected state
    fun plqdqt() {
        binding.btInOut?.text = "批量签到签退"

        binding?.btInOut?.isActivated = false
    }

}
