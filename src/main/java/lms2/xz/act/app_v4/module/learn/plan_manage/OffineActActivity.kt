/*
 * Shows the offline activities attached to one learning plan as a paged, swipe-refreshable list,
 * and lets the user open, edit, remove or add them depending on permission strings. ARouter fills
 * plan_id and plan_title before the views are built. initData then loads pages into the shared
 * data list, while currentPage is advanced by load-more, reset by refresh and by returning
 * results, and overwritten by the server's pagination. Edit and create screens are opened with
 * request code 10, so a successful return reloads from page 1 and passes RESULT_OK back to the
 * caller; a successful removal also sets RESULT_OK.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.base.BaseDialogFragment
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.common.DialogFragAlert

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.adapter.OfflineEventAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.ActivityBean
import lms2.xz.act.app_v4.module.learn.bean.ActivityEdit
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R

/**
 * Route under which other screens open this list, passing plan_id and plan_title as extras.
 */
@Route(path = "/plan/offine/event")
class OffineActActivity : BaseBarActivity() {
    lateinit var swiper: SwipeRefreshLayout
    lateinit var recycler: RecyclerView
    var adapter: OfflineEventAdapter? = null

    /**
     * Plan whose activities are listed; it is used by the list request, the removal request, the
     * draft lookup and the create screen, and stays 0 if no plan_id is sent.
     */
    @JvmField
    @Autowired(name = "plan_id")
    var plan_id = 0
    /**
     * Backing list handed to the adapter at construction; removals index into it by adapter
     * position.
     */
    var data = arrayListOf<ActivityBean>()
    /**
     * Page number sent with the next list request, starting at 1.
     */
    var currentPage = 1
    var pageSize = 10

    lateinit var fab_add: FloatingActionButton

    @JvmField
    @Autowired(name = "plan_title")
    var plan_title: String? = null

    /**
     * These defaults are overwritten in initView from the permission list and then passed to the
     * adapter.
     */
    var isEdit = true
    var isDel = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before initView and initData so that plan_id and plan_title are set
        // before the first request.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_offine_act)
        setToolbar(findViewById(R.id.toolbar))
        initView()
        initData()
    }

    private fun initView() {
        isEdit = App_v4.getPermission()?.contains("activity-edit")!!
        isDel = App_v4.getPermission()?.contains("activity-del")!!
        adapter = OfflineEventAdapter(R.layout.item_offline_event_options, data, isEdit, isDel, true)

        recycler = findViewById(R.id.recycler)
        adapter?.setEmptyView(UiUtil.createEmpty(this, R.drawable.img_kym, "矮油，暂时没有内容哦"))

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter

        swiper = findViewById(R.id.swiper)
        // Pull-to-refresh restarts from page 1; initData clears the list only once the response
        // reports page 1.
        swiper.setOnRefreshListener {
            currentPage = 1
            initData()
        }
        // Load-more requests the next page; onError steps the counter back if that request fails.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            currentPage++
            initData()
        }

        adapter?.setOnItemChildClickListener { ad, view, i ->
            val item = adapter?.getItem(i)
            when (view.id) {
                R.id.cl_root -> {
                    ARouter.getInstance().build("/event/details")
                            .withInt("activity_id", item?.activity_id!!)
                            .withString("qr_code", item?.qr_code)
                            .navigation()
                }

                R.id.tv_edit -> {
                    ARouter.getInstance().build("/event/create?step=1")
                            .withInt("activity_id", item?.activity_id!!)
                            .withBoolean("edit", true)
                            .navigation(this, 10)
                }

                R.id.iv_dele -> {
                    // The dialog is forced and has three options, the last with a blank label;
                    // only clicks on negative or neuter send a removal.
                    notice = DialogFrag4Notice.newInstance("移除该线下活动是否保留学分？", options = arrayListOf("保留学分", "不保留学分", ""), force = true) as BaseDialogFragment
                    notice?.setClick(ClickProxy {
                        if (it?.id == R.id.negative || it?.id == R.id.neuter) {
                            // Example body for relation_id 57 with negative clicked: remove_ids
                            // [57], retain_credit 1, resource_type 2.
                            val body = JsonObject()
                            val removeArr = JsonArray()
                            removeArr.add(item!!.relation_id)
                            body.add("remove_ids", removeArr)
                            body.addProperty("retain_credit", if (it.id == R.id.negative) 1 else 0)
                            body.addProperty("resource_type", 2)

                            Net.getInstance().apiService.editPlanResource(plan_id, body)
                                    .compose(RxUtil.applySchedulers())
                                    .subscribe(object : PBNESubscriber<BR<JsonObject>>(this@OffineActActivity) {
                                        override fun onSuccess(t: BR<JsonObject>?) {
                                            // Removes by the position captured at click time, then
                                            // marks the result so the caller knows something
                                            // changed.
                                            data?.removeAt(i)
                                            adapter?.notifyItemRemoved(i)
                                            setResult(Activity.RESULT_OK)
                                        }
                                    })
                            // The dialog closes right after the request is sent, without waiting
                            // for its outcome.
                            notice?.dismiss()
                        }

                    })
                    notice?.show(supportFragmentManager, "notice")
                }
            }
        }

        fab_add = findViewById(R.id.fab_add)
        fab_add.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View?) {
                Net.getInstance().apiService.getEventCacheInfo(plan_id)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<ActivityEdit>>(this@OffineActActivity) {
                            override fun onSuccess(t: BR<ActivityEdit>?) {
                                // A cached draft counts as unfinished only when it has a title or
                                // a start time; otherwise creation starts fresh with regain false.
                                if (t?.data != null && (t.data?.activity_title != null || t.data?.start_time != null)) {
                                    val alert = DialogFragAlert.newInstance(message = "您有未创建完的活动，是否继续编辑?", options = arrayListOf("忽略", "继续"))
                                    alert.isCancelable = false
                                    alert.setClick(ClickProxy {
                                        // regain tells the create screen whether to resume the
                                        // cached draft or to start over.
                                        if (it.id == R.id.positive) {
                                            ARouter.getInstance().build("/event/create?step=1")
                                                    .withInt("plan_id", plan_id)
                                                    .withString("plan_title", plan_title)
                                                    .withBoolean("regain", true)
                                                    .navigation(this@OffineActActivity, 10)

                                        } else {
                                            ARouter.getInstance().build("/event/create?step=1")
                                                    .withInt("plan_id", plan_id)
                                                    .withString("plan_title", plan_title)
                                                    .withBoolean("regain", false)
                                                    .navigation(this@OffineActActivity, 10)
                                        }
                                        alert.dismiss()
                                    })
                                    alert.show(supportFragmentManager, "create")
                                } else {
                                    ARouter.getInstance().build("/event/create?step=1")
                                            .withInt("plan_id", plan_id)
                                            .withString("plan_title", plan_title)
                                            .withBoolean("regain", false)
                                            .navigation(this@OffineActActivity, 10)
                                }

                            }

                            // If the draft lookup fails, the create screen still opens, without
                            // resuming a draft.
                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                ARouter.getInstance().build("/event/create?step=1")
                                        .withInt("plan_id", plan_id)
                                        .withString("plan_title", plan_title)
                                        .withBoolean("regain", false)
                                        .navigation(this@OffineActActivity, 10)
                            }
                        })


            }

        })
        // Without the activity-add permission, the add button is hidden.
        if (!App_v4.getPermission()?.contains("activity-add")!!) {
            fab_add.visibility = View.GONE
        }

    }

    private fun initData() {

        Net.getInstance().apiService
                .planResourceActivity(plan_id, currentPage, pageSize)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<PageBean<ActivityBean>>>(this) {
                    override fun onSuccess(t: BR<PageBean<ActivityBean>>?) {
                        super.onSuccess(t)

                        // The page number is taken from the server's pagination, so the local
                        // counter follows the page that was actually returned.
                        currentPage = t?.data?.pagination?.current!!
                        // Page 1 replaces content, so both the activity list and the adapter's
                        // list are cleared before appending.
                        if (currentPage == 1) {
                            data.clear()
                            adapter?.data?.clear()
                        }
                        // Any non-empty page keeps load-more open, even one shorter than pageSize;
                        // only an empty page ends it. For example, with pageSize 10, a page 3 of 4
                        // items calls loadMoreComplete, and the next request for page 4 returns
                        // nothing and calls loadMoreEnd.
                        if (t?.data?.list != null && t.data?.list?.size!! > 0) {
                            adapter?.data?.addAll(t.data?.list!!)
                            adapter?.notifyDataSetChanged()
                            adapter?.loadMoreModule?.loadMoreComplete()
                        } else {
                            adapter?.notifyDataSetChanged()
                            adapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }

                    // Stops the refresh spinner once the request has finished.
                    override fun onCompleted() {
                        super.onCompleted()
                        if (swiper != null && swiper.isRefreshing) {
                            swiper.isRefreshing = false
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        if (swiper != null && swiper.isRefreshing) {
                            swiper.isRefreshing = false
                        }
                        // A failed load-more leaves the counter on the last loaded page.
                        if (currentPage > 1) {
                            currentPage--
                        }
                        adapter?.loadMoreModule?.loadMoreFail()
                    }
                })
    }

    /**
     * Called from onCreate; adds the back icon and sets the screen title.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "线下活动"
    }

    /**
     * Holds the removal dialog most recently built by the item click handler.
     */
    var notice: BaseDialogFragment? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the edit screen and the create screen use request code 10; a successful return
        // reloads the list from page 1 and forwards RESULT_OK to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 10) {
            currentPage = 1
            initData()
            setResult(RESULT_OK)
        }
    }
}
