/*
 * Lets the user browse a paged, filterable course list and choose courses to add to, or remove
 * from, the plan whose id arrives by route. Choices live in the companion lists, so other screens
 * can read and change them. ClassifyAdapter's static maps hold the classify filters. Each filter
 * change resets currentPage to 1 and calls initData, which builds the JSON query from sort,
 * classify, knowledge and tab state and appends results to data. Confirming sends add_ids and
 * remove_ids through editPlanResource. onDestroy clears all the shared static state so the next
 * visit starts empty.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.getDp
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.adapter.AddCourseListAdapter
import lms2.xz.act.app_v4.adapter.ClassifyAdapter
import lms2.xz.act.app_v4.adapter.SelecterAdapter
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.app_v4.adapter.getRelationId
import lms2.xz.act.app_v4.bean.struct.CourseFilter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityAddCourseBinding

/**
 * Request codes for the activities opened from onClick, matched again in onActivityResult.
 */
val ACTION_SELECT_KNOWLEDGE = 1
val ACTION_SELECT_CLASS = 2
val ACTION_SEARCH_COURSE = 3

@Route(path = "/plan/create/add/course")
class AddCourseActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    companion object {
        /**
         * The getter creates an empty list on first read, including after onDestroy sets the field
         * to null, so reads through the getter are never null.
         */
        var checked_course: ArrayList<JsonObject>? = null
            get() {
                if (field == null) {
                    field = ArrayList()
                }
                return field
            }
        /**
         * unchecked_course feeds remove_ids on confirm, through each item's relation id rather
         * than its course id.
         */
        var unchecked_course: ArrayList<JsonObject>? = null
            get() {
                if (field == null) {
                    field = ArrayList()
                }
                return field
            }
    }
    lateinit var binding: ActivityAddCourseBinding
    var knowledge_class_id: ArrayList<Int>? = ArrayList()
    var entered_knowledge = false
    var adapter: AddCourseListAdapter? = null
    @Autowired
    @JvmField
    var id: Int = 0
    var data: ArrayList<JsonObject> = arrayListOf()
    var pageSize = 20
    var currentPage = 1
    /**
     * Tracks the selected tab: 2 when rb2 is checked, otherwise 1. It decides which
     * ClassifyAdapter map marks the classify box and which type the classify screen gets.
     */
    var rgType: Int = 1
    var filter: ArrayList<CourseFilter>? = null
    var filter_adapter: SelecterAdapter? = null
    var filter_data: ArrayList<MultiItemEntity>? = ArrayList()
    var sort_values = listOf("人气优先", "最新上线")
    /**
     * This list lines up with sort_values. sort is 1-based, so sort 1 sends "learn_count_desc" and
     * sort 2 sends "create_time_desc".
     */
    var order_params = listOf("learn_count_desc", "create_time_desc")
    var sort = 1
    var order: PopupWindow? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCourseBinding.inflate(layoutInflater)
        ARouter.getInstance().inject(this)
        setContentView(binding.root)
        // RESULT_OK is set up front, so the caller gets OK even when the user just backs out.
        setResult(Activity.RESULT_OK)
        adapter = AddCourseListAdapter(data)
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        // A tap toggles the course in the shared checked list and redraws only that row.
        adapter?.setOnItemClickListener { ad, view, i ->
            val item = adapter?.getItem(i) as JsonObject
            if (contains(AddCourseActivity.checked_course, item)) {
                AddCourseActivity.checked_course?.remove(item)
            } else {
                AddCourseActivity.checked_course?.add(item)
            }
            adapter?.notifyItemChanged(i)
        }
        binding.tvSelected?.text = "已选择的课程"
        binding.tvSelected?.setOnClickListener(this)
        // Each load-more request moves one page forward. onError in initData moves it back if the
        // request fails.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage++
            initData()
        }
        binding.recycler?.layoutManager = LinearLayoutManager(this)
        binding.recycler?.adapter = adapter
        binding.ivBack?.setOnClickListener(this)
        // Confirm builds a body holding only non-empty id arrays plus resource_type 1. The screen
        // closes only after the server reports success.
        binding.btSure?.setOnClickListener {
            val obj = JsonObject()
            AddCourseActivity.checked_course?.apply {
                if (size > 0) {
                    val array = JsonArray()
                    forEach {
                        array.add(it.getId())
                    }
                    obj.add("add_ids", array)
                }
            }
            AddCourseActivity.unchecked_course?.apply {
                if (size > 0) {
                    val array = JsonArray()
                    forEach {
                        array.add(it.getRelationId())
                    }
                    obj.add("remove_ids", array)
                }
            }
            obj.addProperty("resource_type", 1)
            Net.instance.getApiService().editPlanResource(id, obj).compose(RxUtil.applySchedulers()).subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                override fun onSuccess(t: BR<JsonObject>?) {
                    AddCourseActivity.checked_course?.clear()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
        binding.cbPx.setOnCheckedChangeListener(this)
        binding.cbFl.setOnClickListener(this)
        binding.cbZsd.setOnClickListener(this)
        binding.ivRight.setOnClickListener(this)
        // Only the checked radio button's text is drawn fake-bold. Switching tabs then reloads
        // from page 1 and refreshes the filter highlights, because the classify map in use depends
        // on the tab.
        binding.rg.setOnCheckedChangeListener { group, i ->
            for (j in 0 until binding.rg.childCount) {
                val rb = binding.rg.getChildAt(j) as RadioButton
                rb.paint?.apply { isFakeBoldText = i == rb.id }
            }
            rgType = if (i == R.id.rb2) 2 else 1
            currentPage = 1
            initData()
            initFilterStatus()
        }
        currentPage = 1
        initData()
        initFilterStatus()
    }

    /**
     * Each filter box is highlighted when its filter is active: sort when it is positive, classify
     * when the current tab's map has entries, and knowledge when any ids are chosen.
     */
    private fun initFilterStatus() {
        initCheckBox(sort > 0, binding.cbPx)
        if (1 == rgType) {
            initCheckBox(ClassifyAdapter.selected != null && ClassifyAdapter.selectedCount() > 0, binding.cbFl)
        } else {
            initCheckBox(ClassifyAdapter.selfSelected != null && ClassifyAdapter.selfSelectedCount() > 0, binding.cbFl)
        }
        initCheckBox((knowledge_class_id?.size ?: 0) > 0, binding.cbZsd)
    }

    var comon: StateListDrawable? = null // 正常时 % R.drawable.icon_arr_up or %R.drawable.icon_arr_dow
    var enable: StateListDrawable? = null // 可用时 % R.drawable.icon_arr_up_bl or R.drawable.icon_arr_dow_bl
    /**
     * Both drawables are built once, and each filter box gets its own copy. Arrow up when checked,
     * down otherwise.
     */
    private fun initCheckBox(b: Boolean, cb: CheckBox) {
        // Both drawables are sized 22 by 8 pixels through setBounds; setCompoundDrawables uses
        // those bounds as given.
        if (enable == null) {
            enable = StateListDrawable()
            enable?.addState(intArrayOf(android.R.attr.state_checked), resources.getDrawable(R.drawable.icon_arr_up_bl))
            enable?.addState(intArrayOf(-android.R.attr.state_checked), resources.getDrawable(R.drawable.icon_arr_dow_bl))
            enable?.setBounds(0, 0, 22, 8)
        }
        if (comon == null) {
            comon = StateListDrawable()
            comon?.addState(intArrayOf(android.R.attr.state_checked), resources.getDrawable(R.drawable.icon_arr_up))
            comon?.addState(intArrayOf(-android.R.attr.state_checked), resources.getDrawable(R.drawable.icon_arr_dow))
            comon?.setBounds(0, 0, 22, 8)
        }
        if (b) {
            cb.setTextColor(0XFF0A93FF.toInt())
            // The copy gets the shared bounds because newDrawable starts without them, and an
            // unbounded compound drawable would not show.
            cb.setCompoundDrawables(null, null, enable?.constantState?.newDrawable()?.apply { bounds = enable!!.bounds }, null)
        } else {
            cb.setTextColor(0XFF666666.toInt())
            cb.setCompoundDrawables(null, null, comon?.constantState?.newDrawable()?.apply { bounds = comon!!.bounds }, null)
        }
    }

    /**
     * The popup is built once and then reused. Opening it dims the content through the foreground
     * drawable, and dismissing it clears the dim and unchecks the sort box.
     */
    fun showOrderPopView(target: View) {
        if (order == null) {
            val rb = LayoutInflater.from(this).inflate(R.layout.pop_add_course_order, null) as RadioGroup
            // Radio ids are set to index + 1, so the checked id can be used directly as sort. For
            // example, tapping the second option gives sort 2 and order_params[1].
            rb.setOnCheckedChangeListener { group, checkedId ->
                sort = checkedId
                currentPage = 1
                initData()
            }
            for (i in 0 until sort_values.size) {
                val radio = LayoutInflater.from(this).inflate(R.layout.pop_add_course_order_item, null) as RadioButton
                radio.layoutParams = ViewGroup.LayoutParams(-1, getDp(50))
                radio.text = sort_values[i]
                radio.id = i + 1
                radio.isChecked = sort == radio.id
                rb.addView(radio)
            }
            // Height is 50 dp per option, so 100 dp for the two sort values.
            order = PopupWindow(rb, -1, getDp(sort_values.size * 50))
            order?.isOutsideTouchable = false
            order?.isFocusable = true
            order?.setOnDismissListener {
                binding.cbPx.isChecked = false
                binding.flContent?.foreground = null
            }
            // The background drawable is set together with outside-touchable, so a touch outside
            // the popup closes it.
            order?.setBackgroundDrawable(BitmapDrawable())
            order?.isOutsideTouchable = true
        }
        binding.flContent?.foreground = resources?.getDrawable(R.drawable.fg_dialog_out_space)
        order?.showAsDropDown(target)
    }

    fun setSpanCount(gridLayoutManager: GridLayoutManager) {
        // CourseFilter entries take two grid spans and other items take one. Positions past the
        // end of filter_data fall back to 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (filter_data?.size!! > position) {
                    when (filter_data?.get(position)) {
                        is CourseFilter -> {
                            2
                        }
                        else -> {
                            1
                        }
                    }
                } else {
                    1
                }
            }
        }
    }

    /**
     * Page 1 clears the list first, so a filter change replaces the results while later pages
     * append. Each active filter adds its own keys to one JSON body.
     */
    fun initData() {
        if (currentPage == 1) {
            data.clear()
            adapter?.notifyDataSetChanged()
        }
        val obj = JsonObject()
        if (sort > 0) {
            obj.addProperty("order", order_params[sort - 1])
        }
        // Entries from the filter adapter's selection are sent only for params that appear in
        // filter, each as a string value.
        if (filter != null && filter_adapter != null) {
            filter_adapter?.apply {
                if (selected?.size!! > 0) {
                    filter!!.forEach {
                        if (selected?.keys?.contains(it.param)!!) {
                            obj.addProperty(it.param, selected?.get(it.param)?.toString()!!)
                        }
                    }
                }
            }
        }
        // The classify map matches the checked tab: rb1 uses ClassifyAdapter.selected and rb2 uses
        // selfSelected. Each key becomes a JSON array of its values.
        if (binding.rb1.isChecked) {
            if (ClassifyAdapter.selected != null && ClassifyAdapter.selectedCount() > 0) {
                ClassifyAdapter.selected?.keys!!.forEach { key ->
                    val array = JsonArray()
                    ClassifyAdapter.selected?.get(key)!!.forEach {
                        array.add(it)
                    }
                    obj.add(key, array)
                }
            }
        } else {
            if (binding.rb2.isChecked) {
                if (ClassifyAdapter.selfSelected != null && ClassifyAdapter.selfSelectedCount() > 0) {
                    ClassifyAdapter.selfSelected?.keys!!.forEach { key ->
                        val array = JsonArray()
                        ClassifyAdapter.selfSelected?.get(key)!!.forEach {
                            array.add(it)
                        }
                        obj.add(key, array)
                    }
                }
            }
        }
        if (knowledge_class_id != null && knowledge_class_id!!.size > 0) {
            val array = JsonArray()
            knowledge_class_id?.forEach {
                array.add(it)
            }
            obj.add("knowledge_class_id", array)
        }
        // With rb1 checked the query sends resource_type "2", and otherwise "1". This value is
        // separate from rgType.
        if (binding.rb1.isChecked) {
            obj.addProperty("resource_type", "2")
        } else {
            obj.addProperty("resource_type", "1")
        }
        // The plan id goes with every query as filter_plan_id.
        obj.addProperty("filter_plan_id", id.toString())
        Net.instance.getApiService().getManagerCourseList(pageSize, currentPage, obj).compose(RxUtil.applySchedulers()).subscribe(object : PBNESubscriber<BR<PageBean<JsonObject>>>(this) {
            override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                // A null or empty page ends load-more. A non-empty page is appended and load-more
                // becomes ready again.
                if (t?.data?.list != null && t?.data?.list?.size!! > 0) {
                    this@AddCourseActivity.data.addAll(t?.data?.list!!)
                    adapter?.notifyDataSetChanged()
                    adapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // A failed later page steps currentPage back, so the next load-more asks for the
                // same page again. A failure on page 1 keeps the page number.
                if (currentPage > 1) {
                    currentPage--
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_right -> {
                // The search screen learns which tab is active through self_made and which plan
                // through plan_id. Its result reloads the list.
                ARouter.getInstance().build("/search/plan/course").withBoolean("self_made", binding.rb2.isChecked).withInt("plan_id", id).navigation(this, ACTION_SEARCH_COURSE)
            }
            R.id.cb_fl -> {
                ARouter.getInstance().build("/app/classify").withInt("type", rgType).navigation(this, ACTION_SELECT_CLASS)
            }
            R.id.cb_zsd -> {
                // This flag makes onDestroy clear the person selection as well.
                entered_knowledge = true
                startActivityForResult(Intent(this, TreeActivity::class.java).putExtra("multi", true).putExtra("type", TREE_TYPE_KNOWLEDGE), ACTION_SELECT_KNOWLEDGE)
            }
            R.id.tv_selected -> {
                // The selected-course screen uses request code 11. Its OK result reloads from page
                // 1.
                ARouter.getInstance().build("/plan/create/selected_course").withInt("plan_id", id).navigation(this, 11)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored. Every handled code refreshes from page 1, and the knowledge
        // code first takes the chosen id list from the "data" extra.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ACTION_SELECT_CLASS -> {
                    initFilterStatus()
                    currentPage = 1
                    initData()
                }
                ACTION_SELECT_KNOWLEDGE -> {
                    // A result without the extra sets knowledge_class_id to null, which turns the
                    // knowledge filter off.
                    knowledge_class_id = data?.getIntegerArrayListExtra("data")
                    initFilterStatus()
                    currentPage = 1
                    initData()
                }
                ACTION_SEARCH_COURSE -> {
                    initFilterStatus()
                    currentPage = 1
                    initData()
                }
                10 -> {
                }
                11 -> {
                    currentPage = 1
                    initData()
                }
            }
        }
    }

    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        when (v?.id) {
            R.id.cb_px -> {
                // Checking the sort box opens the popup and unchecking closes it. The popup's
                // dismiss listener unchecks the box, so both stay in step.
                if (isChecked) {
                    showOrderPopView(binding.cbPx)
                } else {
                    order?.dismiss()
                }
            }
        }
    }

    /**
     * The selections and filters are static, so they are cleared and nulled here, or the next
     * visit would start with this screen's choices.
     */
    override fun onDestroy() {
        if (entered_knowledge) {
            AddPeopleActivity.checked_person?.clear()
        }
        AddCourseActivity.checked_course?.clear()
        AddCourseActivity.checked_course = null
        AddPeopleActivity.checked_person?.clear()
        AddPeopleActivity.checked_person = null
        knowledge_class_id?.clear()
        knowledge_class_id = null
        ClassifyAdapter.selected?.clear()
        ClassifyAdapter.selfSelected?.clear()
        ClassifyAdapter.selected = null
        ClassifyAdapter.selfSelected = null
        super.onDestroy()
    }
}
