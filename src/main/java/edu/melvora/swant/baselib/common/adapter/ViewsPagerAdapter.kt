package edu.melvora.swant.baselib.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 按添加顺序展示View的ViewPager适配器，标题作为页标题
 */
class ViewsPagerAdapter : PagerAdapter() {
    val views = ArrayList<View>()
    val titles = ArrayList<String>()

    fun addView(v: View, title: String) {
        views.add(v)
        titles.add(title)
        notifyDataSetChanged()
    }

    fun clean() {
        views.clear()
        titles.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = views[position]
        (v.parent as? ViewGroup)?.removeView(v)
        container.addView(v)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // 页面被清空或替换后，让ViewPager重新取页
    override fun getItemPosition(obj: Any): Int {
        val index = views.indexOf(obj)
        return if (index < 0) POSITION_NONE else index
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
