/*
 * Shows the search results for one keyword in a three-page pager with matching tabs: the "all"
 * page, then plans, then courses. ARouter opens it by route path and injects the keyword. The
 * keyword is shown in the search bar and passed to every fragment once the pages exist. Tapping
 * the bar reopens the search page with that keyword. Cancel just closes the screen.
 */
package lms2.xz.act.app_v4.module.learn.search

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout

import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.app_v4.module.fragments.SearchAllFragment
import lms2.xz.act.app_v4.module.fragments.SearchCourseListFragment
import lms2.xz.act.app_v4.module.fragments.SearchPlanListFragment
import lms2.xz.act.libs.R
import lms2.xz.act.view.EnhanceTabLayout

@Route(path = "/app/search/result")
class SearchPlanCourseResultActivity:BaseBarActivity(),View.OnClickListener{
    lateinit var tab: EnhanceTabLayout
    lateinit var vp: ViewPager
    lateinit var tv_cancel:TextView
    lateinit var tv_search:TextView
    var planList: SearchPlanListFragment? = null
    var courseList: SearchCourseListFragment? = null
    var allList: SearchAllFragment? = null
    @JvmField
    @Autowired
    var keyword: String? =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_plan_course_result)
        tab = findViewById(R.id.tab)
        vp = findViewById(R.id.vp)
        tv_search = findViewById(R.id.tv_search)
        tv_cancel = findViewById(R.id.tv_cancel)
        // Injection has to run before initView, which reads keyword. Until then keyword holds its
        // initial empty string.
        ARouter.getInstance().inject(this)
        initView()
    }

    private fun initView(){
        tv_search.text = keyword
        tab.addTab("全部")
        tab.addTab("计划")
        tab.addTab("课程")
        planList = SearchPlanListFragment()
        courseList = SearchCourseListFragment()
        allList = SearchAllFragment()
        val fm = supportFragmentManager
        val adapter = FragmentsPagerAdapter(fm)
        // The order of addFragment fixes the page indexes: 0 is all, 1 is plans, 2 is courses.
        // These must line up with the order of the tabs added above and with the indexes passed to
        // selectTab.
        adapter.addFragment(allList!!,"AllList")
        adapter.addFragment(planList!!,"planList")
        adapter.addFragment(courseList!!,"CourseList")
        // When the intent carried no keyword, the fragments keep their own default. Posted, so it runs once the
        // pager has made the pages: setKeyword loads into the fragments' views.
        vp.post {
            keyword?.let { allList?.setKeyword(it) }
            keyword?.let { courseList?.setKeyword(it) }
            keyword?.let { planList?.setKeyword(it) }
        }
        vp.adapter = adapter
        vp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab.tabLayout))
        tab.setupWithViewPager(vp)
       // With three pages, a limit of 2 keeps every page within reach of the current one. All
       // three fragments therefore keep their views and loaded results while the user swipes.
       vp.offscreenPageLimit = 2

        tv_cancel.setOnClickListener(this)
        tv_search.setOnClickListener(this)
    }

    /**
     * The index follows the adapter order, for example 2 for courses. ViewPager clamps values
     * outside 0 to 2.
     */
    fun  selectTab(index: Int){

        vp.currentItem = index
    }




    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.tv_cancel ->{
                finish()
            }
            R.id.tv_search ->{
                // This opens the search page with the keyword trimmed and then finishes. Going
                // back from the new search page therefore skips this results screen.
                ARouter.getInstance().build("/app/search").withString("keyword",tv_search.text.toString().trim()).navigation()
                finish()
            }
        }
    }
}
