/*
 * Wraps a single TabLayout that fills this frame, with tabs sharing the width equally. Tabs come
 * only from addTab. A ViewPager can be tied in one direction, so selecting a tab moves the pager.
 */
package lms2.xz.act.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * 包着TabLayout的标签栏：标签由addTab逐个加入，与ViewPager联动时不用适配器的标题重建标签
 */
class EnhanceTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var tabLayout: TabLayout? = TabLayout(context).apply {
        tabMode = TabLayout.MODE_FIXED
        tabGravity = TabLayout.GRAVITY_FILL
    }

    init {
        addView(tabLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun addTab(title: String) {
        tabLayout?.let { it.addTab(it.newTab().setText(title)) }
    }

    fun selectTab(index: Int) {
        tabLayout?.getTabAt(index)?.select()
    }

    /**
     * 点击标签切换页面；页面滑动时标签的跟随由调用方添加的TabLayoutOnPageChangeListener负责
     */
    fun setupWithViewPager(viewPager: ViewPager?) {
        if (viewPager != null) {
            // Selecting a tab sets the pager's current item to that tab's position. Each call adds
            // another listener, and a null pager is ignored.
            tabLayout?.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        }
    }
}
