/*
 * Shows the user's points-goods orders in a list filtered by five status tabs. Rows let the user
 * copy a pickup code or an express number, confirm pickup, or cancel the order. onCreate builds
 * the adapter over the shared datas list, adds the tabs and loads tab 0. Each tab switch or status
 * change sets currentPage to 1 and calls initData with the selected tab position. initData clears
 * the list and appends the fetched orders, but only if no newer load has started in the meantime.
 */
package lms2.xz.act.app_v4.module.points

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice

import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.points.bean.PointGoodOrder
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

@Route(path = "/order/list")
class MyOrdersActivity : BaseBarActivity() {
    lateinit var tab: TabLayout
    lateinit var recycler: RecyclerView
    var adapter:OrderAdapter? = null
    /**
     * When this is 1, initData clears the list before fetching, so every caller sets it to 1
     * before asking for a fresh load.
     */
    var currentPage = 1
    var pageSize = 20
    var datas = arrayListOf<PointGoodOrder>()
    /**
     * Counts started loads so that only the most recent response is applied. For example,
     * switching quickly from tab 1 to tab 2 makes loadSeq 3, so the late tab-1 response, which
     * holds seq 2, is ignored.
     */
    private var loadSeq = 0

    /**
     * Tab titles in display order; a tab's position is passed to getPointsOrders as the index, so
     * 0 is the all-orders tab.
     */
    var status = listOf("全部订单","待发货","待提取","已完成","已取消")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        tab = findViewById(R.id.tab)
        recycler = findViewById(R.id.recycler)
        setToolbar(findViewById(R.id.toolbar))
        adapter = OrderAdapter(datas)
        recycler.layoutManager = LinearLayoutManager(this)
        adapter?.setOnItemChildClickListener {adapter,view,position->
            val bean = datas[position]
            when(view.id){
                R.id.tv_copy->{
                    //复制提取码
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText("提取码", bean.order_code)
                    cm.setPrimaryClip(mClipData)
                    showToast("复制成功!")
                }
                R.id.tv_copy2->{
                    //复制快递单号
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText("快递单号", bean.express_no)
                    cm.setPrimaryClip(mClipData)
                    showToast("复制成功!")
                }
                R.id.bt_tq->{
                    val dialog = DialogFrag4Notice.newInstance("是否确认已提取？","",arrayListOf("取消","确认"))
                    dialog.setClick(ClickProxy(View.OnClickListener {
                        // Only the positive button sends the update; any button click falls
                        // through and dismisses the dialog.
                        if(it.id == R.id.positive){
                            //修改状态为已提取
                            val obj = JsonObject()
                            // Value 2 is sent for the confirm-pickup action, while the cancel
                            // branch below sends 1.
                            obj.addProperty("order_status",2)
                            Net.getInstance().apiService.updateOrderStatus(bean.id,obj)
                                .compose(RxUtil.applySchedulers())
                                .subscribe(object : NESubscriber<BR<JsonObject>>(this){
                                    override fun onSuccess(t: BR<JsonObject>?) {
                                        super.onSuccess(t)
                                        // Going back to page 1 makes initData clear and refetch
                                        // the selected tab, so the changed order shows its new
                                        // status or leaves the filtered list.
                                        currentPage = 1
                                        initData(tab.selectedTabPosition)
                                    }
                                })
                        }
                        dialog.dismiss()
                    }))
                    dialog.show(supportFragmentManager,"tiqu")
                }
                R.id.bt_qx->{
                    val dialog = DialogFrag4Notice.newInstance("是否取消订单？","",arrayListOf("不取消","取消订单"))
                    dialog.setClick(ClickProxy(View.OnClickListener {
                        // Same flow as pickup: only the positive button posts the cancel request,
                        // and the dialog is always dismissed.
                        if(it.id == R.id.positive){
                            //取消订单
                            val obj = JsonObject()
                            obj.addProperty("order_status",1)
                            Net.getInstance().apiService.updateOrderStatus(bean.id,obj)
                                .compose(RxUtil.applySchedulers())
                                .subscribe(object : NESubscriber<BR<JsonObject>>(this){
                                    override fun onSuccess(t: BR<JsonObject>?) {
                                        super.onSuccess(t)
                                        currentPage = 1
                                        initData(tab.selectedTabPosition)
                                    }
                                })
                        }
                        dialog.dismiss()
                    }))
                    dialog.show(supportFragmentManager,"quxiao")
                }
            }
        }
        adapter?.setEmptyView(UiUtil.createEmpty(this,R.drawable.img_kym,"矮油!暂时没有内容哦"))
        recycler.adapter = adapter
        for (line in status){
            val item  = tab.newTab()
            item.text = line
            tab.addTab(item)
        }
        // The listener is attached only after the tabs are added, so the explicit initData(0) call
        // at the end of onCreate performs the first load.
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab switch restarts at page 1, so the list is replaced rather than appended
                // to.
                currentPage = 1
                initData(tab!!.position)
            }

        })
        initData(0)
    }

    fun initData(index:Int){
        if(currentPage == 1){
            datas.clear()
            // Notifying right after clearing keeps the RecyclerView from holding stale rows while
            // the request is pending.
            adapter?.notifyDataSetChanged()
        }
        val seq = ++loadSeq
        Net.getInstance().apiService.getPointsOrders(index)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : PBNESubscriber<BR<PageBean<PointGoodOrder>>>(this){
                override fun onSuccess(t: BR<PageBean<PointGoodOrder>>?) {
                    super.onSuccess(t)
                    // A newer initData call has replaced this request, so its result is dropped
                    // instead of being mixed into the other tab's list.
                    if (seq != loadSeq) return
                    // If the body, data or list is null, nothing is added; after a page-1 clear
                    // the list stays empty and the adapter's empty view is shown.
                    t?.data?.list?.let{
                        datas.addAll(t.data?.list!!)
                        adapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Calls super first, then turns on the back icon and sets the screen title.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "我的订单"
    }
}
