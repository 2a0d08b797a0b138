/*
 * Lets the user pick students who have not finished a learning plan and publish a supplementary
 * plan for them with a start and end time. onCreate wires the time fields, the paged student list
 * and the header checkbox, then initData fetches failed students page by page into data and adds
 * each loaded page's ids to the shared checked_ids set. Row taps and the header checkbox edit
 * checked_ids, and initCheckState or initSelectedAllState set the header box from it. Time fields
 * open TimeSelectActivity, and the picked text comes back through onActivityResult into the view
 * that showTimeSelecter stored in target. The confirm button posts releasePlan, sending student
 * ids only when the header box is cleared.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.util.DateTimeUtils
import edu.melvora.swant.util.HH
import edu.melvora.swant.util.mm
import edu.melvora.swant.util.yyyy_MM_dd
import edu.melvora.swant.util.yyyy_MM_dd_HH_mm

import lms2.xz.act.app_v4.adapter.DepartmentAdapter
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.bean.LearnProgress
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.search.SearchAccountActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySupplyPlanBinding

@Route(path = "/plan/supply")
class SupplyPlanActivity : BaseBarActivity(), View.OnClickListener {

    lateinit var binding: ActivitySupplyPlanBinding
    /**
     * Filled from the "id" extra by ARouter.inject in onCreate and stays 0 if that extra is
     * absent; it is sent as plan_id for the list and passed to releasePlan.
     */
    @JvmField
    @Autowired(name = "id")
    var planId = 0
    /**
     * Set from the SearchAccountActivity result; true triggers a reload of page 1.
     */
    var hasChange = false

    var adapter: DepartmentAdapter? = null
    /**
     * The adapter is built on this same list, so it is changed in place and followed by notify
     * calls rather than replaced.
     */
    var data = ArrayList<MultiItemEntity>()

    /**
     * 1-based page index: page 1 clears data before the fetch, load-more raises it, and a failed
     * later page steps it back.
     */
    var currentPage = 1
    var pageSize = 20

    override fun onResume() {
        super.onResume()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before initData so that planId holds the routed id.
        ARouter.getInstance().inject(this)
        binding = ActivitySupplyPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))

        // Defaults are the next hour for the start and one month later for the end.
        binding.time.tvStartTime.setText(TimeSelectActivity.NEXT_HOUR())
        binding.time.tvEndTime.setText(TimeSelectActivity.NEXT_MONTH())

        binding.root.findViewById<FrameLayout>(R.id.fl_start_time).setOnClickListener(this)
        binding.time.tvStartTime.setOnClickListener(this)
        binding.root.findViewById<FrameLayout>(R.id.fl_end_time).setOnClickListener(this)
        binding.time.tvEndTime.setOnClickListener(this)

        adapter = DepartmentAdapter(data, false, 1)
        // Each further page is fetched with selectAll true, so its students are added to
        // checked_ids as they arrive, whatever the header box shows.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage++
            initData(true)
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) as LearnProgress
            // Toggles the row id in the set, redraws only that row, then re-derives the header
            // box.
            var selected = checked_ids?.contains(item.id)!!
            if (selected) checked_ids?.remove(item.id) else checked_ids?.add(item.id)
            adapter?.notifyItemChanged(position)
            initCheckState()
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.btSure.setOnClickListener(this)
        binding.root.findViewById<View>(R.id.sv_root).setOnClickListener(this)
        // Only a tap on the box selects or clears every row; the checks set from code
        // (initCheckState, initSelectedAllState) leave the selection as it is.
        binding.cb.isChecked = true
        binding.cb.setOnClickListener {
            // The box already holds its new state here, so clearing it removes every loaded row's
            // id, and ticking it adds them all.
            val isChecked = binding.cb.isChecked
            for (item in data) {
                itemCheck(item as Department, isChecked)
            }
            adapter?.notifyDataSetChanged()
            initSelectedAllState()
        }
        // The first page is loaded with everyone selected, matching the header checkbox state;
        // ids picked for another plan are dropped first.
        checked_ids?.clear()
        initData(true)
    }

    /**
     * Adds or removes one row's id; ids of zero or below are skipped.
     */
    private fun itemCheck(item: Department, checked: Boolean) {
        val id = item.id
        if (checked) {
            if (id > 0) if (!checked_ids?.contains(id)!!) checked_ids?.add(id)
        } else {
            if (id > 0) if (checked_ids?.contains(id)!!) checked_ids?.remove(id)
        }
    }

    /**
     * The header is ticked only when data is non-empty and every row id is in checked_ids; the
     * first missing id unticks it and stops the scan.
     */
    private fun initSelectedAllState() {
        if (data.size > 0) {
            for (item in data) {
                if (!checked_ids?.contains((item as Department).id)!!) {
                    binding.cb?.isChecked = false
                    return
                }
            }
            binding.cb?.isChecked = true
        } else {
            binding.cb?.isChecked = false
        }
    }

    /**
     * Same rule as initSelectedAllState, but only LearnProgress rows are tested and the box is
     * written only when its value changes; rows of another type count as selected.
     */
    private fun initCheckState() {
        if (data.size > 0) {
            for (item in data) {
                if (item is LearnProgress) {
                    if (!checked_ids?.contains(item.id)!!) {
                        if (binding.cb.isChecked) binding.cb.isChecked = false
                        return
                    }
                }
                if (!binding.cb.isChecked) binding.cb.isChecked = true
            }
        } else {
            if (binding.cb.isChecked) binding.cb?.isChecked = false
        }
    }

    /**
     * selectAll true adds the fetched page's ids to checked_ids, false removes them, and null
     * leaves the set as it is.
     */
    private fun initData(selectAll: Boolean?) {

        // Clearing on page 1 keeps a reload from appending the same students twice.
        if (currentPage == 1) {
            data.clear()
            adapter?.notifyDataSetChanged()
        }

        val map = HashMap<String, String>()
        map["currentPage"] = "$currentPage"
        map["pageSize"] = "$pageSize"
        map["plan_id"] = "$planId"
        Net.getInstance().apiService.getFailedStudentList(map).compose(RxUtil.applySchedulers())
            .subscribe(object :
                PBNESubscriber<BR<PageBean<LearnProgress>>>(this@SupplyPlanActivity) {

                override fun onSuccess(t: BR<PageBean<LearnProgress>>?) {
                    // A missing or empty list means no more pages: loadMoreEnd stops further
                    // load-more calls, and the rows already in data are kept.
                    if (t?.data?.list != null && t.data?.list?.size ?: 0 > 0) {

                        val addData = t.data?.list!!

                        if (selectAll != null) {
                            if (selectAll) {
                                for (item in addData) {
                                    checked_ids?.add(item.id)
                                }
                            } else {
                                for (item in addData) {
                                    checked_ids?.remove(item.id)
                                }
                            }
                        }

                        data.addAll(addData)
                        adapter?.notifyDataSetChanged()
                        adapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }

                    // The confirm button is shown only while there are rows to choose from.
                    if (data.size > 0) {
                        binding.btSure?.visibility = View.VISIBLE
                    } else {
                        binding.btSure?.visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Stepping back lets the next load-more retry the same page; for example, a
                    // failure on page 3 leaves currentPage at 2, and the retry asks for 3 again.
                    if (currentPage > 1) currentPage--
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("补充学习计划")
        setRightIcon(R.drawable.icon_help, this)
    }

    override fun onClick(v: View?) {

        // These are the picker bounds: the start may range from today to the current end, and the
        // end from the current start with no upper limit.
        var start: String? = TimeSelectActivity.TODAY()
        var end: String? = binding.time.tvEndTime?.text?.toString()
        var selected: String? = binding.time.tvStartTime?.text?.toString()
        when (v?.id) {
            R.id.iv_right -> {
                showDialog()
            }
            R.id.sv_root -> {
                startActivityForResult(
                    Intent(this, SearchAccountActivity::class.java)
                        .putExtra("type", 1)
                        .putExtra("plan_id", planId), 1
                )
            }
            R.id.fl_start_time, R.id.tv_start_time -> {
                showTimeSelecter(binding.time.tvStartTime, selected, start, end)
            }
            R.id.fl_end_time, R.id.tv_end_time -> {
                showTimeSelecter(binding.time.tvEndTime, end, selected, null)
            }
            R.id.bt_sure -> {
                val param = JsonObject()
                param.addProperty("start_time", binding.time.tvStartTime.text?.toString())
                param.addProperty("end_time", binding.time.tvEndTime?.text?.toString())
                // An empty selection stops here before any request is made.
                if (checkNull()) {
                    showToast("请选择人员")
                    return
                }
                // A ticked header box means all students, so student_id is left out; otherwise,
                // with 3 of 5 rows chosen, student_id is sent as the array of those 3 ids.
                if (!binding.cb.isChecked) {
                    val jsonArray = JsonArray()
                    for (id in checked_ids!!) {
                        jsonArray?.add(id)
                    }
                    param.add("student_id", jsonArray)
                }
                Net.getInstance().apiService.releasePlan(planId, param)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object :
                        NESubscriber<BR<JsonObject>>(this@SupplyPlanActivity) {

                        // The screen closes only after the server accepts the plan.
                        override fun onSuccess(t: BR<JsonObject>?) {
                            showToast("发布成功")
                            finish()
                        }
                    })
            }
            // Checkbox taps are handled by the click listener set in onCreate.
            R.id.cb -> {
            }
        }
    }

    private fun checkNull(): Boolean {
        return checked_ids == null || checked_ids?.size == 0
    }

    private fun showDialog() {

        DialogFrag4Notice.newInstance(
            "提醒",
            "1、补充学习计划是指系统将为本学习计划未完成的学员安排该计划中未完成的必修课程\n2、学习内容仅限课程\n3、学习时间默认为30天，可手动修改\n4、确定后，系统将在稍后自动分配补充学习计划",
            gravity = 0,
            force = false, layout = R.layout.dialog_tips
        ).show(supportFragmentManager, "notice")
    }


    /**
     * The TextView that the next TimeSelectActivity result writes into; it is set just before the
     * picker opens.
     */
    var target: TextView? = null


    fun showTimeSelecter(tv: TextView, date: String?, start: String?, end: String?) {
        target = tv
        val intent = Intent(this, TimeSelectActivity::class.java)
        if (!TextUtils.isEmpty(date)) {
            // The field text is read in the yyyy_MM_dd_HH_mm pattern and split into date, hour and
            // minute extras for the picker.
            intent.putExtra("date", DateTimeUtils.getCustomDateTime(date, yyyy_MM_dd, yyyy_MM_dd_HH_mm))
            intent.putExtra("hour", DateTimeUtils.getCustomDateTime(date, HH, yyyy_MM_dd_HH_mm))
            intent.putExtra("min", DateTimeUtils.getCustomDateTime(date, mm, yyyy_MM_dd_HH_mm))
        }
        if (!TextUtils.isEmpty(start))
            intent.putExtra("select_start", start)
        if (!TextUtils.isEmpty(end))
            intent.putExtra("select_end", end)
        // onActivityResult treats every OK result whose request code is not 1 as a time result, so
        // this code only has to differ from 1.
        startActivityForResult(
            intent,
            4
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                hasChange = data?.getBooleanExtra("hasChange", false)!!
                // On a change, the header state is refreshed and page 1 is fetched again with
                // selectAll null, which keeps checked_ids as it is.
                if (hasChange) {
                    initCheckState()
                    currentPage = 1
                    initData(null)
                }
            } else {
                // The picker's "data" string replaces the text of the view saved in target.
                val target = data?.getStringExtra("data")
                this.target?.text = target
            }
        }
    }

    /**
     * Being on the companion, the set outlives each activity instance and is shared by all of
     * them; onCreate clears it on every launch.
     */
    companion object {
        // ids of the students selected for the supplementary plan
        var checked_ids: HashSet<Int>? = HashSet()
    }
}
