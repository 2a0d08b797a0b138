/*
 * Lists teachers page by page from `getTeacherInfo` and returns the tapped teacher to the caller
 * as the "data" extra with RESULT_OK. Load-more, pull-to-refresh and the request callbacks share
 * `currentPage`, `totalPage` and `loading`. Load-more raises the page before fetching, while
 * refresh resets it to 1. A first-page response replaces the list and later pages append to it. A
 * failed later page moves `currentPage` back so the same page is requested again.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.adapter.TeacherListAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.TeacherBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.XLinearLayoutManager
import lms2.xz.act.libs.R

@Route(path = "/select/teacher")
class TeacherListActivity : BaseBarActivity() {

    /**
     * Handed to the adapter when it is built, and read by position in the item click handler.
     */
    var data = arrayListOf<TeacherBean>()

    lateinit var recycler: RecyclerView

    var adapter: TeacherListAdapter? = null

    var currentPage: Int = 1  //当前页

    var pageSize: Int = 20 // 单页数量

    /**
     * Recomputed from the server's pagination on each successful response. Starting at 1 makes
     * load-more stop before the first response arrives.
     */
    var totalPage = 1

    var loading = false

    lateinit var swiper: androidx.swiperefreshlayout.widget.SwipeRefreshLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_list)
        recycler = findViewById(R.id.recycler)
        swiper = findViewById(R.id.swiper)
        setToolbar(findViewById(R.id.toolbar))
        initView()
        initData()
    }

    private fun initView() {
        adapter = TeacherListAdapter(data)
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        recycler.layoutManager = XLinearLayoutManager(this)
        recycler.adapter = adapter
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // Load-more ends when a request is already running or the last known page has been
            // reached.
            if (loading || currentPage >= totalPage) {
                // 如果正在加载，或者总页数小于等于当前页，停止加载
                adapter?.loadMoreModule?.loadMoreEnd()
                return@setOnLoadMoreListener
            }
            // Raised before the request, and onError lowers it again if the page fails.
            currentPage++
            initData()
        }
        // A refresh that arrives while a request is running starts no new request.
        swiper.setOnRefreshListener {
            if (!loading) {
                currentPage = 1
                initData()
            }
        }

        // The chosen TeacherBean is put into the result intent under "data".
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra("data", data[position])
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initData() {
        loading = true
        Net.getInstance()
            .apiService
            .getTeacherInfo(currentPage, pageSize)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<PageBean<TeacherBean>>>(this) {
                override fun onSuccess(t: BR<PageBean<TeacherBean>>?) {
                    val pageBean = t?.data
                    if (pageBean != null) {
                        //总页数
                        totalPage = pageBean.pagination?.total!! / pageBean.pagination?.pageSize!!
                        if ((pageBean.pagination?.pageSize!! * totalPage) < pageBean.pagination?.total!!) {
                            totalPage++
                        }
                        val list = pageBean.list!!
                        // An empty first page clears the list so the empty view shows, while an
                        // empty later page only ends load-more.
                        if (list.isNotEmpty()) {
                            // Page 1 comes from the first load or a refresh, so the old rows are
                            // dropped before the new ones are added.
                            if (currentPage == 1) {
                                // 如果是第一页，刷新数据时，清空所有数据，刷新列表
                                this@TeacherListActivity.data.clear()
                                adapter?.data?.clear()
                            }
                            this@TeacherListActivity.adapter?.data?.addAll(list)
                            adapter?.notifyDataSetChanged()
                            adapter?.loadMoreModule?.loadMoreComplete()
                        } else {
                            if (currentPage == 1) {
                                this@TeacherListActivity.data.clear()
                                adapter?.data?.clear()
                                adapter?.notifyDataSetChanged()
                            }
                            adapter?.loadMoreModule?.loadMoreEnd()

                        }
                    }

                }

                override fun onCompleted() {
                    super.onCompleted()
                    loading = false
                    // Stops the pull-to-refresh spinner once the request finishes.
                    if (swiper.isRefreshing) {
                        swiper.isRefreshing = false
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loading = false
                    // Example: if page 3 fails, currentPage goes back to 2, so the next load-more
                    // asks for page 3 again. A failed first page changes nothing.
                    if (currentPage > 1) {
                        currentPage--
                        adapter?.loadMoreModule?.loadMoreFail()
                    }
                    if (swiper.isRefreshing) {
                        swiper.isRefreshing = false
                    }
                }
            })

    }


    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("选择讲师")
    }
}
