/*
 * Shows a paged, sortable list of points goods and opens the goods detail, search and order list
 * screens. initData fetches one page for the current sort and currentPage and appends it to datas,
 * the list the adapter displays. A request for page 1 clears the list first. Page 1 is reloaded on
 * every resume and on each sort change. The load-more listener advances the page, and onError
 * steps it back so a retry asks for the same page again.
 */
package lms2.xz.act.app_v4.module.points

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.fragments.ItemCheckedListener
import lms2.xz.act.app_v4.module.fragments.PopMenuSelectorController
import lms2.xz.act.app_v4.module.fragments.PopMenuSelectorItem
import lms2.xz.act.app_v4.module.points.bean.PointsGoods
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPointsMallBinding

@Route(path = "/app/points/mall")
class PointsMallActivity : BaseBarActivity(), View.OnClickListener {

    lateinit var binding: ActivityPointsMallBinding
    var currentPage = 1
    val pageSize = 20
    /**
     * The adapter is built on this same list, so adding to it or clearing it changes what is shown
     * once the adapter is notified.
     */
    var datas = arrayListOf<PointsGoods>()
    /**
     * The sort key sent with each request starts as the first menu option's value and is replaced
     * by whichever option is checked.
     */
    var sort: String? = "online_time_desc"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointsMallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById<View>(R.id.toolbar))

        PopMenuSelectorController(
            this,
            binding.tvOrder,
            binding.llFilter,
            listOf(
                PopMenuSelectorItem("最新上架", "online_time_desc"),
                PopMenuSelectorItem("低价优先", "score_price_asc"),
                PopMenuSelectorItem("高价优先", "score_price_desc")
            ),
            object : ItemCheckedListener {
                override fun onItemChecked(item: PopMenuSelectorItem) {
                    // Resetting to page 1 makes initData clear the old results before fetching
                    // them in the new order.
                    currentPage = 1
                    sort = item.value as String
                    initData()
                }
            },
            item_layout_id = R.layout.pop_menu_item2
        )

        // Tapping the search bar area opens the search screen through onClick.
        binding.root.findViewById<View>(R.id.sv_root).setOnClickListener(this)

        adapter = PointsGoodsAdapter(datas)
        binding.recycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.recycler.layoutManager = LinearLayoutManager(this)
        adapter?.setEmptyView(
            UiUtil.createEmpty(
                this,
                R.drawable.img_kym,
                "矮油!暂时没有内容哦"
            )
        )
        binding.recycler.adapter = adapter

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // The page is advanced before fetching, and a failed load-more request undoes this in
            // onError.
            currentPage++
            initData()
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = datas[position]
            // Items without an id do nothing when tapped.
            item.id?.also {
                ARouter.getInstance().build("/app/points/goods")
                    .withInt("id", it)
                    .navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again whenever the screen returns to the foreground, so the list
        // is refetched from the first page each time.
        currentPage = 1
        initData()
    }

    var adapter: PointsGoodsAdapter? = null
    private fun initData() {
        // On page 1 the list is emptied and redrawn right away, so stale items are not left
        // showing while the new request runs.
        if (currentPage == 1) {
            datas.clear()
            adapter?.notifyDataSetChanged()
        }
        Net.getInstance().apiService.getPointsGoods(null, sort, currentPage)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<PageBean<PointsGoods>>>(this) {
                override fun onSuccess(t: BR<PageBean<PointsGoods>>?) {
                    if (t?.data?.list != null) {
                        datas.addAll(t.data!!.list!!)
                        adapter?.notifyDataSetChanged()
                        // An empty page ends paging; any other page sets the footer back to ready
                        // so the next scroll can load more.
                        if (t.data!!.list!!.size == 0) {
                            adapter?.loadMoreModule?.loadMoreEnd() // 没有更多数据了
                        } else {
                            adapter?.loadMoreModule?.loadMoreComplete(); // 此次更多加载完成
                        }
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd() // 没有更多数据了
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Only load-more failures roll the page back and mark the footer as failed; a
                    // failed first page leaves the list empty.
                    if (currentPage > 1) {
                        currentPage--
                        adapter?.loadMoreModule?.loadMoreFail()
                    }
                }
            })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("积分商城")
        // This activity is the click listener for the right-hand text, so its onClick decides
        // where that tap navigates.
        setRightText("订单", R.color.colorAccent, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right -> {
                ARouter.getInstance().build("/order/list").navigation()
            }
            R.id.sv_root -> {
                ARouter.getInstance().build("/app/points/mall/search").navigation()
            }
        }
    }
}
