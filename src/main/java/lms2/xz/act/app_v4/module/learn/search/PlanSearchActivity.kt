/*
 * Shows a searchable, paged list of plans filtered by the plan_status and is_own route arguments.
 * A search-key press with non-empty text resets currentPage to 1 and calls search, which requests
 * one page from the server. onGetDataSuccess then either replaces or extends the shared data list
 * that the adapter displays. Scrolling to the end bumps currentPage and repeats the request with
 * the current text, and a failed request rolls the page back.
 */
package lms2.xz.act.app_v4.module.learn.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.adapter.PlanManageAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPlanSearchBinding

@Route(path = "/plan/search")
class PlanSearchActivity : BaseActivity() {
    private lateinit var binding: ActivityPlanSearchBinding
    var adapter: PlanManageAdapter? = null

    @Autowired(name = "plan_status")
    @JvmField
    var plan_status = "1"

    @Autowired(name = "is_own")
    @JvmField
    var is_own = "0"

    /**
     * The adapter is built with this list, and onGetDataSuccess changes it in place before
     * notifying that adapter.
     */
    var data: ArrayList<PlanBean> = arrayListOf()

    /**
     * This is the 1-based page number sent to the server. It is raised before a load-more request
     * and lowered again if that request fails.
     */
    var currentPage = 1
    var pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the filters come from the bundle written by onSaveInstanceState, so
        // route injection runs only on first creation.
        if (savedInstanceState != null) {
            plan_status = savedInstanceState.getString("plan_status", "1")
            is_own = savedInstanceState.getString("is_own", "0")
        } else {
            ARouter.getInstance().inject(this)
        }
        binding = ActivityPlanSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A permission set without these keys gives false, but a null App_v4.permission throws at
        // the !! here.
        val isCreate = App_v4.permission?.contains("learning-plan-create")!!
        val isDelete = App_v4.permission?.contains("learning-plan-del")!!
        // The options layout is used when the user may create or delete plans.
        val layout = if (isCreate || isDelete) R.layout.item_plan_manage_options else R.layout.item_plan_manage
        adapter = PlanManageAdapter(layout, data, isCreate, isDelete)
        binding .recycler.layoutManager = LinearLayoutManager(this)
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        // This runs when the list is scrolled to its end, so page 1 becomes 2 and the same query
        // text is requested again.
        adapter?.loadMoreModule?.setOnLoadMoreListener{
            currentPage++
            search(binding .searchBar.etSearch?.text?.toString()!!)
        }
        adapter?.setOnItemChildClickListener{_ ,view, position ->
            val item = adapter?.getItem(position)
            when(view.id) {
                R.id.cl_root -> {
                    val item = adapter?.getItem(position)
                    // Rows whose plan_status is 2 do not open the preview.
                    if (item?.plan_status != 2) {
                        ARouter.getInstance()
                            .build("/plan/preview")
                            .withInt("id", item?.plan_id!!)
                            .navigation()
                    }
                }
                R.id.tv_edit -> {
                    ARouter.getInstance()
                        .build("/plan/create?step=1")
                        .withInt("id", item?.plan_id!!)
                        .withInt("edit", 1)
                        .navigation()
                }
            }
        }
        binding .recycler.adapter = adapter

        // Returning false leaves the editor action unconsumed. Only the search action with
        // non-empty text starts a fresh first-page query.
        binding .searchBar.etSearch.setOnEditorActionListener { view, i, event ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (binding .searchBar.etSearch?.text?.toString()?.length!! > 0) {
                    currentPage = 1
                    search(binding .searchBar.etSearch?.text?.toString()!!)
                }
            }
            false
        }
        binding .searchBar.tvCancel.setOnClickListener{
            finish()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("plan_status", plan_status)
        outState.putString("is_own", is_own)
    }

    /**
     * 搜索方案
     */
    fun search(str: String) {
        // time_type and plan_type are fixed, while the title, both filters and the paging values
        // come from the current state.
        val map = HashMap<String, String>()
        map["plan_title"] = str
        map["plan_status"] = plan_status
        map["time_type"] = "0"
        map["plan_type"] = "1"
        map["is_own"] = is_own
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = pageSize.toString()
        Net.getInstance().apiService
                .getPlanManageList(map)
                .compose(RxUtil.applySchedulers())
                .subscribe(
                    object : NESubscriber<BR<PageBean<PlanBean>>>(this) {
                        override fun onSuccess(t: BR<PageBean<PlanBean>>?) {
                            onGetDataSuccess(t?.data?.list)
                        }
                        // If page 3 fails, currentPage drops back to 2, so the next load-more asks
                        // for page 3 again. A failed page 1 stays at 1.
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            adapter?.loadMoreModule?.loadMoreFail()
                            if (currentPage > 1) currentPage--
                        }
                    }
                )
    }

    private fun onGetDataSuccess(list: ArrayList<PlanBean>?) {
        // On the first page the old results are cleared, so a new query replaces the list instead
        // of appending to it.
        if (currentPage == 1) {
            data.clear()
            adapter?.notifyDataSetChanged()
        }

        // A null or empty page ends load-more. Any rows are appended and mark the load as
        // complete.
        if (list != null && list.size > 0){
            data.addAll(list)
            adapter?.notifyDataSetChanged()
            adapter?.loadMoreModule?.loadMoreComplete()
        } else {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }


}
