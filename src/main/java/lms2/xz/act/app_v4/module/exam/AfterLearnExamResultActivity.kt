/*
 * Shows the result of one exam attempt: it reads an attempt id from the launch intent, fetches the
 * attempt summary and its questions, and fills a header plus a five-column grid of numbered cells
 * marked by correctness. The summary decides whether the action button offers a make-up exam,
 * shows answers or is hidden, and onClick reads the same fields to pick its action. Tapping a cell
 * or the answer button opens the exam screen in result mode with the fetched questions. The
 * history icon opens an attempt list, and the id it returns reloads this screen through getData.
 */
package lms2.xz.act.app_v4.module.exam

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import edu.melvora.swant.baselib.common.base.BaseActivity
import lms2.xz.act.app_v4.bean.struct.ReExamResultBean
import lms2.xz.act.app_v4.module.exam.adapter.SubmitCardAdapter
import lms2.xz.act.app_v4.module.exam.bean.Question
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.app_v4.net.base.TOAST_CLOSE
import lms2.xz.act.costom.MessageEvent
import lms2.xz.act.costom.MessageType
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityAfterLearnExamResultBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/exam/result/learned")
class AfterLearnExamResultActivity : BaseActivity(), View.OnClickListener {

    /**
     * Request code for the history list; onActivityResult reloads only for results carrying this
     * code.
     */
    val REQUEST_CODE = 1399

    lateinit var binding: ActivityAfterLearnExamResultBinding

    /**
     * Summary of the loaded attempt; null until the first successful fetch, so onClick skips the
     * make-up branch before then.
     */
    var resultInfo: ReExamResultBean.ResultInfo? = null

    /**
     * questionList and mDatas are filled in step, one card per question, so a card's position is
     * also its question's index; the item click passes that position as mCurrentPager.
     */
    var questionList = ArrayList<Question>()
    var mDatas = ArrayList<SubmitCardAdapter.Entity>()
    var mAdapter: SubmitCardAdapter? = null
    /**
     * Test id from the summary, sent both as the make-up exam's exam_id and as the history list's
     * ID.
     */
    var relationId = 0

    /**
     * Set only when the server sends a value and never reset in getData, so a reload without it
     * keeps the previous value.
     */
    var answer_show = 0 //0 不显示 1 显示

    /**
     * Attempt id read from the intent extra "id" during ARouter injection; stays 0 if the extra is
     * absent.
     */
    @JvmField
    @Autowired
    var id = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAfterLearnExamResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must run before getData(id) below, which reads the injected id.
        ARouter.getInstance().inject(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mAdapter = SubmitCardAdapter(mDatas).apply { setIsResult(true) }
        // Opens the exam screen in review mode at the tapped question; canLookAnswer uses
        // answer_show as it is at tap time.
        mAdapter?.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/app/exam")
                .withBoolean( "is_result" , true)
                .withBoolean( "canLookAnswer" , answer_show == 1)
                .withInt( "mExamType" , 2)
                .withInt("mCurrentPager" , position)
                .withSerializable("questionList" , questionList)
                .navigation()

        }
        binding.tvMakeUp.setOnClickListener(this)
        binding.ivHistory.setOnClickListener(this)

        binding.ivBack.setOnClickListener(this)

        binding.rvAnswer.adapter = mAdapter
        binding.rvAnswer.layoutManager = GridLayoutManager(this, 5)
        getData(id)
    }


    /**
     * Clears both lists and redraws the grid before the request, so a failed request leaves an
     * empty grid rather than stale cards. On success the summary goes to setData, and each
     * question becomes a card labelled with its 1-based number, e.g. the third question gives "3",
     * marked right only when is_right is 1.
     */
    fun getData(id: Int){
        mDatas.clear()
        questionList.clear()
        mAdapter?.notifyDataSetChanged()
        showProgressDialog()
        Net.instance.apiService.getReExamQuestionsWithResult(id).compose(RxUtil.applySchedulers()).subscribe(object: NESubscriber<BR<ReExamResultBean>>(this@AfterLearnExamResultActivity){
            override fun onError(e: Throwable?) {
                dismissProgressDialog()
            }

            override fun onSuccess(t: BR<ReExamResultBean>?) {
                dismissProgressDialog()
                t?.data?.let {
                    it.test?.let {
                        setData(it)
                    }
                    it.list?.let {
                        if(it.isNotEmpty()){
                            questionList.addAll(it)
                            for (i in  questionList.indices){
                                val entity= SubmitCardAdapter.Entity()
                                entity.isRight= questionList[i].is_right==1
                                entity.content=(i+1).toString()
                                mDatas.add(entity)
                            }
                        }
                    }
                    // Runs whenever data is present, even with no list, so the cleared grid is
                    // redrawn.
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }.withInterceptor(hashMapOf(Pair("1002", TOAST_CLOSE))))
    }



    internal fun setData(resultBean : ReExamResultBean.ResultInfo) {
        resultInfo = resultBean
        /**** 测试信息 */
        relationId = resultBean.relation_id!!
        binding.tvCourseName.text = resultBean.course_title
        binding.tvTime.text = resultBean.create_time

        // Any non-zero is_pass counts as passed for this label, while the button checks below
        // compare is_pass with exactly 0 and 1.
        if(resultBean.is_pass != 0) {
            binding.tvResult.text = "恭喜你测试通过!"
            binding.tvResult.setTextColor(resources.getColor(R.color.color_green_00D4BB))
        }else{
            binding.tvResult.text = "练习未通过!"
            binding.tvResult.setTextColor(resources.getColor(R.color.color_red_FF3838))
        }

        binding.tvScore.text = resultBean.score.toString()
        binding.tvLearnScore.text = resultBean.acquire_credit.toString()  //学分
        binding.tvBeatPercent.text = resultBean.beat_rate.toString()+"%"
        binding.tvRightNum.text = resultBean.right_num.toString() + "/"+resultBean.question_num.toString()

        if(resultBean.answer_show != null) {
            answer_show = resultBean.answer_show!!
        }

        // Button state, checked in order: make-up enabled and failed shows the make-up button,
        // with the remaining count in its label only when allow_test_num minus re_test_num is
        // positive, e.g. 3 and 1 give 2 left; else unequal counts without a pass hide it; else
        // answer_show 1 turns it into a view-answers button; else it is hidden.
        if(resultBean.make_up_start == 1 && resultBean.is_pass == 0){
            //开启补考 并且未通过
            binding.tvMakeUp.visibility = View.VISIBLE
            if(resultBean.re_test_num != null && resultBean.allow_test_num != null){
                val num = resultBean.allow_test_num?.minus(resultBean.re_test_num!!)

                if(num!! > 0){
                    binding.tvMakeUp.text = "开始补考(剩余${num} 次机会)"
                }
            }

        }else if(resultBean.re_test_num != resultBean.allow_test_num && resultBean.is_pass != 1){
            binding.tvMakeUp.visibility = View.GONE
        }else if(answer_show ==  1){
            binding.tvMakeUp.visibility = View.VISIBLE
            binding.tvMakeUp.text = "查看答案"
        }else{
            binding.tvMakeUp.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back ->{
                finish()
            }
            R.id.iv_history -> {
                ARouter.getInstance().build("/exam/after_learn/list")
                    .withInt("ID" , relationId)
                    .navigation(this , REQUEST_CODE)

            }

            // The make-up test repeats the first branch of setData's button choice, so the tap
            // starts the exam the label offers.
            R.id.tv_make_up -> {
                var info = resultInfo
                if(info != null && info.make_up_start == 1 && info.is_pass == 0){
                    //开启补考 并且未通过
                    ARouter.getInstance().build("/app/exam")
                        .withInt("mExamType" , 2)
                        .withInt("exam_id", relationId)
                        .navigation()
                    // The screen stays open only when exactly one attempt remained; for example
                    // allow 3 with re 2 gives 1. A missing count is treated as 0.
                    if((info.allow_test_num ?: 0) - (info.re_test_num ?: 0) != 1){
                        finish()
                    }
                }else if(answer_show ==  1){
                //可以查看答案
                    if(questionList.isNotEmpty()){
                        ARouter.getInstance().build("/app/exam")
                            .withBoolean( "is_result" , true)
                            .withBoolean( "canLookAnswer" , true)
                            .withInt("mExamType" , 2)
                            .withSerializable("questionList" , questionList)
                            .navigation()
                    }else{
                        // Shown while the question list is empty, e.g. before the fetch returns or
                        // when it returned no questions.
                        showToast("暂时没有试题哦")
                    }
                }
            }

        }
    }

    /**
     * A result from the history list carrying "resultID" reloads this screen with that attempt;
     * results without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_CODE && data != null){
             getData(data.getIntExtra("resultID", 0))
        }
    }



    /**
     * Closes the screen on a finish event from the bus and ignores other types; registration in
     * onCreate and removal in onDestroy bound when this can fire.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when(messageEvent.type){
            MessageType.finish ->{
                finish()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
