/*
 * Lets the user pick plan filters and sends them back to the caller. onCreate injects selected and
 * filter from the route, then fetches plan types. onGetDataSuccess builds a two-column grid: a
 * status group and, when types came back, a training-type group, each under a full-width header
 * row, followed by a footer for the progress range, dates and department. Tapping an option
 * toggles one choice per param in both the adapter's selected map and filter. Confirm writes the
 * footer into filter and returns both maps with RESULT_OK; clean empties them. Department and date
 * pickers are separate activities answered in onActivityResult.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.util.DateTimeUtils
import edu.melvora.swant.util.yyyy_MM_dd
import edu.melvora.swant.util.yyyy_MM_dd_HH_mm

import lms2.xz.act.app_v4.adapter.SelecterAdapter
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.bean.IDTitle
import lms2.xz.act.app_v4.bean.Type
import lms2.xz.act.app_v4.bean.struct.CourseFilter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPlanManageFilterBinding
import lms2.xz.act.libs.databinding.BottomPlanCourseFilterBinding

/**
 * Filter keys; the same strings are used literally in onClick, initFootView and the option rows.
 */
const val DEPARTMENT_ID = "department_id"


const val DEPARTMENT_NAME = "department_name"

const val CLASS_ID = "class_id"

const val PROGRESS_START = "start_progress"

const val PROGRESS_END = "end_progress"

const val START_TIME = "start_time"

const val END_TIME = "end_time"

const val PLAN_TYPE = "plan_type"

/**
 * Status options use this param with ids 2, 1 and 3.
 */
const val TIME_TYPE = "time_type"

@Route(path = "/plan/manage/filter")
class PlanManageFilterActivity : BaseBarActivity(), View.OnClickListener {
    @Autowired
    @JvmField
    var plan_type=0//筛选的计划类型
    lateinit var  binding:ActivityPlanManageFilterBinding
    var adapter:SelecterAdapter?=null
    lateinit var foot:BottomPlanCourseFilterBinding
    /**
     * Maps a param to the chosen option id; given to SelecterAdapter and returned under
     * "selected".
     */
    @Autowired
    @JvmField
    var selected:HashMap<String,Int>?=HashMap()
    /**
     * Maps a param to the value returned under "filter". While it is null, every filter?. call
     * below is skipped.
     */
    @Autowired
    @JvmField
    var filter:HashMap<String,String>?=null

    /**
     * Rows of the grid: CourseFilter headers and IDTitle options, in display order.
     */
    var data:ArrayList<MultiItemEntity>?= ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding= ActivityPlanManageFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        binding.bottom.btSure?.setOnClickListener(this)
        binding.bottom.btClean?.setOnClickListener(this)
        // The list, adapter and footer are built only after this request succeeds. Until then foot
        // is uninitialized, which is why confirm and clean check it.
        Net.getInstance().apiService
            .getPlanTypes(1)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<PageBean<Type>>>(this) {
                override fun onSuccess(t: BR<PageBean<Type>>?) {
                    onGetDataSuccess(t?.data?.list)
                }
            })
    }

     /**
      * The status group is added every time; the training-type group is added only for a non-empty
      * list. Rows are appended, not replaced.
      */
     fun onGetDataSuccess(list: ArrayList<Type>?) {
        data?.add(CourseFilter("状态", "time_type"))
        data?.add(IDTitle("未开始","time_type",2))
        data?.add(IDTitle("进行中","time_type",1))
        data?.add(IDTitle("已结束","time_type",3))
        if(list!=null&&list.size>0) {
            data?.add(CourseFilter("培训类型", "class_id"))
            list.forEach {
                it.run {
                    data?.add(IDTitle(class_title,"class_id",class_id))
                }
            }
        }
        adapter= SelecterAdapter(2,data!!,selected!!)
        adapter?.setOnItemClickListener { ad, view, position ->
                val item=this@PlanManageFilterActivity.adapter?.getItem(position)
                // One choice per param. For example, with time_type = 1 selected, tapping id 2
                // redraws the old row and stores 2; tapping id 2 again removes time_type from both
                // maps; a param not yet present is simply stored.
                if(item is IDTitle){
                    if(this@PlanManageFilterActivity.adapter?.selected!!.containsKey(item.param)){
                        val needCancel=this@PlanManageFilterActivity.adapter?.selected?.get(item.param)==item.id
                        if(needCancel){
                            this@PlanManageFilterActivity.adapter?.selected?.remove(item.param)
                            this@PlanManageFilterActivity.filter?.remove(item.param)
                        }else{
                            // The adapter's lastPosition gives the previously chosen row for this
                            // param; a negative value means none is on screen to redraw.
                            var lastPos=(this@PlanManageFilterActivity.adapter?.lastPosition(item.param)!!)
                            if(lastPos>=0){
                                (this@PlanManageFilterActivity.adapter)?.notifyItemChanged(lastPos)
                            }
                            this@PlanManageFilterActivity.adapter?.selected?.put(item.param!!,item.id)
                            this@PlanManageFilterActivity.filter?.put(item.param!!,item.id.toString())
                        }
                    }else{
                        this@PlanManageFilterActivity.adapter?.selected?.put(item.param!!,item.id)
                        this@PlanManageFilterActivity.filter?.put(item.param!!,item.id.toString())
                    }
                    this@PlanManageFilterActivity.adapter?.notifyItemChanged(position)
                }
        }
        // Inflated without a parent; it is attached to the adapter as a footer below.
        foot= BottomPlanCourseFilterBinding.inflate(LayoutInflater.from(this), null, false)
        foot.etStart?.setOnClickListener(this)
        foot.etEnd.setOnClickListener(this)
        foot.cl2?.setOnClickListener(this)
        // Restores the footer from the filter passed in, so reopening shows the earlier choices.
        initFootView()
        adapter?.addFooterView(foot.root)

        val manager=GridLayoutManager(this,2)

        setSpanCount(manager)
        binding.recycler?.layoutManager=manager
        binding.recycler?.adapter=adapter
    }

    /**
     * Applies the exit animation after every finish, including close and confirm.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_scale_forground, R.anim.anim_out_to_right)
    }
    fun setSpanCount(gridLayoutManager: GridLayoutManager) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 2 columns, a header takes 2 spans and an option takes 1. Positions at or past
            // data.size, such as the footer, get 1 from this lookup.
            override fun getSpanSize(position: Int): Int {
                // filter group headers take the whole row
                return if (data?.size!! > position && data?.get(position) is CourseFilter) 2 else 1
            }
        }
    }


    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setLeftIcon(R.drawable.ic_close,this)
        setTitle("筛选")
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_left->{
                finish()
            }
            R.id.et_start->{
                // Each date picker is bounded by the other field: the end date caps the start, and
                // the start date floors the end.
                showTimeSelecter(foot.etStart,null,foot.etEnd.text?.toString())
            }
            R.id.et_end->{
                showTimeSelecter(foot.etEnd,foot.etStart?.text?.toString(),null)
            }
            R.id.cl2->{
                // Request 1 returns a Department from TreeActivity.
                val intent=Intent(this, TreeActivity::class.java)
                startActivityForResult(intent,1)
            }
            R.id.bt_sure->{
                if(!::foot.isInitialized) return
                // The bar holds fractions from 0 to 1, stored as whole percents. A start of 0.257
                // is stored as "25"; a start of 0 or an end of 1 removes the key, meaning no
                // bound.
                if(foot.crsb.start>0){
                    filter?.put("start_progress",(foot.crsb.start*100).toInt().toString())
                }else{
                    filter?.remove("start_progress")
                }
                if(foot.crsb.end<1){
                    filter?.put("end_progress",(foot.crsb.end*100).toInt().toString())
                }else{
                    filter?.remove("end_progress")
                }
                // Both dates are always written, as empty strings when nothing was picked.
                filter?.put("start_time",foot.etStart.text?.toString()!!)
                filter?.put("end_time",foot.etEnd.text?.toString()!!)
                // Only a department picked in this session overwrites the keys; otherwise any
                // department passed in stays in filter.
                if(department!=null){
                    filter?.put("department_name",department?.title!!)
                    filter?.put("department_id",department?.id?.toString()!!)
                }
                val intent=Intent()
                intent.putExtra("selected",adapter?.selected)
                intent.putExtra("filter",filter)
                setResult(RESULT_OK,intent)
                finish()
            }
            R.id.bt_clean->{
                // Clearing does not finish the screen; the caller sees the empty maps only after
                // confirm.
                adapter?.selected?.clear()
                adapter?.notifyDataSetChanged()
                filter?.clear()
                department=null
                if(::foot.isInitialized) initFootView()
            }
        }
    }

    /**
     * Inverse of confirm: "25" becomes 0.25, and a missing key resets the bar to the full 0 to 1
     * range and the dates to empty.
     */
    private fun initFootView() {
        if(!TextUtils.isEmpty(filter?.get("start_progress"))){
            foot.crsb?.start=filter?.get("start_progress")?.toInt().let { it!!*0.01f }
        }else {
            foot.crsb?.start=0f
        }
        if(!TextUtils.isEmpty(filter?.get("end_progress"))){
            foot.crsb?.end=filter?.get("end_progress")?.toInt().let { it!!*0.01f }
        }else{
            foot.crsb?.end=1f
        }
        if(!TextUtils.isEmpty(filter?.get("start_time"))){
            foot.etStart?.setText(filter?.get("start_time"))
        }else{
            foot.etStart?.setText("")
        }
        if(!TextUtils.isEmpty(filter?.get("end_time"))){
            foot.etEnd.setText(filter?.get("end_time"))
        }else {
            foot.etEnd.setText("")
        }

        // A freshly picked department takes priority over the name carried in filter.
        if(department!=null){
            foot.tvDepart?.setText(department?.title)
        }else
            if(!TextUtils.isEmpty(filter?.get("department_name"))){
                foot.tvDepart?.setText(filter?.get("department_name"))
            }else{
                foot.tvDepart?.setText("")
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers change nothing.
        if(resultCode== RESULT_OK){
            when(requestCode){
                1->{
                    var depart=data?.getParcelableExtra<Department>("data")
                    department=depart
                    if(department!=null) {
                        foot.tvDepart.text = department?.title
                    }
                }
                4->{
                    var date=data?.getStringExtra("data")
                    // The picked date is passed through DateTimeUtils.getCustomDateTime with the
                    // two pattern constants before being shown.
                    val ndate= DateTimeUtils.getCustomDateTime(date, yyyy_MM_dd, yyyy_MM_dd_HH_mm)
                    target?.setText(ndate)
                }
            }
        }
    }
    /**
     * Set by the department picker; null until one is picked or after clean.
     */
    var department: Department? = null
    /**
     * The date field the pending pick writes into; showTimeSelecter sets it just before launching.
     */
    var target:EditText?=null
    /**
     * Opens the date picker with request 4. It sends the format and canEqual, and adds the current
     * date and the bounds only when they are non-empty.
     */
    private fun showTimeSelecter(tv: EditText, start: String?, end: String?) {
        target=tv
        val intent=Intent(this,TimeSelectActivity::class.java)
        var date=tv.text?.toString()
        intent.putExtra("format", yyyy_MM_dd)
        intent.putExtra("canEqual",true)
        if(!TextUtils.isEmpty(date))
            intent.putExtra("date",date)
        if(!TextUtils.isEmpty(start))
            intent.putExtra("select_start",start)
        if(!TextUtils.isEmpty(end))
            intent.putExtra("select_end",end)

        startActivityForResult(intent,4)
    }
}
