/*
 * Lists the people chosen for a plan and lets the user tick entries, tick all visible entries,
 * filter by name and remove the ticked ones. Entries come from the maps `checked_person`,
 * `original_person` and `unchecked_person` on `AddPeopleActivity`'s companion, and are paged from
 * the server when `plan_id` is positive. Ticks live in the adapter's `checked_ids` and
 * `checked_relation_id` sets: an entry with a relation id above zero is tracked by that id,
 * otherwise by its plain id. While a filter is typed, the two `serach_checked_*` sets hold only
 * the ticked entries that match it, and deletes and select-all counts use those instead.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.BaseDialogFragment
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import lms2.xz.act.app_v4.adapter.EmployeeAdapter
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.app_v4.adapter.getName
import lms2.xz.act.app_v4.adapter.getRelationId
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity.Companion.checked_person
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity.Companion.original_person
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity.Companion.unchecked_person
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPersonBeenSelectedBinding

@Route(path = "/plan/create/selected")
class SelectedPeopleActivity : BaseBarActivity() {
    var adapter: EmployeeAdapter? = null
    lateinit var binding: ActivityPersonBeenSelectedBinding

    /**
     * A positive value switches loading to the paged server list; zero or less builds the list
     * from the in-memory maps only.
     */
    @Autowired(name = "plan_id")
    @JvmField
    var plan_id: Int? = 0

    /**
     * When true, deleting goes through `showRemoveDialog` and may call the server; when false,
     * deletion only edits the list and the shared maps.
     */
    @Autowired(name = "isPlan")
    @JvmField
    var isPlan = true

    /**
     * Current search text, kept in step with `adapter.filter` by the text watcher; a non-empty
     * value redirects counts and deletes to the search sets.
     */
    var filter = ""
    /**
     * Subset of `checked_ids` matching the current filter; rebuilt on every text change and
     * cleared after a filtered delete.
     */
    var serach_checked_ids: HashSet<Int>? = HashSet<Int>()
    var serach_checked_relation_ids: HashSet<Int>? = HashSet<Int>()
    /**
     * Kept so `removeItems` can dismiss the dialog once the removal request succeeds.
     */
    var notice: BaseDialogFragment? = null
    /**
     * Scratch list of keys found in both `original_person` and `checked_person`.
     */
    var intList = arrayListOf<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ActivityPersonBeenSelectedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        // Without a plan id the list is local: keys in both maps are dropped from
        // `original_person` so each person appears once, with checked people listed first. For
        // example, original {1,2,3} and checked {2} give the order 2, 1, 3.
        if (plan_id!! < 1 && checked_person != null && original_person != null) {
            intList.clear()
            original_person!!.entries.forEach {
                if (checked_person?.containsKey(it.key)!!) {
                    intList.add(it.key)
                }
            }
            // Removal happens in a second pass because removing entries while iterating
            // `original_person.entries` would break the iteration.
            for (i in 0 until intList.size) {
                if (original_person!!.containsKey(intList[i])) {
                    original_person!!.remove(intList[i])
                }
            }
            data.addAll(checked_person!!.values)
            data.addAll(original_person!!.values)
        }
        // The adapter is built on `data`, so the local entries added above are shown straight
        // away.
        adapter = EmployeeAdapter(data, 0)
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        // Each load-more call advances one page before fetching; `onError` steps the page back so
        // the same page is retried.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage++
            initData()
        }
        // A tap passes `null` to `itemCheck`, which toggles the entry's tick, then only that row
        // is redrawn.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = this@SelectedPeopleActivity.adapter?.getItem(position) as JsonObject
            getId(item)
            getRelationId(item)
            itemCheck(item, null)
            this@SelectedPeopleActivity.adapter?.notifyItemChanged(position)
        }
        binding.recycler.setLayoutManager(LinearLayoutManager(this))
        binding.recycler.setAdapter(adapter)
        /**全选控制*/
        binding.cbSelectAll.setOnClickListener {
            // Only entries whose name contains the filter (case-insensitive) are set, so
            // select-all affects just what is visible. An empty filter matches every name.
            data.forEach {
                val name = getName(it)!!
                if (name.lowercase().contains(filter.lowercase())) itemCheck(it, binding.cbSelectAll.isChecked)
            }
            adapter?.notifyDataSetChanged()
        }

        /**删除控制*/
        binding.tvDelete.setOnClickListener {
            val ids: List<Int>?
            val relation_id: List<Int>?
            if(isPlan) {
                // With a filter, only the ticked entries that match it are removed, not ticks
                // hidden by the filter.
                if (filter.length > 0) {
                    ids = serach_checked_ids?.toList()
                    relation_id = serach_checked_relation_ids?.toList()
                } else {
                    ids = adapter?.checked_ids?.toList()
                    relation_id = adapter?.checked_relation_id?.toList()
                }
                showRemoveDialog(null, ids, relation_id)
            }else{
                // Walks backwards so removing an entry does not shift the indices still to be
                // visited.
                for (i in data.size - 1 downTo 0) {
                    val it = data[i]
                    val id = getId(it)
                    // An entry is removed if either its id or its relation id is ticked, looked up
                    // in the search sets while filtering and in the adapter's sets otherwise.
                    var b = if (filter.length > 0) serach_checked_ids?.contains(id)!! else adapter?.checked_ids?.contains(id)!!
                    b = b || ( if (filter.length > 0) serach_checked_relation_ids?.contains(getRelationId(it))!! else adapter?.checked_relation_id?.contains(getRelationId(it))!!)
                    if (b) {
                        data.remove(it)
                        checked_person?.remove(id)
                        original_person?.remove(id)
                    }
                }
                // After a filtered delete, only the ticks that matched the filter are dropped, so
                // ticks on hidden entries survive.
                if (filter.length > 0) {
                    if (serach_checked_relation_ids != null) adapter?.checked_relation_id?.removeAll(serach_checked_relation_ids!!)
                    if (serach_checked_ids != null) adapter?.checked_ids?.removeAll(serach_checked_ids!!)
                    serach_checked_ids?.clear()
                    serach_checked_relation_ids?.clear()
                }else{
                    adapter?.checked_ids?.clear()
                    adapter?.checked_relation_id?.clear()
                }
                adapter?.notifyDataSetChanged()
            }
            // The empty view is shown only when a filter leaves no rows; an empty unfiltered list
            // keeps the recycler visible with the adapter's own empty view.
            if(filter.length > 0) {
                if (adapter != null && adapter!!.itemCount == 0) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                }
            }else{
                binding.llEmpty.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
            }
            // A list emptied by the delete cannot stay "all selected".
            if (adapter?.data?.size == 0) {
                binding.cbSelectAll.isChecked = false
            }
        }
        binding.search.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Setting `adapter.filter` and notifying re-runs the adapter's filtering, so
            // `itemCount` read below is the filtered row count.
            override fun afterTextChanged(s: Editable?) {
                adapter?.filter = s!!.toString()
                filter = s!!.toString()
                adapter?.notifyDataSetChanged()
                // Search sets are rebuilt from scratch for the new text so they never hold ticks
                // from an older filter.
                serach_checked_ids?.clear()
                serach_checked_relation_ids?.clear()
                var count = adapter?.itemCount
                if (s!!.toString().length > 0) {
                    if (count == null || count != 0) {
                        binding.llEmpty.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                    } else {
                        binding.llEmpty.visibility = View.VISIBLE
                        binding.recycler.visibility = View.GONE
                    }
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                }
                // Copies into the search sets the ticks of entries that match the new text, using
                // the relation id when it is positive and the plain id otherwise.
                if (filter.length > 0) {
                    data.forEach {
                        val name = getName(it)!!
                        if (name.lowercase().contains(filter.lowercase())) {
                            val rId = getRelationId(it)
                            if (rId > 0) {
                                if (adapter?.checked_relation_id?.contains(rId)!!) serach_checked_relation_ids?.add(rId)
                            } else {
                                val id = getId(it)
                                if (adapter?.checked_ids?.contains(id)!!) serach_checked_ids?.add(id)
                            }
                        }
                    }
                }
                if (filter.length > 0) {
                    // Select-all is on when every visible row is ticked. For example, 3 visible
                    // rows with 2 relation ids and 1 plain id in the search sets give 3 == 3.
                    binding.cbSelectAll.isChecked = count == serach_checked_relation_ids?.let { it.size + serach_checked_ids?.size!! }
                } else {
                    // Without a filter, compares the number of ticks in both adapter sets against
                    // the full list size.
                    binding.cbSelectAll.isChecked = adapter?.checked_relation_id?.let { data.size == it.size + adapter?.checked_ids?.size!! } ?: false
                }
            }
        })
        initData()
    }

    /**
     * Sets select-all on only if every entry is ticked by relation id or by plain id, stopping at
     * the first unticked entry; an empty list leaves it off.
     */
    fun initSelectedAllState() {
        if (data.size > 0) {
            data.forEach {
                if (!adapter?.checked_relation_id?.contains(getRelationId(it))!!) {
                    val id = getId(it)

                    if (!adapter?.checked_ids?.contains(id)!!) {
                        binding.cbSelectAll.isChecked = false
                        return
                    }
                }
            }
            binding.cbSelectAll.isChecked = true
        } else {
            binding.cbSelectAll.isChecked = false
        }

    }

    /**
     * `checked` null toggles the entry, true only ticks it and false only unticks it. Returns true
     * when a tick was added or removed, so select-all on an already ticked entry returns false.
     */
    private fun itemCheck(item: JsonObject, checked: Boolean?): Boolean {
        var rId = getRelationId(item)
        var b_exit = false
        // A positive relation id takes precedence; the plain id is used only for entries without
        // one.
        if (rId > 0) {
            b_exit = adapter?.checked_relation_id?.contains(rId)!!
            if (b_exit) {
                // Unticking any entry always clears select-all, and the search set is updated too
                // so filtered counts stay correct.
                if (checked != true) {
                    adapter?.checked_relation_id?.remove(rId)
                    if (filter.length > 0) serach_checked_relation_ids?.remove(rId)
                    if (binding.cbSelectAll.isChecked) binding.cbSelectAll.isChecked = false
                    return true
                }
            } else {
                if (checked != false) {
                    adapter?.checked_relation_id?.add(rId)
                    if (filter.length > 0) serach_checked_relation_ids?.add(rId)
                    // Total ticks counted after adding: the search sets while filtering, otherwise
                    // both adapter sets. Select-all turns on when this reaches the visible row
                    // count, for example 10 of 10.
                    val count = if (filter.length > 0) serach_checked_relation_ids?.let { it.size + serach_checked_ids?.size!! } else adapter?.checked_relation_id?.let { it.size + adapter?.checked_ids?.size!! }
                    if (filter.length > 0) {
                        if (adapter?.itemCount == count && !binding.cbSelectAll.isChecked) {
                            binding.cbSelectAll.isChecked = true
                        }
                    } else {
                        if (data.size == count && !binding.cbSelectAll.isChecked) {
                            binding.cbSelectAll.isChecked = true
                        }
                    }
                    return true
                }
            }
        } else {
            // Same rules as the relation-id branch above, applied to `checked_ids` and
            // `serach_checked_ids`.
            val id = getId(item)
            b_exit = adapter?.checked_ids?.contains(id)!!
            if (b_exit) {
                if (checked != true) {
                    adapter?.checked_ids?.remove(id)
                    if (filter.length > 0) serach_checked_ids?.remove(id)
                    if (binding.cbSelectAll.isChecked) binding.cbSelectAll.isChecked = false
                    return true
                }
            } else {
                if (checked != false) {
                    adapter?.checked_ids?.add(id)
                    if (filter.length > 0) serach_checked_ids?.add(id)
                    val count = if (filter.length > 0) serach_checked_relation_ids?.let { it.size + serach_checked_ids?.size!! } else adapter?.checked_relation_id?.let { it.size + adapter?.checked_ids?.size!! }
                    if (filter.length > 0) {
                        if (adapter?.itemCount == count && !binding.cbSelectAll.isChecked) {
                            binding.cbSelectAll.isChecked = true
                        }
                    } else {
                        if (data.size == count && !binding.cbSelectAll.isChecked) {
                            binding.cbSelectAll.isChecked = true
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    //加载更多
    var currentPage: Int = 1
    /**
     * Rows requested per page from the server.
     */
    var pageSize = 10
    /**
     * Backing list for the local case; in the server case rows are appended to `adapter.data`.
     */
    var data: ArrayList<JsonObject> = arrayListOf()

    /**
     * Does nothing but end load-more when there is no plan id, since the local list was already
     * filled in `onCreate`.
     */
    fun initData() {
        if (plan_id!! > 0) {
            // Page 1 starts from a cleared list seeded with the newly checked people, so they
            // appear ahead of server rows.
            if (currentPage == 1) {
                adapter?.data?.clear()
                if (plan_id!! > 0 && checked_person != null)
                    adapter?.data?.addAll(checked_person!!.values)
            }
            val hashMap = HashMap<String, String>()
            hashMap.put("currentPage", "$currentPage")
            hashMap.put("pageSize", "$pageSize")
            hashMap.put("plan_id", "$plan_id")
            hashMap.put("status", "1")
            Net.instance.getApiService().getStudentListJson("plan/student/list",hashMap).compose(RxUtil.applySchedulers()).subscribe(object : NESubscriber<BR<PageBean<JsonObject>>>(this) {
                override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                    // Server rows whose id is already in `checked_person` or `unchecked_person`
                    // are dropped so they are neither listed twice nor shown after being unticked
                    // elsewhere.
                    if (t?.data?.list != null && t.data?.list?.size!! > 0) {
                            adapter?.data?.addAll(t.data?.list?.filter {
                                var b = checked_person?.containsKey((getId(it)))!!
                                b = b || unchecked_person?.containsKey((getId(it)))!!
                                return@filter !b
                            } as ArrayList<JsonObject>)
                        adapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        // An empty or missing page ends paging, and only then is select-all
                        // recomputed over the fully loaded list.
                        adapter?.loadMoreModule?.loadMoreEnd()
                        initSelectedAllState()
                    }
                }

                override fun onError(ex: Throwable?) {
                    super.onError(ex)
                    // Page 1 is never decremented, so a failed first load retries page 1.
                    if (currentPage > 1) currentPage--
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            })
        } else {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }

    /**
     * A null `position` means a bulk removal by ids. When relation ids are present, the server is
     * asked to remove them first; otherwise the entries are removed locally without a request.
     */
    private fun showRemoveDialog(position: Int?, ids: List<Int>?, relations: List<Int>?) {
        if (relations!!.size > 0) {
            notice = DialogFrag4Notice.newInstance(message = "移除该学员是否保留学分", options = arrayListOf("保留学分", "不保留学分", ""))
            // Only the `negative` and `neuter` buttons act; they send the relation ids as
            // `remove_ids` with `retain_credit` 1 or 0 respectively.
            notice?.setClick(ClickProxy { it ->
                if (it?.id == R.id.negative || it?.id == R.id.neuter) {
                    val jsonObject = JsonObject()
                    val jaIds = JsonArray()
                    for (id in relations) {
                        jaIds.add(id)
                    }
                    jsonObject.add("remove_ids", jaIds)
                    jsonObject.addProperty("retain_credit", if (it.id == R.id.negative) 1 else 0)
                    // Local removal waits until the server call succeeds; a failed request leaves
                    // the list unchanged.
                    Net.instance.getApiService().editStudent(plan_id, jsonObject).compose(RxUtil.applySchedulers()).subscribe(object : PBNESubscriber<BR<JsonObject>>(this) {
                        override fun onSuccess(t: BR<JsonObject>?) {
                            removeItems(position, ids, relations)
                            // Reloads from page 1 so the list matches the server after the
                            // removal.
                            currentPage = 1
                            initData()
                        }
                    })
                }
            })
            notice?.show(supportFragmentManager, "notice")
        } else {
            removeItems(position, ids, relations)
        }
    }

    /**
     * Either drops one row by position or walks the list backwards dropping rows whose id or
     * relation id is in the given lists, also removing them from `checked_person`.
     */
    fun removeItems(position: Int?, ids: List<Int>?, relations: List<Int>?) {
        if (position != null) {
            adapter?.data?.removeAt(position)
            adapter?.notifyItemRemoved(position)
        } else {
            var temp = adapter!!.data!!
            for (i in temp.size - 1 downTo 0) {
                val it = temp[i]
                var id = getId(it)
                var b = ids?.contains(id)!!
                if (!b) b = relations?.contains(getRelationId(it))!!
                if (b) {
                    temp.remove(it)
                    checked_person?.remove(id)
                }
            }
            // Mirrors the delete handler: a filtered removal drops only the filtered ticks,
            // otherwise every tick is cleared.
            if (filter.length > 0) {
                if (serach_checked_relation_ids != null) adapter?.checked_relation_id?.removeAll(serach_checked_relation_ids!!)
                if (serach_checked_ids != null) adapter?.checked_ids?.removeAll(serach_checked_ids!!)
                serach_checked_ids?.clear()
                serach_checked_relation_ids?.clear()
            }else{
                adapter?.checked_ids?.clear()
                adapter?.checked_relation_id?.clear()
            }
            adapter?.notifyDataSetChanged()
            initSelectedAllState()
        }
        // Called on every path, including local removal where no dialog was shown in this call.
        notice?.dismiss()
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("已选择人员")
    }

    /**
     * With no filter active, returns result code -2 with an "empty" flag telling the caller
     * whether any entries remain.
     */
    override fun onBackPressed() {
        if (TextUtils.isEmpty(adapter?.filter)) {
            val intent = Intent()
            setResult(-2, intent.putExtra("empty", data.size == 0))
            finish()
        }
        // Still runs after `finish()`, and is the only effect when a filter is active.
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
