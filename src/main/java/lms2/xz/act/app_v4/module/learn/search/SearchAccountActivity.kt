/*
 * Searches accounts by keyword and lets the user tick rows, in one of two modes picked by the
 * "type" extra. Search-all mode queries accounts with the filter and user-type extras; on the
 * action button it copies ticked rows into AddPeopleActivity.checked_person and closes.
 * Failed-student mode queries one plan's failed students, writes each tick into
 * SupplyPlanActivity.checked_ids as it happens, and returns a "hasChange" flag. initData fetches
 * one 20-row page for currentPage: a search resets to page 1, load-more moves to the next page,
 * and a failed request moves back one page.
 */
package lms2.xz.act.app_v4.module.learn.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.adapter.DepartmentAdapter
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.bean.LearnProgress
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.SupplyPlanActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySearchAccountBinding

class SearchAccountActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivitySearchAccountBinding
    /**
     * Backing list shared with the adapter; code that changes it must then call a notify method so
     * the rows match.
     */
    var data = arrayListOf<MultiItemEntity>()
    var adapter: DepartmentAdapter? = null
    var type = TYPE_SEARCH_ALL
    var plan_id = 0
    /**
     * Set by any row tap, but by select-all only in failed-student mode; sent back as the
     * "hasChange" extra.
     */
    var change = false
    /**
     * Page index starting at 1; initData clears the list only when it is 1.
     */
    var currentPage: Int = 1
    var filter_type = 0
    var filter_type_id = 0
    var user_type = 0
    var action = "确认"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", TYPE_SEARCH_ALL)
        }
        if (intent.hasExtra("plan_id")) {
            plan_id = intent.getIntExtra("plan_id", 0)
        }
        if (intent.hasExtra("filter_type")) {
            filter_type = intent.getIntExtra("filter_type", 0)
        }
        if (intent.hasExtra("filter_type_id")) {
            filter_type_id = intent.getIntExtra("filter_type_id", 0)
        }
        if (intent.hasExtra("user_type")) {
            user_type = intent.getIntExtra("user_type", 0)
        }
        if (intent.hasExtra("action")) {
            action = intent.getStringExtra("action")!!
        }
        // An empty "action" extra leaves the layout's own button text in place.
        if (!TextUtils.isEmpty(action)) {
            binding.tvAction?.text = action
        }

        // The adapter holds the same data list, so the clear and addAll calls in initData show up
        // after a notify call.
        adapter = DepartmentAdapter(data, false, true)
        adapter!!.setOnItemClickListener { _, _, position ->
            change = true
            // Each tap flips the row; in failed-student mode it is mirrored into
            // SupplyPlanActivity.checked_ids, so the selection outlives this screen. A null set is
            // skipped.
            val item = data[position] as Department
            item.isChecked = !item.isChecked
            if (type == TYPE_SEARCH_FAIL) {
                if (item.isChecked) {
                    SupplyPlanActivity.checked_ids?.add(item.id)
                } else {
                    SupplyPlanActivity.checked_ids?.remove(item.id)
                }
            }
            adapter?.notifyItemChanged(position)
        }
        // The page number goes up before the fetch, and onError undoes it: if page 3 fails,
        // currentPage drops back to 2, so the next load-more asks for page 3 again.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage += 1
            initData()
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter

        binding.search.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new keyword starts again from page 1, so the old results are cleared rather
                // than added to.
                currentPage = 1
                initData()
                return@setOnEditorActionListener true
            }
            false
        }
        // Only rows already loaded change; in search-all mode, pages that load later arrive
        // unticked.
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            for (item in data) {
                if (item is Department) {
                    item.isChecked = isChecked
                    if (type == TYPE_SEARCH_FAIL) {
                        change = true
                        // Ticks in failed-student mode go straight into the shared set, so the
                        // choice survives later searches and pages.
                        if (isChecked) SupplyPlanActivity.checked_ids?.add(item.id) else SupplyPlanActivity.checked_ids?.remove(item.id)
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
        binding.search.tvCancel.setOnClickListener(this)
        binding.tvAction.setOnClickListener(this)
        binding.search.etSearch.requestFocus()
        // The first load runs with the search box's current text, which may be empty.
        initData()
    }

    private fun initData() {
        // Page 1 means a fresh search, so the earlier rows are removed before the new page is
        // added.
        if (currentPage == 1) {
            if (data.size > 0) {
                data.clear()
                adapter?.notifyDataSetChanged()
            }
        }
        if (type == TYPE_SEARCH_FAIL) {
            //未完成人员
            val map = hashMapOf(
                "author_name" to binding.search.etSearch.text.toString(),
                "plan_id" to plan_id.toString(),
                "currentPage" to currentPage.toString(),
                "pageSize" to "20"
            )
            Net.getInstance().apiService.getFailedStudentList(map)
                .compose(RxUtil.applySchedulers())
                .subscribe(object :
                    NESubscriber<BR<PageBean<LearnProgress>>>(this) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Undoes the increment from the load-more listener; page 1 never drops
                        // below 1.
                        if (currentPage > 1) currentPage -= 1
                        adapter?.loadMoreModule?.loadMoreFail()
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        // The empty view is set again after every finished request; the adapter
                        // shows it only when the list has no rows.
                        adapter?.setEmptyView(
                            UiUtil.createEmpty(
                                this@SearchAccountActivity,
                                R.drawable.img_kym,
                                "矮油，暂时没有内容哦"
                            )
                        )
                    }

                    override fun onSuccess(t: BR<PageBean<LearnProgress>>?) {
                        val result = t?.data?.list
                        if (result != null && result.size > 0) {
                            for (r in result) {
                                // Tick state comes back from the shared set, so a student ticked
                                // in an earlier search or page shows as ticked again.
                                r.isChecked = SupplyPlanActivity.checked_ids!!.contains(r.id)
                            }
                            data.addAll(result)
                            adapter?.notifyDataSetChanged()
                            adapter?.loadMoreModule?.loadMoreComplete()
                        } else {
                            // A null or empty page means there is nothing more, so load-more stops
                            // here.
                            adapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                })
        } else {
            // Sends status=1 and is_manager_department=1 on every request, along with the keyword,
            // paging and filter values taken from the intent.
            val map = hashMapOf(
                "keyword" to binding.search.etSearch.text.toString(),
                "currentPage" to currentPage.toString(),
                "user_type" to user_type.toString(),
                "filter_type" to filter_type.toString(),
                "filter_type_id" to filter_type_id.toString(),
                "pageSize" to "20",
                "status" to "1",
                "is_manager_department" to "1" //管理的部门
            )
            Net.getInstance().apiService.getAccount(map)
                .compose(RxUtil.applySchedulers())
                .subscribe(object :
                    NESubscriber<BR<PageBean<Department>>>(this) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Same rollback as in failed-student mode, so a retry asks for the page
                        // that failed.
                        if (currentPage > 1) currentPage -= 1
                        adapter?.loadMoreModule?.loadMoreFail()
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        adapter?.setEmptyView(
                            UiUtil.createEmpty(
                                this@SearchAccountActivity,
                                R.drawable.img_kym,
                                "矮油，暂时没有内容哦"
                            )
                        )
                    }

                    override fun onSuccess(t: BR<PageBean<Department>>?) {
                        val result = t?.data?.list
                        if (result != null && result.size > 0) {
                            data.addAll(result)
                            adapter?.notifyDataSetChanged()
                            adapter?.loadMoreModule?.loadMoreComplete()
                        } else {
                            adapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                })
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                // Closes without setting a result; changes already written to
                // SupplyPlanActivity.checked_ids stay.
                finish()
            }
            R.id.tv_action -> {
                // Search-all mode keys each ticked row by the id read back from its JSON form; ids
                // already present keep their stored entry, and unticked rows are never removed
                // from the map.
                if (type == TYPE_SEARCH_ALL) {
                    //添加人员界面，监听
                    for (entity in data) {
                        if (entity is Department) {
                            val str = entity.toJson()
                            val id = str.getId()
                            if (entity.isChecked) {
                                if (!AddPeopleActivity.checked_person?.containsKey(id)!!) {
                                    AddPeopleActivity.checked_person?.put(
                                        id,
                                        str
                                    )
                                }
                            }
                        }
                    }
                    finish()
                } else {
                    // Failed-student mode returns only whether anything changed, because the ids
                    // themselves are already in SupplyPlanActivity.checked_ids.
                    setResult(Activity.RESULT_OK, Intent().putExtra("hasChange", change))
                    finish()
                }
            }
        }
    }

}
