/*
 * Searches courses from one of two list endpoints and shows the results page by page, opening
 * CourseLearnActivity when an item is tapped. ARouter fills self_made before the layout and
 * adapter are built, and that flag then picks the adapter mode, the search hint and the request
 * path. initData loads currentPage, clearing the list first when the page is 1, then appends
 * results on success or steps the page back when a later page fails.
 */
package lms2.xz.act.app_v4.module.learn.search

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.adapter.MarketCourseListAdapter
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.app_v4.adapter.getRelationId
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.libs.R
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

const val ACTION_SCAN = 0
const val ACTION_SELECT = 1

/**
 * 从成教/企培 搜索课程
 */
@Route(path = "/search/market/course")
class SearchCourseFromMarketAct : SearchCourseActivity() {

    @Autowired
    @JvmField
    var self_made = false//是否企培机构
    var mUrl = ""//搜索课程网络路径

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so self_made holds the intent's value before the adapter and URL
        // below read it.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_search_course_market)
        // Built over the shared data list with the injected flag before super.onCreate runs.
        adapter = MarketCourseListAdapter(data, self_made)
        super.onCreate(savedInstanceState)
        if (self_made)
            et_search.hint = "搜索课程名称/讲师名"
        else
            et_search.hint = "搜索课程名称/系列名/讲师名"
        // The same flag that picks the hint picks the path, so company-course searches hit the
        // company-course list.
        mUrl = if (self_made) "client/resource/company-course/list" else "client/resource/course/list"

        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)!!
            val intent = Intent(this, CourseLearnActivity::class.java)
                    .putExtra("self_made", self_made)
                    .putExtra("id", item.getId())
            // relation_id is only added when positive; otherwise the extra is left out.
            val relationId = item.getRelationId()
            if (relationId > 0) {
                intent.putExtra("relation_id", relationId)
            }
            startActivity(intent)
        }
    }

    override fun initData(keyword: String) {
        // Page 1 is a fresh search, so old results are cleared and the cleared list shown before
        // requesting.
        if (currentPage == 1) {
            data?.clear()
            adapter?.notifyDataSetChanged()
        }
        showProgressDialog()
        val params = JsonObject()
        params.addProperty("keyword", keyword)
        Net.getInstance().apiService.getMarketCourseListJson(mUrl, currentPage, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NESubscriber<BR<PageBean<JsonObject>>>(this) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        dismissProgressDialog()
                        // A failed later page steps currentPage back, e.g. failing page 3 returns
                        // it to 2 so the next load-more asks for page 3 again; a failed page 1
                        // keeps its value.
                        if (currentPage > 1) {
                            currentPage--
                            adapter?.loadMoreModule?.loadMoreFail()
                        }
                    }

                    override fun onSuccess(t: BR<PageBean<JsonObject>>?) {
                        dismissProgressDialog()
                        if (t?.data != null) {
                            // A non-empty page updates the total header and appends rows; an empty
                            // one ends load-more and on page 1 shows the empty view. Null data
                            // only closes the dialog.
                            if (t.data?.list?.isNotEmpty() == true) {
                                headview?.text = "共${t.data?.pagination?.total}个课程"
                                data?.addAll(t.data?.list!!)
                                adapter?.notifyDataSetChanged()
                                adapter?.loadMoreModule?.loadMoreComplete()
                            } else {
                                adapter?.loadMoreModule?.loadMoreEnd()
                                if (1 == currentPage) {
                                    adapter?.setEmptyView(UiUtil.createEmpty(this@SearchCourseFromMarketAct, R.drawable.img_kym, "矮油，暂时没有内容哦"))
                                }
                            }
                        }
                    }
                })
        // Called right after subscribing, so it runs before the response arrives.
        super.initData(keyword)
    }

}
