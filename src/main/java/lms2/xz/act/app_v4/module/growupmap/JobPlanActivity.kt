/*
 * Shows a two-tab pager of a PlanListFragment2 followed by a JobExamFragment; the activity is
 * opened through ARouter. onCreate injects the routed extras, may take post_id from the "id" entry
 * of the JSON params string, then inflates the layout, sets up the toolbar with a back icon and
 * adds the two fragments in page order. PlanListFragment2 is created with fType 4 and
 * JobExamFragment with no arguments.
 */
package lms2.xz.act.app_v4.module.growupmap

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.app_v4.module.fragments.JobExamFragment
import lms2.xz.act.app_v4.module.fragments.PlanListFragment2
import lms2.xz.act.libs.R

@Route(path = "/app/grownmap/jobplan")
class JobPlanActivity : BaseBarActivity() {

    var jobPlan: PlanListFragment2? = null

    var jobExam: JobExamFragment? = null
    var adapter: FragmentsPagerAdapter? = null

    @Autowired
    @JvmField
    var params = ""

    @Autowired
    @JvmField
    var post_id: Int? = 0


    override fun onResume() {
        super.onResume()
    }


    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before params is checked, since it is what fills params and post_id.
        ARouter.getInstance().inject(this)
        // For example, params {"id":"7"} sets post_id to 7, and a params string without an "id"
        // key leaves the routed value unchanged.
        if (!TextUtils.isEmpty(params)) {
            val type = object : TypeToken<HashMap<String, String>>() {

            }.type
            val p = Gson().fromJson<java.util.HashMap<String, String>>(params, type)
            if (p.keys.contains("id")) {
                post_id = p["id"]?.toInt()!!
            }
        }
        setContentView(R.layout.activity_job_plan)

        val vp = findViewById<ViewPager>(R.id.vp)
        val mTab = findViewById<TabLayout>(R.id.tab)

        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)
        adapter = FragmentsPagerAdapter(supportFragmentManager)
        jobPlan = PlanListFragment2.newInstance( fType = 4)
        jobExam = JobExamFragment()
        // The first fragment added becomes the first page, and the exam fragment the second.
        adapter?.addFragment(jobPlan!!, "岗位学习计划")
        adapter?.addFragment(jobExam!!, "岗位胜任力考试")

        vp.adapter = adapter
        mTab.setupWithViewPager(vp)
    }
}
