/*
 * Shows a course's introduction page inside CourseLearnActivity and lets the learner move through
 * its learning steps. initView receives a loaded CourseInfo, stores it in data, and then shows or
 * hides the text sections, tag flows, the evaluation block, the step checkboxes, the rule lists
 * and the bottom action button. The ids and flags come from the arguments through setArguments and
 * are restored in onCreate after recreation. Taps are routed through onTouch and onClick, which
 * open other screens through ARouter with request codes; onActivityResult answers codes 1 to 3.
 * The fragment casts its activity to CourseLearnActivity in many places, so it must be hosted
 * there.
 */
package lms2.xz.act.app_v4.module.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseDialogFragment
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.common.DialogFragAlert
import edu.melvora.swant.util.DialogHelper
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.adapter.CourseMenuAdapter
import lms2.xz.act.app_v4.adapter.LearningRuleAdapter
import lms2.xz.act.app_v4.bean.ActionResult
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentCourseIntroduceBinding
import rx.Subscriber

/**
 * Implements both listener interfaces itself, so one instance is registered on many views and each
 * handler dispatches on the view id.
 */
class CourseIntroduceFragment : BaseFragment(), View.OnTouchListener, View.OnClickListener {
    /**
     * Filled from the "id" argument and also used in the per-course SharedPreferences keys for the
     * evaluation popup.
     */
    var course_id = 0
    /**
     * Sent as exam_id for pre-tests and re-tests and as relation_id to the evaluation and learn
     * routes.
     */
    var relation_id = 0
    /**
     * Filled from the "self_made" argument, which newInstance takes as isCompany; it hides the
     * duration, the evaluation prompts and the non-detail teacher block.
     */
    var self_made = false
    var can_learn = false
    /**
     * Read by initView: false shows learning steps and evaluation, true shows the lecture menu,
     * the teacher and the bottom button instead.
     */
    var detail = false
    lateinit var binding: FragmentCourseIntroduceBinding
    /**
     * Null until initView runs; the handlers reach it through safe calls, so taps before loading
     * mostly fall through.
     */
    var data: CourseInfo? = null
    var more_options = true //课程介绍页是否展示底部按钮
    /**
     * Holds the most recent DialogFrag4Notice (alert-test or re-test), so a newer notice can
     * dismiss the older one while it is resumed.
     */
    var dialog: BaseDialogFragment? = null
    /**
     * Guards applyCourse against overlapping requests; it is cleared in both onNext and onError.
     */
    var loading = false
    /**
     * Built lazily by showEvaluteDialog and reused on later calls.
     */
    var evalute_dialog: Dialog? = null
    /**
     * Lets the automatic pre-test prompt in initView fire at most once per fragment instance, even
     * when initView runs again after a reload.
     */
    var isShowPre: Boolean = true

    /**
     * Reads the fields as soon as arguments are assigned, which happens in newInstance before
     * onCreate. It expects a non-null bundle, because the !! calls throw otherwise.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        course_id = args!!.getInt("id")
        relation_id = args!!.getInt("relation_id")
        self_made = args!!.getBoolean("self_made")
        more_options = args!!.getBoolean("more_options")
    }

    /**
     * Saves course_id under "course_id", not under the argument key "id"; onCreate must read the
     * same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("course_id", course_id)
        outState.putInt("relation_id", relation_id)
        outState.putBoolean("self_made", self_made)
        outState.putBoolean("more_options", more_options)
        super.onSaveInstanceState(outState)
    }

    /**
     * Saved values, when present, replace the ones that setArguments read from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            course_id = savedInstanceState.getInt("course_id")
            relation_id = savedInstanceState.getInt("relation_id")
            self_made = savedInstanceState.getBoolean("self_made")
            more_options = savedInstanceState.getBoolean("more_options")
        }
    }

    /**
     * All three navigation branches open the same evaluation route with request code 3, and
     * onActivityResult then marks the course as evaluated. Only the edit branch passes the
     * existing feedback.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.con_evaluate) {
            // requireActivity throws when the fragment is detached, so navigation is skipped then.
            if (activity != null) {
                ARouter
                    .getInstance().build("/app/course/evalute")
                    .withInt("relation_id", relation_id)
                    .withString("title", data?.course_title)
                    .navigation(
                        requireActivity(),
                        3
                    )
            }
        } else if (id == R.id.tv_edit_evalute) {
            if (activity != null) {
                ARouter
                    .getInstance().build("/app/course/evalute")
                    .withInt("relation_id", relation_id)
                    .withString("title", data?.course_title)
                    .withParcelable("feedback", data?.feedback)
                    .navigation(
                        requireActivity(),
                        3
                    )
            }
        } else if (id == R.id.iv_go) {
            // iv_go and iv_cancel belong to the evaluation popup, so the popup is closed before
            // acting.
            evalute_dialog?.dismiss()
            if (activity != null) {
                ARouter
                    .getInstance().build("/app/course/evalute")
                    .withInt("relation_id", relation_id)
                    .withString("title", data?.course_title)
                    .navigation(
                        requireActivity(),
                        3
                    )
            }
        } else if (id == R.id.iv_cancel) {
            evalute_dialog?.dismiss()
            // Records when the popup was dismissed; initView reads this key and waits five days
            // before showing the popup again.
            App_v4.sp?.edit()
                ?.putLong("evaluate_alert_last_time_" + course_id, System.currentTimeMillis())
                ?.apply()
        }
    }

    /**
     * Acts only on ACTION_UP but returns true for every event, so the CheckBoxes never toggle
     * themselves and their checked state comes only from initView. A checked box opens the step,
     * and an unchecked one shows a toast explaining why it is unavailable.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action != MotionEvent.ACTION_UP) return true
        if (v is CheckBox) {
            val id = v.id
            if (id == R.id.cb_pre) {
                if (v.isChecked) {
                    // A pre_test_num of 1 or more opens the pre-test in result mode and skips the
                    // prompt.
                    if (data?.study_config?.pre_test_num != null && data?.study_config?.pre_test_num!! >= 1) {
                        startPreTest(true)
                        return true
                    }
                    // Otherwise the prompt to take the pre-test appears only while pre_start is 1.
                    if (data?.study_config?.pre_start != null && data?.study_config?.pre_test != null && data?.study_config?.pre_start == 1) {
                        showPreTestDialog()
                    }
                } else {
                    // time_status is compared as a string: "1" shows the not-started toast and "3"
                    // the expired toast. "2" shows the no-pre-test toast only when pre_test is not
                    // 1.
                    if (data != null && data!!.study_config != null && data!!.study_config!!.time_status != null) {
                        if ("1" == data!!.study_config!!.time_status) {
                            showToast("课程学习未开始")
                        } else if ("2" == data!!.study_config!!.time_status) {
                            val hasPre =
                                data != null && data!!.study_config != null && data!!.study_config!!.pre_test != null && 1 == data!!.study_config!!.pre_test
                            if (!hasPre) showToast("该课程没有课前测试")
                        } else if ("3" == data!!.study_config!!.time_status) {
                            showToast("课程学习已过期")
                        }
                    }
                }
            } else if (id == R.id.cb_learn) {
                // A checked learn step switches the host activity to tab 1.
                if (v.isChecked) {
                    (activity as CourseLearnActivity).selectTab(1)
                } else if (data != null && data!!.study_config != null && data!!.study_config!!.time_status != null) {
                    if ("1" == data!!.study_config!!.time_status) {
                        showToast("课程学习未开始")
                    } else if ("3" == data!!.study_config!!.time_status) {
                        showToast("课程学习已过期")
                    }
                }
            } else if (id == R.id.cb_re) {
                if (v.isChecked) {
                    // An existing result_id opens the learned-exam result with request code 10 and
                    // returns before any re-test prompt.
                    if (data?.study_config?.result_id != null && data?.study_config?.result_id!! > 0) {
                        ARouter
                            .getInstance().build("/exam/result/learned")
                            .withInt("id", data?.study_config?.result_id!!)
                            .navigation(requireActivity(), 10)
                        return true
                    }
                    if (data?.study_config?.re_start != null && data?.study_config?.re_start == 1) {
                        if (data?.study_config?.re_test_total_num != null && data?.study_config?.re_test_num != null) {
                            // Remaining attempts are total minus used, e.g. total 3 and used 1
                            // gives 2, which the dialog text shows. The dialog appears only when
                            // remain is above 0 and is_complete_re_test is false.
                            val remain = data?.study_config?.re_test_total_num!! - data?.study_config?.re_test_num!!
                            if (data?.study_config?.is_complete_re_test != null && !data?.study_config?.is_complete_re_test!! && remain > 0) {
                                showReTestDialog(remain)
                            }
                        }
                    }
                } else {
                    if (data != null && data!!.study_config != null && data!!.study_config!!.time_status != null) {
                        if ("1" == data!!.study_config!!.time_status) {
                            showToast("课程学习未开始")
                        } else if ("2" == data!!.study_config!!.time_status) {
                            val hasRe =
                                data != null && data!!.study_config != null && data!!.study_config!!.re_test != null && 1 == data!!.study_config!!.re_test
                            if (!hasRe) showToast("该课程没有课后测试")
                        } else if ("3" == data!!.study_config!!.time_status) {
                            showToast("课程学习已过期")
                        }
                    }
                }
            } else if (id == R.id.cb_score) {
                if (v.isChecked) {
                    // The pass state picks the image, title, color and message. A credit above 0
                    // is named in the message, e.g. credit 2 gives the "obtained 2 credits" text,
                    // while a null or 0 credit uses the generic completion text.
                    val isPass = data?.study_config?.is_pass != null && data!!.study_config!!.is_pass == 1
                    val credit = data?.study_config?.acquire_credit
                    activity?.let {
                        showResultDialog(
                            it,
                            if (isPass) R.drawable.img_tongguo else R.drawable.img_kaoshiweitongguotanchaung,
                            if (isPass) "恭喜你!" else "很遗憾~",
                            if (isPass) -0xff2b45 else -0xc7c5,
                            if (isPass) (if (credit != null && credit > 0) "完成学习,获得" + credit + "学分" else "完成学习,离目标更进一步啦!") else "未通过测试,继续努力呀!"
                        )
                    }
                } else {
                    // An unchecked score step shows only the no-permission toast.
                    showToast("您暂时没有权限查看")
                }
            }
        } else if (v is RatingBar) {
            // Consumes touches on the evaluation RatingBar, so it stays display-only.
            return true
        }
        return true
    }

    /**
     * Opens the exam route as mExamType 1 with relation_id as exam_id and request code 10.
     * isResult is true when reviewing a finished pre-test from cb_pre and false when starting it
     * from the prompt.
     */
    fun startPreTest(isResult: Boolean) {
        ARouter
            .getInstance().build("/app/exam")
            .withBoolean("is_result", isResult)
            .withInt("exam_id", relation_id)
            .withInt("mExamType", 1)
            .navigation(requireActivity(), 10)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so initView must only run after this has inflated the view.
        binding = FragmentCourseIntroduceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * These adapters are replaced each time initView finds the matching rule list non-empty.
     */
    var scoreAdapter: LearningRuleAdapter? = null
    var preTestAdapter: LearningRuleAdapter? = null
    var reTestAdapter: LearningRuleAdapter? = null
    /**
     * Can be called again with fresh data. Each section sets both VISIBLE and GONE, and the tag
     * flows call removeAllViews first, so a second call does not duplicate tags.
     */
    fun initView(d: CourseInfo) {
        data = d
        binding.tvTitle.text = data?.course_title
        // The subtitle and the four HTML text sections are hidden, together with their headings,
        // when empty; the four sections render through Html.fromHtml.
        if (TextUtils.isEmpty(data?.sub_course_title)) {
            binding.tvSubTitle.visibility = View.GONE
        } else {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = data?.sub_course_title
        }
        if (!TextUtils.isEmpty(data?.course_description)) {
            binding.tvJieshao.visibility = View.VISIBLE
            binding.tvIntroduce.visibility = View.VISIBLE
            binding.tvIntroduce.text = Html.fromHtml(data?.course_description)
        } else {
            binding.tvJieshao.visibility = View.GONE
            binding.tvIntroduce.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data?.study_object)) {
            binding.tvDuixiang.visibility = View.VISIBLE
            binding.tvObject.visibility = View.VISIBLE
            binding.tvObject.text = Html.fromHtml(data?.study_object)
        } else {
            binding.tvDuixiang.visibility = View.GONE
            binding.tvObject.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data?.earning)) {
            binding.tvShouhuo.visibility = View.VISIBLE
            binding.tvEarning.visibility = View.VISIBLE
            binding.tvEarning.text = Html.fromHtml(data?.earning)
        } else {
            binding.tvShouhuo.visibility = View.GONE
            binding.tvEarning.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data?.outline)) {
            binding.tvDagang.visibility = View.VISIBLE
            binding.tvOutline.visibility = View.VISIBLE
            binding.tvOutline.text = Html.fromHtml(data?.outline)
        } else {
            binding.tvDagang.visibility = View.GONE
            binding.tvOutline.visibility = View.GONE
        }
        // Builds the summary line, e.g. 12 sections and 3 credits gives "共12节·学分3分" followed by
        // "·时长" and the formatted course_length. The duration part is left out for self-made
        // courses or a null length.
        binding.tvMore.text = "共" + data?.section_num + "节·学分" + data?.course_credit + "分" +
                (if (self_made) "" else if (data?.course_length == null) "" else "·时长" + StrUtil.secToTime(data?.course_length!!, true))
        // The repeat-learning banner shows only when is_repeat is 1 and can_get_credit is 0. Each
        // click builds a new bottom-sheet Dialog whose cancel button closes it.
        if (data!=null && data?.study_config?.is_repeat == 1 && data?.study_config?.can_get_credit==0){
            binding.flRepetLearn?.visibility = View.VISIBLE
            binding.tvRepetInfo?.text = "重复学习课程，学习后预计可获得${data?.study_config?.can_get_credit}学分"
            binding.flRepetLearn?.setOnClickListener {
                var dialog = Dialog(requireActivity(), R.style.default_dialog_style_with_dim)
                var contentView : View = layoutInflater.inflate(R.layout.bottom_dialog_repet_learn,null)
                (contentView.findViewById<TextView>(R.id.tv_cancel)).setOnClickListener { dialog.dismiss() }
                dialog.setContentView(contentView)
                DialogHelper.bottomDialog(dialog)
                dialog.show()
            }
        }
        if (self_made) {
            // For self-made courses, the average rating shows when the course's rating_config has
            // status 1, or when there is no rating_config and the global App_v4.rating_status is
            // 1. The rating must also be non-empty and rating_num above 0; e.g. "4.2" gives 4.2
            // stars and "4.2分".
            if (((data?.rating_config != null && data?.rating_config?.status==1) || (data?.rating_config==null && App_v4.rating_status!=null && App_v4.rating_status==1)) && !TextUtils.isEmpty(data?.rating) && data?.rating_num!! > 0) {
                binding.llSelfEvalute?.visibility = View.VISIBLE
                binding.ratingSale?.rating = data?.rating?.toFloat() ?: 0f
                binding.tvFraction?.text = data?.rating + "分"
            } else {
                binding.llSelfEvalute?.visibility = View.GONE
            }
        }
        if (!detail) {
            //hide or show evalute view and credit evalute view
            if ((data?.feedback == null || data?.feedback?.feedback_id == null || data?.feedback!!.feedback_id!! <= 0) && !self_made && (data?.study_config?.re_test_num != null && data?.study_config?.re_test_num!! >= 1)) {
                val `val`: Long? =
                    App_v4.sp?.getLong("evaluate_alert_last_time_" + course_id, 0)
                val has_evalute: Boolean? =
                    App_v4.sp?.getBoolean("has_use_evaluate_" + course_id, false)
                if (!has_evalute!!) {
                    // The popup appears once five days have passed since it was dismissed
                    // (5*24*3600*1000 = 432,000,000 ms). Before any dismissal the stored time is
                    // 0, so the gap is the whole epoch time and the popup shows. It never appears
                    // again once has_use_evaluate is set.
                    val duration = System.currentTimeMillis() - `val`!!
                    if (duration > 5 * 24 * 3600 * 1000L) {
                        showEvaluteDialog()
                    }
                }
            }
            // The evaluation block needs progress of 60 or more on a non-self-made course.
            // Existing feedback shows its score with an edit link; otherwise a prompt to evaluate
            // is shown.
            if (!self_made && data?.progress != null && data?.progress!! >= 60) {
                if (data?.feedback != null && data?.feedback?.feedback_id!! > 0) {
                    binding.conEvaluate2?.visibility = View.VISIBLE
                    binding.conEvaluate?.visibility = View.GONE
                    val rating = data?.feedback?.rating!!
                    binding.tvScore?.text = rating
                    binding.rating?.setOnTouchListener(this)
                    // With max 500 and progress rating×100, a rating of "4.5" fills 450 of 500,
                    // i.e. 4.5 on a five-star scale.
                    binding.rating?.max = 500
                    binding.rating?.progress = (rating.toFloat() * 100).toInt()
                    binding.tvEditEvalute?.setOnClickListener(this)
                } else {
                    binding.conEvaluate?.visibility = View.VISIBLE
                    binding.conEvaluate2?.visibility = View.GONE
                    binding.conEvaluate?.setOnClickListener(this)
                }
            } else {
                binding.conEvaluate?.visibility = View.GONE
                binding.conEvaluate2?.visibility = View.GONE
            }
            can_learn = data?.study_config != null && data?.study_config?.can_learn_lecture != null && data?.study_config?.can_learn_lecture == 1
            binding.llLearnProgress?.visibility = View.VISIBLE
            binding.tvLearnSteps?.visibility = View.VISIBLE
            binding.llLearnSteps?.visibility = View.VISIBLE
            //set prefix icon
            if (data?.study_config != null && data?.study_config?.pre_test != null && data?.study_config?.pre_test == 1) {
                binding.cbPre?.visibility = View.VISIBLE
                // Checked when the pre-test has started (pre_start 1) or has been taken
                // (pre_test_num > 0); onTouch branches on the same fields.
                binding.cbPre?.isChecked = (data?.study_config?.pre_start != null && data?.study_config?.pre_start == 1) || data?.study_config?.pre_test_num!! > 0
            } else {
                binding.cbPre?.visibility = View.GONE
            }
            binding.cbPre?.setOnTouchListener(this)
            // The learn step is checked only when can_learn_lecture is 1.
            binding.cbLearn?.isChecked = data?.study_config != null && data?.study_config?.can_learn_lecture != null && data?.study_config?.can_learn_lecture == 1
            binding.cbLearn?.setOnTouchListener(this)
            if (data?.study_config != null && data?.study_config?.re_test != null && data?.study_config?.re_test == 1) {
                binding.cbRe?.visibility = View.VISIBLE
                // Checked when the re-test has started or a result_id exists; the touch listener
                // is attached only in this visible case.
                binding.cbRe?.isChecked = (data?.study_config?.re_start != null && data?.study_config?.re_start == 1) || data?.study_config?.result_id!! > 0
                binding.cbRe?.setOnTouchListener(this)
            } else {
                binding.cbRe?.visibility = View.GONE
            }
            if (data?.study_config != null && binding.cbScore != null) {
                // Checked when show_result is above 0; when study_config is null the previous
                // state is kept.
                binding.cbScore?.isChecked = data?.study_config?.show_result!! > 0
            }
            binding.cbScore?.setOnTouchListener(this)
        }
        // Tag flows need the activity for dp conversion; each tag gets a 12dp right margin and a
        // 4dp bottom margin.
        if (activity != null) {
            val dp12 = UiUtil.dp2px(requireActivity(), 12)
            val dp4 = UiUtil.dp2px(requireActivity(), 4)
            if (data?.attribute != null && !data?.attribute!!.isEmpty()) {
                binding.flowZw?.visibility = View.VISIBLE
                binding.flowZw?.removeAllViews()
                for (tag in data?.attribute!!) {
                    // Inflated without a parent, so explicit WRAP_CONTENT layout params are set
                    // before adding.
                    val view = layoutInflater.inflate(R.layout.tag_gray, null) as TextView
                    view.text = tag
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, dp12, dp4)
                    view.layoutParams = params
                    binding.flowZw?.addView(view)
                }
            } else {
                binding.flowZw?.visibility = View.GONE
            }
            if (data?.knowledge_class_name != null && !data?.knowledge_class_name!!.isEmpty()) {
                binding.tvZsd?.visibility = View.VISIBLE
                binding.flowZsd?.visibility = View.VISIBLE
                binding.flowZsd?.removeAllViews()
                for (tag in data?.knowledge_class_name!!) {
                    val view = layoutInflater.inflate(R.layout.tag_gray, null) as TextView
                    view.text = tag
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, dp12, dp4)
                    view.layoutParams = params
                    binding.flowZsd?.addView(view)
                }
            } else {
                binding.tvZsd?.visibility = View.GONE
                binding.flowZsd?.visibility = View.GONE
            }
            // Compulsory and optional post names use the tag_trans layout and also toggle their
            // divider view along with the heading.
            if (data?.compulsory_post_name != null && !data?.compulsory_post_name!!.isEmpty()) {
                binding.vBx?.visibility = View.VISIBLE
                binding.tvBx?.visibility = View.VISIBLE
                binding.flowBx?.visibility = View.VISIBLE
                binding.flowBx?.removeAllViews()
                for (tag in data?.compulsory_post_name!!) {
                    val view = layoutInflater.inflate(R.layout.tag_trans, null) as TextView
                    view.text = tag
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, dp12, dp4)
                    view.layoutParams = params
                    binding.flowBx?.addView(view)
                }
            } else {
                binding.vBx?.visibility = View.GONE
                binding.tvBx?.visibility = View.GONE
                binding.flowBx?.visibility = View.GONE
            }
            if (data?.optional_post_name != null && !data?.optional_post_name!!.isEmpty()) {
                binding.vXx?.visibility = View.VISIBLE
                binding.tvXx?.visibility = View.VISIBLE
                binding.flowXx?.visibility = View.VISIBLE
                binding.flowXx?.removeAllViews()
                for (tag in data?.optional_post_name!!) {
                    val view = layoutInflater.inflate(R.layout.tag_trans, null) as TextView
                    view.text = tag
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, dp12, dp4)
                    view.layoutParams = params
                    binding.flowXx?.addView(view)
                }
            } else {
                binding.vXx?.visibility = View.GONE
                binding.tvXx?.visibility = View.GONE
                binding.flowXx?.visibility = View.GONE
            }
        }
        if (detail) {
            // Detail mode lists lectures with CourseMenuAdapter over the list produced by
            // CourseMenuFragment.format.
            if (data?.lecture != null && data?.lecture?.size!! > 0) {
                binding.vMl?.visibility = View.VISIBLE
                binding.tvMenu?.visibility = View.VISIBLE
                binding.rvMenu?.visibility = View.VISIBLE
                val list = CourseMenuFragment.format(data?.lecture!!, false)
                val adapter = CourseMenuAdapter(
                    list,
                    false,
                    false
                )
                binding.rvMenu?.layoutManager = LinearLayoutManager(activity)
                binding.rvMenu?.adapter = adapter
            } else {
                binding.vMl?.visibility = View.GONE
                binding.tvMenu?.visibility = View.GONE
                binding.rvMenu?.visibility = View.GONE
            }
            if (data?.teacher != null && data?.teacher?.teacher_name != null) {
                binding.vJsjs?.visibility = View.VISIBLE
                binding.tvTeacher?.visibility = View.VISIBLE
                binding.llTeacher?.visibility = View.VISIBLE
                Glide.with(this).load(data?.teacher?.teacher_picture).apply(
                    RequestOptions().placeholder(R.drawable.default_portrait).circleCrop()
                ).into(binding.ivCover!!)
                binding.tvIntro?.text = Html.fromHtml(data?.teacher?.teacher_description)
                // The name is set and shown only when non-empty; the picture and description are
                // set whenever teacher_name is non-null.
                if ("" != data?.teacher?.teacher_name) {
                    binding.tvName?.visibility = View.VISIBLE
                    binding.tvName?.text = data?.teacher?.teacher_name
                }
            } else {
                binding.vJsjs?.visibility = View.GONE
                binding.tvTeacher?.visibility = View.GONE
                binding.llTeacher?.visibility = View.GONE
            }
            // The bottom button is allowed only when more_options is set and is_permission is null
            // or 1.
            initButtenState(more_options && (data?.is_permission == null || data?.is_permission!! == 1))
        } else if (!self_made) {
            //非自制课程展示授课老师信息
            if (data?.teacher != null && data?.teacher?.teacher_name != null) {
                binding.vJsjs?.visibility = View.VISIBLE
                binding.tvTeacher?.visibility = View.VISIBLE
                binding.llTeacher?.visibility = View.VISIBLE
                Glide.with(this).load(data?.teacher?.teacher_picture).apply(
                    RequestOptions().placeholder(R.drawable.default_portrait).circleCrop()
                ).into(binding.ivCover!!)
                binding.tvIntro?.text = Html.fromHtml(data?.teacher?.teacher_description)
                if ("" != data?.teacher?.teacher_name) {
                    binding.tvName?.visibility = View.VISIBLE
                    binding.tvName?.text = data?.teacher?.teacher_name
                }
            } else {
                binding.vJsjs?.visibility = View.GONE
                binding.tvTeacher?.visibility = View.GONE
                binding.llTeacher?.visibility = View.GONE
            }
        }
        // Auto-prompts for the pre-test when pre_start is 1 and progress is below 10, e.g.
        // progress 5 prompts and 10 does not. isShowPre limits this to once.
        if (data?.study_config != null && (data?.study_config?.pre_start != null && data?.study_config?.pre_start == 1)) {
            if (data?.progress != null && (data?.progress)!! < 10 && isShowPre) {
                isShowPre = false
                showPreTestDialog()
            }
        }
        // is_alert_test 1 shows a notice that a re-test is still in progress. Continuing opens
        // exam type 2 with request code 2, which onActivityResult answers by reloading the
        // activity data.
        if (data?.study_config?.is_alert_test != null && data?.study_config?.is_alert_test == 1) {
            if (activity == null) return
            // Only one notice is kept: a resumed earlier one is dismissed before replacing the
            // field.
            if (dialog != null && dialog!!.isResumed) {
                dialog?.dismiss()
            }
            dialog = DialogFrag4Notice.newInstance(
                "温馨提示",
                "课后测试仍在答题中,请尽快完成",
                arrayListOf("取消", "", "继续答题")
            )
            dialog?.setClick(ClickProxy(View.OnClickListener { v ->
                if (v.id == R.id.positive) {
                    ARouter
                        .getInstance().build("/app/exam")
                        .withBoolean("is_result", false)
                        .withInt("exam_id", relation_id)
                        .withInt("mExamType", 2)
                        .navigation(activity, 2)
                }
                dialog?.dismiss()
            }))
            // commitAllowingStateLoss lets the notice be added even if the host state has already
            // been saved, which a plain commit would reject.
            activity!!.supportFragmentManager.beginTransaction()
                .add(dialog as DialogFrag4Notice, "notice").commitAllowingStateLoss()
        }

        //学习规则
        if(data?.rule_message!=null && data?.rule_message?.pre_test!=null && data?.rule_message?.pre_test!!.size > 0) {
            // Each of the pre-test, re-test and score rule lists shows when non-empty, and any one
            // of them also reveals the shared rule heading and container.
            binding.tvLearnRule?.visibility = View.VISIBLE
            binding.llLearnRule?.visibility = View.VISIBLE
            binding.llPreTest?.visibility = View.VISIBLE
            binding.viewPreTestBottom?.visibility = View.VISIBLE
            preTestAdapter = LearningRuleAdapter(R.layout.item_learning_rule, data?.rule_message?.pre_test!!)
            binding.rvPreTest?.layoutManager = LinearLayoutManager(requireActivity())
            binding.rvPreTest?.adapter = preTestAdapter
        }
        if(data?.rule_message!=null && data?.rule_message?.re_test!=null && data?.rule_message?.re_test!!.size > 0) {
            binding.tvLearnRule?.visibility = View.VISIBLE
            binding.llLearnRule?.visibility = View.VISIBLE
            binding.llReTest?.visibility = View.VISIBLE
            binding.viewReTestBottom?.visibility = View.VISIBLE
            reTestAdapter = LearningRuleAdapter(R.layout.item_learning_rule, data?.rule_message?.re_test!!)
            binding.rvReTest?.layoutManager = LinearLayoutManager(requireActivity())
            binding.rvReTest?.adapter = reTestAdapter
        }
        if(data?.rule_message!=null && data?.rule_message?.score!=null && data?.rule_message?.score!!.size > 0) {
            binding.tvLearnRule?.visibility = View.VISIBLE
            binding.llLearnRule?.visibility = View.VISIBLE
            binding.llCreditGet?.visibility = View.VISIBLE
            scoreAdapter = LearningRuleAdapter(R.layout.item_learning_rule, data?.rule_message?.score!!)
            binding.rvScore?.layoutManager = LinearLayoutManager(requireActivity())
            binding.rvScore?.adapter = scoreAdapter
        }
    }

    /**
     * Sets the bottom button by learning_status: 1 apply, 2 pending and disabled, 3 join, 4 go to
     * learning. can_learn 0 hides the button, and other statuses leave it visible with its
     * previous text and listener.
     */
    fun initButtenState(moreOptions: Boolean) {
        //展示底部状态
        if (moreOptions) {
            //不可学习时不显示底部按钮
            if (data?.study_config != null && data?.study_config?.can_learn == 0) {
                binding.btBottom.visibility = View.GONE
            } else {
                binding.btBottom.visibility = View.VISIBLE
                if (data != null && data?.learning_status == 1) {
                    binding.btBottom.text = "申请学习"
                    binding.btBottom.isEnabled = true
                    // The apply action uses a throttled listener, while the join and go buttons
                    // use plain listeners.
                    binding.btBottom.setOnClickListener(object : OnThrottleClickListener() {
                        override fun onThrottleClick(v: View) {
                            // When the course sits in a not-started plan (time_status 2 and
                            // not_start_plan_id set), the plan dialog comes first and carries the
                            // status so its other button can resume the original action.
                            if(data?.time_status==2 && data?.not_start_plan_id!=null){
                                showCourseInPlanDialog(1,data?.course_id,data?.not_start_plan_id!!)
                            }else {
                                applyCourse(data?.course_id)
                            }
                        }
                    })
                } else if (data != null && data?.learning_status == 2) {
                    binding.btBottom.text = "申请中(请联系管理员审核)"
                    binding.btBottom.isEnabled = false
                } else if (data != null && data?.learning_status == 3) {
                    binding.btBottom.text = "加入学习"
                    binding.btBottom.isEnabled = true
                    binding.btBottom.setOnClickListener { v: View ->
                        if(data?.time_status==2 && data?.not_start_plan_id!=null){
                            showCourseInPlanDialog(3,data?.course_id,data?.not_start_plan_id!!)
                        }else {
                            addToLearn(data?.course_id)
                        }
                    }
                } else if (data != null && data?.learning_status == 4) {
                    binding.btBottom.text = "去学习"
                    binding.btBottom.isEnabled = true
                    // Pauses the activity's video and preview before opening learn_course for this
                    // course, with detail false and the same self_made flag.
                    binding.btBottom.setOnClickListener { v: View ->
                        (activity as CourseLearnActivity).onVideoPause()
                        (activity as CourseLearnActivity).previewTrial()
                        ARouter
                            .getInstance().build("/app/learn_course")
                            .withInt("id", data?.course_id!!)
                            .withInt("relation_id", data?.relation_id!!)
                            .withBoolean("detail", false)
                            .withBoolean("self_made", self_made)
                            .navigation()
                    }
                }
            }
        } else {
            binding.btBottom?.visibility = View.GONE
        }
    }

    /**
     * Posts request_type 4 and resource_id to applyCourse. An "ok" status, compared ignoring case,
     * turns the button to pending and disabled, and the server message is toasted in every onNext.
     */
    private fun applyCourse(cid: Int?) {
        if (loading) return
        loading = true
        val `object` = JsonObject()
        `object`.addProperty("request_type", 4)
        `object`.addProperty("resource_id", cid)
        Net.getInstance().apiService
            .applyCourse(`object`)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : Subscriber<ActionResult?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    loading = false
                    showToast(e.message)
                }

                override fun onNext(commonInfo: ActionResult?) {
                    loading = false
                    if (commonInfo != null) {
                        if ("ok".equals(commonInfo.status, ignoreCase = true)) {
                            binding.btBottom.text = "申请中(请联系管理员审核)"
                            binding.btBottom.isEnabled = false
                        }
                    }
                    showToast(commonInfo?.msg)
                }
            })
    }

    /**
     * Unlike applyCourse, this has no loading guard. On "ok" the host activity reloads its data
     * with initData(false); otherwise the server message is toasted.
     */
    private fun addToLearn(cid: Int?) {
        val `object` = JsonObject()
        `object`.addProperty("request_type", 4)
        `object`.addProperty("resource_id", cid)
        Net.getInstance().apiService
            .addCourseToLearn(`object`)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : Subscriber<ActionResult?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    showToast(e.message)
                }

                override fun onNext(value: ActionResult?) {
                    if (value != null) {
                        if("ok".equals(value.status,ignoreCase = true)){
                            if (activity != null) (activity as CourseLearnActivity).initData(false)
                        }else {
                            showToast(value.msg)
                        }
                    }
                }
            })
    }

    /**
     * A non-cancelable choice: the positive button opens the plan detail, and the other button
     * continues with apply (status 1) or join (status 3).
     */
    private fun showCourseInPlanDialog(learningStatus:Int,courseId:Int?,planId:Int) {
        var dialog = DialogFragAlert.newInstance(
            title = "课程已在学习计划",
            message = "该课程已存在于进心中的学习计划，是否前往查看？",
            options = arrayListOf("重新学习", "前往查看")
        )
        dialog.isCancelable = false
        dialog.setClick(ClickProxy(View.OnClickListener{
            if(it.id==R.id.positive){
                ARouter
                    .getInstance().build("/plan/detail")
                    .withInt("id", planId)
                    .navigation()
            }else{
                if(learningStatus==1){
                    applyCourse(courseId)
                }else if(learningStatus==3){
                    addToLearn(courseId)
                }
            }
            dialog.dismiss()
        }))
        dialog.show((activity as CourseLearnActivity).supportFragmentManager,"create")
    }
    /**
     * The popup's buttons use this fragment as their click listener, so onClick handles them;
     * setCancelable(false) leaves them as the only way to close it.
     */
    private fun showEvaluteDialog() {
        if (activity != null) {
            if (evalute_dialog == null) {
                evalute_dialog =
                    Dialog(requireActivity(), R.style.default_dialog_style_with_dim)
                val dialog_view = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.dialog_evalute_pop, null)
                dialog_view.findViewById<View>(R.id.iv_go).setOnClickListener(this)
                dialog_view.findViewById<View>(R.id.iv_cancel).setOnClickListener(this)
                evalute_dialog?.setContentView(dialog_view)
                evalute_dialog?.setCancelable(false)
            }
            evalute_dialog?.show()
        }
    }
    /**
     * Showing a DialogFragment after state is saved throws in FragmentManager, so the prompt is
     * skipped then.
     */
    private fun showPreTestDialog() {
        if (isStateSaved)return
        val dialog = DialogFragAlert.newInstance(title = "请先完成课前测试再进行学习", options = arrayListOf("取消", "去测试"))
        dialog.isCancelable = false
        dialog.setClick(ClickProxy(View.OnClickListener{
            if (it.id == R.id.positive) {
                startPreTest(false)
            }
            dialog.dismiss()
        }))
        dialog.show((activity as CourseLearnActivity).supportFragmentManager,"create")
    }
    /**
     * Offers a re-test with the remaining attempt count. The first option text is filled only when
     * re_skip is 1, and the positive button opens exam type 2 with request code 2.
     */
    private fun showReTestDialog(remain : Int) {
        if (activity == null) return
        if (dialog != null && dialog!!.isResumed) {
            dialog?.dismiss()
        }
        dialog = DialogFrag4Notice.newInstance(
            "课后测试",
            "参加课后测试,更有助于巩固知识(您只有${remain} 次测试机会)",
            arrayListOf(
                if (data != null && data!!.study_config != null && data!!.study_config!!.re_skip == 1) "跳过练习" else "",
                "",
                "开始测试"
            ),
            force = true
        )
        dialog?.setClick(ClickProxy(View.OnClickListener { v ->
            if (v.id == R.id.positive) {
                ARouter
                    .getInstance().build("/app/exam")
                    .withBoolean("is_result", false)
                    .withInt("exam_id", relation_id)
                    .withInt("mExamType", 2)
                    .navigation(requireActivity(), 2)
            }
            dialog?.dismiss()
        }))
        dialog?.show(
            activity?.supportFragmentManager!!,
            "re"
        )
    }

    /**
     * Only RESULT_OK results are handled: code 1 selects tab 1, code 2 reloads the activity data,
     * and code 3 marks the course as evaluated so the popup in initView stops.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> {
                (activity as CourseLearnActivity).selectTab(1)
            }
            2 -> (activity as CourseLearnActivity).initData(false)
            3-> App_v4.sp?.edit()?.putBoolean("has_use_evaluate_$course_id", true)?.apply()
        }
    }

    /**
     * Image loads bound to this fragment resume here and are paused in onPause while it is not in
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
    }

    /**
     * True only when a re-test is configured and is_complete_re_test is explicitly false; a null
     * flag gives false.
     */
    fun hasReTest(): Boolean {
        return data != null && data?.study_config != null && data?.study_config?.re_test == 1 && data?.study_config?.is_complete_re_test == false
    }

    companion object {
        /**
         * isCompany is stored as "self_made", and the default moreOptions of false hides the
         * bottom button.
         */
        fun newInstance(
            id: Int,
            relationId: Int,
            isCompany: Boolean,
            moreOptions: Boolean = false
        ): CourseIntroduceFragment {
            val fragment = CourseIntroduceFragment()
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putInt("relation_id", relationId)
            bundle.putBoolean("self_made", isCompany)
            bundle.putBoolean("more_options", moreOptions)
            fragment.arguments = bundle
            return fragment
        }
    }
}
