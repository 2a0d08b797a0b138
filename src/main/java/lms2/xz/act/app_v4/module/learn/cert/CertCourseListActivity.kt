/*
 * Shows one certificate's content as a single list. onCreate injects the route's id, requests that
 * certificate's info and flattens its course, activity, exam and document sections into data. Each
 * non-empty section adds a header Text, its returned items, and a "see all" Text when its total is
 * larger than the number of items returned. Tapping a child view of a Text row opens the detail
 * route with the response's plan id and that row's flag.
 */
package lms2.xz.act.app_v4.module.learn.cert

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.app_v4.adapter.CertCourseListAdapter
import lms2.xz.act.app_v4.bean.struct.CertInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

@Route(path = "/cert/detail2/more")
class CertCourseListActivity: BaseBarActivity(){

    @Autowired
    @JvmField
    var id: Int? = 0

    @Autowired
    @JvmField
    var award_from: Int? = 0

    var data:ArrayList<MultiItemEntity> = ArrayList()
    var adapter:CertCourseListAdapter? = null
    /**
     * Filled from the response and sent as plan_id when a "see all" row is tapped.
     */
    var award_from_id = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Injection has to run before the request below reads id; until then id still holds its
        // initializer 0.
        ARouter.getInstance().inject(this)

        setContentView(R.layout.activity_toolbar_recycler)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        val toolbar: View = findViewById(R.id.toolbar)

        setToolbar(toolbar)

        adapter = CertCourseListAdapter(data)

        recyclerView?.layoutManager = LinearLayoutManager(this)

        adapter?.setOnItemChildClickListener{_adapter, _view, pos ->

            val item = adapter?.getItem(pos)

            // Only Text rows navigate, and any other clicked item is ignored. The flag chooses the
            // title: the exam row, built with flag 0x2, gets the third title.
            if (item is Text) {

                ARouter.getInstance().build("/cert/detail2/more/detail")
                        .withInt("plan_id",award_from_id)
                        .withInt("type",item.flag)
                        .withString("title",when {
                    item.flag == 0 -> "全部课程"
                    item.flag == 1 -> "全部活动"
                    item.flag == 2 -> "全部测试"
                    else -> "全部文档"
                }).navigation()

            }
        }


        recyclerView?.adapter = adapter

        Net.getInstance().apiService.certInfo(id)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<CertInfo>>(this@CertCourseListActivity){

                override fun onSuccess(t: BR<CertInfo>?) {
                    super.onSuccess(t)

                    // The double bang throws if the response, its data or award_from_id is null.
                    award_from_id = t?.data?.award_from_id!!

                    // A section is shown only when it is present and has at least one item; a
                    // present section with a null list throws at the size check.
                    if (t.data?.course != null &&
                        t.data?.course?.list?.size!! > 0) {

                        // 课程
                        data.add(Text("线上学习课程${t.data?.course?.total}门"))
                        data.addAll(t.data?.course?.list!!)

                        // A total of 12 with 3 items listed adds the "see all" row; a total of 3
                        // with 3 items listed does not.
                        if (t.data?.course?.total!! > t.data?.course?.list?.size!!) {
                            data.add(Text("查看全部课程",-0x2,0))
                        }

                    }

                    if (t.data?.activity != null &&
                        t.data?.activity?.list?.size!! > 0) {

                        // 活动
                        data.add(Text("参加线下活动${t.data?.activity?.total}次"))
                        data.addAll(t.data?.activity?.list!!)

                        if (t.data?.activity?.total!! > t.data?.activity?.list?.size!!) {
                            data.add(Text("查看全部活动",-0x2,0x1))
                        }

                    }

                    if (t.data?.exam != null &&
                            t.data?.exam?.list?.size!! > 0) {

                        // 考试
                        data.add(Text("参加考试${t.data?.exam?.total}次"))
                        data.addAll(t.data?.exam?.list!!)

                        if (t.data?.exam?.total!! > t.data?.exam?.list?.size!!) {
                            data.add(Text("查看全部考试",-0x2,0x2))
                        }

                    }

                    if (t.data?.document != null &&
                        t.data?.document?.list?.size!! > 0) {

                        //文档
                        data.add(Text("学习文档${t.data?.document?.total}个"))
                        data.addAll(t.data?.document?.list!!)

                        if (t.data?.document?.total!! > t.data?.document?.list?.size!!) {
                            data.add(Text("查看全部文档",-0x2,0x3))
                        }

                    }

                    // Closes the list with a row of item type -0x3, which is added even when all
                    // four sections are skipped.
                    data.add(Text( itemType = -0x3))

                    adapter?.notifyDataSetChanged()

                }

            })

    }

    /**
     * Called from onCreate with the toolbar view; it adds the back icon and sets a fixed title.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "查看详情"
    }

}
