/*
 * Shows one question from interplayList, the one at index mCurrentPager. The student answers by
 * tapping choices, typing into blanks, or writing a short answer with attached pictures. A
 * classroom question is graded on submit, and the same screen then redraws in review mode with the
 * verdict, the right answer and the explanation. Route extras fill the @Autowired fields first,
 * and getQuestionView then rebuilds every answer view from that question's bean on each render.
 * Edits write straight back into the bean through the uploadFiles and currentAnswers accessors,
 * and the screen only closes through the bottom buttons, which return allow_popup and allow_back
 * flags.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.URLSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.pictureselector.GlideEngine

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.adapter.UploadImageAdapter
import edu.melvora.swant.common.bean.FileInfo
import edu.melvora.swant.common.image.ImagePreviewActivity
import edu.melvora.swant.util.Utlis

import lms2.xz.act.app_v4.module.exam.ExamActivity
import lms2.xz.act.app_v4.module.exam.bean.getLetter
import lms2.xz.act.app_v4.module.exam.getUir
import lms2.xz.act.app_v4.module.exam.html.ExamHandler
import lms2.xz.act.app_v4.module.exam.html.GlideHtmlImageGetter
import lms2.xz.act.app_v4.module.exam.html.RichMediaTextView
import lms2.xz.act.app_v4.module.learn.bean.InterplayBean
import lms2.xz.act.app_v4.module.learn.bean.ItemBean
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityClassroomAnswersBinding
import lms2.xz.act.libs.databinding.ItemEditExamBinding

@Route(path = "/app/classroom_answers")
class ClassroomAnswersActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * Besides arriving from the route, this flag is set to true by a successful submit in onClick,
     * which turns the same screen into review mode.
     */
    @Autowired
    @JvmField
    var is_result: Boolean = false // 是否为回看模式

    /**
     * 当前页
     */
    @Autowired
    @JvmField
    var mCurrentPager = 0

    /**
     * 当前是否可以查看答案
     */
    @Autowired
    @JvmField
    var canLookAnswer: Boolean = true

    /**
     * 试卷来源
     */
    @Autowired
    @JvmField
    var mExamType = 2

    /**
     * 习题数组
     */
    @Autowired
    @JvmField
    var interplayList: ArrayList<InterplayBean> = arrayListOf()

    /**
     * 考试，练习：题目下标
     */
    var test_num: Int = 1

    /**
     * Created the first time richText meets a link, image or video tag, and then shared by every
     * RichMediaTextView on the screen.
     */
    var handle: ExamHandler? = null
    var adapter: UploadImageAdapter? = null

    /**
     * Backs the upload grid. It holds the current question's uploads in order, followed by one
     * empty FileInfo as the add cell when not in review mode. The item click handler treats the
     * last position as that cell.
     */
    var currentImages: ArrayList<FileInfo> = arrayListOf()

    /**
     * 当前学生上传的附件
     */
    var uploadFiles: ArrayList<FileInfo>?
        get() = interplayList?.get(mCurrentPager)?.uploadFiles
        set(value) {
            // Both accessors read and write the bean at mCurrentPager, so they always follow the
            // page being shown; with an empty interplayList the get throws.
            interplayList?.get(mCurrentPager)?.uploadFiles = value
        }

    /**
     * 当前学生答案题目ID
     */
    var currentAnswers: ArrayList<String>?
        get() = interplayList?.get(mCurrentPager)?.student_answer
        set(value) {
            // The same list serves every question kind: selected item ids for choice and judge
            // questions, the typed text in slot 0 for short answers, and one entry per blank for
            // fill-in questions.
            interplayList?.get(mCurrentPager)?.student_answer = value
        }

    /**
     * 习题:1为课堂答题，其他为学习提示
     */
    var type: Int = 1

    /**
     * 习题类型
     */
    var question_type: Int = 1

    /**
     * Assigned in onCreate before initData, which is the first caller of any view code.
     */
    lateinit var binding: ActivityClassroomAnswersBinding

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the page index is saved; the question list itself is injected again from the route
        // extras on a restore.
        outState.putInt("mCurrentPager", mCurrentPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassroomAnswersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Route extras are always injected. On a restore, the page index is then read back.
        ARouter.getInstance().inject(this);
        if (null != savedInstanceState) {
            mCurrentPager = savedInstanceState.getInt("mCurrentPager")
        }
        // The span goes to UploadImageAdapter and also caps the total number of pictures: the
        // picker allows span minus the existing uploads, e.g. 2 uploaded leaves 4.
        val span = 6
        // Column count is the screen width divided by the pixel width of 80dp, minus one. For
        // example, 1080px at 3x density gives 1080/240, then minus one, then truncated to 3
        // columns.
        val imgGridWidth =
            (UiUtil.getScreenWidth(this) / UiUtil.dp2px(this, 80) - 1).toInt()
        binding.recycler?.layoutManager = GridLayoutManager(this, imgGridWidth)
        // The adapter receives currentImages itself, so later clear/add calls on that list
        // followed by a notify redraw the grid; the last argument is true only outside review
        // mode.
        adapter = UploadImageAdapter(span, currentImages, R.layout.item_upload_file, !is_result)
        binding.recycler?.adapter = adapter
        adapter?.setOnItemClickListener { _, view, position ->
            Log.i("playing_position", "$position")
            // While answering, the last cell is the add cell. Tapping it opens the gallery for up
            // to selectCount images, and the pick comes back as request 188 to onActivityResult.
            if (!is_result && position == currentImages.size - 1) {
                val selectCount: Int = span - (uploadFiles?.size ?: 0)
                PictureSelector.create(this@ClassroomAnswersActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(selectCount).setImageSpanCount(4)
                    .isPreviewImage(true).isDisplayCamera(true)
                    .setCameraImageFormat(PictureMimeType.ofPNG())
                    .isSelectZoomAnim(true)
                    .forResult(188)
            } else {
                // 查看图片
                val imags = format(currentImages)
                // The tapped cover image is the shared transition element, keyed by its URL, and
                // the preview opens at the tapped position within the URL list built by format.
                val options: ActivityOptionsCompat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                        this@ClassroomAnswersActivity, Pair<View, String>(
                            view.findViewById<ImageView>(R.id.iv_cover),
                            imags[position]
                        )
                    )
                ActivityCompat.startActivity(
                    this@ClassroomAnswersActivity, Intent(this@ClassroomAnswersActivity, ImagePreviewActivity::class.java)
                        .putExtra("index", position)
                        .putStringArrayListExtra("images", imags),
                    options.toBundle()
                )
            }
        }
        // The same position is removed from both lists. They stay aligned because currentImages
        // always starts with uploadFiles in the same order, and the add cell only ever sits at the
        // end.
        adapter?.setOnItemChildClickListener { quickAdapter, _, position ->
            currentImages.removeAt(position)
            uploadFiles?.removeAt(position)
            quickAdapter.notifyItemRemoved(position)
        }
        binding.tvBottom.setOnClickListener(this)
        binding.tvBottom2.setOnClickListener(this)
        // initData is what first shows a question, after the grid and listeners exist.
        initData()
    }

    private fun initData() {
        initView()
    }

    private fun initView() {
        initItemView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_bottom -> {
                // Submitting a classroom question grades it, sets review mode, and redraws the
                // same question. In review mode, or on a hint page, this button instead closes
                // with allow_popup 0 and allow_back 0.
                if (!is_result && 1 == type) { // 提交练习
                    is_result = true
                    val answers = interplayList[mCurrentPager].student_answer
                    val itemList = interplayList[mCurrentPager].items
                    when (question_type) {
                        //单选、判断
                        1, 3 -> {
                            // Single choice and judge count as right when any chosen id matches an
                            // item whose is_right is 1. This code only ever sets is_right to 1, so
                            // a wrong answer leaves whatever value the bean already held.
                            if (null != answers) {
                                for (i in answers.indices) {
                                    for (j in 0 until itemList!!.size) {
                                        if (itemList[j].is_right == 1 && answers[i] == itemList[j].id) {
                                            interplayList[mCurrentPager].is_right = 1
                                        }
                                    }
                                }
                            }
                        }
                        //多选
                        2 -> {
                            // For multiple choice, the code counts the correct options and how
                            // many of them were chosen. For example, with right options A and C:
                            // [A,C] gives 2, 2 and size 2, so it is right; [A,C,D] fails on size
                            // 3; [A] fails because 1 ≠ 2.
                            var studentMultinum = 0
                            var itemRightnum = 0
                            for (i in 0 until itemList!!.size) {
                                if (itemList[i].is_right == 1) {
                                    itemRightnum++ //正确选项的数量加1
                                    if (null != answers) {
                                        for (item in answers) {
                                            if (itemList[i].id == item) {
                                                studentMultinum++ //学生选对的数量加1
                                            }
                                        }
                                    }
                                }
                            }
                            if (studentMultinum == itemRightnum && answers != null && itemRightnum == answers.size) {
                                interplayList[mCurrentPager].is_right = 1
                            }
                        }
                        //填空
                        6 -> {
                            // Blank i is checked against item i's title, rendered as plain text.
                            // The answer must appear there wrapped in double quotes, e.g. Beijing
                            // is matched as "Beijing". Answers are compared only when their count
                            // equals the item count; otherwise rightnum stays 0. With no items at
                            // all, 0 == 0 marks the question right.
                            var rightnum = 0 //答对的空数量
                            //题目默认:答案是通过双引号引起来的
                            if (answers?.size == itemList?.size && answers != null) {
                                for (i in answers.indices) {
                                    val anwser: String =
                                        "\"" + answers[i] + "\"" //填空题答案前后需要添加双引号,来匹配
                                    if (Html.fromHtml(itemList?.get(i)?.item_title!!).contains(anwser)) {
                                        rightnum++
                                    }
                                }
                            }
                            if (itemList != null) {
                                if (rightnum == itemList.size) { //如果答对的数量相等，
                                    interplayList[mCurrentPager].is_right = 1
                                }
                            }
                        }

                    }
                    // Because is_result is now true, the redraw shows the verdict, the right
                    // answer and the explanation in place of the editable views.
                    initItemView()
                    binding.scrollView.fullScroll(View.FOCUS_DOWN) //跳转到最底部
                } else {
                    // A result is always set before finishing, because onKeyDown consumes the back
                    // key and these buttons are the only way out.
                    setResult(Activity.RESULT_OK, Intent().putExtra("allow_popup", 0).putExtra("allow_back", 0))
                    finish()
                }

            }
            // The second button returns allow_popup 1 in both cases. allow_back is 1 when going
            // back to the knowledge point (review mode or a hint page) and 0 when skipping an
            // unanswered classroom question.
            R.id.tv_bottom2 -> {
                if (is_result || 1 != type) { // 回看知识点
                    setResult(Activity.RESULT_OK, Intent().putExtra("allow_popup", 1).putExtra("allow_back", 1))
                    finish()
                } else { // 跳过答题
                    setResult(Activity.RESULT_OK, Intent().putExtra("allow_popup", 1).putExtra("allow_back", 0))
                    finish()
                }
            }
        }
    }

    /**
     * Collects the URLs of the given files in order, skipping entries whose url is empty, so the
     * resulting indices line up with grid positions only while every earlier entry has a URL.
     */
    private fun format(files: ArrayList<FileInfo>): java.util.ArrayList<String> {
        val urls = java.util.ArrayList<String>()
        for (file in files) {
            if (!TextUtils.isEmpty(file.url)) {
                urls.add(file.url)
            }
        }
        return urls
    }


    /**
     * 显示当前下标的习题
     */
    private fun initItemView() {
        // With no questions, nothing is drawn and the type fields keep their defaults.
        if (interplayList.isNotEmpty()) {
            val question = interplayList[mCurrentPager]
            getQuestionView(mCurrentPager, question)
        }
    }

    //习题详情
    private fun getQuestionView(clock: Int, question: InterplayBean) {
        // Both values are stored in fields because onClick reads them later to decide between
        // grading and leaving.
        type = question.type // type=1是课堂答题
        question_type = question.question_type
        val title_src = StringBuilder(question.title)
        val title = Utlis.InsertStr(title_src, "</a>", "", "&thinsp;")
        // Classroom questions get a leading run of thin spaces before the title; hint pages show
        // the title without it.
        val questionBody = if (1 == type) "<html><head></head><body>&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;$title" + "</body></html>"
        else "<html><head></head><body>$title</body></html>"
        richText(binding.tvTitle, questionBody)

        // In review mode, the second button follows allow_back, the first button becomes continue,
        // and the verdict colour comes from question.isRight().
        if (is_result) { //回看
            if (question.allow_back == 0) { // 不允许回看知识点，隐藏回看按钮
                binding.tvBottom2.visibility = View.GONE
            } else {
                binding.tvBottom2.visibility = View.VISIBLE
                binding.tvBottom2.text = "回看知识点"
            }
            binding.tvBottom.text = "继续学习"
            if (question.isRight()) {
                binding.tvResult.text = "回答正确"
                binding.tvResult.setTextColor(resources.getColor(R.color.color_green_00D4BB))
            } else {
                binding.tvResult.text = "回答错误"
                binding.tvResult.setTextColor(resources.getColor(R.color.color_red_FF3838))
            }
            // The right answer is picked by question_type, the same field that drives the answer
            // views below.
            showRightAnswer(question.question_type, question.items)
            val explain = question.explain
            // The explanation block is shown only when the text is non-blank after trimming; null
            // counts as blank.
            if (explain?.trim()?.isNotEmpty() == true) {
                binding.explain.visibility = View.VISIBLE
                binding.tvExplain.visibility = View.VISIBLE
                val explainBody = Utlis.InsertStr(StringBuilder(question.explain),"</a>","","&thinsp;")
                richText(binding.tvExplain, explainBody)
            } else {
                binding.explain.visibility = View.GONE
                binding.tvExplain.visibility = View.GONE
            }
        } else { // 未回看
            if (1 == type) { // 课堂答题
                binding.tvTopTitle.setText("课堂答题")
                binding.tvBottom.text = "提交"
                binding.tvBottom2.text = "跳过答题"
                // The skip button is only hidden here, never shown again in this branch; the later
                // review redraw sets its visibility explicitly.
                if (question.allow_skip == 0) { // 不允许跳过习题，隐藏跳过按钮
                    binding.tvBottom2.visibility = View.GONE
                }
            } else { // 知识点
                binding.tvTopTitle.text = "学习提示"
                binding.tvTitleType.visibility = View.GONE
                if (question.allow_back == 0) { // 不允许回看，隐藏回看按钮
                    binding.tvBottom2.visibility = View.GONE
                }
            }
        }
        // Each render empties llItem and hides the grid, so a redraw replaces the earlier views;
        // only the short-answer case turns the grid back on.
        val options = question.items
        binding.llItem.removeAllViews()
        binding.recycler?.visibility = View.GONE
        when (question.question_type) {
            1 -> { //单选
                binding.tvTitleType.text = "单选题"
                for (i in options!!.indices) {
                    binding.llItem.addView(
                        getItemView(options, false, i)
                    )
                }

            }
            2 -> { //多选题
                binding.tvTitleType.text = "多选题"
                for (i in options!!.indices) {
                    binding.llItem.addView(
                        getItemView(options, true, i)
                    )
                }
            }
            3 -> { //判断
                binding.tvTitleType.text = "判断题"
                for (i in options!!.indices) {
                    binding.llItem.addView(
                        getJudgeItemView(question, i)
                    )
                }
            }
            // Types 4 and 5 both show one 206dp text box plus the picture grid.
            4, 5 -> {
                binding.tvTitleType.text = "简答题"
                val anewserView = layoutInflater.inflate(
                    R.layout.item_short_answer,
                    null
                ) as EditText
                setLayoutParams(anewserView, UiUtil.dp2px(this, 206))
                // This makes slot 0 exist, so set(0, …) in the watcher stays in range. The watcher
                // stores blank text as "", so clearing the field clears the answer.
                val studentAnswer = interplayList?.get(mCurrentPager)?.student_answer
                if (studentAnswer?.size == 0) {
                    studentAnswer?.add("")
                }
                anewserView.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Blank or whitespace-only text is stored as an empty string rather than
                        // the raw spaces.
                        if (s?.trim()?.isNotEmpty()!!) {
                            studentAnswer?.set(0, s.toString())
                        } else {
                            studentAnswer?.set(0, "")
                        }
                    }
                })
                // Setting the saved text runs the watcher just added, which writes the same value
                // back into slot 0.
                val answer: String? = studentAnswer?.get(0)
                if (!answer.isNullOrEmpty()) {
                    anewserView.setText(answer)
                }
                binding.llItem.addView(anewserView)
                binding.recycler?.visibility = View.VISIBLE
                // The grid is rebuilt from this question's uploads, and the add cell is appended
                // only while answering.
                currentImages.clear()
                question.uploadFiles?.let {
                    currentImages.addAll(it)
                }
                if (!is_result) {
                    currentImages.add(FileInfo())
                }
                adapter?.notifyDataSetChanged()
            }
            6 -> { // 填空
                binding.tvTitleType.text = "填空题"
                // One numbered edit row is added per blank, in item order, which is the order that
                // grading compares against.
                for (i in question.items!!.indices) {
                    binding.llItem.addView(getEditItemView(question, i))
                }
            }
        }
    }

    /**
     * 文本内容显示
     */
    private fun richText(tv: RichMediaTextView?, title: String) {
        val body: Spanned
        // The handler and the Glide image getter are used only when the markup has a link, image
        // or video tag; any other text goes through the plain fromHtml.
        if (title.contains("<a") || title.contains("<img") || title.contains("<video")) {
            if (null == handle) {
                handle = ExamHandler()
                handle!!.setUrlOnClickListener(object : ExamHandler.UrlOnClickListener {
                    override fun urlOnClick(url: String) {
                        // The URL is split on '@'. If the first part is a supported video or audio
                        // address, all parts go to the player; anything else opens the full URL on
                        // the web route.
                        val result = url.split("@")
                        if (StrUtil.isSupportVideo(result[0]) || StrUtil.isSupportAuido(result[0])) {
                            ExamActivity.go2Player(result)
                        } else {
                            ARouter.getInstance().build("/app/business/web")
                                .withString("url", url)
                                .navigation()
                        }
                    }
                })
            }
            body = Html.fromHtml(
                title,
                GlideHtmlImageGetter(mContext, tv),
                null
            );
            // The handler receives the URLSpan spans, so link taps reach urlOnClick above.
            tv?.setText(body, handle!!, URLSpan::class.java)
        } else {
            body = Html.fromHtml(
                title
            );
            tv?.text = body
        }

    }

    /**
     * An empty or null item list returns before the result views are made visible. Type 4 joins
     * the item titles with two spaces, e.g. "A  B", and type 5 falls through with an empty answer.
     */
    private fun showRightAnswer(type: Int, itemList: List<ItemBean>?) {
        if (itemList == null || itemList.size <= 0) return
        if (is_result) {
            binding.tvResult.visibility = View.VISIBLE
        }
        binding.llResult.visibility = View.VISIBLE
        var result = ""
        when (type) {
            1, 2, 3 -> result =
                getAnswer(itemList, type)
            4 -> {
                for (i in itemList.indices) {
                    result += itemList[i].item_title
                    if (i != itemList.size - 1) {
                        result += "  "
                    }
                }
            }
            6 -> {
                result = getItem6Result(itemList)
            }
        }
        // Only the plain text of the HTML reaches the label, because the Spanned is concatenated
        // into a String.
        binding.tvAnswer.text = "正确答案: " + Html.fromHtml(result)
    }

    /**
     * 填空题答案的拼接
     */
    private fun getItem6Result(itemList: List<ItemBean>): String {
        val strBuffer = StringBuffer()
        for (i in itemList.indices) {
            strBuffer.append("" + (i + 1) + "." + itemList[i].item_title + ",")
        }
        val str = strBuffer.toString()
        return str.substring(
            0,
            str.length - 1
        )
    }

    /**
     * 答案处理
     */
    private fun getAnswer(itemList: List<ItemBean>, type: Int): String {
        // Single choice returns the letter of the first right item, and judge returns that item's
        // title. Multiple choice joins the letters of all right items in list order, e.g. items 0
        // and 2 give getLetter(0)+getLetter(2).
        var result = ""
        for (i in itemList.indices) {
            if (itemList[i].is_right == 1) {
                if (type == 1) {
                    result = getLetter(
                        i
                    )
                    break
                } else if (type == 3) {
                    result = itemList[i].item_title.toString()
                    break
                } else {
                    result += getLetter(
                        i
                    )
                }
            }
        }
        return result
    }

    /**
     * 单选，多选
     */
    private fun getItemView(options: List<ItemBean>, isMulti: Boolean, p: Int): View? {
        val item = options[p]
        val itemId = item.id.toString()
        val item_selection =
            layoutInflater.inflate(R.layout.item_selections_popup_vertical, null) as TextView
        val answerContent = Utlis.InsertStr(StringBuilder(item.item_title), "</a>", "", "&thinsp;")
        val prefix = "<html><head></head><body>$answerContent" + "</body></html>"
        richText(
            item_selection.findViewById<RichMediaTextView>(R.id.rtv_content),
            getLetter(p) + prefix
        )
        // In review mode the highlight comes from the bean's is_check; while answering it comes
        // from whether currentAnswers holds this item's id.
        updateStyle(
            item_selection,
            if (is_result) item.is_check == 1 else currentAnswers!!.contains(itemId),
            false
        )
        item_selection.isEnabled = !is_result
        setLayoutParams(item_selection, 0)
        if (!is_result) item_selection.setOnClickListener {
            // Multiple choice toggles this id in the current answer list and restyles only this
            // row. Padding is set again because changing the background resource applies the
            // drawable's own padding.
            if (isMulti) {
                if (currentAnswers!!.contains(itemId)) {
                    currentAnswers?.remove(itemId)
                    updateStyle(item_selection, false, false)
                } else {
                    currentAnswers?.add(itemId)
                    updateStyle(item_selection, true, false)
                }
                // 重置padding
                val padding = UiUtil.dp2px(this, 15)
                item_selection.setPadding(padding, padding, padding, padding)
            } else {
                // Single choice replaces the whole answer list with this id. After layout, every
                // sibling is restyled, using child index i as option index i, which holds because
                // rows were added in option order.
                currentAnswers = arrayListOf(itemId)
                item_selection.post {
                    val parent = item_selection.parent as LinearLayout
                    val childCount = parent.childCount
                    for (i in 0 until childCount) {
                        val child: RichMediaTextView = parent.getChildAt(i) as RichMediaTextView
                        resetItemBg(child, options[i])
                    }
                }
            }
        }
        return item_selection
    }

    /**
     * 判断
     */
    private fun getJudgeItemView(question: InterplayBean, i: Int): View {
        // Judge rows write the answer to question.student_answer, which is the same list that
        // currentAnswers reads for the page on show.
        val options: List<ItemBean>? = question.items
        val item_judge = layoutInflater.inflate(R.layout.item_judge_answers, null) as RichMediaTextView
        val item = options!![i]
        updateStyle(
            item_judge,
            if (is_result) item.is_check == 1 else currentAnswers!!.contains(item.id.toString()),
            false
        )
        item_judge.isEnabled = !is_result
        // The option title goes into the inner TextView with id tv, not through richText, so it is
        // shown as plain text.
        val tv = item_judge.findViewById(R.id.tv) as TextView
        tv.text = item.item_title
        setLayoutParams(item_judge, 0)
        if (!is_result) item_judge.setOnClickListener {
            question.student_answer = arrayListOf(item.id.toString())
            item_judge.post {
                val parent = item_judge.parent as LinearLayout
                val childCount = parent.childCount
                for (j in 0 until childCount) {
                    val child: RichMediaTextView = parent.getChildAt(j) as RichMediaTextView
                    resetItemBg(child, options[j])
                }
            }
        }
        return item_judge
    }

    /**
     * 更新样式
     */
    private fun updateStyle(
        tv: TextView,
        selected: Boolean,
        textColor: Boolean,
        background: Boolean = true
    ) {
        // Every call in this class passes textColor false, so only the background changes;
        // background defaults to true.
        if (selected) {
            if (textColor) tv.setTextColor(resources.getColor(R.color.color_1890ff))
            if (background) tv.setBackgroundResource(R.drawable.bg_item_answer_checked)
        } else {
            if (textColor) tv.setTextColor(resources.getColor(R.color.color_252d34))
            if (background) tv.setBackgroundResource(R.drawable.bg_item_answer)
        }
    }

    /**
     * Restyles one row from the current answer list and restores the 15dp padding that the
     * background change replaces.
     */
    fun resetItemBg(view: RichMediaTextView, option: ItemBean) {
        updateStyle(
            view,
            currentAnswers!!.contains(option.id.toString()),
            false
        )
        // 重置padding
        val padding = UiUtil.dp2px(this, 15)
        view.setPadding(padding, padding, padding, padding)
    }

    /**
     * Only the second setMargins call takes effect, so rows get no side margins and a 10dp bottom
     * margin.
     */
    private fun setLayoutParams(view: View, h: Int) {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            UiUtil.dp2px(this, 20),
            0,
            UiUtil.dp2px(this, 20),
            0
        )
        layoutParams.setMargins(0, 0, 0, UiUtil.dp2px(this, 10))
        // A positive height fixes the row size, e.g. 206dp for the short-answer box; 0 keeps
        // wrap_content.
        if (h > 0) {
            layoutParams.height = h
        }
        view.layoutParams = layoutParams
    }

    private fun getEditItemView(question: InterplayBean, i: Int): View {
        // This local binding shadows the activity's binding and covers only the one blank row.
        val binding: ItemEditExamBinding = ItemEditExamBinding.inflate(LayoutInflater.from(this), null, false)
        val textView = binding.tvIndex
        textView?.text = "" + (i + 1) + "."
        val filling_answers = question.student_answer
        val etContent = binding.etContent
        // The field is prefilled only when an answer exists at this blank's index.
        if (filling_answers!!.size > i) etContent?.setText(filling_answers[i])
        // In review mode the field cannot take focus, shows no hint, and gets no watcher, so the
        // stored answers stay unchanged.
        if (is_result) {
            etContent?.isFocusable = false
            etContent?.hint = ""
        } else {
            etContent?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s?.trim()?.isNotEmpty()!!) {
                        // Each blank stores its text through question.editAnswer at its own index,
                        // with blank input stored as an empty string.
                        question.editAnswer(i, s.toString())
                    } else {
                        question.editAnswer(i, "")
                    }
                }
            })
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, 0, UiUtil.dp2px(this, 10))
        binding.root.layoutParams = layoutParams
        return binding.root
    }

    /**
     * The pictures picked through the add cell (request 188) join this question's uploads, and the
     * grid is rebuilt from them with the add cell last.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // When the question has no list yet, one is created through the setter so that the
            // picks land in the bean at mCurrentPager.
            if (uploadFiles == null) uploadFiles = arrayListOf()
            // Each picked item becomes a FileInfo built from 1 and the URI that getUir returns for
            // it.
            PictureSelector.obtainSelectorList(data).forEach { uploadFiles?.add(FileInfo(1, getUir(it))) }
            currentImages.clear()
            currentImages.addAll(uploadFiles!!)
            // The add cell goes back at the end, because this path runs only while answering.
            currentImages.add(FileInfo())
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the screen closes only through the bottom buttons, and each of them
        // sets a result first.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

}
