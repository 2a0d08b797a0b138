/*
 * Third step of plan creation: shows how many courses and activities plan id holds and routes to
 * the screens that list or add them. ARouter injects id and plan_title in onCreate before anything
 * reads them. initView then loads the counts, and every screen started with request code 1
 * triggers a reload when it returns RESULT_OK. The next button opens step four with request code
 * 10, and an OK result from it finishes this screen with RESULT_OK too. Adding an activity first
 * checks for a cached unfinished one and may ask whether to resume it.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.common.DialogFragAlert
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.module.learn.bean.ActivityEdit
import lms2.xz.act.app_v4.module.learn.bean.ResourceNumBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityStudyContentBinding

@Route(path = "/plan/create?step=3")
class StudyContentActivity : BaseBarActivity(), View.OnClickListener {
    /**
     * Plan id from the route extras; it stays 0 until inject runs, and every request and route on
     * this screen sends it.
     */
    @Autowired
    @JvmField
    var id: Int = 0

    /**
     * Plan title, only passed on to the event creation and event list screens.
     */
    @Autowired
    @JvmField
    var plan_title: String = ""

    lateinit var binding: ActivityStudyContentBinding;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the listeners and initView, because they read id and plan_title.
        ARouter.getInstance().inject(this)
        binding=ActivityStudyContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        binding.llCourse.setOnClickListener(this)
        binding.flAddCourse.setOnClickListener(this)
        binding.llActivity.setOnClickListener(this)
        binding.btNext.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View?) {
                // onActivityResult handles request code 10: an OK result from step four closes
                // this step as well and passes RESULT_OK back.
                ARouter.getInstance().build("/plan/create?step=4")
                    .withInt("id", id)
                    .navigation(this@StudyContentActivity, 10)
            }
        })
        binding.flAddActivity.setOnClickListener(object : OnThrottleClickListener() {
            override fun onThrottleClick(v: View?) {
                // Looks up any cached, unfinished event of this plan to choose between a fresh
                // start and resuming it.
                Net.getInstance().getApiService().getEventCacheInfo(id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<ActivityEdit?>?>(this@StudyContentActivity) {
                        override fun onCompleted() {
                            super.onCompleted()
                        }

                        // A failed lookup falls back to a fresh event with regain false, after the
                        // base handler has run.
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            ARouter.getInstance().build("/event/create?step=1")
                                .withInt("plan_id", id)
                                .withString("plan_title", plan_title)
                                .withBoolean("regain", false)
                                .navigation(this@StudyContentActivity, 1)
                        }

                        override fun onSuccess(activityEditApiResponse: BR<ActivityEdit?>?) {
                            if (activityEditApiResponse?.data != null) {
                                // The cache counts as empty only when both title and start time
                                // are null. For example, a cache holding just a start time still
                                // brings up the prompt.
                                if (activityEditApiResponse?.data?.activity_title==null && activityEditApiResponse?.data?.start_time==null) {
                                    ARouter.getInstance().build("/event/create?step=1")
                                        .withInt("plan_id", id)
                                        .withString("plan_title", plan_title)
                                        .withBoolean("regain", false)
                                        .navigation(this@StudyContentActivity, 1)
                                } else {
                                    val activity = this@StudyContentActivity
                                    val alert = DialogFragAlert.newInstance(
                                        message = "您有未创建完的活动，是否继续编辑?",
                                        options = arrayListOf("忽略", "继续")
                                    )
                                    // Not cancelable, so the user must pick one of the two options
                                    // instead of backing out.
                                    alert.setCancelable(false)
                                    // R.id.positive resumes the cached event with regain true; any
                                    // other click starts over with regain false. Both routes use
                                    // request code 1 and then dismiss the dialog.
                                    alert.setClick(ClickProxy { v ->
                                        if (v.getId() == R.id.positive) {
                                            ARouter.getInstance().build("/event/create?step=1")
                                                .withInt("plan_id", activity.id)
                                                .withString(
                                                    "plan_title",
                                                    activity.plan_title
                                                )
                                                .withBoolean("regain", true)
                                                .navigation(activity, 1)
                                        } else {
                                            ARouter.getInstance().build("/event/create?step=1")
                                                .withInt("plan_id", activity.id)
                                                .withString(
                                                    "plan_title",
                                                    activity.plan_title
                                                )
                                                .withBoolean("regain", false)
                                                .navigation(activity, 1)
                                        }
                                        alert.dismiss()
                                    })
                                    alert.show(supportFragmentManager, "create")
                                }
                            } else {
                                // A response without data is also treated as a fresh start.
                                ARouter.getInstance().build("/event/create?step=1")
                                    .withInt("plan_id", id)
                                    .withString("plan_title", plan_title)
                                    .withBoolean("regain", false)
                                    .navigation(this@StudyContentActivity, 1)
                            }
                        }
                    })
            }
        })
        initView()

        // Permission strings gate the entries: without "activity-add" the add-activity entry is
        // hidden, and without "activity-manage" the activity list entry is hidden.
        if (!App_v4.getPermission()!!.contains("activity-add")) {
            binding. flAddActivity.visibility = View.GONE
        }
        if (!App_v4.getPermission()!!.contains("activity-manage")) {
            binding. llActivity.visibility = View.GONE
        }
    }


    private fun initView() {
        // Reloads the course and activity counts. A count of 0 or less leaves the text empty; for
        // example, course_num 3 shows "3", while 0 shows nothing. onClick reads these texts to
        // decide whether the lists may open.
        Net.getInstance().getApiService().getResourceNum(id)
            .compose(
                RxUtil.applySchedulers()
            )
            .subscribe(object : NESubscriber<BR<ResourceNumBean>?>(this@StudyContentActivity) {
                override fun onCompleted() {
                    super.onCompleted()
                }

                override fun onSuccess(resourceNumBeanApiResponse: BR<ResourceNumBean>?) {
                    super.onSuccess(resourceNumBeanApiResponse)
                    val resourceNumBean = resourceNumBeanApiResponse?.data
                    if (resourceNumBean != null) {
                        if (resourceNumBean.course_num > 0) {
                            binding. tvCourseNum.setText(resourceNumBean.course_num.toString() + "")
                        } else {
                            binding. tvCourseNum.setText("")
                        }
                        if (resourceNumBean.activity_num > 0) {
                            binding. tvActivityNum.setText(resourceNumBean.activity_num.toString() + "")
                        } else {
                            binding. tvActivityNum.setText("")
                        }
                    }
                }
            })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("学习内容")
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            // Opens the selected-course list only when the count text is neither empty nor "0", so
            // a plan without courses ignores the tap.
            R.id.ll_course -> if ("" != binding. tvCourseNum.getText() && "0" != binding. tvCourseNum.getText()) {
                ARouter.getInstance().build("/plan/create/selected_course")
                    .withInt("plan_id", id)
                    .navigation(this, 1)
            }
            // Adding a course is always possible; its return under request code 1 refreshes the
            // counts.
            R.id.fl_add_course -> ARouter.getInstance().build("/plan/create/add/course")
                .withInt("id", id)
                .navigation(this, 1)
            // Same gate as the course entry: the event list opens only when the activity count
            // text shows a number other than 0.
            R.id.ll_activity -> if ("" != binding. tvActivityNum.getText() && "0" != binding. tvActivityNum.getText()) {
                ARouter.getInstance().build("/plan/offine/event")
                    .withInt("plan_id", id)
                    .withString("plan_title", plan_title).navigation(this, 1)
            }
        }
    }

    /**
     * Only RESULT_OK is handled. Code 1 (course and event screens) reloads the counts, and code 10
     * (step four) closes this step with OK. Other codes and results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    initView()
                }
                10 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> {}
            }
        }
    }


}
