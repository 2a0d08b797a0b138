/*
 * Shows a plan's selected courses in a searchable, checkable list and removes the checked ones.
 * Rows come from AddCourseActivity's checked_course, followed by pages of 20 fetched for plan_id;
 * fetched rows are kept in data and shown through filter_data, the list the adapter was built on.
 * Checked rows live in the adapter's checked_ids and checked_relation_ids, keyed by relation id
 * when it is positive and by id otherwise. While search text is present, serach_checked_ids and
 * serach_checked_relation_ids hold the checked subset of the filtered rows. Delete sends relation
 * ids to editPlanResource after a credit prompt, then removeItems updates the lists, and finish
 * reports RESULT_OK if anything changed.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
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
import lms2.xz.act.app_v4.adapter.SelectedCourseListAdapter
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.app_v4.adapter.getRelationId
import lms2.xz.act.app_v4.adapter.getTitle
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.plan_manage.AddCourseActivity.Companion.checked_course
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPersonBeenSelectedBinding
import java.util.Locale

@Route(path = "/plan/create/selected_course")
class SelectedCourseActivity : BaseBarActivity() {

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "已选择课程"
    }

    lateinit var binding: ActivityPersonBeenSelectedBinding
    @JvmField
    @Autowired
    var plan_id: Int? = 0
    var adapter: SelectedCourseListAdapter? = null
    var notice: BaseDialogFragment? = null
    /**
     * Every server row loaded so far, unfiltered. Together with checked_course it is the source
     * that filter_data is rebuilt from when the search text changes.
     */
    var data: ArrayList<JsonObject>? = ArrayList()
    /**
     * The same instance the adapter was constructed with, so each mutation here must be followed
     * by a notify call on the adapter.
     */
    var filter_data: ArrayList<JsonObject>? = ArrayList()
    /**
     * The current search text. An empty string means every row is shown and the serach_checked
     * sets stay empty.
     */
    var filter: String = ""
    /**
     * The 1-based page index for getCoursesJson. Load-more increments it, and a failed request
     * rolls it back.
     */
    var currentPage = 1
    var serach_checked_ids: ArrayList<Int>? = ArrayList()
    var serach_checked_relation_ids: ArrayList<Int>? = ArrayList()
    /**
     * Set when a removal is made or a credit-prompt button is clicked. finish reads it.
     */
    var changed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so plan_id is set before the first initData call
        // at the end of this method.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityPersonBeenSelectedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        adapter = SelectedCourseListAdapter(filter_data!!)
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        // Advances the page before fetching. On success the rows are appended, and on failure
        // initData steps the page back so the next attempt asks for the same page.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage++
            initData()
        }
        // A null check flag makes checkItem toggle the row, and then only that row is redrawn.
        adapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            val item = filter_data?.get(i)
            checkItem(item!!, null)
            adapter?.notifyItemChanged(i)

        }
        binding.recycler?.layoutManager = LinearLayoutManager(this)
        binding.recycler?.adapter = adapter
        // The click has already flipped the box, so its new state is pushed onto every visible
        // row. Rows that are hidden by the filter keep their state.
        binding.cbSelectAll?.setOnClickListener {
            for (item in filter_data!!) {
                checkItem(item, binding.cbSelectAll.isChecked)
            }
            adapter?.notifyDataSetChanged()
        }
        // With search text, only the checked rows that match the filter are removed. Without it,
        // every checked row is removed. The null position makes removeItems match by id.
        binding.tvDelete?.setOnClickListener {
            if (filter.isNotEmpty()) {
                val list1 = serach_checked_ids?.toList()
                val list2 = serach_checked_relation_ids?.toList()
                showRemoveDialog(null, list1, list2)
            } else {
                val list1 = adapter?.checked_ids?.toList()
                val list2 = adapter?.checked_relation_ids?.toList()
                showRemoveDialog(null, list1, list2)
            }


        }
        binding.search?.et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Rebuilds the visible list from scratch. The search sets are cleared first
                // because filterData adds every checked match back into them as it filters.
                filter = s?.toString()!!
                filter_data?.clear()
                serach_checked_ids?.clear()
                serach_checked_relation_ids?.clear()
                // checked_course rows go first and server rows follow, the same order initData
                // uses when it loads page 1.
                filter_data?.addAll(filterData(checked_course!!))
                filter_data?.addAll(filterData(data!!))
                adapter?.notifyDataSetChanged()
                // The select-all box is ticked only when every visible row is checked. For
                // example, 3 filtered rows with 2 checked gives 3 != 2, so the box is cleared.
                if (filter.isNotEmpty()) {
                    binding.cbSelectAll?.isChecked = filter_data?.size ==
                            serach_checked_relation_ids?.size?.plus(serach_checked_ids?.size!!)
                } else {
                    binding.cbSelectAll?.isChecked = filter_data?.size ==
                            adapter?.checked_relation_ids?.size?.plus(adapter?.checked_ids?.size!!)
                }

            }
        })
        initData()
    }

    /**
     * Sets the checked state of [item], or toggles it when [check] is null.
     * Returns true if the state changed.
     */
    private fun checkItem(item: JsonObject, check: Boolean?): Boolean {

        // Rows with a positive relation id are tracked only in the relation set, and the others
        // only in the id set, so each row counts once in the totals below.
        val relationId = item.getRelationId()
        if (relationId > 0) {
            val present = adapter?.checked_relation_ids?.contains(relationId)!!
            if (present) {
                if (check == null || !check) {
                    adapter?.checked_relation_ids?.remove(relationId)
                    if (filter.isNotEmpty()) {
                        serach_checked_relation_ids?.remove(relationId)
                    }
                    // Unchecking any row means not all rows are checked, so the select-all box is
                    // cleared.
                    if (binding.cbSelectAll.isChecked == true) {
                        binding.cbSelectAll?.isChecked = false
                    }
                    return true
                }

            } else {
                if (check == null || check) {
                    adapter?.checked_relation_ids?.add(relationId)

                    if (filter.isNotEmpty()) {
                        serach_checked_relation_ids?.add(relationId)
                    }
                    // The box is ticked once the number of checked rows reaches the visible count.
                    // For example, with 5 visible rows and 4 checked, checking the fifth makes 4 +
                    // 1 = 5 and ticks the box. Without a filter the counts are global, which is
                    // why they equal the visible size only when every row is checked.
                    if (filter.isNotEmpty()) {
                        val filterSize = serach_checked_relation_ids?.size?.plus(serach_checked_ids?.size!!)
                        if (filter_data?.size == filterSize && binding.cbSelectAll.isChecked != true) {
                            binding.cbSelectAll?.isChecked = true
                        }
                    } else {
                        val filterSize = adapter?.checked_relation_ids?.size?.plus(adapter?.checked_ids?.size!!)
                        if (filter_data?.size == filterSize && binding.cbSelectAll.isChecked != true) {
                            binding.cbSelectAll?.isChecked = true
                        }
                    }

                    return true
                }

            }
        } else {
            val id = item.getId()
            val present = adapter?.checked_ids?.contains(id)!!
            if (present) {
                if (check == null || !check) {
                    adapter?.checked_ids?.remove(id)
                    if (filter.isNotEmpty()) {
                        serach_checked_ids?.remove(id)
                    }
                    if (binding.cbSelectAll.isChecked == true) {
                        binding.cbSelectAll?.isChecked = false
                    }
                    return true
                }
            } else {
                if (check == null || check) {
                    adapter?.checked_ids?.add(id)
                    if (filter.isNotEmpty()) {
                        serach_checked_ids?.add(id)
                    }
                    if (filter.isNotEmpty()) {
                        val filterSize = serach_checked_relation_ids?.size?.plus(serach_checked_ids?.size!!)
                        if (filter_data?.size == filterSize && binding.cbSelectAll.isChecked != true) {
                            binding.cbSelectAll?.isChecked = true
                        }
                    } else {
                        val filterSize = adapter?.checked_relation_ids?.size?.plus(adapter?.checked_ids?.size!!)
                        if (filter_data?.size == filterSize && binding.cbSelectAll.isChecked != true) {
                            binding.cbSelectAll?.isChecked = true
                        }
                    }
                    return true
                }
            }
        }
        // Reached when the requested state is already held, for example check = true on a row that
        // is already checked.
        return false
    }

    /**
     * Requests page currentPage, 20 rows at a time, for plan_id. Page 1 resets filter_data, and
     * later pages append to it.
     */
    private fun initData() {
        val activity = this
        val map = HashMap<String, String>()

        map["plan_id"] = plan_id!!.toString()
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = "20"

        Net.instance.apiService.getCoursesJson(map).compose(RxUtil.applySchedulers()).subscribe(
            object : NESubscriber<BR<PageBean<JsonObject>>>(this) {
                override fun onSuccess(response: BR<PageBean<JsonObject>>?) {
                    // Page 1 replaces the visible list and prepends checked_course, so reloading
                    // does not duplicate rows.
                    if (activity.currentPage == 1) {
                        filter_data?.clear()
                        if (checked_course != null && checked_course!!.isNotEmpty()) {
                            filter_data?.addAll(checked_course!!)
                        }
                        adapter?.notifyDataSetChanged()
                    }
                    val list = response?.data?.list
                    // An empty or missing list is treated as the end of the data, which stops
                    // further load-more requests.
                    if (list != null && list.isNotEmpty()) {
                        data?.addAll(list)
                        filter_data?.addAll(filterData(list))
                        adapter?.notifyDataSetChanged()
                        adapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // The page is never moved below 1. A failed first load leaves currentPage at
                    // 1.
                    if (activity.currentPage > 1) {
                        activity.currentPage--
                    }
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            })
    }

    /**
     * Returns the rows whose title contains filter, ignoring case, or all rows when filter is
     * empty. As a side effect, each checked match is added to the matching serach_checked set.
     */
    internal fun filterData(recovery: ArrayList<JsonObject>): List<JsonObject> {
        val list = ArrayList<JsonObject>()

        if (TextUtils.isEmpty(filter)) {
            list.addAll(recovery)
        } else {
            recovery.forEach {
                // Both sides are lowercased with the default locale, so "Math" matches a filter of
                // "MAT".
                if (it.getTitle().lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault()))) {
                    list.add(it)
                    val relationId = it.getRelationId()
                    if (relationId > 0) {
                        if (adapter?.checked_relation_ids?.contains(relationId)!!) {
                            serach_checked_relation_ids?.add(relationId)
                        }
                    } else {
                        val id = it.getId()
                        if (adapter?.checked_ids?.contains(id)!!) {
                            serach_checked_ids?.add(id)
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * relations must be non-null because of the !!. A prompt is shown only when relation ids are
     * being removed, and rows keyed only by id are removed locally with no request.
     */
    private fun showRemoveDialog(position: Int?, ids: List<Int>?, relations: List<Int>?) {
        if (relations!!.size > 0) {
            notice = DialogFrag4Notice.newInstance(message = "移除该课程是否保留学分",
                options = arrayListOf("保留学分", "不保留学分", ""), force = true
            ) as BaseDialogFragment
            // Any button click sets changed. Only negative and neuter send the removal request.
            notice?.setClick(ClickProxy { view ->
                changed = true
                if (view?.id == R.id.negative || view?.id == R.id.neuter) {
                    val body = JsonObject()
                    val array = JsonArray()
                    relations.forEach {
                        array.add(it)
                    }
                    body.add("remove_ids", array)
                    // negative sends retain_credit 1 and neuter sends 0. Only relation ids go into
                    // remove_ids.
                    body.addProperty("retain_credit", if (view.id == R.id.negative) 1 else 0)
                    body.addProperty("resource_type", 1)
                    Net.instance.apiService.editPlanResource(plan_id!!, body).compose(RxUtil.applySchedulers()).subscribe(object : PBNESubscriber<BR<JsonObject>>(v = this) {
                        override fun onSuccess(response: BR<JsonObject>?) {
                            // Local lists change only after the server accepts the removal. After
                            // an error, the rows and selections stay as they were.
                            removeItems(position, ids, relations)
                            setResult(Activity.RESULT_OK)
                        }
                    })


                }
            })
            notice?.show(supportFragmentManager, "notice")
        } else {
            removeItems(position, ids, relations)
            changed = true
        }
    }

    /**
     * A non-null position removes that one row from filter_data only. With a null position, every
     * row whose key appears in ids or relations is removed from filter_data, data and
     * checked_course.
     */
    internal fun removeItems(position: Int?, ids: List<Int>?, relations: List<Int>?) {
        if (position != null) {
            filter_data?.removeAt(position)
            adapter?.notifyItemRemoved(position)
        } else {
            // Walking the list backwards keeps the indices that have not been visited yet valid
            // after each removeAt. For example, with size 4, removing rows 3 and 1 visits 3, 2, 1,
            // 0.
            for (i in filter_data!!.indices.reversed()) {
                val item = filter_data?.get(i)!!
                // A row is matched by the same key checkItem uses: its relation id when that is
                // positive, otherwise its id.
                val contains = if (item.getRelationId() > 0) relations!!.contains(item.getRelationId()) else ids?.contains(item.getId())!!
                if (contains) {
                    filter_data?.removeAt(i)
                    data?.remove(item)
                    checked_course?.remove(item)
                }
            }

            // With search text, only the checked rows that were visible, and have now been
            // removed, are dropped from the adapter's sets. Checked rows hidden by the filter stay
            // checked.
            if (filter.isNotEmpty()) {
                if (serach_checked_relation_ids != null) {
                    adapter?.checked_relation_ids?.removeAll(serach_checked_relation_ids!!)
                }
                if (serach_checked_ids != null) {
                    adapter?.checked_ids?.removeAll(serach_checked_ids!!)
                }

                serach_checked_ids?.clear()
                serach_checked_relation_ids?.clear()
            } else {
                adapter?.checked_ids?.clear()
                adapter?.checked_relation_ids?.clear()
            }
            adapter?.notifyDataSetChanged()
        }
        // Closes the credit prompt if one was opened. In the no-prompt path notice may be null.
        notice?.dismiss()
    }

    override fun finish() {
        // The result is set before super.finish so the caller receives RESULT_OK after any
        // removal.
        if (changed) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }
}
