/*
 * Shows one exam's details. onCreate fills the id from the launching route and requests the detail
 * for that id through Net's apiService. The success callback hands the payload to
 * onGetDataSuccess, which writes the exam_group fields into the bound views and sets up the
 * pass-count button from student_count. The id must be injected before the request is built, and
 * binding must exist before the callback touches the views.
 */
package lms2.xz.act.app_v4.module.exam

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.app_v4.bean.struct.ExamDetial
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityExamDetialBinding

@Route(path = "/exam/detail")
class ExamDetailActivity : BaseBarActivity() {
    lateinit var binding: ActivityExamDetialBinding
    /**
     * Filled by ARouter injection from the "id" extra; it stays 0 when the extra is absent.
     */
    @JvmField
    @Autowired
    var id: Int  = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the request below, because the request reads id.
        ARouter.getInstance().inject(this)
        binding = ActivityExamDetialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById<View>(R.id.toolbar))
        Net.getInstance().apiService.getExamDetial(id)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<ExamDetial?>?>(this) {
                    override fun onSuccess(t: BR<ExamDetial?>?) {
                        onGetDataSuccess(t?.data)
                    }
                })
    }

    /**
     * Called from onCreate with the layout's toolbar; it adds the back icon and sets the fixed
     * screen title.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title = "考试详情"
    }

    private fun onGetDataSuccess(data: ExamDetial?) {
        binding.tvExamName?.text=data?.exam_group?.exam_group_title
        binding.tvQusNum?.text = "${data?.exam_group?.question_num}题"
        binding.tvTotalScore?.text = "${data?.exam_group?.paper_score}"
        binding.tvExamDuration?.text = "${data?.exam_group?.duration}分钟"
        binding.tvPassScore?.text=data?.exam_group?.pass_score
        // An empty or null plan title hides the whole plan row instead of leaving a blank value.
        if(!TextUtils.isEmpty(data?.exam_group?.plan_title)){
            binding.tvPlan?.text=data?.exam_group?.plan_title
        }else{
            binding.llPlan?.visibility = View.GONE
        }
        binding.tvExamStartTime?.text = data?.exam_group?.exam_start_time
        binding.tvExamEndTime?.text = data?.exam_group?.exam_end_time
        binding.tvCredit?.text = "${data?.exam_group?.credit}分"
        // The makeup text is only written for a positive count; for null or 0 the view keeps
        // whatever the layout gives it.
        if(data?.exam_group?.make_up_num!=null&&data?.exam_group?.make_up_num!!>0){
            binding.tvMakeUp.text = "允许${data?.exam_group?.make_up_num}次补考"
        }
        // Likewise, an empty or null description leaves the view's layout text in place.
        if(!TextUtils.isEmpty(data?.exam_group?.description)){
            binding.tvDescription?.text = data?.exam_group?.description
        }
        // With no students at all, or no count, the learner-list button is hidden.
        if ((data?.student_count?.total_num ?: 0) > 0) {
            binding.btOptions?.visibility = View.VISIBLE
            // For example, pass_num 3 and total_num 10 give "通过3/10".
            binding.btOptions?.text = "通过${data?.student_count?.pass_num}/${data?.student_count?.total_num}"
            binding.btOptions?.setOnClickListener {
                // Opens the learner list for the same exam id this screen was opened with.
                ARouter.getInstance().build("/exam/detail/learn_list")
                        .withInt("id", id)?.navigation()
            }
        } else {
            binding.btOptions?.visibility = View.GONE
        }

    }
}
