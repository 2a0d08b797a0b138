/*
 * Runs one answering session or one read-only review (is_result) for an exam, a pre-class test or
 * a retake, with mExamType choosing which presenter calls are made. onCreate restores state or
 * injects the routing extras, then asks the presenter for questions. The presenter's success
 * callbacks store questionList, draw the current page through initView and, when answering, start
 * a one-second countdown. Each page is built by getQuestionView, whose views write choices, typed
 * text and picked images straight into the current Question. This makes questionList the shared
 * state that submitAnswers later turns into an ExamSubmitEntity. A submit can start from the user,
 * the submit card or the countdown, and the presenter's submit callbacks decide where to go next
 * before the activity finishes.
 */
package lms2.xz.act.app_v4.module.exam

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.pictureselector.GlideEngine
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.xianzhiapp.exam.ExamConstract
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarMVPActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DialogFrag4Notice
import edu.melvora.swant.common.DialogFragAlert
import edu.melvora.swant.common.adapter.UploadImageAdapter
import edu.melvora.swant.common.bean.FileInfo
import edu.melvora.swant.common.image.ImagePreviewActivity
import edu.melvora.swant.util.rxPerm.PermissionUtils
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.bean.UserExamInfo
import lms2.xz.act.app_v4.bean.struct.ExamEntity
import lms2.xz.act.app_v4.bean.struct.ExamSubmitEntity
import lms2.xz.act.app_v4.module.exam.bean.Options
import lms2.xz.act.app_v4.module.exam.bean.Question
import lms2.xz.act.app_v4.module.exam.bean.getLetter
import lms2.xz.act.app_v4.module.exam.bean.getQuestionType
import lms2.xz.act.app_v4.module.exam.html.ExamHandler
import lms2.xz.act.app_v4.module.exam.html.GlideHtmlImageGetter
import lms2.xz.act.app_v4.module.exam.html.RichMediaTextView
import lms2.xz.act.costom.MessageEvent
import lms2.xz.act.costom.MessageType
import lms2.xz.act.costom.OnThrottleClickListener2
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityExamBinding
import lms2.xz.act.libs.databinding.ItemEditExamBinding
import lms2.xz.act.libs.databinding.ItemQuestionExamBinding
import org.greenrobot.eventbus.EventBus

/**
 * ARouter registers this screen under "/app/exam". viewTestResult navigates back to this same path
 * with is_result set to true to open the review view.
 */
@Route(path = "/app/exam")
@SuppressLint("MissingSuperCall")
class ExamActivity : BaseBarMVPActivity<ExamPresenter>(), ExamConstract.View,View.OnClickListener {

    companion object{
        val TAG = "ExamActivity"

        /**
         * split is expected to hold a url followed by a media kind. is_audio is true only when
         * there are exactly two parts and the second is not "video". For example,
         * ["a.mp3","audio"] gives true, ["v.mp4","video"] gives false, and a single-element list
         * gives false.
         */
        fun go2Player(split:List<String>) {
            val temp = when {
                split.size != 2 -> false
                split[1] != "video" -> true
                else -> false
            }
            ARouter.getInstance().build("/app/media_player")
                .withBoolean("is_audio",temp)
                .withString("url",split[0])
                .navigation()
        }
    }

    /**
     * Inflated in onCreate before any view is touched. The timer task and all presenter callbacks
     * read views through it.
     */
    lateinit var binding:ActivityExamBinding
    /**
     * Created lazily by richText the first time an HTML string contains a link, image or video
     * tag, and then reused for every later rich text view.
     */
    var handle: ExamHandler? = null
    /**
     * Filled by ARouter injection, then overwritten by "id" when params carries that key.
     */
    @JvmField
    @Autowired
    var exam_id = 0
    @JvmField
    @Autowired
    var canLookAnswer = false
    @JvmField
    @Autowired
    var is_result = false
    /**
     * Zero-based index of the displayed question. getCurrentAnswers, setCurrentAnswers,
     * getUploadFiles() and setUploadFiles all index questionList with it, so it must stay within
     * 0..size-1.
     */
    @JvmField
    @Autowired
    var mCurrentPager = 0
    /**
     * Selects the data source in onCreate: 0 uses the exam calls, 1 the pre-class calls and 2 the
     * retake calls. submitAnswers also picks its endpoint by this value. The numbers match the
     * constants at the bottom of the file.
     */
    @JvmField
    @Autowired
    var mExamType = 0
    /**
     * Taken from the retake response in onGetReQuestionsSuccess and sent back only on retake
     * submissions.
     */
    var test_num:Int? = null

    override fun onSaveInstanceState(outState: Bundle) {
        if (params!=null)
            outState.putString("params",params)
        outState.putInt("exam_id",exam_id)
        outState.putBoolean("is_result",is_result)
        outState.putBoolean("canLookAnswer",canLookAnswer)
        outState.putInt("mCurrentPager",mCurrentPager)
        outState.putInt("mExamType",mExamType)
        // Mode 2 review draws questionList in onCreate without any request. If the list were not
        // in the bundle, the recreated page would show the empty-list toast and close.
        if (mExamType == HOMEWORK && is_result)
            outState.putSerializable("questionList", questionList)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before the presenter?. calls further down, or those calls
        // silently do nothing.
        presenter = ExamPresenter(this)
        binding = ActivityExamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation, values come from the bundle written in onSaveInstanceState, and ARouter
        // injection is skipped. Keys must match in both places. questionList is saved only for
        // type 2 results; other modes fetch it again below.
        if (savedInstanceState!=null) {
            params = savedInstanceState.getString("params")
            exam_id = savedInstanceState.getInt("exam_id")
            is_result = savedInstanceState.getBoolean("is_result")
            canLookAnswer = savedInstanceState.getBoolean("canLookAnswer")
            mCurrentPager = savedInstanceState.getInt("mCurrentPager")
            mExamType = savedInstanceState.getInt("mExamType")
            if (savedInstanceState.containsKey("questionList"))
                questionList = savedInstanceState.getSerializable("questionList") as ArrayList<Question>?
        } else {
            // Fills the @Autowired fields from the intent extras, params included. Values parsed
            // from params below then take precedence over the matching extras.
            ARouter.getInstance().inject(this)
            if (!TextUtils.isEmpty(params)) {
                // params is a JSON object of string values. For example,
                // {"id":"12","exam_type":"1","current":"3","isResult":"true"} yields exam_id 12,
                // mExamType 1, mCurrentPager 3 and is_result true. Keys that are absent leave the
                // injected values in place.
                val temp = Gson().fromJson<Any>(params, object : TypeToken<HashMap<String, String>>() {}.type) as HashMap<String, String>
                if (temp.keys.contains("id")) {
                    exam_id = StrUtil.safeInt(temp["id"])
                }

                if (temp.keys.contains("exam_type")) {
                    mExamType = StrUtil.safeInt(temp["exam_type"])
                }

                if (temp.run { keys.contains("current") }) {
                    mCurrentPager = StrUtil.safeInt(temp["current"])
                }

                if (temp.run { keys.contains("isResult") }) {
                    // String.toBoolean gives true only for "true" in any letter case; any other
                    // text gives false.
                    is_result = temp["isResult"]?.toBoolean()!!
                }
                if (temp.run { keys.contains("canLookAnswer") }) {
                    canLookAnswer = temp["canLookAnswer"]?.toBoolean()!!
                }
            }
        }

        binding.ivBack.setOnClickListener(this)
        binding.tvPre.setOnClickListener(this)

        // Next moves forward until the last question. On the last question it opens the submit
        // confirmation while answering, and does nothing in review.
        binding.tvNext.setOnClickListener(object :OnThrottleClickListener2(){
            override fun onThrottleClick(v: View?) {
                MobclickAgent.onEvent(mContext,"v4_exam_next")
                if (questionList!=null&& questionList?.size!!>0) {
                    // With 5 questions, pages 0 to 3 advance and page 4 goes to checkSubmitAnswer.
                    if (mCurrentPager < (questionList?.size?.minus(1) ?: 0)) {
                        mCurrentPager++
                        initView()
                    } else {
                        if (!is_result) {
                            checkSubmitAnswer()
                        }
                    }
                }

            }

        })


        binding.clSubmitCard.setOnClickListener(this)

        // Column count is the screen width divided by 80dp, minus one. For example, a 1080px
        // screen at 3x density gives 1080/240 = 4 by integer division, so the grid gets 3 columns.
        val columnNum = UiUtil.getScreenWidth(this)/UiUtil.dp2px(this,80)
        binding.content.recycler.apply {
            layoutManager = GridLayoutManager(this@ExamActivity,columnNum-1)
            // The adapter holds currentImages itself. Later clear/addAll calls on that same list
            // followed by notifyDataSetChanged redraw the grid, and the field keeps the adapter
            // for those calls.
            adapter = UploadImageAdapter(6,currentImages, R.layout.item_upload_file,!is_result).also { this@ExamActivity.adapter = it }
        }

        // While answering, the last cell is the empty FileInfo placeholder appended in
        // getQuestionView and selectPhoto. Tapping it starts the file-permission request with
        // SelectPhotoPermissionCallBack. Any other tap opens ImagePreviewActivity with a
        // shared-element transition on the cover image.
        adapter?.setOnItemClickListener{_,view,position ->
            Log.i("playing_position","$position")
            if (!is_result&&position==currentImages.size-1) {
                PermissionUtils.proxyRequestFilePermission(this, SelectPhotoPermissionCallBack(this), RxPermissions(this))
                return@setOnItemClickListener
            }
            // Only entries with a non-empty url are collected, so the preview list can be shorter
            // than currentImages.
            val imgs = getFileUrls(currentImages)
            val sharedElement = view.findViewById<ImageView>(R.id.iv_cover)
            ActivityCompat.startActivity(
                this,
                Intent(this,ImagePreviewActivity::class.java)
                    .putExtra("index",position)
                    .putStringArrayListExtra("images",imgs),
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,Pair<View,String>(sharedElement,imgs?.get(position)))
                    .toBundle()
            )
        }
        // The delete action removes the same index from the displayed list and from the question's
        // uploadFiles. This relies on currentImages listing uploadFiles in the same order, with
        // the placeholder only at the end.
        adapter?.setOnItemChildClickListener{adapter,_,position->
            currentImages.removeAt(position)
            getUploadFiles()?.removeAt(position)
            adapter.notifyItemRemoved(position)
        }


        // Modes 0 and 1 load through the presenter and continue in the matching onGet...Success or
        // Failed callback. Mode 2 review uses the list restored from the bundle or injected as
        // questionList. Any other value makes no request here.
        when(mExamType){
            0->{
                if (is_result){
                    presenter?.getExamQuestionsWithResult(exam_id.toString())
                }else {
                    presenter?.getExamQuestions(exam_id.toString())
                }
            }
            1->{
                if (is_result){
                    presenter?.getPreExamQuestionsWithResult(exam_id.toString())
                }else {
                    presenter?.getPreExamQuestions(exam_id.toString())
                }
            }
            2->{
                if (is_result){
                    dismissProgressDialog()
                    if (questionList?.isNotEmpty() == true) {
                        initItemView()
                    } else {
                        showToast("试题为空")
                        finish()
                    }
                }else{
                    presenter?.getReExamQuestions(exam_id.toString())
                }
            }
        }

    }
    /**
     * While answering, exam info is requested on every resume. onGetExamInfoSuccess then replaces
     * remainTime with the server value when the status is 3, which covers time spent while the
     * screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (!is_result) {
            presenter?.getExamInfo(exam_id)
        }
    }

    override fun initStatusBar() {
    }

    var adapter:UploadImageAdapter? = null

    var currentImages = ArrayList<FileInfo>()


    /**
     * One Timer per activity. It is cancelled when the countdown reaches zero and in onDestroy,
     * and a cancelled java.util.Timer accepts no further tasks.
     */
    var timer:Timer? = Timer()
    /**
     * Counts ticks only in mode 0. Every multiple of 15 triggers a non-final autosave.
     */
    var usedTime = 0
    /**
     * Stays -1 until a question response copies its duration here. The submit success callbacks
     * read 0 as meaning the countdown forced the submit.
     */
    var remainTime = -1

    @JvmField
    @Autowired
    var params:String? = ""

    /**
     * Ticks once a second and runs each tick on the UI thread. While time remains it counts down and,
     * for exam type 0 only, saves a non-final copy (end 0, submit_type 2) every 15 s of used time,
     * e.g. at 15, 30, 45. View updates happen on the UI thread. At zero it hands the final
     * submit to timeHandler and cancels the timer.
     */
    private val mTimerTask = object :TimerTask(){
        override fun run() = runOnUiThread {
            if (remainTime > 0){
                remainTime--
                if (mExamType == 0) {
                    usedTime ++
                    if(usedTime %15 == 0)
                        submitAnswers(0,2)
                }
                binding.tvTimeRemaining.text = StrUtil.secToTime(remainTime,false)
            }else if (remainTime<=0){
                // what 0 routes to timeHandler with arg1 1 as the end flag, which becomes
                // submitAnswers(1, 2). For example, at remainTime 1 a tick shows zero, and the
                // next tick sends this message, so the forced submit comes one second after the
                // display reaches zero.
                val msg = Message()
                msg.what = 0
                msg.arg1 = 1
                timeHandler.sendMessage(msg)
                timer?.cancel()
            }

        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. The timer's final submit therefore runs on a later pass of the UI loop, not
     * inside the tick.
     */
    var timeHandler: Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                0 -> {
                    submitAnswers(msg.arg1,2)
                }
            }
        }
    }

    @JvmField
    @Autowired
    var questionList:ArrayList<Question>? = ArrayList()


    /**
     * Cached result of isSubjective. null means it has not been computed or set yet.
     */
    private var subjective:Boolean? = null  //是否主观题试题

    fun setSubjective(isSubjective:Boolean?){
        this.subjective = isSubjective
    }

    //是否主观题试卷
    fun isSubjective():Boolean?{
        if (subjective == null) {
            subjective = false
            questionList!!.forEach {
                if (it.isSubjective()) {
                    subjective = true
                    return@forEach
                }
            }
        }
        return subjective
    }

    /**
     * Index-based variant used by submitAnswers while it walks all questions. The methods below
     * work on the current page.
     */
    fun getUploadFiles(index:Int):ArrayList<FileInfo>?  {
        return questionList?.get(index)?.uploadFiles
    }

    fun getUploadFiles():ArrayList<FileInfo>? =  questionList?.get(mCurrentPager)?.uploadFiles

    /**
     * Replaces the current question's image list. It does nothing while questionList is null.
     */
    fun setUploadFiles(value:ArrayList<FileInfo>?){ questionList?.get(mCurrentPager)?.uploadFiles = value}

    @JvmField
    @Autowired
    var is_last_time = false

    fun getCurrentAnswers() :ArrayList<String>?{
        return questionList?.get(mCurrentPager)?.student_answer
    }

    fun setCurrentAnswers(value:ArrayList<String>?) {
        questionList?.get(mCurrentPager)?.student_answer = value
    }

    /**
     * The picker allows 6 minus the images already attached, so 2 existing images allow 4 more.
     * New picks are skipped when their local path equals an existing absPath. The page list is
     * then rebuilt with a trailing placeholder, and the whole list is passed to
     * checkAccessKeyAndUpdateFiles.
     */
    fun selectPhoto(){
        val mode = PictureSelector.create(this as FragmentActivity?)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
        mode.setMaxSelectNum(if (getUploadFiles() !=null) 6 - getUploadFiles()?.size!!
            else 6)
            .setImageSpanCount(4)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result!=null&&result.size>0){
                        currentQuestionId()
                        if (getUploadFiles() ==null)
                            setUploadFiles(ArrayList())
                        result.forEach {
                            val uir = getUir(it)
                            // getUir prefers the compressed path, then the cropped path, then the
                            // original path, and contains compares that path with absPath.
                            if (!contains(getUploadFiles()!!,uir)) {
                                getUploadFiles()?.add(FileInfo(1,uir))
                            }
                        }
                        currentImages.clear()
                        currentImages.addAll(getUploadFiles()!!)
                        currentImages.add(FileInfo())
                        adapter?.notifyDataSetChanged()
                        presenter?.checkAccessKeyAndUpdateFiles(null,getUploadFiles()!!)
                    }

                }

                override fun onCancel() {

                }

            })
    }



    /**
     * While answering, Back opens the submit confirmation instead of leaving. In review it simply
     * finishes. The super call is omitted, which the class-level MissingSuperCall suppression
     * covers.
     */
    override fun onBackPressed() {
        if (!is_result) {
            checkSubmitAnswer()
        }else{
            finish()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_back->{
                if (!is_result) {
                    checkSubmitAnswer()
                }else{
                    finish()
                }
            }
            R.id.tv_pre->{
                MobclickAgent.onEvent(mContext,"v4_exam_last")
                if (mCurrentPager > 0) {
                    mCurrentPager--
                    initView()
                }
            }
            // Opens the submit card for result with request code 1. Its answer is handled in
            // onActivityResult.
            R.id.cl_submit_card->{
                if (questionList!=null&& questionList?.size?:0>0) {
                    ARouter.getInstance().build("/exam/submitcard")
                        .withSerializable("questionList", questionList)
                        .withBoolean("is_result", is_result)
                        .withTransition(R.anim.anim_in, R.anim.activity_stay)
                        .navigation(this@ExamActivity, 1)
                }
            }
        }
    }

    /**
     * Counts answered questions with answerSize and chooses the dialog text. Only the positive
     * button sends a final, user-started submit (1, 1). For example, 10 questions with 7 answered
     * produces the message naming 3 unanswered questions.
     */
    private fun checkSubmitAnswer() {
        if (questionList != null) {
                val answerSize = answerSize(questionList!!)
                val notice = DialogFrag4Notice.newInstance("交卷",
                if (questionList?.size==answerSize) {
                    "您已全部答完，是否交卷"
                } else {
                    "提醒：您还有${questionList!!.size - answerSize}题未作答，确认交卷？"
                }, arrayListOf("取消","交卷"))
                notice.setClick(ClickProxy(View.OnClickListener { v ->
                        if (v.id == R.id.positive ) {
                            submitAnswers(1,1)
                        }
                        notice.dismiss()
                }))
                notice.show(supportFragmentManager, "submit_ensure")
        }
    }

    /**
     * A question counts once any of its student_answer strings is non-empty. ["", "abc"] counts,
     * while ["", ""] and [] do not. Every question must have a non-null student_answer.
     */
    private fun answerSize(questions: ArrayList<Question>):Int{
        var temp = 0
        questions.forEach {
            for (item in it.student_answer!!) {
                if (item.isNotEmpty()){
                    temp++
                    break
                }
            }
        }
        return temp
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        if (questionList?.isNotEmpty() == true){
            initItemView()
        }else{
            showToast("获取试题失败")
            finish()
        }

        binding.tvPre.isEnabled = mCurrentPager != 0
        binding.tvNext.text = if (mCurrentPager == questionList!!.size - 1) {
            if(is_result)"没有了" else "交卷"
        } else {
            "下一题"
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initItemView() {
        binding.tvType.text = getQuestionType(questionList!![mCurrentPager].question_type!!)
        binding.tvScore.text = questionList!![mCurrentPager].score.toString()+"分"
        binding.textExamNum.text = "${mCurrentPager+1}/${questionList?.size}"
        getQuestionView(mCurrentPager,questionList!![mCurrentPager])
    }

    /**
     * Hides the submit card and navigation and sets the presenter's submitLock. In mode 0, closing
     * clears the lock and sends a final submit. In other modes it only finishes.
     */
    private fun showEmptyQuestionDialog():Unit{
        binding.clSubmitCard.visibility = View.INVISIBLE
        binding.llControl.visibility = View.INVISIBLE
        presenter?.submitLock = true
        val notice = DialogFrag4Notice.newInstance("提示","题目列表为空，点击关闭退出该页面",
            arrayListOf("关闭"))
        notice.setClick(ClickProxy(View.OnClickListener { v ->
                if (v.id == R.id.positive) {
                    if (mExamType == 0){
                        presenter?.submitLock = false
                        submitAnswers(1,1)
                    }else{
                        finish()
                    }
                }
                notice.dismiss()
        }))
        notice.show(supportFragmentManager,"data_err")
    }

    /**
     * remainTime is set from duration only when the list is not empty. The countdown starts one
     * second later only while answering.
     */
    override fun onGetPreQuestionsSuccess(data: ExamEntity) {
        questionList = data.list
        dismissProgressDialog()
        if (data.list?.isNotEmpty() == true) {
            initView()
            remainTime = data.duration!!
            if (!is_result) {
                timer?.schedule(mTimerTask,1000,1000)
            }
        }else{
            showEmptyQuestionDialog()
        }
    }

    /**
     * answer_show equal to 1 turns on canLookAnswer, which showRightAnswer uses to reveal the
     * correct answers.
     */
    override fun onGetPreQuestionsWithResultSuccess(data: ExamEntity) {
        questionList = data.list
        dismissProgressDialog()
        if (data.list?.isNotEmpty() == true) {
            canLookAnswer = data.answer_show==1
            initView()
        }
    }

    /**
     * remain_num of 0 means this is the last attempt. A non-cancelable alert must be accepted
     * before rendering and the countdown start, and acceptance also posts a finish MessageEvent on
     * EventBus. Declining finishes this screen. Otherwise the page renders at once.
     */
    override fun onGetReQuestionsSuccess(data: ExamEntity) {
        questionList = data.list
        test_num = data.test?.test_num
        dismissProgressDialog()
        if (data.test?.remain_num == 0) {
                val alert = DialogFragAlert.newInstance(message = "这是最后一次测试机会,如未通过将无法继续补考，请仔细作答", options = arrayListOf("取消","开始测试"))
                alert.isCancelable = false
                alert.setClick(ClickProxy(View.OnClickListener { v ->
                        if (v?.id == R.id.positive) {
                            if (data.list?.isNotEmpty() == true) {
                                initView()
                                remainTime = data.duration!!
                                if (!is_result)
                                    timer?.schedule(mTimerTask,1000,1000)
                            }else{
                                showEmptyQuestionDialog()
                            }

                            EventBus.getDefault().post(MessageEvent(MessageType.finish))
                        } else {
                            finish()
                        }
                        alert.dismiss()
                }))
                alert.show(supportFragmentManager,"create")

        }else{
            if (data.list?.isNotEmpty() == true) {
                initView()
                remainTime = data.duration!!
                if (!is_result)
                    timer?.schedule(mTimerTask,1000,1000)
            }else{
                showEmptyQuestionDialog()
            }
        }
    }


    override fun onGetQuestionsWithResultSuccess(data: ExamEntity) {
        questionList = data.list
        dismissProgressDialog()
        if (data.list?.isNotEmpty() == true) {
            initView()
        }
    }

    /**
     * The countdown is skipped when mExamType is 3, as well as in review.
     */
    override fun onGetQuestionsSuccess(data: ExamEntity) {
        questionList = data.list
        dismissProgressDialog()
        if (data.list?.isNotEmpty() == true) {
            initView()
            remainTime = data.duration!!
            if (!is_result && mExamType != 3) {
                timer?.schedule(mTimerTask,1000,1000)
            }
        }else{
            showEmptyQuestionDialog()
        }
    }

    /**
     * Title is numbered and wrapped in an HTML body before rendering. In review the result line is
     * coloured, and the score is added only for mode 0 when canLookAnswer is true. Option views
     * are then rebuilt from scratch. The image grid is shown only for types 4 and 5, and type 6
     * gets one input per blank.
     */
    private fun getQuestionView(pager:Int, question: Question):View{
        richText(binding.content.tvTitle,"${pager + 1}、<html><head></head><body>${question.question_title}</body></html>")

        if (is_result) {
            if (question.isRight()){
                binding.content.tvResult.text = "回答正确${if (mExamType ==0&&canLookAnswer) question.getUserScore(mExamType) else ""}"
                binding.content.tvResult.setTextColor(resources.getColor(R.color.color_green_00D4BB))
            } else {
                binding.content.tvResult.text = "回答错误${if (mExamType ==0&&canLookAnswer) question.getUserScore(mExamType) else ""}"
                binding.content.tvResult.setTextColor(resources.getColor(R.color.color_red_FF3838))
            }
            showRightAnswer(binding.content,question.question_type!!,question.item)
            if (!TextUtils.isEmpty(question.explain?.trim()))
            {
                binding.content.explain.visibility = View.VISIBLE
                binding.content.tvExplain.visibility = View.VISIBLE
                richText(binding.content.tvExplain, question.explain!!)
            } else {
                binding.content.explain.visibility = View.GONE
                binding.content.tvExplain.visibility = View.GONE
            }
        }
        binding.content.llItem.removeAllViews()

        binding.content.recycler?.visibility = View.GONE
        when(question.question_type){
            1->{
                // 单选
                for (index in question.item!!.indices){
                    binding.content.llItem.addView(
                        getItemView(question.item!!,false,question.question_id!!,index))
                }
            }
            2->{
                //多选
                for (index in question.item!!.indices){
                    binding.content.llItem.addView(getItemView(question.item!!,
                        true,question.question_id!!,index))
                }
            }
            3->{
                //判断
                for (it in question.item!!.indices){
                    binding.content.llItem.addView(getJudgeItemView(question,question.question_id!!,it))
                }
            }
            4,5->{
                //填空 简答
                val edt = layoutInflater.inflate(R.layout.item_short_answer, null) as EditText
                // Fixed 206dp height for the answer box.
                setLayoutParams(edt, UiUtil.dp2px(this, 206))
                val questionAnswers:ArrayList<String>? = questionList?.get(mCurrentPager)?.student_answer
                if (questionAnswers != null && questionAnswers.size == 0){
                    questionAnswers.add("")
                }
                edt.addTextChangedListener(AnswerTextWatcher(questionAnswers))
                if (!TextUtils.isEmpty(questionAnswers?.get(0))) {
                    edt.setText(questionAnswers?.get(0))
                }
                binding.content.llItem.addView(edt)
                binding.content.recycler?.visibility = View.VISIBLE
                // The grid is rebuilt for each page. The placeholder is appended only while
                // answering, which matches the last-position check in the item click listener.
                currentImages.clear()
                question.uploadFiles?.let { currentImages.addAll(it) }
                if (!is_result)
                    currentImages.add(FileInfo())
                adapter?.notifyDataSetChanged()
            }
            6->{
                for (index in 0 until question.item!!.size) {
                    binding.content.llItem.addView(
                        getEditItemView(question,question.question_id!!,index))
                }
            }

        }
        return binding.content.root
    }

    private fun currentQuestionId():Int {
        return questionList?.get(mCurrentPager)?.question_id!!
    }

    /**
     * The tag check is a literal, case-sensitive substring test. HTML with links, images or video
     * is rendered through GlideHtmlImageGetter and the shared handler. Anything else goes through
     * plain Html.fromHtml.
     */
    private fun richText(tv: RichMediaTextView?, title: String) {
        if (title.contains("<a")||title.contains("<img")||title.contains("<video")) {
            if (handle == null) {
                handle = ExamHandler()
                handle?.setUrlOnClickListener(RichTextUrlClickListener())
            }
            val spanned = Html.fromHtml(title,GlideHtmlImageGetter(mContext,tv),null)
            tv?.setText(spanned, handle!!,URLSpan::class.java)
        } else {
            tv?.text = Html.fromHtml(title)
        }

    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. A height of 0 or less keeps wrap content, which
     * is what the option rows pass.
     */
    private fun setLayoutParams(view: View, height: Int) {
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(UiUtil.dp2px(this,20),0,UiUtil.dp2px(this,20),0)
        params.setMargins(0,0,0,UiUtil.dp2px(this,10))
        if (height > 0) {
            params.height = height
        }
        view.layoutParams = params
    }

    /**
     * Answers store the option id as a string. Initial highlighting comes from is_check in review
     * and from membership in student_answer while answering. Multi-select toggles that id.
     * Single-select replaces the list with that id, and after layout recolours every sibling by
     * index, so llItem must hold exactly these options in order.
     */
    private fun getItemView(options:List<Options>, multi:Boolean, questionId:Int, index:Int):View{
        val item = options[index]
        val optionId = item.id.toString()
        val temp = layoutInflater.inflate(R.layout.item_selections, null) as RichMediaTextView
        richText(temp,"${getLetter(index)}<html><head></head><body>${item.item_title}</body></html>")
        updateStype(temp, if (is_result)  item.is_check == 1 else getCurrentAnswers()?.contains(optionId)!!)
        setLayoutParams(temp, 0)
        if (!is_result) {
            temp.setOnClickListener {
                if (multi) {
                    if (getCurrentAnswers()?.contains(optionId)!!) {
                        getCurrentAnswers()?.remove(optionId)
                        updateStype(temp, false, false)
                    } else {
                        getCurrentAnswers()?.add(optionId)
                        updateStype(temp, true, false)
                    }
                    // Swapping the background can replace the view's padding with the drawable's
                    // padding, so 15dp is applied again after each change.
                    val padding = UiUtil.dp2px(this,15)
                    temp.setPadding(padding, padding, padding, padding)
                } else {
                    setCurrentAnswers(arrayListOf(optionId))
                    temp.post {
                        val rootParent = temp.parent as LinearLayout?
                        try {
                            val childCount = rootParent?.childCount
                            for (elm in 0 until childCount!!) {
                                val childAt = rootParent.getChildAt(elm)
                                resetItemBg(childAt as RichMediaTextView, options[elm],questionId)
                            }
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        return temp
    }

    /**
     * When textColor is false only the background changes. Click handlers pass false, so option
     * text keeps the colour set when the view was built.
     */
    private fun updateStype(tv: TextView, highlight: Boolean, textColor: Boolean = true) {
        if (highlight) {
            if(textColor) tv.setTextColor(resources.getColor(R.color.color_1890ff))
            tv.background = resources.getDrawable(R.drawable.bg_item_exam_checked)
        } else {
            if (textColor) tv.setTextColor(resources.getColor(R.color.color_252d34))
            tv.background = resources.getDrawable(R.drawable.bg_item_exam)
        }
    }

    /**
     * Highlights the row when the option id is in the current answer list, then reapplies the 15dp
     * padding lost to the background swap.
     */
    fun resetItemBg(view: RichMediaTextView, option: Options, questionId:Int) {
        updateStype(view, getCurrentAnswers()?.contains(option.id.toString())!!, false)
        val padding = UiUtil.dp2px(this,15)
        view.setPadding(padding, padding, padding, padding)
    }

    /**
     * Works like single choice, but writes student_answer on the passed Question, shows the title
     * as plain text, and disables the row in review.
     */
    private fun getJudgeItemView(question: Question,questionId: Int,index:Int):View{
        val item = question.item
        val temp = layoutInflater.inflate(R.layout.item_judge_exam,null)as RichMediaTextView
        val options = item!![index]
        updateStype(temp,if (is_result) options.is_check==1 else getCurrentAnswers()?.contains(options.id.toString())!!,false)
        temp.isEnabled = !is_result
        temp.text = options.item_title
        setLayoutParams(temp, 0)

        if (!is_result) {
            temp.setOnClickListener {
                question.student_answer = arrayListOf(options.id.toString())
                temp.post {
                    val rootParent = (temp.parent) as LinearLayout?
                    val childCount = rootParent?.childCount
                    for (childIndex in 0 until childCount!!) {
                        val childAt = rootParent.getChildAt(childIndex)
                        val optionItem = (childAt as RichMediaTextView)
                        resetItemBg(optionItem, item[childIndex],questionId )

                    }
                }
            }

        }
        return temp

    }

    /**
     * One numbered input per blank. A watcher is attached only while answering, and in review the
     * field cannot take focus and has no hint.
     */
    private fun getEditItemView(question: Question,questionId: Int,index:Int): View {
        val binding: ItemEditExamBinding = ItemEditExamBinding.inflate(layoutInflater, null, false)
        binding.tvIndex?.text = "${index + 1}."
        // Prefills only the blanks that already have an answer. With 3 blanks and ["a"], only the
        // first is filled.
        if (question.student_answer?.size!! > index) {
            binding.etContent?.setText(question.student_answer?.get(index))
        }

        if (is_result) {
            binding.etContent?.isFocusable = false
            binding.etContent?.hint = ""
        } else {
            binding.etContent?.addTextChangedListener(EditItemTextWatcher(question,index))
        }
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(0, 0, 0, UiUtil.dp2px(this, 10))
        binding.root.layoutParams = params
        return binding.root
    }

    /**
     * Builds the correct-answer text by type. Type 1 gives the letter of the first right option, 2
     * all right letters, 3 the first right title, 4 every title joined by two spaces, and 6 a
     * numbered list. Type 5 shows only the label. llResult appears only when canLookAnswer is
     * true.
     */
    private fun showRightAnswer(view:ItemQuestionExamBinding, type:Int, itemList:List<Options>?) {
        var rightStr = ""
        if (!itemList.isNullOrEmpty()) {
            if (is_result)
                view.tvResult.visibility = View.VISIBLE
            if (canLookAnswer) {
                view.llResult.visibility = View.VISIBLE
            }

            when(type) {
                1, 2, 3 -> rightStr = getAnswer(itemList,type)
                4 -> {
                    itemList.forEachIndexed { index, options ->
                        rightStr += options.item_title
                        if (index != itemList.size - 1) {
                            rightStr +="  "
                        }
                    }
                }
                6 -> rightStr += getItem6Result(itemList)
            }

            view.tvAnswer.text = "正确答案: $rightStr"
        } else view.tvAnswer.text = ""
    }

    /**
     * Titles "x" and "y" give "1.x,2.y," and the last character is cut to leave "1.x,2.y". The
     * caller has already rejected empty lists, so the cut never starts at -1.
     */
    private fun getItem6Result(itemList: List<Options>):String {
        val result = StringBuffer()
        itemList.forEachIndexed { index, options ->
            result.append("${(index+1)}.${options.item_title},")
        }
        val temp = result.toString()
        return temp.substring(0,temp.length-1)
    }

    /**
     * Type 1 and type 3 return at the first option with is_right equal to 1. Type 2 appends
     * getLetter for every right option, so indices 0 and 2 yield getLetter(0)+getLetter(2). With
     * no right option the result is "".
     */
    private fun getAnswer(itemList: List<Options>, type: Int):String {
        var result = ""
        for (index in itemList.indices) {
            if (itemList[index].is_right==1) {
                if (type==1){
                    return getLetter(index)
                } else {
                    if (type==3) {
                        return itemList[index].item_title.toString()
                    } else {
                        result+=getLetter(index)
                    }
                }
            }
        }
        return result
    }



    /**
     * Result codes from the submit card: RESULT_OK (-1) means submit now; a value above 0 is the
     * question number (index + 1) to jump to, so Back (RESULT_CANCELED, 0) stays on the question.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1){
            if (resultCode==RESULT_OK) {
                submitAnswers(1, 1)
            } else if(resultCode>0){
                mCurrentPager = resultCode - 1
                initView()
            }
        }
    }

    /**
     * Called on the UI thread, including the timer's autosave. The progress dialog is shown only for
     * a final or user-started submit, never for the background autosave. One Answer is built per
     * question, in list order.
     */
    private fun submitAnswers(end:Int,initiative:Int) {

        if (end == 1 || initiative == 1) {
            showProgressDialog(cancelable = false)
        }
        val entity: ExamSubmitEntity = ExamSubmitEntity()
        entity.relation_id = exam_id
        entity.is_end = end
        entity.submit_type = initiative

        // Only files with a non-empty url go into answer.image, so picked files without a url are
        // not sent.
        for (i in 0 until questionList!!.size) {
            val q: Question? = questionList?.get(i)
            val answer: ExamSubmitEntity.Answer = ExamSubmitEntity.Answer()
            answer.answer = q?.student_answer
            answer.id = q?.question_id.toString()
            val tempFiles = getUploadFiles(i)
            if (tempFiles!=null) {
                answer.image = getFileUrls(tempFiles)
            }
            entity.answer?.add(answer)
        }
        // Mode 1 uses the pre-class endpoint, and mode 2 the retake endpoint with test_num. Every
        // other value, including the mode 0 autosave (0, 2), goes to the general submitAnswers.
        when(mExamType ) {
            1-> presenter?.submitPreAnswers(exam_id.toString(), entity,end,initiative)
            2->{
                entity.test_num = test_num
                presenter?.submitReAnswers(exam_id.toString(), entity,end,initiative)
            }
            else-> presenter?.submitAnswers(entity,end,initiative)
        }
    }

    /**
     * Keeps list order and skips entries whose url is empty.
     */
    private fun getFileUrls(get: ArrayList<FileInfo>): ArrayList<String> {
        return ArrayList<String>().apply {
            get.forEach{  fileInfo ->
                if (!TextUtils.isEmpty(fileInfo.url)) {
                    this.add(fileInfo.url)
                }
            }
        }
    }


    /**
     * True when called on the thread that owns the main looper.
     */
    fun isMainThread():Boolean{
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Only closes the dialog, so the user stays on the page. No retry is scheduled here.
     */
    override fun onSubmitAnswersFailed(error: String, end: Int, initiative: Int) {
        dismissProgressDialog()
    }

    /**
     * Only end == 1 leads anywhere, so autosaves just dismiss the dialog. remainTime of 0 shows
     * the time-up notice first, and its confirm button continues to submitAnswersSuccess.
     */
    override fun onSubmitAnswersSuccess(resultId: String?, end: Int) {
        dismissProgressDialog()
        if (end == 1) {
            if (remainTime == 0){
                presenter?.submitLock = true
                val notice = DialogFrag4Notice.newInstance("交卷", "答题时间到，系统已自动交卷", arrayListOf("确定"))
                notice.setClick(ClickProxy(View.OnClickListener { v ->
                        if (v.id == R.id.positive) {
                            submitAnswersSuccess(resultId)
                        }
                        notice.dismiss()
                }))
                notice.show(supportFragmentManager, "submit_success")
            }else{
                submitAnswersSuccess(resultId)
            }
        }
    }

    /**
     * A paper with any subjective question sets the App_v4 list status to 2 and position to 0,
     * then finishes without opening a score page. Otherwise a non-empty resultId opens the score
     * web page with that id and type 1 before finishing.
     */
    private fun submitAnswersSuccess(resultId: String?) {
        if (isSubjective() != null) {
            if (isSubjective()!!) {
                App_v4.setExamListStatus(2)
                App_v4.setExamListPos(0)
                finish()
                return
            }
        }
        if (!TextUtils.isEmpty(resultId)) {
            ARouter.getInstance().build("/app/business/web")
                .withString("title","我的成绩")
                .withInt("layout",R.layout.activity_base_web_trans_status_toolbar)
                .withString("url",Const.URL.EXAM_RESULT+"?id=$resultId&type=1").navigation()
        }
        finish()
    }

    /**
     * No end check is made here. After a time-up notice, confirming goes straight to the review.
     * Otherwise the success dialog offers the review or RESULT_OK and close.
     */
    override fun onSubmitPreAnswersSuccess(end: Int) {
        dismissProgressDialog()
        if (remainTime == 0){
            presenter?.submitLock = true
            val notice = DialogFrag4Notice.newInstance("交卷", "答题时间到，系统已自动交卷", arrayListOf("确定"))
            notice.setClick(ClickProxy(View.OnClickListener { v ->
                    if (v.id == R.id.positive) {
                        viewTestResult()
                    }
                    notice.dismiss()
            }))
            notice.show(supportFragmentManager, "submit_pre_success")
        }else{
            submitPreAnswerSuccess()

        }

    }

    private fun submitPreAnswerSuccess() {
        presenter?.submitLock = true
        val notice = DialogFrag4Notice.newInstance("提交成功", "课前练习完成，立即开始课程学习吧", arrayListOf("查看练习","开始学习"))
        notice.setClick(ClickProxy(View.OnClickListener { v ->
                if (v.id == R.id.positive) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if(v.id == R.id.negative){
                    viewTestResult()
                }
                notice.dismiss()
        }))
        notice.show(supportFragmentManager, "submit_pre_success")
    }

    private fun viewTestResult() {
        ARouter.getInstance().build("/app/exam")
            .withBoolean("is_result",true)
            .withInt("exam_id",exam_id)
            .withInt("mExamType",mExamType)
            .navigation()

        setResult(RESULT_OK)
        finish()
    }

    override fun onSubmitPreAnswersFailed(end: Int, initiative: Int) {
        dismissProgressDialog()
    }

    /**
     * After a time-up notice, or at once otherwise, a non-empty resultId opens the retake result
     * page. The id is converted with safeInt, and the screen returns RESULT_OK.
     */
    override fun onSubmitReAnswersSuccess(resultId: String?, end: Int) {
        dismissProgressDialog()
        if (remainTime == 0){
            presenter?.submitLock = true
            val notice = DialogFrag4Notice.newInstance("交卷", "答题时间到，系统已自动交卷", arrayListOf("确定"))
            notice.setClick(ClickProxy(View.OnClickListener { v ->
                    if (v.id == R.id.positive) {
                        goExamResultIfVisiable(resultId)
                    }
                    notice.dismiss()
            }))
            notice.show(supportFragmentManager, "submit_re_success")
        }else{
            goExamResultIfVisiable(resultId)

        }
    }

    private fun goExamResultIfVisiable(resultId:String?) {
        if (!TextUtils.isEmpty(resultId))
            ARouter.getInstance().build("/exam/result/learned").withInt("id",StrUtil.safeInt(resultId)).navigation()


        setResult(RESULT_OK)
        finish()
    }

    override fun onSubmitReAnswersFailed(end: Int, initiative: Int) {
        dismissProgressDialog()
    }


    /**
     * Every load failure shows the error text and closes the screen.
     */
    override fun onGetQuestionsFailed(error: String) {
        dismissProgressDialog()
        showToast(error)
        finish()
    }

    override fun onGetQuestionsWithResultFailed(error: String) {
        dismissProgressDialog()
        showToast(error)
        finish()
    }

    override fun onGetPreQuestionsFailed(error: String) {
        dismissProgressDialog()
        showToast(error)
        finish()
    }

    override fun onGetPreQuestionsWithResultFailed(error: String) {
        dismissProgressDialog()
        showToast(error)
        finish()
    }

    override fun onGetReQuestionsFailed(error: String) {
        dismissProgressDialog()
        showToast(error)
        finish()
    }

    /**
     * A null status is treated as 0, so remainTime is replaced only when the status is 3.
     */
    override fun onGetExamInfoSuccess(data: UserExamInfo) {
        if (data.status?:0 == 3) {
            remainTime = data.remaining_time!!
        }
    }

    override fun onUploadSuccess(single: FileInfo?, images:ArrayList<FileInfo>?) {
        showToast("图片上传成功")
    }

    override fun onGetExamInfoFailed(error: String) {

    }

    /**
     * Cancelling and nulling the timer stops further ticks from touching binding after destroy. It
     * also turns any later timer?.schedule call into a no-op.
     */
    override fun onDestroy() {
        timer?.let {
            it.cancel()
            timer = null
        }
        super.onDestroy()
    }

}

/**
 * Matches a picked local path against absPath with equals. selectPhoto uses it to skip duplicates.
 */
fun contains(files: ArrayList<FileInfo>, uri: String): Boolean {
    for (info in files) {
        if (info.absPath.equals(uri)) {
            return true
        }
    }
    return false
}

/**
 * Returns the first non-null of compressPath, cutPath and path, and throws when all are null or
 * the media is null.
 */
fun getUir(i: LocalMedia?): String{
   return i?.compressPath?:i?.cutPath?:i?.path!!
}

/**
 * 15 equals the autosave interval the timer task tests for.
 */
const val INTERVAL_TIME = 15
/**
 * EXAM, PRE_CLASS_TEST and HOMEWORK equal the mExamType values handled in onCreate and
 * submitAnswers.
 */
const val EXAM = 0//考试
const val PRE_CLASS_TEST = 1 //课前测试
const val HOMEWORK = 2//作业
/**
 * COMMIT's -1 is the value of RESULT_OK, which onActivityResult treats as a submit. DO_NOTHING's
 * -2 is neither -1 nor positive, so it is ignored there.
 */
const val COMMIT = -1//提交试卷
const val DO_NOTHING = -2//无事发生
/**
 * 0 equals the msg.what the timer sends to timeHandler when time runs out.
 */
const val FLAG_TIME_OVER = 0//考试时间结束
