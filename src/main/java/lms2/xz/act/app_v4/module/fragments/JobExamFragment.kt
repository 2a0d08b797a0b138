/*
 * Builds a four-tab exam screen in which a tab strip and a pager share one FragmentsPagerAdapter
 * holding four JobExamListFragment pages. The pages are created with status codes 1 to 4, in the
 * same order as the tab labels, and setupWithViewPager links the tab strip to the pager. Swiping
 * between pages is turned off through forbidScroll, so the tabs are the way to switch pages.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseFragment

import lms2.xz.act.libs.databinding.FragmentJobExamBinding

class JobExamFragment : BaseFragment() {
    lateinit var binding: FragmentJobExamBinding
    var toJoin: JobExamListFragment? = null //待参加
    var toCorrect: JobExamListFragment? = null //待评卷
    var hasPass: JobExamListFragment? = null //已通过
    var didNotPass: JobExamListFragment? = null //未通过
    var adapter: FragmentsPagerAdapter? = null
    override fun onResume() {
        super.onResume()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentJobExamBinding.inflate(inflater, container, false)
        adapter = FragmentsPagerAdapter(childFragmentManager)
        // These labels repeat, in the same order, the titles passed to addFragment below, so the
        // tab at each index matches the page at that index.
        binding.etab?.addTab("待参加")
        binding.etab?.addTab("待评卷")
        binding.etab?.addTab("已通过")
        binding.etab?.addTab("未通过")
        // The status code given to each page selects both what it requests and which item layout
        // and click target it uses.
        toJoin = JobExamListFragment.newInstance(1)
        adapter?.addFragment(toJoin!!, "待参加")
        toCorrect = JobExamListFragment.newInstance(2)
        adapter?.addFragment(toCorrect!!, "待评卷")
        hasPass = JobExamListFragment.newInstance(3)
        adapter?.addFragment(hasPass!!, "已通过")
        didNotPass = JobExamListFragment.newInstance(4)
        adapter?.addFragment(didNotPass!!, "未通过")
        binding.vp?.forbidScroll(true)
        // The adapter is set on the pager before the pager is handed to the tab strip.
        binding.vp?.adapter = adapter
        binding.etab?.setupWithViewPager(binding?.vp)
        return binding.root
    }
}
