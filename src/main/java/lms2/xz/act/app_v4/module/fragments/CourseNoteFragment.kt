/*
 * Shows a paged list of notes for the current lecture, lets the user switch between their own
 * notes and all notes, submit a new note, and like a note. Arguments and saved state supply the
 * course id, relation id and self_made flag, and onCreate creates the presenter. initData picks
 * the lecture id and asks the presenter for one page. The presenter answers through
 * onGetDataSuccess, onGetDataEmpty and onCompleted, which update currentPage and totalPage. The
 * refresh, load-more, tab and submit paths all read that paging state.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseMVPFragment
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.adapter.CourseNoteAdapter
import lms2.xz.act.app_v4.bean.NoteBean
import lms2.xz.act.app_v4.bean.struct.PageInfo
import lms2.xz.act.app_v4.module.constract.CourseNoteConstract
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.module.presenter.CourseNotePresenter
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentCourseNoteBinding

class CourseNoteFragment : BaseMVPFragment<CourseNotePresenter>(), View.OnClickListener,
    CourseNoteConstract.View {
    lateinit var binding: FragmentCourseNoteBinding
    var adapter: CourseNoteAdapter? = null

    var loading = false
    var course_id = 0
    var relation_id = 0
    var lecture_id = 0
    var self_made = false

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A null bundle makes checkNotNull throw IllegalStateException. A missing key reads as 0
        // through getInt.
        args?.getInt("id").also { course_id = checkNotNull(it) }
        relation_id = checkNotNull(args).getInt("relation_id")
        self_made = args.getBoolean("self_made")
    }

    /**
     * The keys differ from the argument key "id". onCreate reads these same keys back and
     * overwrites the values taken from arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("course_id", course_id)
        outState.putInt("relation_id", relation_id)
        outState.putBoolean("self_made", self_made)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun newInstance(
            i: Int,
            relationId: Int,
            isCompany: Boolean
        ): CourseNoteFragment {
            val fragment = CourseNoteFragment()
            val bundle = Bundle()
            bundle.putInt("id", i)
            bundle.putInt("relation_id", relationId)
            bundle.putBoolean("self_made", isCompany)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            savedInstanceState.getInt("course_id").also { course_id = it }
            savedInstanceState.getInt("relation_id").also { relation_id = it }
            savedInstanceState.getBoolean("self_made").also { self_made = it }
        }
        presenter = CourseNotePresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCourseNoteBinding.inflate(LayoutInflater.from(activity),null,false)
        initView()
        return binding.getRoot()
    }

    private fun initView() {
        adapter = CourseNoteAdapter(R.layout.item_note)
        binding.btSubmit.setOnClickListener(this)
        binding.tvAllNote.setOnClickListener(this)
        binding.tvMineNote.setOnClickListener(this)
        binding.recycler.setLayoutManager(LinearLayoutManager(activity))
        binding.recycler?.setAdapter(adapter)
        // Pull-to-refresh resets to page 1, so onGetDataSuccess clears the list instead of
        // appending to it.
        binding.swiper?.setOnRefreshListener { currentPage = 1;initData() }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // The next page is requested only while more pages remain. For example, with
            // currentPage 3 and totalPage 3 the footer is marked as ended instead.
            if (!loading && currentPage < totalPage) {
                currentPage++
                initData()
            } else {
                adapter?.loadMoreModule?.loadMoreEnd()
            }
        }
        adapter?.setOnItemChildClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (view.id == R.id.cb_like) {
                val item = adapter?.getItem(i)
                // note_id!! throws if the tapped position has no item. The local like state
                // changes only after the request succeeds.
                Net.getInstance().apiService
                    .likeNote(item?.note_id!!)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<JsonObject?>>(this@CourseNoteFragment) {
                        override fun onSuccess(t: BR<JsonObject?>?) {
                            val cb_like = view as CheckBox
                            // The checkbox has already toggled when the click arrives, so its
                            // checked state gives the new like state. For example, checked with
                            // like_num 5 gives is_like 1, like_num 6 and the label "6".
                            if (cb_like.isChecked) {
                                item.is_like = 1
                                item.like_num++
                            } else {
                                item.is_like = 0
                                item.like_num--
                            }
                            cb_like.text = "" + item.like_num
                        }
                    })
            }
        }
    }

    fun initData() {
        // When the global lecture id is 0 and the host activity has results, the first result's
        // lecture is used. If the global id is null, the comparison is false and !! throws. The
        // host must be a CourseLearnActivity, or the cast fails.
        lecture_id =
            if (App_v4.lecture_id?.equals(0) == true && (activity as CourseLearnActivity).result.size > 0) {
                (activity as CourseLearnActivity).result[0].lecture_id
            } else {
                App_v4.lecture_id!!
            }
        // The empty label is hidden before each request. onGetDataEmpty shows it again only for
        // page 1.
        binding.tvNoteEmpty.visibility = View.GONE
        presenter.getNoteList(course_id, lecture_id, is_self, currentPage, pageSize)
    }

    /**
     * Paging and filter state shared by every load path. is_self is 1 for the user's own notes and
     * 0 for all notes.
     */
    var currentPage = 1
    var pageSize = 10
    var totalPage = 1
    var is_self = 1
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_submit -> {
                var note = binding.etNote.text.toString()
                if (note.isEmpty()) {
                    showToast("请输入笔记")
                    return
                }
                // lecture_id is the value chosen by the last initData call. duration is always
                // sent as 0.
                val jsonObject = JsonObject()
                jsonObject.addProperty("lecture_id", lecture_id)
                jsonObject.addProperty("course_id", course_id)
                jsonObject.addProperty("duration", 0)
                jsonObject.addProperty("content", note)
                //页面公开按钮
                val is_public = if (binding.cbOpen.isChecked) 1 else 0
                jsonObject.addProperty("is_public", is_public)
                jsonObject.addProperty("relation_id", relation_id)
                presenter.addNote(jsonObject)
            }

            R.id.tv_mine_note -> {
                // The selected tab and the other tab get swapped colors. Resetting to page 1 makes
                // the new filter replace the list.
                binding.tvMineNote.setTextColor(-0xe76f01)
                binding.tvAllNote.setTextColor(-0xdad2cc)
                is_self = 1
                currentPage = 1
                initData()
            }

            R.id.tv_all_note -> {
                binding.tvAllNote.setTextColor(-0xe76f01)
                binding.tvMineNote.setTextColor(-0xdad2cc)
                is_self = 0
                currentPage = 1
                initData()
            }
            else -> {}
        }
    }

    override fun onLikeSuccess() {
    }

    /**
     * The input is cleared and page 1 reloads, so the new note appears in a fresh list.
     */
    override fun onAddSuccess() {
        showToast("笔记提交成功")
        currentPage = 1
        binding.etNote.text.clear()
        initData()
    }

    override fun onGetDataSuccess(list: ArrayList<NoteBean>, pagination: PageInfo, is_self: Int) {
        currentPage = checkNotNull(pagination.current)
        // Ceiling division of total by page size. For example, total 25 and pageSize 10 give tPage
        // 2, and 20 < 25 raises it to 3. Total 20 stays 2. A pageSize of 0 throws
        // ArithmeticException.
        val tPage = pagination.total!! / pagination.pageSize!!
        totalPage =
            if (pagination.pageSize!! * tPage < pagination.total!!) tPage + 1 else tPage
        // The is_self parameter shadows the field. The adapter is put in open mode only for the
        // all-notes view.
        adapter?.isOpen = is_self == 0
        // Page 1 replaces the list and later pages append to it.
        if (currentPage == 1) adapter?.data?.clear()
        adapter?.data?.addAll(list)
        adapter?.notifyDataSetChanged()
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    override fun onGetDataEmpty() {
        if (currentPage == 1) {
            adapter?.data?.clear()
            binding.tvNoteEmpty.visibility = View.VISIBLE
        }
        adapter?.notifyDataSetChanged()
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * The refresh spinner always stops. Type 0 marks the load-more footer as failed so it can be
     * retried.
     */
    override fun onCompleted(type: Int) {
        if (binding.swiper.isRefreshing) {
            binding.swiper?.isRefreshing = false
        }
        if (type == 0) {
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }
}
