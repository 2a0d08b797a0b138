/*
 * Shows the students passed in as a JSON string and lets the user tick them one at a time or all
 * at once, narrow the list by a name filter, and delete the ticked ones. onCreate parses json_list
 * into student_list and puts each student into the companion map checked_student, keyed by
 * student_id. initView then fills data from that map and wires the adapter, the select-all box,
 * the delete button and the search box. Tick state is kept in adapter.checked_ids, while
 * serach_checked_ids holds the ticked IDs that match the current filter. On leaving, the remaining
 * map values are returned as JSON when their count differs from the original list.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.CustomizeGsonConverterFactory
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.adapter.AppliedAdapter
import lms2.xz.act.app_v4.module.learn.bean.Student
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityAppliedBinding
import java.util.Locale

@Route(path = "/event/applied")
class AppliedActivity : BaseBarActivity() {
    //原始学员列表
    var student_list: ArrayList<Student> = arrayListOf()
    var all_checked_ids: HashSet<Int>? = hashSetOf()
    /**
     * IDs ticked while a filter is set; itemCheck adds to it and every text change rebuilds it,
     * and delete uses it instead of adapter.checked_ids whenever the filter is not empty.
     */
    var serach_checked_ids: HashSet<Int>? = hashSetOf()
    companion object{
        //已勾选的学员
        var checked_student: HashMap<Int?, Student>?
            get() {
                // Reading never yields null: if the backing field was set to null, as onDestroy
                // does, the getter puts a new empty map in its place.
                if (checkedStudentMap==null){
                    checkedStudentMap = hashMapOf()
                }
                return checkedStudentMap
            }
            set(map) {
                checkedStudentMap = map
            }
        //未勾选的学员
        var unchecked_student: HashMap<Int?, Student>?
            get() {
                if (uncheckedStudentMap==null){
                    uncheckedStudentMap = hashMapOf()
                }
                return uncheckedStudentMap
            }
            set(map) {
                uncheckedStudentMap = map
            }
        // Because these fields sit in the companion object, they are shared by every instance of
        // the activity and outlive a single screen until onDestroy clears them.
        private var checkedStudentMap: HashMap<Int?, Student>? = null
        private var uncheckedStudentMap: HashMap<Int?, Student>? = null
    }
    /**
     * Current search text; an empty string means no filter, and the delete, empty-view and
     * select-all branches all switch on that.
     */
    var filter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before json_list is read below, since it is what fills json_list from the
        // intent extra.
        ARouter.getInstance().inject(this)
        binding = ActivityAppliedBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        setToolbar(findViewById(R.id.toolbar))
        // Strings of five characters or fewer are not parsed, so student_list stays empty; for
        // example "[]" has length 2 and is skipped.
        if (!json_list.isNullOrEmpty() && json_list!!.length > 5) {
            student_list = CustomizeGsonConverterFactory.createGson().fromJson(json_list
                , object : TypeToken<List<Student?>?>() {}.type)
        }
        // Students sharing a student_id overwrite one another, so the map can end up smaller than
        // student_list, and the back handlers will then see a size difference.
        for (i in student_list.indices) {
            checked_student?.put(student_list[i].student_id, student_list[i])
        }

        initView()
        initData()
    }

    var data = arrayListOf<Student>()
    var adapter: AppliedAdapter? = null

    private fun initView() {
        // Rows come from the HashMap values, so their order follows the map's iteration order
        // rather than the order in the JSON.
        data.addAll(checked_student?.values!!)
        adapter = AppliedAdapter(data)
        // Flips the tick by checking whether the row's ID is in adapter.checked_ids, then redraws
        // only that row.
        adapter!!.setOnItemClickListener { ad, view, position ->
            val item = this@AppliedActivity.adapter?.getItem(position) as Student
            val student_id = item.student_id
            val ifChecked = this@AppliedActivity.adapter?.checked_ids?.contains(student_id)
            itemCheck(item, !ifChecked!!)
            this@AppliedActivity.adapter?.notifyItemChanged(position)
        }
        adapter?.setEmptyView(UiUtil.createEmpty(this
            , R.drawable.img_kym, "矮油，暂时没有内容哦"))
        binding.recycler?.layoutManager = LinearLayoutManager(this)
        binding.recycler?.adapter = adapter
        // Applies the box's new state to every student whose name contains the filter, ignoring
        // case; an empty filter matches every name because contains("") is true.
        binding.cbSelectAll?.setOnClickListener(View.OnClickListener {
            for (student in data) {
                if (student.student_name!!.contains(filter, true)) {
                    itemCheck(student, binding.cbSelectAll.isChecked)
                }
            }
            adapter?.notifyDataSetChanged()
        })
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited. With a filter, only IDs in serach_checked_ids are deleted; otherwise every ID
        // in adapter.checked_ids is. Deleted students also leave checked_student, which is the
        // list returned on exit.
        binding.tvDelete?.setOnClickListener {
            for (i in data.size-1 downTo 0){
                val item = data[i]
                val student_id = item.student_id
                if (filter.isNotEmpty()) {
                    val ifContains = serach_checked_ids?.contains(student_id)!!
                    if (ifContains) {
                        data.remove(item)
                        checked_student?.remove(student_id)
                    }
                } else {
                    val ifContains = adapter?.checked_ids?.contains(student_id)!!
                    if (ifContains) {
                        data.remove(item)
                        checked_student?.remove(student_id)
                    }
                }
            }
            // Drops the deleted IDs from the tick sets: under a filter only the search IDs are
            // subtracted from adapter.checked_ids, and without one every tick is cleared.
            if (filter.length > 0) {
                if (serach_checked_ids != null) {
                    if (adapter!=null&&adapter!!.checked_ids != null) {
                        adapter!!.checked_ids!!.removeAll(serach_checked_ids!!)
                    }
                }
                serach_checked_ids?.clear()
            } else {
                adapter?.checked_ids?.clear()
            }
            adapter?.notifyDataSetChanged()
            // llEmpty is shown only when a filter is set and the adapter has no items; without a
            // filter the recycler stays visible.
            if (filter.length > 0) {
                if (adapter!=null&&adapter!!.getItemCount() == 0) {
                    binding.llEmpty.setVisibility(View.VISIBLE)
                    binding.recycler.setVisibility(View.GONE)
                } else {
                    binding.llEmpty.setVisibility(View.GONE)
                    binding.recycler.setVisibility(View.VISIBLE)
                }
            } else {
                binding.llEmpty.setVisibility(View.GONE)
                binding.recycler.setVisibility(View.VISIBLE)
            }
            // Unticks select-all once no rows remain.
            if (adapter!=null&&adapter!!.data != null && adapter!!.data.size == 0) {
                binding.cbSelectAll!!.isChecked = false
            }
        }
        binding.search.et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Pushes the text to the adapter and to the filter field. It then rebuilds
            // serach_checked_ids from the ticked students whose lowercased name contains the
            // lowercased text, and syncs the empty view and select-all box. For example, with
            // filter "li", 3 matching rows and 2 of them ticked, the box ends up unticked.
            override fun afterTextChanged(s: Editable?) {
                adapter?.filter = s?.toString()!!
                filter = s?.toString()!!
                adapter?.notifyDataSetChanged()
                all_checked_ids?.clear()
                serach_checked_ids?.clear()
                // Read after the adapter's filter is set, and compared below against the size of
                // serach_checked_ids.
                val search_count = adapter?.itemCount
                if (s?.toString()!!.length > 0) {
                    if (search_count != 0) {
                        binding.llEmpty.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                    } else {
                        binding.llEmpty.visibility = View.VISIBLE
                        binding.recycler.visibility = View.GONE
                    }
                } else {
                    binding.llEmpty.setVisibility(View.GONE)
                    binding.recycler.setVisibility(View.VISIBLE)
                }
                if (filter.length > 0) {
                    for (student in data) {
                        val student_name = student.student_name
                        if (student_name!!.lowercase(Locale.getDefault())
                                .contains(
                                    filter.lowercase(Locale.getDefault()
                                    )
                                )
                        ) {
                            val ifContains = adapter?.checked_ids?.contains(student.student_id)!!
                            if (ifContains) {
                                serach_checked_ids?.add(student.student_id)
                            }
                        }
                    }
                }
                if (filter.length > 0) {
                    binding.cbSelectAll.isChecked = search_count == serach_checked_ids?.size
                } else {
                    // With no filter, the box is ticked only when every row in data is ticked.
                    binding.cbSelectAll.isChecked = data.size == adapter?.checked_ids?.size!!
                }
            }
        })
    }

    /**
     * Sets select-all to true only if data is non-empty and every student's ID is in checked_ids;
     * it unticks and returns at the first student that is missing.
     */
    private fun initSelectedAllState() {
        if (data.size > 0) {
            for (student in data) {
                val contains = adapter?.checked_ids?.contains(student.student_id)!!
                if (!contains) {
                    binding.cbSelectAll?.isChecked = false
                    return
                }
            }
            binding.cbSelectAll?.isChecked = true
        } else {
            binding.cbSelectAll?.isChecked = false
        }
    }

    /**
     * Ticking adds a positive ID that is not already present, and adds it to the search set as
     * well when a filter is set. Unticking removes it and always unticks select-all. IDs of 0 or
     * below are ignored. For example, with 4 rows, 3 ticked and no filter, ticking the fourth
     * makes the sizes 4 and 4, so the box gets ticked.
     */
    private fun itemCheck(item: Student, checked: Boolean?) {
        val student_id = item.student_id
        // This local shadows the field and reads the adapter's copy, which afterTextChanged keeps
        // equal to the search text.
        val filter = adapter?.filter
        if (checked!!) {
            if (student_id > 0 && !adapter?.checked_ids?.contains(student_id)!!) {
                adapter?.checked_ids?.add(student_id)
                if (filter!!.isNotEmpty()) {
                    serach_checked_ids?.add(student_id)
                }
                if (filter.isNotEmpty()) {
                    if (adapter?.itemCount == serach_checked_ids?.size) {
                        if (!binding.cbSelectAll!!.isChecked) {
                            binding.cbSelectAll!!.isChecked = true
                        }
                    }
                } else {
                    if (data.size == adapter?.checked_ids?.size) {
                        if (!binding.cbSelectAll!!.isChecked) {
                            binding.cbSelectAll!!.isChecked = true
                        }
                    }
                }
            }
        } else {
            if (student_id > 0 && adapter?.checked_ids?.contains(student_id)!!) {
                adapter?.checked_ids?.remove(student_id)
                if (filter!!.isNotEmpty()) {
                    serach_checked_ids?.remove(student_id)
                }
                if (binding.cbSelectAll!!.isChecked) {
                    binding.cbSelectAll!!.isChecked = false
                }
            }
        }
    }

    /**
     * Exposed as a plain field so the generated injector can assign it directly from the
     * "json_list" extra.
     */
    @JvmField
    @Autowired
    var json_list: String? = ""

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        iv_left?.visibility = View.VISIBLE
        // Matches onBackPressed: the result is set only when the remaining count differs from the
        // original list size, so a change that keeps the count the same returns no data.
        setLeftIcon(edu.melvora.swant.baselib.R.drawable.back, View.OnClickListener {
            if (student_list.size != checked_student?.size) {
                student_list.clear()
                student_list.addAll(checked_student!!.values)
                val intent = Intent()
                intent.putExtra("data",
                    CustomizeGsonConverterFactory.createGson().toJson(student_list))
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        })
        setTitle("已报名")
    }

    override fun onBackPressed() {
        // Replaces student_list with the remaining students and returns them as JSON under "data"
        // with RESULT_OK.
        if (student_list.size != checked_student?.size) {
            student_list.clear()
            student_list.addAll(checked_student!!.values)
            val intent = Intent()
            intent.putExtra("data",
                CustomizeGsonConverterFactory.createGson().toJson(student_list))
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Empties and nulls the shared map so that the next instance starts from a fresh empty map
        // created by the getter.
        checked_student?.clear()
        checked_student = null
        super.onDestroy()
    }

    private fun initData() {}
    lateinit var binding: ActivityAppliedBinding
}
