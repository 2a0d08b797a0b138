/*
 * Lists the resources of one module of a plan, page by page, and opens a detail screen when a row
 * or a row's child view is tapped. The route arguments pick the module, and module_type selects
 * both the API resource path and the destination screen. Each page of 20 rows is appended to data,
 * and the adapter's load-more hook advances currentPage and calls initData again.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.adapter.PlanResourceListAdapter
import lms2.xz.act.app_v4.adapter.getResourceId
import lms2.xz.act.app_v4.adapter.getResourceType
import lms2.xz.act.app_v4.adapter.getTimeStatus
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

@Route(path = "/plan/preview/module/courses")
class PlanResourceListActivity : BaseBarActivity() {

    @JvmField
    @Autowired
    var title: String = ""

    @JvmField
    @Autowired
    var plan_id: Int = 0

    @JvmField
    @Autowired
    var module_type: Int=0

    @JvmField
    @Autowired
    var more_options: Boolean = false

    /**
     * The next page to request, starting at 1; initData reads it, and the load-more and error
     * paths move it.
     */
    var currentPage: Int = 1

    var adapter: PlanResourceListAdapter? = null
    var data: ArrayList<JsonObject> = arrayListOf()
    // indexed by module_type - 1
    var resourceType:ArrayList<String> = arrayListOf("course","activity","exam","questions","document")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run first so the autowired fields hold the route values before anything
        // reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_resource_list)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)

        adapter = PlanResourceListAdapter(module_type, more_options,data)
        adapter?.setOnItemClickListener { _, _, i ->
            val item = adapter?.getItem(i)!!
            if (module_type == 1) {
                // Because && binds tighter than ||, time status 2 always opens the course, while
                // status 3 opens it only when more_options is false.
                if (2 == item.getTimeStatus() || 3 == item.getTimeStatus() && !more_options) {
                    ARouter.getInstance().build("/app/learn_course")
                        .withInt("id", item.getResourceId())
                        .withBoolean("self_made", item.getResourceType() == 1)
                        .withBoolean("more_options", false)
                        .navigation()
                }
            } else if (module_type == 2) {
                ARouter.getInstance().build("/activity/detail")
                    .withInt("id", item.getResourceId()).withBoolean("hideSign", true)
                    .withBoolean("hidden", true)
                    .navigation()
            } else if (module_type == 3) {
                ARouter.getInstance().build("/exam/detail").withInt("id", item.getResourceId()).withBoolean("more_option",false).navigation()
            } else if (module_type == 5) {
                // The library page is shown through the shared web screen with hidden=true
                // appended to its URL; module_type 4 has no branch here, so tapping a row does
                // nothing.
                ARouter.getInstance().build("/app/business/web").withString("title", "文库详情").withInt("layout", R.layout.activity_base_web_trans_status_toolbar)
                    .withString("url", "${Const.URL.LIBRARY_INTRODUCE}?id=${item.getResourceId()}&hidden=true").navigation()
            }
        }
        adapter?.setOnItemChildClickListener { _, _, i ->
            val item = adapter?.getItem(i)!!
            // For exams the child view opens the exam's learner list, and for every other module
            // it opens plan learning progress for this plan, module and resource.
            if (module_type == 3) {
                ARouter.getInstance().build("/exam/detail/learn_list").withInt("id", item.getResourceId()).navigation()
            } else {
                ARouter.getInstance().build("/plan/learn_progress").withInt("id", plan_id)
                    .withInt("module_type", module_type)
                    .withInt("resource_id", item.getResourceId()).navigation()
            }
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // The page is advanced before the request, and onError steps it back, so a failed load
            // retries the same page.
            currentPage++
            initData()
        }

        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = adapter
        initData()
    }

    private fun initData() {
        // Only status "1" resources are requested, 20 per page; for example, plan 7 on page 3
        // sends plan_id=7, currentPage=3, pageSize=20, status=1.
        val params= hashMapOf("plan_id" to plan_id.toString(),"currentPage" to currentPage.toString(),"pageSize" to "20","status" to "1")
        Net.instance.apiService.getPlanResource(resourceType[module_type - 1],params).compose(RxUtil.applySchedulers()).subscribe(object : NESubscriber<BR<PageBean<JsonObject>>>(this){
            override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                // A non-empty page is appended and load-more stays armed, while a null or empty
                // list ends paging.
                if (t?.data?.list!=null && t.data?.list?.size!! > 0) {
                    data.addAll(t.data?.list!!)
                    adapter?.notifyDataSetChanged()
                    adapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                if (currentPage > 1) currentPage--
                adapter?.loadMoreModule?.loadMoreFail()
            }
        })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        // A hard-coded default title is used when the route gave an empty title.
        if (TextUtils.isEmpty(title)) setTitle("计划资源") else setTitle(title)
    }


}
