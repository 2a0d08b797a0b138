/*
 * Hosts the step where a plan's or a contact list's people are picked, and keeps the picks in
 * three static maps keyed by id. The maps are checked (picked now), unchecked (to be removed) and
 * original (already there). onCreate fills them from JSON route extras and shows
 * AddPeopleFragment, whose category clicks swap in a JsonTreeFragment tree. The bottom button runs
 * btNext. In plan mode it posts added and removed ids to the server and then opens step 3.
 * Otherwise it returns the checked and original people as JSON and finishes. onDestroy empties and
 * drops the maps so the next screen starts clean.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.CustomizeGsonConverterFactory
import lms2.xz.act.app_v4.adapter.getAvatar
import lms2.xz.act.app_v4.adapter.getDepartmentPath
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.app_v4.adapter.getName
import lms2.xz.act.app_v4.adapter.getRelationId
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.DepartmentUser
import lms2.xz.act.app_v4.module.learn.bean.Student
import lms2.xz.act.app_v4.module.learn.search.SearchAccountActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityAddPersonWithDepartmentBinding

@Route(path = "/plan/create?step=2")
class AddPeopleActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * Reloads whichever fragment is showing, so picks made in screens opened from here show up on
     * return; the list fragment is checked before the tree picker.
     */
    override fun onResume() {
        super.onResume()
        if (add?.isVisible!!) {
            add?.initData()
        } else if (picker?.isVisible == true) {
            picker?.initData()
        }
    }

    //得到数据
    @JvmField
    @Autowired
    var title: String = ""

    /**
     * Passed on unchanged to the step 3 route when the people are saved.
     */
    @JvmField
    @Autowired
    var plan_title: String = ""

    /**
     * In plan mode this is the plan id, used by editStudent, the student list query and the
     * selected-people screen; the tree fragments also take it and apply `!!` to it.
     */
    @JvmField
    @Autowired
    var filter_type_id: Int? = 0

    /**
     * The value 5 makes btNext return DepartmentUser items instead of Student items; it is also
     * handed to the tree pickers and to the search screen.
     */
    @JvmField
    @Autowired
    var filter_type: Int? = 0

    @JvmField
    @Autowired
    var user_type: Int = 0

    /**
     * Chooses the flow: true saves to the server and goes on to step 3, false returns the picks to
     * the caller through setResult.
     */
    @JvmField
    @Autowired
    var isPlan: Boolean = true

    /**
     * When true, an empty pick list is only accepted if the plan already has students with status
     * 1; btNext checks this on the server.
     */
    @JvmField
    @Autowired
    var mustChoose: Boolean = false;

    @JvmField
    @Autowired
    var student_num: Int = -1

    /**
     * JSON array of people already picked; onCreate parses it into student_list and seeds
     * checked_person from it.
     */
    @JvmField
    @Autowired
    var json_list: String? = ""

    /**
     * JSON array of people already on the plan or list; onCreate parses it into old_student_list
     * and seeds original_person from it.
     */
    @JvmField
    @Autowired
    var oldjson_list: String? = ""

    var student_list: ArrayList<JsonObject> = ArrayList<JsonObject>()

    var old_student_list: ArrayList<JsonObject> = ArrayList<JsonObject>()

    lateinit var binding: ActivityAddPersonWithDepartmentBinding
    var add: AddPeopleFragment? = null
    var picker: JsonTreeFragment? = null
    /**
     * Set while editStudent is in flight so the button cannot post twice; it is reset on
     * completion or error.
     */
    var loading = false

    /**
     * The maps live in the companion, so every AddPeopleActivity and any code that reads them
     * share one set of maps until onDestroy sets them to null.
     */
    companion object {
        private var checkedMap: HashMap<Int, JsonObject>? = null
        /**
         * The getter creates an empty map on first read and again after onDestroy nulls it, so
         * callers get a map even after a reset; a later put under the same id replaces the earlier
         * person.
         */
        var checked_person: HashMap<Int, JsonObject>?
            get() {
                if (checkedMap == null) {
                    checkedMap = hashMapOf()
                }
                return checkedMap
            }
            set(value) {
                checkedMap = value
            }
        private var uncheckedMap: HashMap<Int, JsonObject>? = null
        /**
         * Holds people taken out of the pick; comm sends each one's relation id, not its map key,
         * as remove_ids.
         */
        var unchecked_person: HashMap<Int, JsonObject>?
            get() {
                if (uncheckedMap == null) {
                    uncheckedMap = hashMapOf()
                }
                return uncheckedMap
            }
            set(value) {
                uncheckedMap = value
            }

        private var originalMap: HashMap<Int, JsonObject>? = null
        /**
         * Filled once from oldjson_list; btNext sends it back as "oldData" when not in plan mode.
         */
        var original_person: HashMap<Int, JsonObject>?
            get() {
                if (originalMap == null) {
                    originalMap = hashMapOf()
                }
                return originalMap
            }
            set(value) {
                originalMap = value
            }

    }

    /**
     * Injection must come before the JSON parsing, because json_list and oldjson_list are still at
     * their defaults until inject has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ActivityAddPersonWithDepartmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById<View>(R.id.toolbar))
        // Strings of five characters or fewer are skipped, so "[]" (2) or "[{}]" (4) leave the
        // list empty and no parse is tried.
        if (json_list != null && json_list != "" && 5 < json_list!!.length) {
            student_list = CustomizeGsonConverterFactory.createGson()
                .fromJson(
                    json_list,
                    object : TypeToken<List<JsonObject>>() {}.type
                )
        }
        if (oldjson_list != null && oldjson_list != "" && 5 < oldjson_list!!.length) {
            old_student_list = CustomizeGsonConverterFactory.createGson()
                .fromJson(
                    oldjson_list,
                    object : TypeToken<List<JsonObject>>() {}.type
                )
        }

        // Keys come from getId(); two entries with the same id leave only the later one, e.g. ids
        // [4, 4, 9] give a map of size 2.
        for (i in old_student_list.indices) {
            original_person?.put(old_student_list[i].getId(), old_student_list[i])
        }
        for (i in student_list.indices) {
            checked_person?.put(student_list[i].getId(), student_list[i])
        }

        val _it = binding.root.findViewById<View>(R.id.sv_root)
        _it?.setOnClickListener(this)
        // The button text shows "next (2/4)" in plan mode and "done" otherwise.
        if (isPlan) {
            binding.bottom.btSure?.text = "下一步(2/4)"
        } else {
            binding.bottom.btSure?.text = "完成"
        }

        //下一步
        binding.bottom.btSure.setOnClickListener(object : OnThrottleClickListener() {
            // The throttled listener drops rapid repeat taps, and the loading check also blocks a
            // tap while the save request is still running.
            override fun onThrottleClick(v: View?) {
                if (!loading) {
                    btNext()
                }
            }
        })
        binding.bottom.tvSelected?.setOnClickListener(this)
        //初始化fragment
        add = AddPeopleFragment(binding.bottom.tvSelected, binding.bottom.btSure);
        // Each category tap builds a new JsonTreeFragment; the three branches differ only in the
        // tree type constant (department, post or label), and the new fragment replaces the list
        // in R.id.content.
        add?.click = View.OnClickListener {
            if (it?.id == R.id.fl_org) {
                picker = JsonTreeFragment(
                    binding.bottom.tvSelected,
                    binding.bottom.btSure,
                    true,
                    1,
                    TREE_TYPE_DEPARTMENT,
                    filter_type!!,
                    filter_type_id!!,
                    user_type,
                    isPlan
                )
                supportFragmentManager.beginTransaction().replace(R.id.content, picker!!).commit()
            } else if (it?.id == R.id.fl_job) {
                picker = JsonTreeFragment(
                    binding.bottom.tvSelected,
                    binding.bottom.btSure,
                    true,
                    1,
                    TREE_TYPE_POST,
                    filter_type!!,
                    filter_type_id!!,
                    user_type,
                    isPlan
                )
                supportFragmentManager.beginTransaction().replace(R.id.content, picker!!).commit()
            } else if (it?.id == R.id.fl_tag) {
                picker = JsonTreeFragment(
                    binding.bottom.tvSelected,
                    binding.bottom.btSure,
                    true,
                    1,
                    TREE_TYPE_LABEL,
                    filter_type!!,
                    filter_type_id!!,
                    user_type,
                    isPlan
                )
                supportFragmentManager.beginTransaction().replace(R.id.content, picker!!).commit()
            }
        }
        // The list fragment is the first content shown; returnToMain and a successful save bring
        // it back.
        supportFragmentManager.beginTransaction().replace(R.id.content, add!!)?.commit()
    }

    /**
     * Sets the back icon to call onClick with this activity as listener and shows the routed
     * title.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setLeftIcon(R.drawable.back, this)
        setTitle(title)
    }


    /**
     * Handles three views: the back icon goes to returnToMain, the search box opens the account
     * search with the same filters, and the selected count opens the selected-people screen.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_left) {
            returnToMain()
        } else if (v?.id == R.id.sv_root) {
            startActivity(
                Intent(this, SearchAccountActivity::class.java)
                    .putExtra("action", "添加")
                    .putExtra("filter_type", filter_type)
                    .putExtra("user_type", user_type)
                    .putExtra("filter_type_id", filter_type_id)
            )
        } else if (v?.id == R.id.tv_selected) {
            // Request code 9 is used here, but onActivityResult only acts on 10, so the selected
            // screen's result does not finish this one.
            if (isPlan) {
                ARouter.getInstance()
                    .build("/plan/create/selected")
                    .withBoolean("isPlan", isPlan)
                    .withInt("plan_id", filter_type_id!!)
                    .navigation(this, 9)
            } else {
                ARouter.getInstance()
                    .build("/plan/create/selected")
                    .withBoolean("isPlan", isPlan)
                    .withInt("plan_id", -1)
                    .navigation(this, 9)
            }
        }
    }


    /**
     * Plan mode saves through comm. Otherwise the checked and original maps are turned into the
     * caller's item type, set as the result, and the screen finishes.
     */
    private fun btNext() {
        if (isPlan) {
            //计划相关的东西
            if (loading) return
            // Example: mustChoose true and no picks, so page 1 of status 1 students is asked for;
            // one or more rows lead to comm, an empty page shows a toast and nothing is saved.
            if (mustChoose && (null == checked_person || checked_person?.isEmpty() == true)) {
                val data = HashMap<String, String>()
                data["currentPage"] = "1"
                data["pageSize"] = "10"
                data["plan_id"] = filter_type_id.toString()
                data["status"] = "1"
                Net.getInstance().apiService.getStudentListJson("plan/student/list", data)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<PageBean<JsonObject>>>(this) {
                        override fun onSuccess(t: BR<PageBean<JsonObject>>?) {

                            if (t?.data?.list != null && t.data?.list!!.size > 0) {
                                comm()
                            } else {
                                showToast("不可以报名的计划必须手动选择人员")
                            }
                        }

                        // loading is not set before this query, so resetting it here only matters
                        // if an earlier save left it set.
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            loading = false
                        }
                    })
            } else {
                comm()
            }
        } else {
            //通用的添加组件
            if (filter_type != 5) {
                //通用的通讯录
                var old_list = ArrayList<Student>()
                var new_list = ArrayList<Student>()
                old_list.clear()
                new_list.clear()
                // Map keys become student_id and null avatar, name or path fall back to empty
                // strings; map order is the hash order, not the order people were picked.
                checked_person?.let {
                    if (it.size > 0) {
                        for (data in it) {
                            var stu = Student()
                            stu.avatar = data.value.getAvatar() ?: ""
                            stu.student_id = data.key
                            stu.student_name = data.value.getName() ?: ""
                            stu.department_all_path = data.value.getDepartmentPath() ?: ""
                            old_list.add(stu)
                        }
                    }
                }
                // original_person is turned into the same Student form and is later sent under the
                // "oldData" key.
                original_person?.let {
                    if (it.size > 0) {
                        for (data in it) {
                            var stu = Student()
                            stu.avatar = data.value.getAvatar() ?: ""
                            stu.student_id = data.key
                            stu.student_name = data.value.getName() ?: ""
                            stu.department_all_path = data.value.getDepartmentPath() ?: ""
                            new_list.add(stu)
                        }
                    }
                }
                // The checked list goes out as "data" and the original list as "oldData"; when
                // both maps are empty, both keys hold empty strings and the result is still
                // RESULT_OK.
                if (old_list.size > 0 || new_list.size > 0) {
                    val old_data = CustomizeGsonConverterFactory.createGson().toJson(old_list)
                    val new_data = CustomizeGsonConverterFactory.createGson().toJson(new_list)
                    val intent = Intent()
                    intent.putExtra("data", old_data.toString())
                    intent.putExtra("oldData", new_data.toString())
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    intent.putExtra("data", "")
                    intent.putExtra("oldData", "")
                    setResult(Activity.RESULT_OK, intent)
                }
            } else {
                // filter_type 为 5 时按部门人员返回
                var old_list = ArrayList<DepartmentUser>()
                // For filter_type 5 the key goes into value and the name into title, and null
                // names or paths are kept as null.
                var new_list = ArrayList<DepartmentUser>()
                old_list.clear()
                new_list.clear()
                checked_person?.let {
                    if (it.size > 0) {
                        for (data in it) {
                            var stu = DepartmentUser()
                            stu.value = data.key
                            stu.title = data.value.getName()
                            stu.department_all_path = data.value.getDepartmentPath()
                            old_list.add(stu)
                        }
                    }
                }
                original_person?.let {
                    if (it.size > 0) {
                        for (data in it) {
                            var stu = DepartmentUser()
                            stu.value = data.key
                            stu.title = data.value.getName()
                            stu.department_all_path = data.value.getDepartmentPath()
                            new_list.add(stu)
                        }
                    }
                }
                if (old_list.size > 0 || new_list.size > 0) {
                    val old_data = CustomizeGsonConverterFactory.createGson().toJson(old_list)
                    val new_data = CustomizeGsonConverterFactory.createGson().toJson(new_list)
                    val intent = Intent()
                    intent.putExtra("data", old_data.toString())
                    intent.putExtra("oldData", new_data.toString())
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    intent.putExtra("data", "")
                    intent.putExtra("oldData", "")
                    setResult(Activity.RESULT_OK, intent)
                }
            }
            // Runs after either branch has set the result, so the caller always gets RESULT_OK
            // from a non-plan finish.
            finish()
        }

    }

    /**
     * Builds the edit body from the maps and posts it for the plan id. Example: checked {3, 7} and
     * one unchecked person with relation id 12 give {"add_ids":[3,7],"remove_ids":[12]}. A key is
     * left out when its map is empty, so with no changes {} is sent.
     */
    fun comm() {
        val studentJson = JsonObject()
        if (null != checked_person && checked_person!!.size > 0) {
            val add_ids = JsonArray()
            checked_person!!.forEach {
                add_ids.add(it.key)
            }
            studentJson.add("add_ids", add_ids)
        }
        if (null != unchecked_person && unchecked_person!!.size > 0) {
            val remove_ids = JsonArray()
            unchecked_person!!.forEach {
                remove_ids.add(it.value.getRelationId())
            }
            studentJson.add("remove_ids", remove_ids)
        }

        // Set only just before the request, so the mustChoose check in btNext does not block taps.
        loading = true
        Net.getInstance().apiService.editStudent(filter_type_id, studentJson)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                // Puts the list fragment back, empties the pick maps and opens step 3 with request
                // code 10; its RESULT_OK is handled in onActivityResult.
                override fun onSuccess(t: BR<JsonObject>?) {
                    supportFragmentManager.beginTransaction().replace(R.id.content, add!!).commit()
                    // The picks are saved now; the knowledge picker of step 3 uses the same map.
                    checked_person?.clear()
                    unchecked_person?.clear()
                    //创建完成 计划人员设置成功
                    ARouter.getInstance().build("/plan/create?step=3")
                        .withInt("id", filter_type_id!!)
                        .withString("plan_title", plan_title)
                        .navigation(this@AddPeopleActivity, 10)
                }

                // Both completion and error clear loading, so a failed save can be retried with
                // the button.
                override fun onCompleted() {
                    super.onCompleted()
                    loading = false
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loading = false
                }
            })
    }

    /**
     * While the tree picker is showing and is deeper than one level, back drops the last path
     * entry and reloads that level. Example: a path of size 3 becomes 2. At the top level, control
     * passes to returnToMain.
     */
    override fun onBackPressed() {
        if (null != picker && picker?.isAdded == true && picker?.path?.size!! > 1) {
            picker?.path?.removeAt(picker?.path!!.size - 1)
            picker?.pathAdapter?.notifyDataSetChanged()
            picker?.isAll = false
            picker?.initData()
        } else {
            returnToMain()
        }

    }

    /**
     * A first back from a tree picker shows the list fragment again; only when the list is already
     * showing does the normal back close the screen.
     */
    fun returnToMain() {
        if (!add!!.isAdded) {
            supportFragmentManager.beginTransaction().replace(R.id.content, add!!).commit()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Code 10 is step 3; when it succeeds, this step passes RESULT_OK back to its own caller and
     * closes, so the whole create flow unwinds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Nulls all three shared maps after emptying them; the next read of a map through its getter
     * gives a fresh empty one.
     */
    override fun onDestroy() {
        checked_person?.clear()
        checked_person = null
        unchecked_person?.clear()
        unchecked_person = null
        original_person?.clear()
        original_person = null
        super.onDestroy()
    }

}
