/*
 * Shows the plans open for application, at the route "/plan/applys". onCreate binds an adapter to
 * the shared datas list. Each onResume fetches the plan list again and refills datas in place.
 * Tapping a row opens the plan detail route in apply mode.
 */
package lms2.xz.act.app_v4.module.learn.plan

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.adapter.PlanForApplyListAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

@Route(path = "/plan/applys")
class PlanListForApplyActivity:BaseBarActivity(){

    /**
     * Backing list shared with the adapter; initData clears and refills it in place, so the
     * adapter picks up changes after notifyDataSetChanged without being recreated.
     */
    var datas = ArrayList<PlanBean>()
    var adapter:PlanForApplyListAdapter?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_list_for_apply)

        val recycler:RecyclerView = findViewById(R.id.recycler)
        val toolbar:View = findViewById(R.id.toolbar)

        setToolbar(toolbar)


        adapter = PlanForApplyListAdapter(datas);
        // Opens "/plan/detail" with the tapped item's plan_id and apply set to true.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = this.adapter?.getItem(position)
            ARouter.getInstance().build("/plan/detail")
                .withInt("id",bean?.plan_id!!).withBoolean("apply",true).navigation()
        }

        // Shown whenever datas holds no items, such as before the first response or after an empty
        // page.
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油!暂时没有内容哦"))
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter

    }

    override fun onResume() {
        super.onResume()
        // Fetching runs on every resume, so the list is loaded again when the user comes back from
        // the detail screen.
        initData()
    }

    private fun initData(){
        Net.getInstance().apiService.applyablePlanList.compose(RxUtil.applySchedulers())
            .subscribe(object:NESubscriber<BR<PageBean<PlanBean>>>(this){
                override fun onSuccess(t: BR<PageBean<PlanBean>>?) {

                    // A response with null data leaves the current items as they are; otherwise
                    // the old items are cleared first, so an empty list leaves the empty view
                    // showing.
                    if(t?.data!=null){
                        datas.clear()
                        if(t?.data?.list?.size!!>0){
                            datas.addAll(t?.data?.list!!)
                        }
                        adapter?.notifyDataSetChanged()

                    }


                }
            })
    }


    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        // Back icon and title are set after the base toolbar setup in super.
        enableBackIcon()
        setTitle("计划报名")
    }


}
