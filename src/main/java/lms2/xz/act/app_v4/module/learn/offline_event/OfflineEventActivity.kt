/*
 * Shows the offline-activity management screen as four tabs. Each tab holds an
 * OfflineEventFragment built with status code 2, 1, 3 or 4, in tab order. The pager's swiping is
 * turned off, so only the tabs change pages. The floating button appears only when the user's
 * permission list contains activity-add. On a click it asks getEventCacheInfo(0) for a cached
 * draft, then opens the first creation step with a regain flag that says whether to resume that
 * draft. The toolbar override adds the back icon and fixes the title.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.floatingactionbutton.FloatingActionButton

import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.widget.UnscrollableViewpager
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.common.DialogFragAlert

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.module.learn.bean.ActivityEdit
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.view.EnhanceTabLayout

@Route(path = "/app/activity/manage")
class OfflineEventActivity : BaseBarActivity() {
    var adapter: FragmentsPagerAdapter? = null
    var underway: OfflineEventFragment? = null
    var notStarted: OfflineEventFragment? = null
    var finished: OfflineEventFragment? = null
    var deleted: OfflineEventFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_event)
        // This goes through the setToolbar override below, which also enables the back icon and
        // sets the title.
        setToolbar(findViewById(R.id.toolbar))

        initView()
    }

    private fun initView() {
        adapter = FragmentsPagerAdapter(supportFragmentManager)

        val tab = findViewById<EnhanceTabLayout>(R.id.tab)
        tab.addTab("进行中")
        tab.addTab("未开始")
        tab.addTab("已结束")
        tab.addTab("已删除")
        // The newInstance argument does not match the tab index: tab 0 gets 2, tab 1 gets 1, tab 2
        // gets 3 and tab 3 gets 4.
        underway = OfflineEventFragment.newInstance(2)
        adapter?.addFragment(underway!!, "进行中")
        notStarted = OfflineEventFragment.newInstance(1)
        adapter?.addFragment(notStarted!!, "未开始")
        finished = OfflineEventFragment.newInstance(3)
        adapter?.addFragment(finished!!, "已结束")
        deleted = OfflineEventFragment.newInstance(4)
        adapter?.addFragment(deleted!!, "已删除")

        val vp = findViewById<UnscrollableViewpager>(R.id.vp)
        // With scrolling forbidden, tapping a tab (linked by setupWithViewPager below) is the only
        // way to change page.
        vp?.forbidScroll(true)
        vp?.adapter = adapter
        tab?.setupWithViewPager(vp)

        val fab = findViewById<FloatingActionButton>(R.id.fab)
        // Each click that reaches onThrottleClick fetches the cached draft before any navigation
        // happens.
        fab.setOnClickListener(object : OnThrottleClickListener(){
            override fun onThrottleClick(v: View?) {
                Net.getInstance().apiService.getEventCacheInfo(0)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<ActivityEdit>>(this@OfflineEventActivity){
                        // If data is null, or both the title and start time are null, no prompt is
                        // shown and creation opens directly with regain false.
                        override fun onSuccess(t: BR<ActivityEdit>?) {
                            // A cached draft with a title or start time offers to resume editing
                            if (t?.data!=null && (t?.data?.activity_title!=null || t?.data?.start_time!=null)){
                                val alert = DialogFragAlert.newInstance(
                                    message = "您有未创建完的活动，是否继续编辑?",
                                    options = arrayListOf("忽略", "继续"),
                                    force = false
                                )
                                // Not cancelable, so the dialog closes only through the click
                                // handler below, which dismisses it after navigating.
                                alert.setCancelable(false)
                                alert.setClick(ClickProxy(View.OnClickListener {
                                    // Only the view with id positive resumes the draft with regain
                                    // true; any other click routed here opens a blank form with
                                    // regain false.
                                    if (it?.id==R.id.positive){
                                        ARouter.getInstance()
                                            .build("/event/create?step=1")
                                            .withBoolean("regain", true)
                                            .navigation()
                                    }else{
                                        ARouter.getInstance()
                                            .build("/event/create?step=1")
                                            .withBoolean("regain", false)
                                            .navigation()
                                    }
                                    alert.dismiss()
                                }))
                                alert.show(supportFragmentManager,"create")
                            }else{
                                ARouter.getInstance().build("/event/create?step=1")
                                    .withBoolean("regain",false)
                                    .navigation()
                            }
                        }

                        // A failed lookup does not block creation; it falls back to a blank form,
                        // the same as having no draft.
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            ARouter.getInstance().build("/event/create?step=1")
                                .withBoolean("regain",false)
                                .navigation()
                        }

                        override fun onCompleted() {
                            super.onCompleted()
                        }
                    })
            }
        })
        // App_v4.permission must be non-null here, because the contains result is forced with !!.
        // The button shows only when the list holds activity-add.
        fab.visibility = if (App_v4.permission?.contains("activity-add")!!) View.VISIBLE
        else View.GONE
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "线下活动"
    }

}
