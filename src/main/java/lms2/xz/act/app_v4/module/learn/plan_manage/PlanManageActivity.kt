/*
 * Lists learning plans for management, 20 per page, with pull-to-refresh and load-more. The
 * checked tab, the filter screen's result and the page number all feed one query built in
 * initData. Each change resets to page 1; a page-1 answer replaces the list and later pages append
 * to it. Row actions preview, copy, edit or delete a plan, and the create and delete options
 * depend on the permissions held in App_v4. An OK result from the filter, create or edit screens
 * reloads the list.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFragAlert
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.adapter.PlanManageAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPlanManageBinding

/**
 * 计划管理：按标签（全部 / 我创建的 / 草稿）和筛选条件列出计划；搜索、筛选、首次进入的介绍，行菜单复制、编辑、删除，新建计划
 */
@Route(path = "/app/plan/manage")
class PlanManageActivity : BaseBarActivity() {
    lateinit var binding: ActivityPlanManageBinding
    var adapter: PlanManageAdapter? = null
    /**
     * The same list the adapter shows; it is changed in place and then redrawn with
     * notifyDataSetChanged.
     */
    var data: ArrayList<PlanBean> = arrayListOf()
    /**
     * The page to request. It starts at 1, resets to 1 on every reload and is stepped back when a
     * later page fails.
     */
    var currentPage = 1
    var pageSize = 20
    /**
     * plan_status and is_own are set from the checked tab and sent with every list request and to
     * the search screen.
     */
    var plan_status = "1"
    var is_own = "0"
    /**
     * The last choices returned by the filter screen. They are handed back so that screen reopens
     * with them, and the filter entries are merged into each list query.
     */
    var selected: HashMap<String, Int>? = HashMap()
    var filter: HashMap<String, String>? = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        // Reads the permissions that MineFragment stores when it loads user info; before any load,
        // both checks come out false.
        val isCreate = App_v4.permission?.contains("learning-plan-create") == true
        val isDelete = App_v4.permission?.contains("learning-plan-del") == true
        // Rows use the layout with option buttons only when the user may create or delete plans.
        val layout = if (isCreate || isDelete) R.layout.item_plan_manage_options else R.layout.item_plan_manage
        adapter = PlanManageAdapter(layout, data, isCreate, isDelete)
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        // The page is advanced before the request; onError steps it back, so the next try asks for
        // the same page again.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage++
            initData()
        }
        // Child clicks index data by position, the list the adapter was built with.
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = data[position]
            when (view.id) {
                // 草稿不能预览
                R.id.cl_root -> if (item.plan_status != 2) {
                    // Opens the preview by plan_id; draft rows ignore the tap.
                    ARouter.getInstance().build("/plan/preview").withInt("id", item.plan_id).navigation()
                }
                R.id.tv_edit -> edit(item.plan_id)
                R.id.iv_copy -> Net.getInstance().apiService.copyPlan(item.plan_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                        override fun onSuccess(t: BR<JsonObject>?) {
                            // 复制出的草稿直接进入编辑
                            edit(getPlanId(t?.data!!))
                        }
                    })
                // Deleting asks first, and only the positive option sends the request. On success
                // the row is dropped from the local list without a reload.
                R.id.iv_dele -> {
                    val alert = DialogFragAlert.newInstance(message = "确定删除该计划吗？", options = arrayListOf("取消", "删除"))
                    alert.setClick(ClickProxy {
                        alert.dismiss()
                        if (it.id == R.id.positive) {
                            Net.getInstance().apiService.deletePlan(item.plan_id)
                                .compose(RxUtil.applySchedulers())
                                .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                                    override fun onSuccess(t: BR<JsonObject>?) {
                                        data.remove(item)
                                        adapter?.notifyDataSetChanged()
                                    }
                                })
                        }
                    })
                    alert.show(supportFragmentManager, "delete")
                }
            }
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // Refresh restarts at page 1; the answer then clears the old rows before adding the new
        // ones.
        binding.swiper.setOnRefreshListener {
            currentPage = 1
            initData()
        }
        // Changing tabs resets paging and reloads; adapter.edit is on only while the draft tab is
        // checked.
        binding.rg.setOnCheckedChangeListener { _, checkedId ->
            // 全部、我创建的：已发布的计划；草稿：未发布的计划
            plan_status = if (checkedId == R.id.rb3) "2" else "1"
            is_own = if (checkedId == R.id.rb1) "0" else "1"
            adapter?.edit = checkedId == R.id.rb3
            currentPage = 1
            initData()
        }
        binding.fab.visibility = if (isCreate) View.VISIBLE else View.GONE
        binding.fab.setOnClickListener {
            // Request code 10 sends the editor's OK result to onActivityResult, which reloads the
            // list.
            ARouter.getInstance().build("/plan/create?step=1").navigation(this, 10)
        }
        binding.tvFilter.setOnClickListener {
            // Request code 1 marks the filter screen's result, whose extras replace selected and
            // filter.
            ARouter.getInstance().build("/plan/manage/filter")
                .withSerializable("selected", selected)
                .withSerializable("filter", filter)
                .navigation(this, 1)
        }
        // Set after the listener, so if this changes the checked tab, the listener runs and loads
        // the first page.
        binding.rb1.isChecked = true
        // The introduction opens until the "plan_introduce" preference is true; a missing
        // preference store counts as not yet seen.
        if (App_v4.sp?.getBoolean("plan_introduce", false) != true) {
            ARouter.getInstance().build("/app/plan/introduce").navigation()
        }
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("计划管理")
        // The search screen gets the status and ownership of whichever tab is checked when the
        // icon is tapped.
        setRightIcon(R.drawable.ic_search, View.OnClickListener {
            ARouter.getInstance().build("/plan/search")
                .withString("plan_status", plan_status)
                .withString("is_own", is_own)
                .navigation()
        })
    }

    /**
     * Opens the editor at step 1 for an existing plan with request code 10, so finishing there
     * reloads this list.
     */
    private fun edit(id: Int) {
        ARouter.getInstance().build("/plan/create?step=1")
            .withInt("id", id)
            .withInt("edit", 1)
            .navigation(this, 10)
    }

    /**
     * Builds the query in order: the tab values and fixed time_type 0 and plan_type 1, then the
     * filter entries, which may override any of those keys, and last the page and size, which
     * nothing can override.
     */
    fun initData() {
        val map = HashMap<String, String>()
        map["plan_status"] = plan_status
        map["time_type"] = "0"
        map["plan_type"] = "1"
        map["is_own"] = is_own
        filter?.let { map.putAll(it) }
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = pageSize.toString()
        Net.getInstance().apiService.getPlanManageList(map)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<PageBean<PlanBean>>>(this) {
                override fun onSuccess(t: BR<PageBean<PlanBean>>?) {
                    // Page 1 replaces the list; later pages append to it.
                    if (currentPage == 1) data.clear()
                    val list = t?.data?.list
                    // An empty or missing list ends load-more, so no further pages are requested.
                    // An empty first page leaves the list empty, and the empty view shows.
                    if (list != null && list.size > 0) {
                        data.addAll(list)
                        adapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }
                    adapter?.notifyDataSetChanged()
                }

                // onCompleted and onError both stop the refresh spinner, because a request ends
                // with one of the two.
                override fun onCompleted() {
                    super.onCompleted()
                    binding.swiper.isRefreshing = false
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    binding.swiper.isRefreshing = false
                    // A failed later page steps the page back: page 3 failing leaves currentPage
                    // at 2, so the next load-more asks for page 3 again.
                    if (currentPage > 1) currentPage--
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result reloads, from page 1 and with any request code. A cancelled filter or
        // editor leaves the list and the page untouched.
        if (resultCode == Activity.RESULT_OK) {
            // 1 筛选：带回选中项与筛选条件；10 新建或编辑完成
            if (requestCode == 1) {
                @Suppress("UNCHECKED_CAST")
                selected = data?.getSerializableExtra("selected") as? HashMap<String, Int> ?: selected
                @Suppress("UNCHECKED_CAST")
                filter = data?.getSerializableExtra("filter") as? HashMap<String, String> ?: filter
            }
            currentPage = 1
            initData()
        }
    }
}
