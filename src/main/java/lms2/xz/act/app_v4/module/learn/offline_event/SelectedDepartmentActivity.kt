/*
 * Shows the departments held in CheckableDepartmentAdapter.checked_item and lets the user tick
 * rows, filter them by title, tick every visible row at once, and delete the ticked rows from both
 * the local list and that shared list. The adapter's checked_ids holds every ticked id.
 * serach_checked_ids holds the ticked ids that match the current filter. The select-all box is
 * recomputed from these sets after each toggle, search or delete. When leaving by the toolbar icon
 * or the back key, the shared list is sent back as JSON under "data" if its size differs from
 * student_list.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.CustomizeGsonConverterFactory
import edu.melvora.swant.baselib.util.UiUtil

import java.util.Locale

import lms2.xz.act.app_v4.adapter.CheckableDepartmentAdapter
import lms2.xz.act.app_v4.adapter.SelectedDepartmentAdapter
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityAppliedBinding

@Route(path = "/event/department")
class SelectedDepartmentActivity : BaseBarActivity() {
    lateinit var binding: ActivityAppliedBinding
    var adapter: SelectedDepartmentAdapter? = null
    //选择
    @JvmField
    @Autowired
    var json_list: String = ""
    /**
     * Starts empty and is filled only on exit, so the first exit sets a result whenever the shared
     * list is non-empty. An empty shared list gives 0 == 0, and no result is set.
     */
    var student_list = ArrayList<Department>()
    /**
     * Rebuilt on every text change, so it never carries ids from an earlier search.
     */
    var serach_checked_ids: HashSet<Int>? = HashSet<Int>()
    var all_checked_ids: HashSet<Int>? = HashSet<Int>()
    /**
     * Holds the same Department objects as the shared list, which lets the delete handler remove
     * one object from both lists.
     */
    var data = ArrayList<Department>()
    /**
     * Mirrors adapter.filter; an empty value means no search is active.
     */
    var filter = ""

    /**
     * 当前页面的主逻辑操作
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any other setup so the route arguments are in place first.
        ARouter.getInstance().inject(this)
        binding = ActivityAppliedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById<View>(R.id.toolbar))
        initView()
        initData()
    }

    private fun initView() {
        // The !! throws if the shared list is null, so a caller must fill it before opening this
        // screen.
        data.addAll(CheckableDepartmentAdapter.checked_item!!)
        val activity = this
        adapter = SelectedDepartmentAdapter(data)
        // Each tap flips the row: it passes the opposite of its current membership in checked_ids
        // to itemCheck, then redraws only that position.
        adapter!!.setOnItemClickListener { ad: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = activity.adapter?.getItem(position) as Department
            val id = item.id
            val checked = activity.adapter?.checked_ids?.contains(id)!!
            activity.itemCheck(item, !checked)
            activity.adapter?.notifyItemChanged(position)
        }
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        binding.recycler?.layoutManager = LinearLayoutManager(this)
        binding.recycler?.adapter = adapter
        // Only rows whose title contains the filter text change, ignoring case, and an empty
        // filter matches every row.
        binding.cbSelectAll?.setOnClickListener {
            // itemCheck ignores ids already in the requested state, so pressing the box twice does
            // not duplicate ids.
            for(department in data) {//待筛选的数据集
                if (department.title!!.contains(filter, true)) {
                    activity.itemCheck(department, binding.cbSelectAll.isChecked)
                }
            }
            adapter?.notifyDataSetChanged()
        }
        binding.tvDelete?.setOnClickListener {
            // Walks backwards so a removal never shifts rows not yet visited; removing index 3 of
            // 5 leaves indices 0 to 2 where they were.
            var i = data.size - 1
            while(i >= 0) {
                val department = data.get(i)
                val id:Int = department.id
                // While searching, only ticked rows matching the filter are deleted, and ticked
                // rows hidden by the filter survive.
                if (filter.length > 0) {
                    val success = serach_checked_ids?.contains(id)!!
                    if (success) {
                        data.remove(department)
                        CheckableDepartmentAdapter.checked_item?.remove(department)
                    }
                } else {
                    val success = adapter?.checked_ids?.contains(id)!!
                    if (success) {
                        data.remove(department)
                        CheckableDepartmentAdapter.checked_item?.remove(department)
                    }
                }
                i--
            }
            // The same split applies to the ticked ids: a search removes only its own ids from
            // checked_ids, and the hidden ticked ids stay.
            if (filter.length > 0) {
                if (serach_checked_ids != null) {
                    adapter?.checked_ids?.removeAll(serach_checked_ids!!)
                }
                serach_checked_ids?.clear()//全选集合
            } else {
                adapter?.checked_ids?.clear()//全选集合
            }
            adapter?.notifyDataSetChanged()
            // The placeholder layout is used only while searching. Without a filter the recycler
            // stays visible and shows the adapter's own empty view.
            if(filter.length > 0) {
                if (adapter!= null && adapter?.itemCount == 0) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                }
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
            }
            // Once nothing is left, the select-all box is cleared so it does not stay ticked over
            // an empty list.
            if (adapter != null && adapter?.data != null && adapter?.data!!.size == 0) {
                binding.cbSelectAll.isChecked = false
            }
        }
        binding.search.et?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The adapter gets the new text before the refresh and before l is read, so l
                // reflects the filtered state.
                adapter?.filter = s?.toString()!!
                filter = s?.toString()!!
                adapter?.notifyDataSetChanged()
                all_checked_ids?.clear()
                serach_checked_ids?.clear()
                var l = adapter?.itemCount
                if (s?.toString()!!.length > 0) {
                    if (l != null && l == 0) {
                        binding.llEmpty.visibility = View.VISIBLE
                        binding.recycler.visibility = View.GONE
                    } else {
                        binding.llEmpty.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                    }
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                }
                // Finds ticked rows whose title contains the filter, lowercased in the default
                // locale, so "Math" matches "math".
                if (filter.length > 0) {
                    for (director in data) {//待筛选的数据集
                        if (director.title!!.lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault()))) {
                            val success = adapter?.checked_ids?.contains(director.id)!!
                            if (success) {
                                serach_checked_ids?.add(director.id)
                            }
                        }
                    }
                }
                if (filter.length > 0) {
                    // With 3 rows listed and 3 of them ticked, l == 3 == set size, so the box
                    // turns on.
                    binding.cbSelectAll.isChecked = l == serach_checked_ids?.size
                } else {
                    // Without a filter, the box is on only when every id in data is ticked.
                    binding.cbSelectAll.isChecked = data.size == adapter?.checked_ids?.size!!
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    /**
     * Turns the box on only if every row's id is ticked. It stops at the first unticked row and
     * turns it off, and an empty list also turns it off.
     */
    private fun initSelectedAllState() {
        if (data.size > 0) {
            for (director in data) {
                val success = adapter?.checked_ids?.contains(director.id)!!
                if (!success) {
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
     * Ignores ids of zero or less. After a tick, it turns select-all on once the ticked count
     * reaches the shown count: 4 rows with 3 ticked, and ticking the 4th gives 4 == 4. After an
     * untick, it always turns select-all off.
     */
    private fun itemCheck(item: Department, check: Boolean?) {
        val id = item.id
        // Shadows the field with the adapter's copy, and the later !! requires the adapter to
        // exist.
        val filter = adapter?.filter
        if (check!!) {
            if(id > 0) {
                val success = adapter?.checked_ids?.contains(id)!!
                if(!success) {
                    adapter?.checked_ids?.add(id)
                    if (filter!!.length > 0) {
                        serach_checked_ids?.add(id)
                    }
                    if (filter.length > 0) {
                        if (adapter?.itemCount == serach_checked_ids?.size) {
                            if (!binding.cbSelectAll.isChecked) {
                                binding.cbSelectAll.isChecked = true
                            }
                        }
                    } else{
                        if (data.size == adapter?.checked_ids?.size) {
                            if (!binding.cbSelectAll.isChecked) {
                                binding.cbSelectAll.isChecked = true
                            }
                        }
                    }
                }
            }
        } else {
            if (id > 0) {
                val success = adapter?.checked_ids?.contains(id)!!
                if (success) {
                    adapter?.checked_ids?.remove(id)
                    if (filter!!.length > 0) {
                        serach_checked_ids?.remove(id)
                    }
                    if (binding.cbSelectAll.isChecked) {
                        binding.cbSelectAll.isChecked = false //取消
                    }
                }
            }
        }
    }
    private fun initData() {
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        iv_left?.visibility = View.VISIBLE
        setLeftIcon(edu.melvora.swant.baselib.R.drawable.back) {
            // student_list is refilled here, so the JSON result always reflects the shared list
            // after any deletions. finish runs whether or not a result was set.
            if(CheckableDepartmentAdapter.checked_item == null || student_list.size != CheckableDepartmentAdapter.checked_item!!.size) {
                student_list.clear()
                student_list.addAll(CheckableDepartmentAdapter.checked_item!!)
                val intent = Intent()
                intent.putExtra("data", CustomizeGsonConverterFactory.createGson().toJson(student_list))
                setResult(RESULT_OK, intent)
            }
            finish()
        }
        setTitle("已选择")

    }
    override fun onBackPressed() {
        // Same result logic as the toolbar icon, so both exits return identical data.
        if(CheckableDepartmentAdapter.checked_item == null || student_list.size != CheckableDepartmentAdapter.checked_item!!.size) {
            student_list.clear()
            student_list.addAll(CheckableDepartmentAdapter.checked_item!!)
            val intent = Intent()
            intent.putExtra("data", CustomizeGsonConverterFactory.createGson().toJson(student_list))
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }
}
