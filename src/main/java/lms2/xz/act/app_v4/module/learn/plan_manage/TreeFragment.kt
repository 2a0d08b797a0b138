/*
 * Browses an organization tree one level at a time and lets the user pick departments or people
 * from it. The path list is a stack whose last entry decides which children initData loads into
 * data. Tapping a path entry trims the stack back to that entry, and a row's child click pushes
 * the row onto it; both then reload. Row taps and select-all go through itemCheck, which edits the
 * static checked_item list in CheckableDepartmentAdapter and, when users are included, fetches a
 * department's accounts to add or remove them. The confirm button either opens a plan route or
 * returns the checked items, and onDestroy empties the shared list.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseFragment

import lms2.xz.act.app_v4.adapter.CheckableDepartmentAdapter
import lms2.xz.act.app_v4.adapter.PathAdapter
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.app_v4.bean.struct.DepartmentList
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentOrganizationBinding

class TreeFragment : BaseFragment, View.OnClickListener {
    /**
     * When it equals TREE_TYPE_KNOWLEDGE, the select-all box is hidden and initCheckState does
     * nothing. It is passed to the adapter in onCreateView, so it must be set before then, and it
     * is not saved with the instance state.
     */
    var type: Int = TREE_TYPE_DEPARTMENT//树子节点类型

    var multi = true//是否支持多选
    /**
     * A value of 1 loads people and adds the count footer. A value of 0 loads departments only,
     * and in single-select mode a row tap returns that department at once.
     */
    var is_include_user = 1//是否显示人员用户 1包含用户 0只有组织

    /**
     * The last element is the department whose children are shown. onCreateView seeds it with the
     * root entry, whose id is 0.
     */
    var path: ArrayList<Department> = arrayListOf()//部门路径
    var data: ArrayList<Department> = arrayListOf()
    var bt_sure: Button? = null//确定按钮
    var tv_selected: TextView? = null//已选择人数
    /**
     * Only assigned when is_include_user == 1, and initData only writes to it in that case.
     */
    lateinit var foot: TextView//人员总数

    lateinit var binding: FragmentOrganizationBinding
    var adapter: CheckableDepartmentAdapter? = null

    constructor() : super()
    /**
     * The two views come from the host and are not saved. After recreation through the no-arg
     * constructor they are null, and the ?. calls skip them.
     */
    constructor(tv_selected: TextView, bt_sure: Button, multi: Boolean, is_include_user: Int) : this() {
        this.is_include_user = is_include_user
        this.multi = multi
        this.bt_sure = bt_sure
        this.tv_selected = tv_selected

    }


    // 保存信息
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same keys in onCreate; type and path are not saved.
        outState.putInt("include", is_include_user)
        outState.putBoolean("multi", multi)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            is_include_user = savedInstanceState.getInt("include")
            multi = savedInstanceState.getBoolean("multi")
        }
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOrganizationBinding.inflate(inflater, container, false)

        bt_sure?.setOnClickListener(this)
        tv_selected?.setOnClickListener(this)

        if (multi && type != TREE_TYPE_KNOWLEDGE) {//多选
            binding.flSelectAll.visibility = View.VISIBLE//全选按钮不支持知识库
            binding.flSelectAll.setOnClickListener {
                // At the root level (id 0) the select-all box ignores taps.
                if (path.last().id!! > 0) {//根路径不可全选

                    // The box is flipped first, and its new state is then applied to every loaded
                    // item. itemCheck gets no position here, so it skips its per-row refresh, and
                    // one notifyDataSetChanged plus one text update follow instead.
                    binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
                    data.forEach { itemCheck(it, check = binding.cbSelectAll.isChecked) }
                    adapter?.notifyDataSetChanged()
                    initSelectedText()//更新文本
                }


            }
        } else
            binding.flSelectAll.visibility = View.GONE

        // An id of 0 makes initData call getDepartmentRoot instead of getDepartmentTier.
        path.add(Department(0, "组织架构"));
        pathAdapter = PathAdapter(path).also {
            it.setOnItemClickListener { ad, view, position ->
                //点击路径项时移除其后的路径
                if (position < path.size - 1) {//最后一项不执行
                    for (i in path.size - 1 downTo position + 1) {//+1之后保留本项
                        path.removeAt(i)
                    }
                    pathAdapter?.notifyDataSetChanged()
                    initData()
                }
            }

        }

        binding.recPath.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recPath.adapter = pathAdapter
        adapter = CheckableDepartmentAdapter(data, false, multi, type, is_include_user)
            .also { adapter ->
                adapter.setOnItemClickListener { ad, view, p ->
                    val department = this@TreeFragment.adapter?.getItem(p) as Department
                    // Top-level departments (parent_id 0) ignore row taps and can only be entered
                    // through the child click.
                    if (department.parent_id!! == 0)
                        return@setOnItemClickListener
                    if (is_include_user == 0 && !multi) {//return department
                        val data = Intent()
                        data.putExtra("data", department)
                        activity?.setResult(Activity.RESULT_OK, data)
                        activity?.finish()
                        return@setOnItemClickListener
                    }
                    // Toggles the row by id against the shared list. Passing p makes itemCheck
                    // refresh that row, the count text and the select-all box.
                    itemCheck(department, p, !contains(CheckableDepartmentAdapter.checked_item!!, department))
                }
                if (is_include_user == 1) {//显示人员
                    // The footer's text is the total people count, set by initData from
                    // account_num.
                    val tv = LayoutInflater.from(activity).inflate(R.layout.tv, null) as TextView
                    foot = tv
                    adapter.addFooterView(foot as View)
                }
                adapter.setOnItemChildClickListener { ad, view, p ->
                    //进入下一级
                    val department = this@TreeFragment.adapter?.getItem(p) as Department
                    path.add(department)
                    pathAdapter?.notifyDataSetChanged()//刷新路径item
                    initData()
                }
            }


        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        initData()
        return binding.root
    }

    var pathAdapter: PathAdapter? = null

    private fun initCheckState() {

        if (multi && type != TREE_TYPE_KNOWLEDGE) {//设置全选按钮状态
            // The root level gets the disabled drawable. isChecked is true when every loaded item
            // is checked, which is also the case when data is empty.
            if (path.last().id == 0) {//不支持id=0时的选择状态
                binding.cbSelectAll.setBackgroundResource(R.drawable.cb_custom_unable)
            } else
                binding.cbSelectAll.setBackgroundResource(R.drawable.cb_custom_bg_check_selecter)
            binding.cbSelectAll.isChecked = allChecked(data)
        }
    }

    //检查项是否已被选中
    fun contains(checked: ArrayList<Department>, item: Department): Boolean {
        checked.forEach {
            if (it.id!! == item.id!!)
                return true
        }
        return false
    }

    //移除某项
    fun remove(checked: ArrayList<Department>, item: Department): Boolean {
        // Returns right after removing, so forEach never continues over the changed list. Only the
        // first id match is removed.
        checked.forEach {
            if (it.id!! == item.id!!) {
                checked.remove(it)
                return true
            }
        }
        return false
    }

    //检查所有的项是否被选中
    fun allChecked(data: ArrayList<Department>): Boolean {
        data.forEach {
            if (!contains(CheckableDepartmentAdapter.checked_item!!, it))
                return false
        }
        return true
    }


    //Json Tree子项操作
    private fun itemCheck(department: Department, p: Int? = null, check: Boolean) {
        // Accounts toggle only themselves; no request is made.
        if (department.isAccount != null && department.isAccount!!) {

            if (check) {
                if (!contains(CheckableDepartmentAdapter.checked_item!!, department))
                    CheckableDepartmentAdapter.checked_item?.add(department)
            } else remove(CheckableDepartmentAdapter.checked_item!!, department)
            p?.let {
                adapter?.notifyItemChanged(p)
                initSelectedText()//更新文本
                initCheckState()
            }

        }
        else if (!check) {//移除
            remove(CheckableDepartmentAdapter.checked_item!!, department)
            // The accounts that checking the department added are fetched again and removed.
            if (is_include_user == 1) Net.instance.apiService.getAccount(  hashMapOf("department_id" to "" + department.id!!, "user_type" to "2"))
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<PageBean<Department>>>(this) {
                        override fun onSuccess(o: BR<PageBean<Department>>?) {
                            // Every listed entry is removed by id, with no isAccount filter,
                            // unlike the add path.
                            o?.data?.list?.forEach { remove(CheckableDepartmentAdapter.checked_item!!, it) }
                            initSelectedText()//更新文本
                        }
                    })
            p?.let {
                adapter?.notifyItemChanged(p)
                initSelectedText()//更新文本
                initCheckState()
            }
        } else {//添加
            // Checking a department adds the department itself at once. When people are picked,
            // its accounts are fetched and added when the response arrives.
            if (!contains(CheckableDepartmentAdapter.checked_item!!, department))
                CheckableDepartmentAdapter.checked_item?.add(department)

            //请求账号信息
            if (is_include_user == 1) Net.instance.apiService.getAccount(  hashMapOf("department_id" to "" + department.id!!, "user_type" to "2"))
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<PageBean<Department>>>(this) {
                        override fun onSuccess(o: BR<PageBean<Department>>?) {
                            // Only entries flagged isAccount are added, and duplicates are skipped
                            // by id. A null or empty list still refreshes the text.
                            if (o?.data?.list != null && o.data?.list?.size!! > 0) {
                                o.data?.list!!.forEach {
                                    if (it.isAccount != null && it.isAccount!!)
                                        if (!contains(CheckableDepartmentAdapter.checked_item!!, it))
                                            CheckableDepartmentAdapter.checked_item?.add(it)
                                }
                            }
                            initSelectedText()//更新文本
                        }

                        override fun onCompleted() {
                            super.onCompleted()
                        }
                    })
            // The count and select-all state refresh here, before the account request returns.
            // Accounts that arrive later update the count when the account response arrives.
            p?.let {
                adapter?.notifyItemChanged(p)
                initSelectedText()//更新文本
                initCheckState()
            }

        }
    }

    //更新已选择人员
    private fun initSelectedText() {
        // The count covers every entry in checked_item, departments included. Example: checking
        // one department with 3 accounts shows 4 once the accounts arrive.
        if (is_include_user == 1) {
            tv_selected?.let {
                tv_selected?.text = "已选择" + CheckableDepartmentAdapter.checked_item?.size + "人"
            }
            bt_sure?.let {
                // Parsed as (size ?: 0) > 0, so a null list disables the button.
                bt_sure?.isEnabled = CheckableDepartmentAdapter.checked_item?.size ?: 0 > 0
            }
        } else
            tv_selected?.let {
                tv_selected?.text = "已选择" + CheckableDepartmentAdapter.checked_item?.size + "个部门"
            }

    }

    //初始化数据
    fun initData() {
        // Clearing first empties the old level while the request is in flight.
        data.clear()//clear data
        adapter?.notifyDataSetChanged()
        // An empty path falls back to the root id 0.
        val department_id = if (path.size > 0) path.last().id else 0

        // Any id other than 0 loads that department's children, and 0 loads the roots.
        if (department_id == null || department_id != 0) {

           Net.instance.apiService.getDepartmentTier( hashMapOf("department_id" to department_id?.toString()!!,
                            "is_include_user" to is_include_user.toString()))//是否包含用户信息
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<DepartmentList>>(this) {
                        override fun onSuccess(t: BR<DepartmentList>?) {
                            // Ignores stale replies. Example: enter A, then tap the root before
                            // A's reply arrives; the last path id is then 0, so A's children are
                            // dropped.
                            if (department_id != (if (path.size > 0) path.last().id else 0)) return
                            if (is_include_user == 1)//包含人员
                                foot.text = "共" + t?.data?.account_num + "人"
                            // The !! requires the response to carry a list.
                            val size = t?.data?.list?.size!!
                            data.clear()
                            if (size > 0)
                                data.addAll(t!!.data?.list!!)
                            adapter?.notifyDataSetChanged()
                            initCheckState()
                        }
                    })
        } else {//显示根节点
            Net.instance.apiService.getDepartmentRoot(is_include_user)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<PageBean<Department>>>(this) {
                        override fun onSuccess(t: BR<PageBean<Department>>?) {
                            if (department_id != (if (path.size > 0) path.last().id else 0)) return
                            // The roots replace data only when the list is non-empty. Otherwise
                            // data stays as initData cleared it.
                            if (t?.data?.list != null && t.data?.list?.size!! > 0) {
                                data.clear()
                                data.addAll(t.data?.list!!)//put root department
                                adapter?.notifyDataSetChanged()
                                initCheckState()
                            }
                        }
                    })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_sure -> {
                if (is_include_user == 1)//建立计划添加人员
                    // In people mode the activity stays open and checked_item is left as it is.
                    ARouter.getInstance().build("/plan/create/add/course").navigation()//建立计划
                else {//返回已选数据
                    val data = Intent()
                    // Sends a new ArrayList built from the shared list's current items.
                    data.putParcelableArrayListExtra("data", ArrayList(CheckableDepartmentAdapter.checked_item!!))
                    activity?.setResult(Activity.RESULT_OK, data)
                    activity?.finish()
                }

            }
            // In single-select mode a tap on the count does nothing.
            R.id.tv_selected -> if (multi)
                ARouter.getInstance().build("/event/department")
                        .navigation()

        }
    }

    //resume to refresh
    override fun onResume() {
        super.onResume()
        // checked_item is static and can change while this fragment is paused, so each loaded row
        // is rebound to match it.
        for (i in 0 until data.size) {
            adapter?.notifyItemChanged(i)
        }
        initSelectedText()//更新文本

    }

    override fun onDestroy() {
        // checked_item outlives this fragment; clearing it here means the next picker starts with
        // nothing checked.
        CheckableDepartmentAdapter.checked_item?.clear()
        super.onDestroy()
    }
}
