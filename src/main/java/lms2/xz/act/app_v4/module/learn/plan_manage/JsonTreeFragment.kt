/*
 * Runs a drill-down tree picker over department, knowledge, post or label data held as Gson
 * JsonObjects. It shows a horizontal breadcrumb (path) and a list of the current level (data).
 * path starts with a synthetic root whose key is 0. Tapping a group pushes it onto path, and
 * initData then either reuses the "children" array cached on that node or asks JsonTreePresenter
 * for the level, which onGetDataSuccess caches and shows. Selections live in the shared map
 * AddPeopleActivity.checked_person, keyed by node id. When is_include_user is 1, checking a group
 * first resolves all its people, cached as "all_child", through presenter.queryAccounts and
 * onQueryAccountsSuccess, and checkAllPerson then adds or removes each person.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseMVPFragment
import lms2.xz.act.app_v4.adapter.JsonTreeAdapter2
import lms2.xz.act.app_v4.adapter.PathJsonAdapter
import lms2.xz.act.app_v4.adapter.allChecked
import lms2.xz.act.app_v4.adapter.getChildren
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.app_v4.adapter.getParentId
import lms2.xz.act.app_v4.adapter.isChecked
import lms2.xz.act.app_v4.adapter.isGroup
import lms2.xz.act.app_v4.adapter.isLeaf
import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity.Companion.checked_person
import lms2.xz.act.app_v4.module.learn.plan_manage.constract.JsonTreeConstract
import lms2.xz.act.app_v4.module.learn.plan_manage.presenter.JsonTreePresenter
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentOrganizationBinding

/**
 * 公共工具类 JsonTreeFragment
 */
inline fun addAll(collection: HashMap<Int, JsonObject>, objs: ArrayList<JsonObject>) {
    // Removes the entry keyed by each object's id from collection; nothing is inserted. Ids that
    // are not present are ignored.
    objs.forEach {
        collection.remove(it.getId())
    }
}

/**
 * Compares by getId rather than by object identity, so two different JsonObject instances with the
 * same id match. A null collection gives false.
 */
inline fun contains(collection: ArrayList<JsonObject>?, obj: JsonObject): Boolean {
    collection?.forEach {
        if (it.getId() == obj.getId()) {
            return true
        }
    }
    return false
}

/**
 * Casts every element. Any element that is not a JsonObject throws ClassCastException.
 */
inline fun arrayList(jsonArray: JsonArray): Collection<JsonObject> {
    val list = ArrayList<JsonObject>()
    jsonArray.forEach { list.add(it as JsonObject) }
    return list
}

inline fun jsonArray(list: ArrayList<JsonObject>): JsonArray {
    val ja = JsonArray()
    list.forEach { ja.add(it) }
    return ja
}

/**
 * The tree kinds handled below. They pick the root title, the presenter call and the queryAccounts
 * id key. The first constructor defaults type to 1 (knowledge), while the field itself defaults to
 * department.
 */
val TREE_TYPE_DEPARTMENT = 0
val TREE_TYPE_KNOWLEDGE = 1
val TREE_TYPE_POST = 2
val TREE_TYPE_LABEL = 3

/**
 * Adds up the sizes of the given maps, with null or empty maps counting as 0. For example, maps of
 * size 2, null and 3 give 5.
 */
inline fun getCount(vararg sets: HashMap<Int, JsonObject>?): Int {
    var count = 0
    sets.forEach {
        if (it?.size != null && it.size > 0) {
            count += it.size
        }
    }
    return count
}

class JsonTreeFragment : BaseMVPFragment<JsonTreePresenter>, View.OnClickListener,
    JsonTreeConstract.View {
    lateinit var binding: FragmentOrganizationBinding
    var adapter: JsonTreeAdapter2? = null
    var pathAdapter: PathJsonAdapter? = null
    var type = TREE_TYPE_DEPARTMENT
    /**
     * A one-shot flag. It is passed to adapter.getisAll just before a level is shown, so the new
     * rows can all appear checked, and is then reset to false.
     */
    var isAll = false
    var filter_type = 1
    var multi = true
    /**
     * Breadcrumb stack: index 0 is the synthetic root and the last entry is the level on screen.
     * Entries can carry the cached keys "children", "all_child" and "scrollX".
     */
    var path = ArrayList<JsonObject>()
    var data = ArrayList<JsonObject>()
    /**
     * When 1, only people can be selected: groups expand to their members, check-all mirrors the
     * node's own state, and bt_sure gets no listener here.
     */
    var is_include_user = 0   //是否只显示含有人员的部门
    var tv_selected: TextView? = null
    var bt_sure: Button? = null
    var filter_type_id = 0
    var user_type = 0
    var isPlan = true

    /**
     * tv_selected and bt_sure belong to the host screen; this fragment only updates the label and
     * listens on the button.
     */
    constructor(
        selected: TextView,
        bt_sure: Button?,
        multi: Boolean,
        is_include_user: Int = 0,
        type: Int = 1,
        filter_type: Int = 1,
        filter_type_id: Int = 0,
        user_type: Int = 0,
        isPlan: Boolean = true
    ) {
        this.tv_selected = selected
        this.is_include_user = is_include_user
        this.bt_sure = bt_sure
        this.multi = multi
        this.type = type
        this.filter_type = filter_type
        this.filter_type_id = filter_type_id
        this.user_type = user_type
        this.isPlan = isPlan
    }

    /**
     * This constructor and the no-argument one leave tv_selected and bt_sure null, so the label
     * updates and the confirm button have no effect.
     */
    constructor(multi: Boolean) {
        this.multi = multi
    }

    constructor() {}

    /**
     * Below the root, check-all is recomputed. Every row is then notified so that selections made
     * while the fragment was paused show up.
     */
    override fun onResume() {
        super.onResume()
        if (path.size > 1) {
            initCheckAllState()
            adapter?.notifyDataSetChanged()
        }
        var size = data.size
        for (i in 0..size - 1) {
            adapter?.notifyItemChanged(i)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = JsonTreePresenter(this);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bt_sure handler in onClick acts only for the knowledge type.
        binding = FragmentOrganizationBinding.inflate(inflater, container, false);
        if (is_include_user != 1) {
            bt_sure?.setOnClickListener(this)
        }
        initSelectedText()
        // Check-all is offered only for multi-select trees other than knowledge.
        if (multi && type != TREE_TYPE_KNOWLEDGE) {
            binding.flSelectAll?.visibility = View.VISIBLE
            binding.flSelectAll?.setOnClickListener(this)
        } else {
            binding.flSelectAll?.visibility = View.GONE
        }
        //自动新增顶级 机构/部门 数据
        JsonObject().let {
            it.addProperty(
                "title",
                if (type == TREE_TYPE_DEPARTMENT) "组织架构" else if (type == TREE_TYPE_KNOWLEDGE) "知识架构" else if (type == TREE_TYPE_POST) "岗位架构" else if (type == TREE_TYPE_LABEL) "标签架构" else ""
            )
            it.addProperty("key", 0)
            path?.add(it)
        }
        pathAdapter = PathJsonAdapter(path)
        // Pops every breadcrumb entry after index i. For example, [root, A, B] tapped at 0 removes
        // B and then A, leaving [root]. The department type reloads through initData, which may
        // use the cache or the network; the other types show the tapped node's cached children
        // through enter.
        pathAdapter?.setOnItemClickListener { adapter, viewq, i ->
            if (i < path.size - 1) {
                (path.size - 1 downTo i + 1).forEach { pos ->
                    path!!.removeAt(pos)
                }
                if (type == TREE_TYPE_DEPARTMENT) {
                    pathAdapter?.notifyDataSetChanged()
                    this.initData()
                } else {
                    val pathItem = path[i]
                    enter(pathItem)
                }
            }
        }

        binding.recPath?.layoutManager = LinearLayoutManager(
            this.activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recPath?.adapter = pathAdapter
        adapter = JsonTreeAdapter2(
            this.requireActivity(),
            data,
            type,
            multi,
            is_include_user,
            binding.cbSelectAll
        )
        // A non-null second argument is handled as a drill-down into the item, and a null one as a
        // selection tap on it.
        adapter?.onItemClickListener = AdapterView.OnItemClickListener { view, holder, i, id ->
            val item = data[i]
            if (holder != null) {
                path!!.add(item)
                pathAdapter?.notifyDataSetChanged()
                //进树点击全选框状态
                isChecked(is_include_user, item)
                // Carries the tapped group's checked state, or a checked select-all box, into the
                // next level so that its rows open already checked.
                isAll = isChecked(is_include_user, item)
                //点击全选checkBox状态为true时
                if (!isAll && binding.cbSelectAll.isChecked) {
                    isAll = true
                }
                this.initData()
            } else {
                //未选择顶层项目
                if (getParentId(item) != 0) {
                    val user = data[i]
                    if (!multi) {
                        val intent = Intent()
                        intent.putExtra("data", user.toString())
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                        return@OnItemClickListener
                    } else {
                        val checked = isChecked(is_include_user, user)
                        itemCheck(user, i, !checked)
                    }
                }
            }
        }
        binding.recycler?.layoutManager = LinearLayoutManager(this.activity)
        binding.recycler?.adapter = adapter
        this.initData()

        return binding.root
    }

    /**
     * 刷新全选框的选中状态
     */
    private fun initCheckAllState() {
        // At the root the box is shown as disabled. Deeper down it reflects the node's own checked
        // state in person-only mode; otherwise it is computed from the cached children through
        // allChecked.
        if (multi && type != TREE_TYPE_KNOWLEDGE) {
            val last = path.last()
            if (getId(last) == 0) {
                //顶层时全选不可用
                binding.cbSelectAll.setBackgroundResource(R.drawable.cb_custom_unable);
            } else {
                binding.cbSelectAll.isChecked = if (is_include_user == 1) {
                    isChecked(is_include_user, last)
                } else {
                    // Reads as unchecked until the current level's children are cached; initData
                    // or onGetDataSuccess refreshes it once filled.
                    last.getChildren()?.let { allChecked(it, is_include_user) } ?: false
                }
                binding.cbSelectAll.setBackgroundResource(R.drawable.cb_bg_selecter);
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_select_all -> {
                // Acts only below the root. The knowledge type checks each cached child without a
                // position, so no per-row notify happens until the full refresh. Other types pass
                // the current node to itemCheck; in person-only mode a group node goes on to
                // checkDepartment, otherwise the node itself is stored.
                val data = path.last()
                if (data != null && getId(data) > 0) {
                    binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
                    isAll = false
                    isAll = binding.cbSelectAll.isChecked
                    adapter?.getisAll(isAll)
                    if (type == TREE_TYPE_KNOWLEDGE) {
                        val children = data.getChildren()
                        if (children != null && children.size > 0) {
                            children.forEach { item ->
                                itemCheck(item, null, binding.cbSelectAll.isChecked, false)
                            }
                        }
                        adapter?.notifyDataSetChanged()
                        initSelectedText()
                    } else {
                        itemCheck(data, 0, binding.cbSelectAll.isChecked, false);
                    }
                    isAll = false

                }
            }

            R.id.bt_sure -> {
                // Returns every selected id as an ArrayList<Int> extra named "data".
                if (type == TREE_TYPE_KNOWLEDGE) {
                    var intent = Intent()
                    var ids = ArrayList<Int>()
                    checked_person!!.keys.forEach {
                        ids.add(it)
                    }
                    intent.putExtra("data", ids)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Clears the visible level, then fills it from the cache on the last breadcrumb node when
     * there is one. Otherwise it requests the level from the presenter, which answers through
     * onGetDataSuccess.
     */
    fun initData() {
        if (data.size > 0) {
            data.clear()
            adapter?.notifyDataSetChanged()
            initCheckAllState()
            initSelectedText()
        }
        // A node that has "children" has been loaded before, so no network call is made and the
        // method returns early.
        if (path.size > 0 && path.last().has("children")) {   //取缓存数据
            val children = path.last().getChildren()
            if (children != null) {
                //全选状态下添加数据,设置adpter状态 刷新携带当前列表所有节点选中状态
                data.addAll(children)
                adapter?.getisAll(isAll)
                adapter?.notifyDataSetChanged()
                isAll = false
                initCheckAllState()
                initSelectedText()
            }
            // 重置滚动位置
            if (path.last().has("scrollX")) {
                val value = path.last().get("scrollX").asFloat.toInt()
                binding.recycler?.scrollTo(value, 0)
            }
            return
        }

        if (path.size == 1) {
            presenter.getRootData(type, is_include_user, filter_type, filter_type_id, user_type)
        } else {
            // Deeper levels use the current node's id as the parent. Label, and any type other
            // than department or post, falls through to getPostTagData.
            val parent_id = if (path.size > 0) getId(path.last()) else 0
            if (type == TREE_TYPE_DEPARTMENT) {
                presenter.getDepartmentTierData(
                    user_type,
                    parent_id,
                    is_include_user,
                    true,
                    filter_type,
                    filter_type_id
                )
            } else if (type == TREE_TYPE_POST) {
                presenter.getPostTierData(
                    user_type,
                    parent_id,
                    is_include_user,
                    true,
                    filter_type,
                    filter_type_id
                )
            } else {
                presenter.getPostTagData(
                    user_type,
                    parent_id,
                    is_include_user,
                    true,
                    filter_type,
                    filter_type_id
                )
            }

        }

    }

    /**
     * Shows the item's cached children without a network call. If the item has no cache, the list
     * is left empty.
     */
    private fun enter(item: JsonObject) {
        pathAdapter?.notifyDataSetChanged()
        val children = item.getChildren()
        data.clear()
        if (children != null) {
            data.addAll(children)
        }
        adapter?.notifyDataSetChanged()
        initCheckAllState()
        initSelectedText()
    }

    /**
     * A null check does nothing. In person-only mode, a person (non-zero id and not a group) is
     * toggled directly, while a group or the root goes to checkDepartment to expand to its people.
     * In other modes the node itself is stored or removed by id. Rows and the label refresh only
     * when a position is given.
     */
    private fun itemCheck(
        item: JsonObject,
        position: Int?,
        check: Boolean?,
        refreshCheckAll: Boolean = true
    ) {
        if (check!=null) {
            val id = getId(item)
            when (is_include_user) {
                1 -> {//只选择人员
                    if (id != 0 && !isGroup(item)) {
                        if (!check) {
                            checked_person?.remove(id)
                        } else {
                            checked_person?.put(id, item)
                        }
                        if (position != null) {
                            adapter?.notifyItemChanged(position)
                            if (refreshCheckAll) {
                                initCheckAllState()
                            }
                            initSelectedText()
                        }
                    } else {
                        checkDepartment(check, item, refreshCheckAll)
                    }
                }
                else -> {//知识体系 或者 人员部门混合
                    if (!check) {
                        checked_person?.remove(id)
                    } else {
                        checked_person?.put(id, item)
                    }
                    if (position != null) {
                        adapter?.notifyItemChanged(position)
                        initSelectedText()
                    }

                }
            }
        }
    }

    /**
     * For knowledge, the text colour changes depending on whether anything is selected. The
     * department count counts every checked_person entry.
     */
    private fun initSelectedText() {
        if (type == TREE_TYPE_DEPARTMENT) {
            if (is_include_user == 1) {
                tv_selected?.setText("已选择的人")
            } else {
                tv_selected?.setText(
                    "已选择${checked_person?.size}" + "个部门"
                )
            }
        } else if (type == TREE_TYPE_KNOWLEDGE) {
            if (checked_person != null && checked_person!!.size == 0) {
                tv_selected?.setTextColor(-5131853)
            } else {
                tv_selected?.setTextColor(-15167233)
            }
            tv_selected?.setText("已选择${checked_person?.size}" + "个知识点")
        } else {
            tv_selected?.setText("已选择的人")
        }
    }

    /**
     * 获取部门成功后
     * @param list 部门或标签的子部门
     * @param refresh true:添加到当前列表并刷新
     */
    override fun onGetDataSuccess(list: ArrayList<JsonObject>, refresh: Boolean) {
        // The level is cached on the current breadcrumb node only the first time, so later visits
        // are served by initData without a request. With refresh false the level is cached but not
        // shown.
        if (path.size > 0) {
            if (!path.last().has("children")) {
                path.last().add("children", jsonArray(list))//缓存数据
                pathAdapter?.notifyDataSetChanged()
            }
        }
        if (refresh) {
            this.data.addAll(list)
            adapter?.getisAll(isAll)
            adapter?.notifyDataSetChanged()
            isAll = false
            initCheckAllState()
            initSelectedText()
        }
    }

    /**
     * 获取部门下人员成功后
     * @param department 点击checkbox的项目
     * @param list 查询该项目下全部人员
     * @param checked 是否选中
     */
    override fun onQueryAccountsSuccess(
        department: JsonObject,
        list: ArrayList<JsonObject>,
        checked: Boolean?,
    ) {
        // all_child is written only once. When isPlan is true an empty result is not cached, so
        // the next check queries again; otherwise an empty result is cached too. checked must be
        // non-null here.
        if (!department.has("all_child")) {
            var arr = JsonArray()
            for (obj in list) {
                arr.add(obj)
            }
            if (isPlan) {
                if (arr.size() != 0) {
                    department.add("all_child", arr)
                }
            } else {
                department.add("all_child", arr)
            }
            this.checkAllPerson(checked!!, arr, department.isLeaf())
        }
        adapter?.notifyDataSetChanged()
        initCheckAllState()
        initSelectedText()
    }


    /**
     * Expands a group to its people. It uses cached all_child when present, and the root's cached
     * children when the id is 0. Otherwise it queries accounts by department_id, post_id or
     * label_id, and the selection is then applied in onQueryAccountsSuccess.
     */
    private fun checkDepartment(
        check: Boolean,
        department: JsonObject,
        refreshCheckAll: Boolean = true
    ) {
        if (department.has("all_child")) {
            val arr = department.get("all_child").asJsonArray
            this.checkAllPerson(check, arr, department.isLeaf())
            adapter?.notifyDataSetChanged()
            if (refreshCheckAll) {
                initCheckAllState()
            }
            initSelectedText()
        } else {
            if (getId(department) == 0) {
                val arr = department.get("children").asJsonArray
                this.checkAllPerson(check, arr)
                adapter?.notifyDataSetChanged()
                if (refreshCheckAll) {
                    initCheckAllState()
                }
                initSelectedText()
            } else if (type == TREE_TYPE_DEPARTMENT) {
                presenter.queryAccounts(
                    department,
                    hashMapOf(
                        "user_type" to user_type.toString(),
                        "department_id" to getId(department).toString(),
                        "filter_type" to filter_type.toString(),
                        "filter_type_id" to filter_type_id.toString(),
                        "is_manager_department" to "1"
                    ),
                    check,
                    type = TREE_TYPE_DEPARTMENT
                )
            } else if (type == TREE_TYPE_POST) {
                presenter.queryAccounts(
                    department,
                    hashMapOf(
                        "user_type" to user_type.toString(),
                        "post_id" to getId(department).toString(),
                        "filter_type" to filter_type.toString(),
                        "filter_type_id" to filter_type_id.toString(),
                        "is_manager_department" to "1",
                    ),
                    check,
                    type = TREE_TYPE_POST
                )
            } else {
                presenter.queryAccounts(
                    department,
                    hashMapOf(
                        "user_type" to user_type.toString(),
                        "label_id" to getId(department).toString(),
                        "filter_type" to filter_type.toString(),
                        "filter_type_id" to filter_type_id.toString(),
                        "is_manager_department" to "1",
                    ),
                    check,
                    type = TREE_TYPE_LABEL
                )
            }
        }
    }

    /**
     * An empty list toasts per type unless the node is a leaf. Recursive calls pass isLeaf as
     * false, so an empty nested group also toasts. Groups are followed only through cached
     * "children", and groups without a cache are skipped. People are added to or removed from
     * checked_person by id.
     */
    private fun checkAllPerson(check: Boolean, all_data: JsonArray, isLeaf: Boolean = false) {   // 1全选,取消全选，2维护选中人员
        if (all_data.size() == 0 && !isLeaf) {
            if (type == TREE_TYPE_DEPARTMENT) {
                showToast("此部门下暂无人员")
            } else if (type == TREE_TYPE_POST) {
                showToast("此岗位下暂无人员")
            } else if (type == TREE_TYPE_LABEL) {
                showToast("此标签下暂无人员")
            }
        }
        if (check) {//全选
            for (item in all_data) {
                item as JsonObject
                if (isGroup(item)) {
                    if (item.has("children")) {
                        val arr = item.get("children").asJsonArray
                        this.checkAllPerson(check, arr)
                    }
                } else {
                    if (check) {
                        checked_person?.put(getId(item), item)
                    }
                }
            }
        } else {//取消全选
            for (item in all_data) {
                item as JsonObject
                if (isGroup(item)) {
                    if (item.has("children")) {
                        val arr = item.get("children").asJsonArray
                        this.checkAllPerson(check, arr)
                    }
                } else {
                    checked_person?.remove(getId(item))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
