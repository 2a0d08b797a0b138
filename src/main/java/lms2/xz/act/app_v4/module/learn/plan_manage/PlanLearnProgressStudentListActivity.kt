/*
 * Shows a paged list of students' learning progress for one plan, with two tabs, a name search and
 * a button that sends a learning reminder. onCreate injects the route extras, wires the views and
 * loads page 1. initData builds the query from currentPage, pageSize, complete and the search
 * text, then calls plan/student/list when module_type is 0 and plan/record otherwise. Both
 * responses go through onGetDataSuccess, which appends to the data list the adapter displays. Tab
 * clicks, a non-empty search and closing the search reset currentPage to 1, load-more increments
 * it, and a failed load steps it back.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.vhall.uilibs.util.emoji.KeyBoardManager
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import lms2.xz.act.app_v4.adapter.LearnProgressAdapter
import lms2.xz.act.app_v4.bean.LearnProgress
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityStudentListBinding

@Route(path = "/plan/learn_progress")
class PlanLearnProgressStudentListActivity : BaseBarActivity(), View.OnClickListener {


    /**
     * Inflated in onCreate; initData reads the search text from it, so it must not run before the
     * binding is set.
     */
    lateinit var binding: ActivityStudentListBinding

    /**
     * Sent as plan_id by both list requests and by the reminder request.
     */
    @Autowired
    @JvmField
    var id = 0 //计划id

    /**
     * Read with !! in onCreate only when more_options is true and module_type is 0.
     */
    @Autowired
    @JvmField
    var allow: Boolean? = false   // 是否允许催学

    /**
     * 0 selects plan/student/list and allows the reminder button; any other value selects
     * plan/record and hides the button. It is also handed to the adapter.
     */
    @Autowired
    @JvmField
    var module_type = 0

    @Autowired
    @JvmField
    var resource_id = 0

    /**
     * Used only in the reminder dialog's message.
     */
    @Autowired
    @JvmField
    var unfinish: Int = 0 // 未完成

    @Autowired
    @JvmField
    var more_options = true // 为 false 时隐藏催学按钮


    /**
     * Set true when a request starts and cleared on success, completion or error. Tab clicks are
     * ignored while it is true; search, back and load-more do not check it.
     */
    var busy = false

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setRightIcon(R.drawable.ic_search, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the fields below are read: it overwrites their defaults with the route
        // extras.
        ARouter.getInstance().inject(this)
        binding = ActivityStudentListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The search bar starts hidden and is shown by the toolbar's right icon (iv_right).
        binding.search.flSearchRoot.visibility = View.GONE
        setToolbar(findViewById(R.id.toolbar))
        binding.search.tvCancel?.setOnClickListener(this)
        // Button state: more_options false hides it; module_type 0 with allow true makes it
        // clickable; module_type 0 with allow false disables it with the already-reminded text;
        // any other module_type hides it.
        if (!more_options) {
            binding.bt?.visibility = View.GONE
        } else if (module_type == 0) {
            // 是否允许催学
            if (allow!!) {
                binding.bt?.setOnClickListener(this)
            } else {
                binding.bt?.isEnabled = false
                binding.bt?.text = "今日已催促（每日仅可催一次）"
            }

        } else {
            binding.bt?.visibility = View.GONE
        }
        binding.rb1.setOnClickListener(this)
        binding.rb2.setOnClickListener(this)
        // The adapter is given the data list itself, so the clear/addAll calls on data followed by
        // notifyDataSetChanged are what update the screen.
        adapter = LearnProgressAdapter(data, module_type).apply {
            setEmptyView(
                UiUtil.createEmpty(
                    this@PlanLearnProgressStudentListActivity, R.drawable.img_kym, "矮油，暂时没有内容哦"
                )
            )
        }
        // Advances the page before fetching; onError rolls it back so the same page is requested
        // again.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage++
            initData()
        }
        binding.recycler?.layoutManager = LinearLayoutManager(this)
        binding.recycler?.adapter = adapter
        binding.search.etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key = binding.search.etSearch?.text?.toString()
                    // Empty text only consumes the action. Non-empty text restarts from page 1,
                    // and initData re-reads the text on every call, so later pages keep the name
                    // filter.
                    if (!TextUtils.isEmpty(key)) {
                        currentPage = 1
                        initData()
                    }
                    return true
                }
                return false
            }

        })
        // Matches the initial complete = 1, which belongs to rb1.
        binding.rb1?.paint?.isFakeBoldText = true
        binding.rb2?.paint?.isFakeBoldText = false

        initData()
    }

    /**
     * 1-based page index sent as currentPage.
     */
    var currentPage = 1

    var pageSize = 20

    var data = arrayListOf<LearnProgress>()

    var adapter: LearnProgressAdapter? = null

    /**
     * 1 while rb1 is active, 2 while rb2 is active; sent as complete.
     */
    var complete = 1
    /**
     * Builds the query from current state on every call, so callers change currentPage, complete
     * or the search text first. Only the module_type 0 branch changes the button's visibility.
     */
    private fun initData() {
        val map = hashMapOf<String, String>()
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = pageSize.toString()
        map["complete"] = complete.toString()
        val name: String = binding.search.etSearch?.text?.toString()!!
        // author_name is sent only when the search box has text.
        if (!TextUtils.isEmpty(name)) {
            map["author_name"] = name
        }
        if (module_type == 0) {
            map["plan_id"] = id.toString()
            Net.getInstance().getApiService().getStudentList("plan/student/list", map).compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<PageBean<LearnProgress>>>(this) {


                    override fun onStart() {
                        super.onStart()
                        busy = true
                    }

                    override fun onSuccess(t: BR<PageBean<LearnProgress>>?) {
                        // On page 1 the old rows are cleared before appending, so a new query
                        // replaces the list instead of extending it.
                        if (currentPage == 1) {
                            data?.clear()
                            adapter?.notifyDataSetChanged()
                        }
                        val list = t?.data?.list
                        onGetDataSuccess(list)
                        // The button shows only on the rb2 tab when rows exist. For example, with
                        // more_options true, 3 rows and complete 2 it is visible; with complete 1
                        // it is gone. A disabled button from onCreate stays disabled while
                        // visible.
                        if (more_options && data.size > 0 && complete != 1) {
                            binding.bt?.visibility = View.VISIBLE
                        } else {
                            binding.bt?.visibility = View.GONE
                        }
                        busy = false
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        busy = false
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Page 1 is never decremented, so a failed first load retries page 1.
                        if (currentPage > 1) currentPage--
                        adapter?.loadMoreModule?.loadMoreFail()
                        busy = false
                    }
                })
        } else {
            // plan/record additionally takes module_type and resource_id and does not change the
            // reminder button.
            map["plan_id"] = id.toString()
            map["module_type"] = module_type.toString()
            map["resource_id"] = resource_id.toString()
            Net.getInstance().getApiService().getStudentList("plan/record", map).compose(RxUtil.applySchedulers())
                .subscribe(object : PBNESubscriber<BR<PageBean<LearnProgress>>>(this) {


                    override fun onStart() {
                        super.onStart()
                        busy = true
                    }

                    override fun onSuccess(t: BR<PageBean<LearnProgress>>?) {
                        if (currentPage == 1) {
                            data?.clear()
                            adapter?.notifyDataSetChanged()
                        }
                        val list = t?.data?.list
                        onGetDataSuccess(list)
                        busy = false
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        busy = false
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        if (currentPage > 1) currentPage--
                        adapter?.loadMoreModule?.loadMoreFail()
                        busy = false
                    }
                })
        }

    }

    /**
     * A non-empty page is appended and load-more stays enabled; a null or empty page calls
     * loadMoreEnd and stops paging. A short but non-empty page still allows one more request,
     * which ends paging when it comes back empty.
     */
    private fun onGetDataSuccess(list: ArrayList<LearnProgress>?) {
        if (list != null && list.size > 0) {
            data.addAll(list)
            adapter?.notifyDataSetChanged()
            adapter?.loadMoreModule?.loadMoreComplete()
        } else {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rb1 -> {
                // Ignored while a request is in flight, so two tab loads cannot overlap.
                if (!busy) {
                    complete = 1
                    binding.rb1?.paint?.isFakeBoldText = true
                    binding.rb2?.paint?.isFakeBoldText = false
                    // The fake-bold flag is set on the Paint directly, so each tab is redrawn
                    // explicitly.
                    binding.rb1.invalidate()
                    binding.rb2.invalidate()
                    currentPage = 1
                    initData()
                }
            }
            R.id.rb2 -> {
                if (!busy) {
                    complete = 2
                    binding.rb1?.paint?.isFakeBoldText = false
                    binding.rb2?.paint?.isFakeBoldText = true
                    binding.rb1.invalidate()
                    binding.rb2.invalidate()
                    currentPage = 1
                    initData()
                }


            }
            // Opens a confirm dialog showing the unfinish count; only the positive button sends
            // the reminder.
            R.id.bt -> {
                // 催学
                var notice = DialogFrag4Notice.newInstance(
                    "温馨提示", "当前有${unfinish}人未完成学习,确定要推送学习提醒吗?", arrayListOf("取消", "确定")
                )
                val activity = this
                notice.setClick(ClickProxy { view ->
                    if (view.id == R.id.negative) {
                        notice.dismiss()
                    } else if (view.id == R.id.positive) {
                        // The reminder request body is a JSON object holding only plan_id.
                        var jsonObject = JsonObject()
                        jsonObject.addProperty("plan_id", id)
                        Net.getInstance().getApiService().pressLeaning(jsonObject).compose(RxUtil.applySchedulers())
                            .subscribe(object : NESubscriber<BR<JsonObject>>(activity) {
                                override fun onSuccess(t: BR<JsonObject>?) {
                                    activity.showToast("催促成功")
                                    notice.dismiss()
                                    // Puts the button into the same disabled state onCreate uses
                                    // when allow is false, then reloads with the current tab and
                                    // page.
                                    binding.bt.isEnabled = false
                                    binding.bt?.text = "今日已催促（每日仅可催一次）"
                                    initData()
                                }
                            })
                    }
                })
                notice.show(supportFragmentManager, "press")
            }
            // The toolbar's right search icon swaps the toolbar for an empty search bar and opens
            // the keyboard.
            R.id.iv_right -> {
                binding.toolbar.visibility = View.GONE
                binding.search.flSearchRoot?.visibility = View.VISIBLE
                binding.search.etSearch?.setText("")
                binding.search.etSearch?.requestFocus()
                KeyBoardManager.openKeyboard(binding.search.etSearch, this)
            }
            // Cancel shares the back-press path, which closes the search.
            R.id.tv_cancel -> {
                onBackPressed()
            }
        }
    }

    /**
     * While search is open, back clears the text, restores the toolbar and reloads page 1 without
     * the name filter; otherwise it leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.search.flSearchRoot?.visibility == View.VISIBLE) {
            binding.search.etSearch?.setText("")
            binding.toolbar.visibility = View.VISIBLE
            binding.search.flSearchRoot?.visibility = View.GONE
            KeyBoardManager.closeKeyboard(binding.search.etSearch, this)
            currentPage = 1
            initData()
        } else {
            super.onBackPressed()
        }


    }

}
