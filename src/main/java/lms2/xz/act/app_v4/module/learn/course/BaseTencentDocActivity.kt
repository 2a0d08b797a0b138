/*
 * Adds a paged document list, backed by a RecyclerView, on top of BaseDocActivity. onCreate reads
 * the title, docId, page size, total and an optional preloaded SizeRecoder list from the intent.
 * Subclasses assign recycler and adapter and then call bindRecyclerAdapter. onLoadDataSuccess
 * merges each returned page into mData by direction: 1 appends below, -1 inserts above after any
 * header items, and 0 appends while also handling the empty view, the progress dialog and an
 * initial scroll. Each branch keeps the adapter's page fields and its load-more or up-fetch state
 * in step.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo
import lms2.xz.act.libs.R

abstract class BaseTencentDocActivity : BaseDocActivity() {

    var title_2: String? = ""
    var docId: String? = ""
    var pageSize = 10



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title_2 = intent.getStringExtra("title")
        docId = intent.getStringExtra("docId")
        pageSize = intent.getIntExtra("pageSize", 10)
        if (intent.hasExtra("total")) {
            total = intent.getIntExtra("total", 0)
        }
        if (intent.hasExtra("mData")) {
            // The passed list replaces the empty initial mData. It must deserialize to an
            // ArrayList, or the cast throws.
            mData = intent.getSerializableExtra("mData") as java.util.ArrayList<SizeRecoder>
        }
    }


    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setTitle(title_2)
        // The toolbar back icon goes through onBackPressed, so progress is saved just as with the
        // system back key.
        enableBackIcon {
            onBackPressed()
        }
    }

    /**
     * Running count of items received across all successful loads in any direction. Direction 0
     * scrolls to this count plus the header count.
     */
    var offset = 0;

    lateinit var layoutManager: LinearLayoutManager
    lateinit var recycler: RecyclerView
    var adapter: BaseTencentDocAdapter?  = null

    // 下面是对页面的索引
    var mData: ArrayList<SizeRecoder> = ArrayList<SizeRecoder>()
    /**
     * recycler and adapter must be assigned before this call, since reading the lateinit recycler
     * before assignment throws.
     */
    protected open fun bindRecyclerAdapter(ori: Int) {
        layoutManager =
            LinearLayoutManager(this)
        layoutManager.orientation = ori
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
    }

    /**
    * 有些列表的前面有多个头部视图
    * */
     open fun itemHeadCount(): Int {
         return 0
     }

    open fun initFetchLoadMoreState(currentPage: Int, pageSize: Int, total: Int, newDataSize: Int?) {

    }

    // 获取adapter 在data里面的真实位置，按偏移计算
    abstract fun getAdapterIndex(offset: Int): Int

    override fun onLoadDataSuccess(pageIndex: Int?, pageSize: Int?, direction: Int?, data: DocumentInfo) {
        // The progress dialog is dismissed only for directions 0 and -1, so appending below leaves
        // it alone.
        if (direction != null && direction <= 0) {
            dismissProgressDialog()
        }
        if (direction != null && direction == 0) {
            if (data.list == null || data.list!!.size == 0) {
                adapter?.setEmptyView(UiUtil.createEmpty(
                    this,
                    R.drawable.img_kym,
                    "矮油，暂时没有内容哦"
                ))
            }
        }

        // A pageCount in the response replaces total, which then feeds adapter.total and the
        // end-of-data check below.
        if(data.pageCount!=null){
            total = data.pageCount!!
        }

        var list = data.list
        if (list != null) {
            if (list!!.size > 0) {
                offset += list!!.size
            }
            // Directions 1 and 0 both append to the end of mData, but only direction 0 sets
            // topPageIndex and pageSize on the adapter.
            if (direction != null && direction == 1 || direction != null && direction == 0) {
                if (list!!.size > 0) {
                    mData.addAll(SizeRecoder.toList(list))
                    adapter?.total = total
                    adapter?.notifyDataSetChanged()
                    if (direction != null && direction == 0) {
                        adapter?.topPageIndex = pageIndex!!
                        adapter?.pageSize = pageSize!!
                    }
                    if (direction != null && direction == 0 && offset > 0) {
                        recycler.smoothScrollToPosition(offset + itemHeadCount())
                    }
                }
                // The data is at its end once the pages up to pageIndex cover total. With pageSize
                // 10 and total 25, pageIndex 1 gives 20, so loading continues; pageIndex 2 gives
                // 30, so load-more ends.
                if (pageIndex != null && (pageIndex + 1) * pageSize!! >= total) {
                    adapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            } else if (direction != null && direction == -1) {
                // Direction -1 updates topPageIndex even when the page comes back empty, and
                // inserts new items at index itemHeadCount() so they land above the existing
                // content.
                adapter?.upFetchModule?.isUpFetching = false
                adapter?.topPageIndex = pageIndex!!
                if (list!!.size > 0) {
                    mData.addAll(itemHeadCount(), SizeRecoder.toList(list))
                    adapter?.total = total
                }
                if (list!!.size > 0) {
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A failure with direction 0 or 1 marks load-more as failed. A failure with -1 or a null
     * direction stops upward fetching and disables it.
     */
    override fun onLoadDataFail(direction: Int?, errMsg: String?) {
        if (direction != null && direction == 0) {
            adapter?.setEmptyView(UiUtil.createEmpty(
                this,
                R.drawable.img_kym,
                "矮油，暂时没有内容哦"
            ))
        }
        if (direction != null && direction <= 0) {
            dismissProgressDialog()
        }
        if (direction != null && direction >= 0) {
            adapter?.loadMoreModule?.loadMoreFail()
        } else {
            adapter?.upFetchModule?.isUpFetching = false
            adapter?.upFetchModule?.isUpFetchEnable = false
        }
    }
}
