/*
 * Shows two pages of details for one activity, with a shared search header. After ARouter injects
 * activity_id and qr_code, it builds two EventDetailFragment pages that differ only in a status
 * argument: 1 for the first tab, 0 for the second. The pager and tab layout are linked so swiping
 * and tapping stay in step. The search icon switches the header into search mode, and tv_cancel or
 * cancel() switches it back. An IME search reloads only the visible page, while a successful
 * result for request code 1 reloads both.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout

import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityEventDetailsBinding

@Route(path = "/event/details")
class EventDetailsActivity : BaseBarActivity(), View.OnClickListener {
    lateinit var binding: ActivityEventDetailsBinding

    @Autowired
    @JvmField
    var activity_id: Int? = 0

    @Autowired
    @JvmField
    var qr_code: String? = null

    var adapter: FragmentsPagerAdapter? = null
    var finished: EventDetailFragment? = null
    var unfinished: EventDetailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must run before initView, which reads activity_id and qr_code when building
        // the fragments; activity_id is forced with !! there.
        ARouter.getInstance().inject(this)

        binding.ivBack.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)


        initView()
    }

    private fun initView() {
        adapter = FragmentsPagerAdapter(supportFragmentManager)

        binding.tablayout.addTab("已完成")
        binding.tablayout.addTab("未完成")

        // Both fragments get the same etSearch and tvCancel views, so the status argument, 1 here
        // and 0 below, is their only difference.
        finished = EventDetailFragment(binding.etSearch, binding.tvCancel, activity_id!!, 1, qr_code)
        adapter?.addFragment(finished!!, "已完成")
        unfinished = EventDetailFragment(binding.etSearch, binding.tvCancel, activity_id!!, 0, qr_code)
        adapter?.addFragment(unfinished!!, "未完成")

        binding.viewpager?.adapter = adapter

        // Feeds page swipes to the inner tabLayout so the highlighted tab follows the pager.
        binding.viewpager?.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.tablayout?.tabLayout
            )
        )
        binding.tablayout?.setupWithViewPager(binding.viewpager)


        binding.etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Index 0 is the finished fragment because it was added first. Setting
                    // currentPage back to 1 before initData makes the reload start from the first
                    // page rather than continuing from where it was.
                    if (binding.viewpager?.currentItem == 0) {
                        finished?.currentPage = 1
                        finished?.initData()

                    } else {
                        unfinished?.currentPage = 1
                        unfinished?.initData()
                    }
                    // True consumes the search action; any other action returns false and keeps
                    // its default handling.
                    return true
                }
                return false
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            // Enters search mode: the cancel button and svRoot appear, while back, tabs and the
            // search icon hide.
            R.id.iv_search -> {
                binding.tvCancel.visibility = View.VISIBLE
                binding.svRoot.visibility = View.VISIBLE
                binding.ivBack.visibility = View.GONE
                binding.tablayout.visibility = View.GONE
                binding.ivSearch.visibility = View.GONE
            }
            R.id.tv_cancel -> {
                binding.tvCancel.visibility = View.GONE
                binding.svRoot.visibility = View.GONE
                binding.ivBack.visibility = View.VISIBLE
                binding.tablayout.visibility = View.VISIBLE
                binding.ivSearch.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only request code 1 with RESULT_OK gets here. It selects the first tab and reloads
            // the finished page. For the unfinished page it empties the adapter's
            // checked_relation_id and calls plqdqt before reloading, so the reload starts with no
            // checked ids.
            if (requestCode == 1) {
                binding.tablayout.selectTab(0)
                finished?.refreshData()
                unfinished?.adapter?.checked_relation_id?.clear()
                unfinished?.plqdqt()
                unfinished?.refreshData()
            }
        }
    }

    /**
     * Restores the same non-search header as the tv_cancel click, and is public so it can be
     * called outside onClick.
     */
    fun cancel(){
        binding.tvCancel.visibility = View.GONE
        binding.svRoot.visibility = View.GONE
        binding.ivBack.visibility = View.VISIBLE
        binding.tablayout.visibility = View.VISIBLE
        binding.ivSearch.visibility = View.VISIBLE
    }
}
