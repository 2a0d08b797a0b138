/*
 * Hosts a two-tab pager with PlanListFragment on page 0 and CourseListFragment on page 1,
 * reachable through the "/app/train" route. onCreate inflates the layout, injects the route
 * arguments, sets up the toolbar and then builds the pager. The injected index only picks the
 * starting page. Page changes and the toolbar search icon each report an analytics event, and the
 * search icon then routes to "/app/search".
 */
package lms2.xz.act.app_v4.module.learn.plan

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.app_v4.module.fragments.CourseListFragment
import lms2.xz.act.libs.R
import lms2.xz.act.view.EnhanceTabLayout

@Route(path = "/app/train")
class TrainListActivity : BaseBarActivity() {
    // Filled from the "index" intent extra by ARouter injection
    @Autowired
    @JvmField
    var index : Int = 0
    private var mViewPager: ViewPager? = null
    var planList : PlanListFragment? = null
    var courseList : CourseListFragment? = null
    var mEnhanceTabLayout: EnhanceTabLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_list)
        // Injection must run before initView, because initView reads index to choose the starting
        // page.
        ARouter.getInstance().inject(this)
        setToolbar(findViewById(R.id.toolbar))
        initView()
    }

    private fun initView() {

        mViewPager = findViewById(R.id.vp)
        mEnhanceTabLayout = findViewById(R.id.enhance_tablayout)
        mEnhanceTabLayout?.addTab("计划")
        mEnhanceTabLayout?.addTab("自选课程")

        planList = PlanListFragment()
        courseList = CourseListFragment()

        val adapter = FragmentsPagerAdapter(supportFragmentManager)
        // The fragments are created right above, so these !! cannot fail here; page order follows
        // the order they are added.
        adapter.addFragment(planList!!, "planList")
        adapter.addFragment(courseList!!, "CourseList")

        mViewPager?.adapter = adapter
        // The tab layout is linked to the pager in both directions: swipes move the tab indicator,
        // and tab taps change the page.
        mViewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout?.tabLayout))
        mEnhanceTabLayout?.setupWithViewPager(mViewPager)

        // Any positive index opens the second page, so index 1 and index 5 behave the same; 0 or a
        // negative value keeps page 0.
        if(index > 0) {
            mViewPager?.currentItem = 1
        }
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page 0 logs the plan event, and every other position logs the optional-course
                // event.
                MobclickAgent.onEvent(mContext, if(position == 0) "v4_train_plan" else "v4_train_optional")
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })


    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("我的培训")
        // Tapping the search icon records the event first and then opens the search route.
        setRightIcon(R.drawable.ic_search) {
            MobclickAgent.onEvent(mContext, "v4_train_search")
            ARouter.getInstance().build("/app/search").navigation()

        }

    }
}
