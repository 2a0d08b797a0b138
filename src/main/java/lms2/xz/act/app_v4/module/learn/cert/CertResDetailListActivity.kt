/*
 * Shows the resources of one certificate plan as a vertical list. ARouter fills plan_id, title and
 * type from the route. type picks one of four requests: course, activity, exam or document. A
 * successful non-empty result is appended to the data list the adapter shows. A fixed footer view
 * always sits below the items.
 */
package lms2.xz.act.app_v4.module.learn.cert

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import java.util.ArrayList

import lms2.xz.act.app_v4.adapter.CertCourseListAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.bean.struct.Resource
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

/**
 * 证书页面---更多页面
 */
@Route(path = "/cert/detail2/more/detail")
class CertResDetailListActivity : BaseBarActivity() {

    @JvmField
    @Autowired(name = "plan_id")
    var plan_id: Int? = 0
    /**
     * Read by setToolbar for the toolbar caption, so it must already be injected when setToolbar
     * runs.
     */
    @JvmField
    @Autowired(name = "title")
    var title: String? = null
    /**
     * Only 0 to 3 start a request; any other value or null leaves the list empty with just the
     * footer.
     */
    @JvmField
    @Autowired(name = "type")
    var type: Int? = 0

    var adapter: CertCourseListAdapter? = null
    /**
     * The adapter is built on this same list, so adding to it and notifying the adapter is enough
     * to update the screen.
     */
    var data = ArrayList<MultiItemEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setToolbar, otherwise title is still null when the caption is set.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_toolbar_recycler)
        val recyclerview = findViewById<RecyclerView>(R.id.recycler)
        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)

        adapter = CertCourseListAdapter(data)
        recyclerview?.apply {
            layoutManager = LinearLayoutManager(this@CertResDetailListActivity)
        }
        recyclerview?.adapter = adapter

        //请求数据
        if (type == 0) {
            // The four branches differ only in the endpoint called; each reports a success through
            // onGetDateSuccess.
            Net.instance.apiService.certCourse(plan_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<PageBean<Resource>>>(this) {
                        override fun onSuccess(t: BR<PageBean<Resource>>?) {
                            super.onSuccess(t)
                            // A null page, null list or zero-size list is ignored, so nothing is
                            // added and no refresh happens.
                            if (t?.data?.list != null && t.data?.list?.size!! > 0) {
                                onGetDateSuccess(t.data!!.list!!)
                            }
                        }
                    })
        } else if (type == 1) {
            Net.instance.apiService.certActivity(plan_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<PageBean<Resource>>>(this) {
                        override fun onSuccess(t: BR<PageBean<Resource>>?) {
                            super.onSuccess(t)
                            if (t?.data?.list != null && t.data?.list?.size!! > 0) {
                                onGetDateSuccess(t.data?.list!!)
                            }
                        }
                    })
        } else if (type == 2) {
            Net.instance.apiService.certExam(plan_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<PageBean<Resource>>>(this) {
                        override fun onSuccess(t: BR<PageBean<Resource>>?) {
                            super.onSuccess(t)
                            if (t?.data?.list != null && t.data?.list?.size!! > 0) {
                                onGetDateSuccess(t.data?.list!!)
                            }
                        }
                    })
        } else if (type == 3) {
            Net.instance.apiService.certDocument(plan_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<PageBean<Resource>>>(this) {
                        override fun onSuccess(t: BR<PageBean<Resource>>?) {
                            super.onSuccess(t)
                            if (t?.data?.list != null && t.data?.list?.size!! > 0) {
                                onGetDateSuccess(t.data?.list!!)
                            }
                        }
                    })
        }

        // Inflated with no parent and added once in onCreate, so it stays below the items that
        // arrive later.
        val bottom = LayoutInflater.from(this).inflate(R.layout.item_cert_list_bottom, null);
        adapter?.addFooterView(bottom)
    }

    /**
     * Appends rather than replaces, so a second successful response would add its items after the
     * first ones.
     */
    internal fun onGetDateSuccess(list1: ArrayList<Resource>) {
        data.addAll(list1)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Turns on the back icon and sets the caption from the injected title.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle(title)
    }
}
