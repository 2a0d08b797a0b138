/*
 * Shows a two-tab pager of JobListFragment instances for one post; the activity is opened through
 * ARouter. onCreate first injects the routed extras, then may replace post_id with the "id" entry
 * of the JSON params string, and only after that builds both fragments from the final post_id. The
 * two fragments differ only in planStatus, which is 1 for the first tab and 0 for the second.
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
import lms2.xz.act.app_v4.module.fragments.JobListFragment
import lms2.xz.act.libs.R

@Route(path = "/app/grow_up_map/job_list")
class JobListActivity : BaseBarActivity() {

    @Autowired
    @JvmField
    var post_id: Int? = 0

    @Autowired
    @JvmField
    var plan_status: Int? = 0

    @Autowired
    @JvmField
    var params = ""

    override fun onResume() {
        super.onResume()
    }


    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
    }

    var adapter: FragmentsPagerAdapter? = null

    var learning: JobListFragment? = null
    var all: JobListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills the @Autowired fields from the intent extras, so it has to run before
        // params and post_id are read below.
        ARouter.getInstance().inject(this)
        // params is parsed as a JSON object of string values; for example {"id":"12"} sets post_id
        // to 12, which overrides any routed post_id.
        if (!TextUtils.isEmpty(params)) {
            val type = object : TypeToken<HashMap<String, String>>() {

            }.type
            val p = Gson().fromJson<java.util.HashMap<String, String>>(params, type)
            if (p.keys.contains("id")) {
                post_id = p["id"]?.toInt()!!
            }
        }
        setContentView(R.layout.activity_job_list)
        val vp = findViewById<ViewPager>(R.id.vp)
        val mTab = findViewById<TabLayout>(R.id.tab)
        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)
        // Both fragments share post_id and fType 4 and differ only in planStatus.
        learning = JobListFragment.newInstance(post_id!!, planStatus = 1, fType = 4)
        all = JobListFragment.newInstance(post_id!!, planStatus = 0, fType = 4)
        adapter = FragmentsPagerAdapter(supportFragmentManager)

        // The order of the addFragment calls sets the page order.
        adapter!!.addFragment(learning!!, "学习中")
        adapter?.addFragment(all!!, "全部")
        vp.adapter = adapter
        mTab.setupWithViewPager(vp)
    }
}
