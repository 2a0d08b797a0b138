/*
 * Shows a document as pages of pageSize items, starting at the item named by the currentPage
 * extra. The presenter loads pages with a direction flag: 0 for the first load, 1 for the next
 * page through the load-more footer, and -1 for the previous page through a header view.
 * onLoadDataSuccess and onLoadDataFail answer each request. currentInterfacePage is stepped before
 * a request and stepped back if it fails, and mData holds only the page last loaded. Tapping an
 * item opens the detail activity with the full paging state, which comes back through
 * onActivityResult.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil

import java.io.Serializable
import java.util.ArrayList

import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo
import lms2.xz.act.libs.R

class TencentDocListActivity3 : BaseTencentDocActivity() {


    /**
     * Zero-based position of the start item within the whole document, derived from the one-based
     * currentPage extra.
     */
    var index: Int = 0
    /**
     * Zero-based index of the page of pageSize items that mData now holds.
     */
    var currentInterfacePage: Int = 0

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        docId = intent.getStringExtra("docId")
        this.currentPage = intent.getIntExtra("currentPage", 0)

        // Example: currentPage 25 with pageSize 10 gives index 24, page 2 and offset 4; a
        // currentPage of 0 or less starts at the first item.
        index = if (currentPage!! > 0) currentPage!! - 1 else 0
        currentInterfacePage = index / pageSize

        offset = index % pageSize
        setContentView(R.layout.activity_tencent_doc_reader)
        recycler = findViewById(R.id.recycler)
        setToolbar(findViewById(R.id.toolbar))
        presenter = TencentDocPresenter(this)
        adapter = TencentDocListAdapter(R.layout.item_tencent_doc_list, mData)

        this.bindRecyclerAdapter(1)

        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止，主动纠偏判断当前视图位置
                    //获取最后一个可见position
                    var firstVisiblePos = layoutManager.findLastVisibleItemPosition()

                    // The last visible position is reduced by one and by the header count, then
                    // made absolute by adding the page start; e.g. last visible 5, one header,
                    // page 2 and pageSize 10 give 3, then feed 23, and 24 is reported.
                    firstVisiblePos = firstVisiblePos - 1

                    //最前面有个头部
                    firstVisiblePos -= adapter!!.headerLayoutCount
                    val feed = firstVisiblePos + currentInterfacePage * pageSize

                    onViewNewPage(firstVisiblePos, feed + 1, total)
                }

            }
        })



        adapter?.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }



        showProgressDialog("数据正在加载...", false)
        // The first request uses direction 0, which also sets total and the empty view on success.
        presenter?.loadData(docId!!, StrUtil.naturalNumber(currentInterfacePage), pageSize, 0)

    }


    override fun onUpdateProgressResult(type: Int, lastLearn: Int?, message: String?) {
        // The caller is given RESULT_OK so it can react to the progress change.
        setResult(Activity.RESULT_OK)
        super.onUpdateProgressResult(type, lastLearn, message)
    }

    override fun getAdapterIndex(offset: Int): Int {
        // Turns an offset within the loaded page into an absolute item index, e.g. offset 4 on
        // page 2 with pageSize 10 gives 24.
        return offset + pageSize * currentInterfacePage
    }

    private fun onItemClick(position: Int) {
        //先更新偏移
        offset = position

        //跳转阅读页面
        val intent =
            Intent(this, TencentDocDetailActivity::class.java)
        // The detail page gets the loaded page and the paging state so it can keep paging itself;
        // it hands them back to onActivityResult under request code 1.
        intent.putExtra("mData", mData as Serializable)
            .putExtra("relation_id", relation_id)
            .putExtra("learn_id", learn_id)
            .putExtra("offset", offset)
            .putExtra("docId", docId)
            .putExtra("title", title_2)
            .putExtra("currentInterfacePage", currentInterfacePage)
            .putExtra("total", total)
            .putExtra("pageSize", pageSize)

        startActivityForResult(intent, 1)
        overridePendingTransition(R.anim.ps_anim_fade_in, R.anim.ps_anim_fade_out)
    }

    override fun bindRecyclerAdapter(ori: Int) {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        // Load-more fires only when the user taps the footer, not automatically at the end of the
        // list.
        adapter?.loadMoreModule?.isAutoLoadMore = false
        adapter?.loadMoreModule?.loadMoreView = TXDocLoadMoreView()
        adapter?.loadMoreModule?.preLoadNumber = 0
        adapter?.loadMoreModule?.setOnLoadMoreListener {

            showProgressDialog("数据正在加载...", false)


            // The page is advanced before the request, which asks for that page with direction 1.
            currentInterfacePage++

            layoutManager.findLastVisibleItemPosition()
            presenter?.loadData(
                docId!!,
                StrUtil.naturalNumber(currentInterfacePage),
                pageSize,
                1
            )
        }

        super.bindRecyclerAdapter(ori)

    }

    override fun onBackPressed() {
        // With nothing loaded, the activity just closes instead of using the base class's back
        // handling.
        if (mData.size > 0) {
            super.onBackPressed()
        } else finish()
    }

    override fun onLoadDataFail(direction: Int?, errMsg: String?) {
        // The page step taken before the request is undone.
        when (direction) {
            1 -> currentInterfacePage--
            -1 -> currentInterfacePage++
        }
        initHeader(false)
        dismissProgressDialog()
        super.onLoadDataFail(direction, errMsg)
    }

    var head: View? = null

    override fun onLoadDataSuccess(pageIndex: Int?, pageSize: Int?, direction: Int?, data: DocumentInfo) {
        dismissProgressDialog()

        //总数重新赋值
        if (direction == 0) {
            // Only the first load resets total, and only when the response carries a pageCount.
            data.pageCount?.run {
                total = this
            }

            if ((data.list == null || data.list?.size == 0)) {
                adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))
            }
        }

        //刷新头部
        adapter?.topPageIndex = pageIndex!!

        //拿到当前所有的数据
        val list = data.list
        if (list != null) {

            //当作追加到底部处理

            if (direction == 1 || direction == 0) {

                //这一页的数据，我们可以放心显示
                if (list.size > 0) {

                    // mData is replaced, not appended to, so the list holds one page at a time; an
                    // empty page leaves the old items in place.
                    mData.clear()

                    mData.addAll(SizeRecoder.toList(list))

                    //刷新总数
                    adapter?.total = total

                    if (direction == 0) {
                        // Here pageSize is this method's parameter, which shadows the activity's
                        // field.
                        adapter?.pageSize = pageSize!!
                    }
                }

            } else if (direction == -1 && list.size > 0) {

                mData.clear()

                mData.addAll(SizeRecoder.toList(list))

                //总数再次刷新一次
                adapter?.total = total

                //再次刷新一次，为了把分页显示刷新正确
                adapter?.topPageIndex = pageIndex!!
            }

            // pageIndex + 1 is passed as the number of pages reached; e.g. pageIndex 2, pageSize
            // 10 and total 25 give 30 >= 25, which ends load-more.
            initFetchLoadMoreState(pageIndex!! + 1, pageSize!!, total, list.size)
        }

        //分页显示定位
        recycler.post {
            if (direction == 0) {
                onViewNewPage(0, pageIndex!! * pageSize!! + 1, total)
                //需要直接定位offset位置
                if (offset > 0) {
                    recycler.scrollToPosition(offset + adapter?.headerLayoutCount!!)
                }

            } else if (direction == 1) {
                onViewNewPage(0, pageIndex!! * pageSize!! + 1, total)
                recycler.scrollToPosition(0)
            } else if (direction == -1) {
                // After going back a page, the view lands on that page's last item, next to the
                // page the user left.
                recycler.scrollToPosition(mData.size - 1 + adapter?.headerLayoutCount!!)
            }
        }

        //刷新完了重新更新lastLearn
        presenter?.updateLastLearn(relation_id, learn_id, currentPage)
    }

    override fun initFetchLoadMoreState(currentPage: Int, pageSize: Int, total: Int, newDataSize: Int?) {
        super.initFetchLoadMoreState(currentPage, pageSize, total, newDataSize)

        // A header for loading the previous page appears on every page except the first.
        if (currentPage == 1)
            initHeader(false)
        else
            initHeader(true)

        if (currentPage * pageSize >= total) {

            adapter?.loadMoreModule?.isEnableLoadMore = false
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            adapter?.loadMoreModule?.isEnableLoadMore = true
            adapter?.loadMoreModule?.loadMoreComplete()
        }


        adapter?.notifyDataSetChanged()

    }


    private fun initHeader(show: Boolean) {
        if (show) {
            // The header is inflated once and reused until initHeader(false) drops it.
            if (head == null) {

                head = layoutInflater.inflate(R.layout.layout_txdoc_head, null)

                //绑定事件
                if (head != null)
                    head!!.setOnClickListener {
                        showProgressDialog("数据正在加载...", false)

                        // The page is stepped back before the request; onLoadDataFail steps it
                        // forward again if the request fails.
                        currentInterfacePage--
                        presenter?.loadData(
                            docId!!,
                            StrUtil.naturalNumber(currentInterfacePage),
                            pageSize,
                            -1
                        )
                    }


                //添加头部
                if (adapter != null)
                    adapter!!.addHeaderView(head!!)
            }
        } else {
            if (head != null)
                adapter?.removeHeaderView(head!!)
            head = null
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result from the detail page that carries data replaces the list; mData is cleared
        // before the returned list is checked for null.
        if (requestCode == 1 && data != null && data.hasExtra("mData")) {

            currentInterfacePage = data.getIntExtra("currentInterfacePage", 0)
            adapter?.topPageIndex = currentInterfacePage
            offset = data.getIntExtra("offset", offset)

            mData.clear()

            val list =
                data.getSerializableExtra("mData") as ArrayList<SizeRecoder>?
            if (list != null) {
                mData.addAll(list)
                initFetchLoadMoreState(currentInterfacePage + 1, pageSize, total, list.size)
                recycler.scrollToPosition(offset + adapter?.headerLayoutCount!!)

                // The progress counters are taken back from the detail page so later last-learn
                // updates use them.
                currentPage = data.getIntExtra("currentPage", 0)

                maxCurrentPage = data.getIntExtra("maxCurrent", 0)
                maxCurrentProgress = data.getIntExtra("maxProgress", 0)
                successUpdateLastLearn = data.getIntExtra("successLastLearn", 0)
            }
        }
    }

}
