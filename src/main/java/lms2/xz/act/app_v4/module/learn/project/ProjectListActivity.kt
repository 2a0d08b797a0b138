/*
 * Shows a paged two-column grid of projects loaded from the server, and opens a project's
 * introduction page when a cell is tapped. onCreate builds the adapter over mData, sets the click
 * and load-more listeners, and then calls initData to load page 1. Each load-more event raises
 * currentPage before calling initData again. On success, initData clears mData if it is on page 1,
 * appends the returned list, and tells the load-more footer whether to keep paging.
 */
package lms2.xz.act.app_v4.module.learn.project

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.project.bean.ProjectInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

import java.util.ArrayList
import java.util.HashMap

@Route(path = "/app/project/list")
class ProjectListActivity : BaseBarActivity() {
    var adapter: ProjectListAdapter? = null
    /**
     * This is the list handed to the adapter, and the click listener indexes it by adapter
     * position, so every change to it is followed by notifyDataSetChanged.
     */
    var mData = ArrayList<ProjectInfo>()
    /**
     * This is a 1-based page number; page 1 means the next successful response replaces the list
     * instead of appending to it.
     */
    var currentPage = 1
    var pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_recycler)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)

        adapter = ProjectListAdapter(mData).apply {
            setEmptyView(UiUtil.createEmpty(this@ProjectListActivity, R.drawable.img_kym, "矮油，暂时没有内容哦"))
        }

        // The tapped project's id is passed to the introduction page as the project_id extra.
        adapter?.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/app/project/introduce").withInt("project_id", mData[position].id).navigation()
        }

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // The counter goes up before the request is sent, so initData asks for the next page;
            // onError undoes this step.
            currentPage++
            initData()
        }

        // Two cells per row.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter

        recyclerView.setBackgroundColor(Color.WHITE)

        initData()
    }

    private fun initData(){
        // Both paging values are sent as strings in the request map.
        val map = HashMap<String, String>().apply {
            this["currentPage"] = currentPage.toString()
            this["pageSize"] = pageSize.toString()
        }
        Net.instance.apiService.getProjectList(map)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<PageBean<ProjectInfo>>>(this){
                    override fun onSuccess(t: BR<PageBean<ProjectInfo>>?) {
                        super.onSuccess(t)
                        // Clearing on page 1 keeps a reload from duplicating the rows already
                        // shown.
                        if (currentPage == 1){
                            mData.clear()
                            adapter?.notifyDataSetChanged()
                        }
                        val data = t?.data?.list
                        // Paging only stops when the server returns an empty or null list; a short
                        // page does not stop it. For example, with 45 projects and pageSize 20,
                        // page 3 returns 5 items and completes, and page 4 returns none and ends
                        // loading.
                        if (data != null && data.size > 0){
                            mData.addAll(data)
                            adapter?.notifyDataSetChanged()
                            adapter?.loadMoreModule?.loadMoreComplete()
                        }else{
                            adapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // The load-more footer is marked failed; currentPage goes back to the last
                        // loaded page so a retry asks for the same page again.
                        if (currentPage > 1){
                            currentPage--
                        }
                        adapter?.loadMoreModule?.loadMoreFail()
                    }
                })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("学习项目")
    }
}
