/*
 * Shows a paged list of the participants of one exam group, split into a passed tab (is_pass 1)
 * and a not-passed tab (is_pass 2), with a keyword search bar that can take the toolbar's place.
 * onCreate wires up the adapter, the two tab buttons and the keyboard search key, then loads page
 * 1 of the passed tab. initData builds the query from currentPage, pageSize, is_pass, the keyword
 * and id, and its subscriber either replaces the rows or appends to them. currentPage, is_pass and
 * busy are shared by every trigger. Load-more raises the page before the request and onError
 * lowers it again, and tab taps are ignored while a request is in flight.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.vhall.uilibs.util.emoji.KeyBoardManager

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.adapter.ExamProgressAdapter
import lms2.xz.act.app_v4.bean.UserExamInfo
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityStudentListBinding

/**
 * 考试参与员工列表 ExamProgressStudentListActivity
 */
@Route(path = "/exam/detail/learn_list")
class ExamProgressStudentListActivity : BaseBarActivity(), View.OnClickListener {
    /**
     * Filled by ARouter.inject from the route extras and sent as exam_group_id. It stays 0 if the
     * caller passes nothing.
     */
    @Autowired
    @JvmField
    var id = 0
    /**
     * Set true in onStart and cleared on success, completion and error. Only the two tab buttons
     * check it; load-more, search and back do not.
     */
    var busy = false
    var currentPage = 1
    var pageSize = 20
    /** 适配器 */
    var adapter: ExamProgressAdapter? = null
    /** 列表数据 */
    var data: ArrayList<UserExamInfo> = ArrayList()
    /** 视图绑定 */
    lateinit var binding: ActivityStudentListBinding
    /**
     * Selected tab, 1 for rb1 (passed) and 2 for rb2 (not passed). Load-more, search and back
     * reuse it so they stay on the current tab.
     */
    var is_pass: Int = 1

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        this.enableBackIcon()
        this.setRightIcon(R.drawable.ic_search, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData so that id holds the routed value rather than 0.
        ARouter.getInstance().inject(this)
        binding = ActivityStudentListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The search bar starts hidden; the right-hand search icon in onClick reveals it.
        binding.search.flSearchRoot.visibility = View.GONE
        setToolbar(findViewById<View>(R.id.toolbar))
        binding.search.tvCancel?.setOnClickListener(this)
        //设置适配器
        adapter = ExamProgressAdapter(data)
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        // The page is raised before the request. If the request fails, onError lowers it again, so
        // a failed page 2 leaves currentPage at 1 and the next load-more asks for page 2 again.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage++
            initData(is_pass)
        }
        binding.recycler?.layoutManager = LinearLayoutManager(this)
        binding.recycler?.adapter = adapter
        binding.rb1?.text = "已通过"
        binding.rb2?.text = "未通过"
        binding.rb1?.setOnClickListener(this)
        binding.rb2?.setOnClickListener(this)
        //软键盘搜索键监听
        binding.search.etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val search: String? = binding.search.etSearch?.text?.toString()
                    // A blank keyword starts no request, but the action is still consumed because
                    // the method returns true.
                    if (!TextUtils.isEmpty(search)) {
                        currentPage = 1
                        initData(is_pass)
                    }
                    return true
                }
                return false
            }
        })
        initData(is_pass)
    }

    @SuppressLint("CheckResult")
    private fun initData(is_pass: Int) {
        val hashMap = HashMap<String, String>()
        hashMap.put("currentPage", currentPage.toString())
        hashMap.put("pageSize", pageSize.toString())
        hashMap.put("is_pass", is_pass.toString())
        val search = binding.search.etSearch?.text?.toString()
        // The keyword is sent only when it is non-empty, so clearing the box gives the unfiltered
        // list.
        if (!TextUtils.isEmpty(search!!)) {
            hashMap["keyword"] = search
        }
        hashMap["exam_group_id"] = id.toString()
        Net.getInstance().apiService.getExamStudentList(hashMap)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<PageBean<UserExamInfo>>>(this) {
                override fun onStart() {
                    super.onStart()
                    busy = true
                }

                override fun onSuccess(t: BR<PageBean<UserExamInfo>>?) {
                    // Page 1 replaces the rows and later pages append. Clearing here, not before
                    // the request, keeps the old rows visible until the reply arrives.
                    if (currentPage == 1) {
                        data.clear()
                        adapter?.notifyDataSetChanged()
                    }
                    val list = t?.data?.list
                    // Only an empty or missing list ends paging. With pageSize 20, a short page of
                    // 7 rows still completes normally, and the following page, if empty, then
                    // calls loadMoreEnd.
                    if (list != null && list.size > 0) {
                        data.addAll(list)
                        adapter?.notifyDataSetChanged()
                        adapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }
                    // Bolds the tab that matches the is_pass this request was made with, so the
                    // highlight follows the data actually shown.
                    this@ExamProgressStudentListActivity.runOnUiThread {
                        if (is_pass == 1) {
                            binding.rb1?.paint?.isFakeBoldText = true
                            binding.rb2?.paint?.isFakeBoldText = false
                        } else {
                            binding.rb1?.paint?.isFakeBoldText = false
                            binding.rb2?.paint?.isFakeBoldText = true
                        }
                        binding.rb1?.invalidate()
                        binding.rb2?.invalidate()
                    }
                    busy = false
                }

                override fun onCompleted() {
                    super.onCompleted()
                    busy = false
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    adapter?.loadMoreModule?.loadMoreFail()
                    // Undoes the increment from load-more. Page 1 is never lowered below 1.
                    if (currentPage > 1) {
                        currentPage--
                    }
                    busy = false
                }
            })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Swaps the toolbar for the search bar, clears any old keyword and opens the keyboard
            // on the field.
            R.id.iv_right -> {
                //点击右边搜索图标
                //显示搜索栏
                binding.toolbar.visibility = View.GONE
                binding.search.flSearchRoot?.visibility = View.VISIBLE
                //清空搜索框
                binding.search.etSearch.setText("")
                binding.search.etSearch.requestFocus()
                KeyBoardManager.openKeyboard(binding.search.etSearch, this)
            }

            // Resetting to page 1 makes onSuccess clear the other tab's rows before it adds the
            // new ones.
            R.id.rb1 -> {
                if (busy) return
                is_pass = 1
                currentPage = 1
                initData(1)
            }

            R.id.rb2 -> {
                if (busy) return
                is_pass = 2
                currentPage = 1
                initData(2)
            }

            R.id.tv_cancel -> {
                //取消搜索
                onBackPressed()
            }
        }
    }


    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // While the search bar is open, back closes it, clears the keyword and reloads page 1 of
        // the current tab without a filter. tv_cancel routes here too. Only when the bar is closed
        // does back leave the screen.
        if (binding.search.flSearchRoot?.visibility == View.VISIBLE) {
            //清空搜索框
            binding.search.etSearch?.setText("")
            binding.toolbar.visibility = View.VISIBLE
            binding.search.flSearchRoot?.visibility = View.GONE
            KeyBoardManager.closeKeyboard(binding.search.etSearch, this)
            currentPage = 1
            initData(is_pass)
        } else {
            super.onBackPressed()
        }
    }
}
