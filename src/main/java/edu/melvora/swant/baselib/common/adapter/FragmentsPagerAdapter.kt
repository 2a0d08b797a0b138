package edu.melvora.swant.baselib.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 按添加顺序展示Fragment的ViewPager适配器，标题作为页标题
 */
class FragmentsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    fun addFragment(f: Fragment, title: String) {
        fragments.add(f)
        titles.add(title)
        notifyDataSetChanged()
    }

    fun getFragmentByTitle(title: String): Fragment? {
        val index = titles.indexOf(title)
        return if (index < 0) null else fragments[index]
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
