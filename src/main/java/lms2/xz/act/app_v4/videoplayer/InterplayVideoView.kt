/*
 * Shows a quiz overlay over the course video for one question from a list of interactive
 * questions, takes the learner's answer, grades it on the device, then shows the verdict, the
 * right answer and the explanation. showAnswer builds the overlay, wires its buttons and the
 * upload grid, and calls getQuestionView, which fills in the title, button labels and option views
 * for the question_type. Submitting sets is_result and calls getQuestionView again, which redraws
 * the overlay in result mode. Answers and uploads live on the current InterplayBean through the
 * uploadFiles and currentAnswers properties, so option views, text watchers and the picker
 * callback all write into interplayList[mCurrentPager]. The host context must be a
 * CourseLearnActivity, because the picker, the image preview and the player are reached through
 * casts to it.
 */
package lms2.xz.act.app_v4.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.pictureselector.GlideEngine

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
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.libs.R

open class InterplayVideoView : CustomVideoView {
    /**
     * Questions of the current interaction point, replaced by showAnswer. Every proxy property
     * below reads interplayList[mCurrentPager], so reading one before showAnswer sets a valid
     * index throws IndexOutOfBoundsException on the empty default list.
     */
    var interplayList = arrayListOf<InterplayBean>()
    var mCurrentPager = 0
    /**
     * False while the learner answers and true after a submit. getQuestionView and the option
     * builders read it to choose between editable input and a read-only result view.
     */
    var is_result = false
    /**
     * Backing list of the upload grid: the current question's uploaded files, then, while
     * answering, one empty FileInfo that acts as the add cell. That is why the grid treats the
     * last position as "add" and not as "preview".
     */
    var currentImages = arrayListOf<FileInfo>()
    /**
     * Proxy onto the current question, so the picker callback and the delete handler write
     * straight into interplayList[mCurrentPager].
     */
    var uploadFiles: ArrayList<FileInfo>?
        get() = interplayList[mCurrentPager].uploadFiles
        set(value) {
            interplayList[mCurrentPager].uploadFiles = value
        }
    /**
     * Proxy onto the current question's student_answer. Option views store picked item ids as
     * strings; fill-in and short-answer views store typed text by position. Callers use !! on it,
     * so the bean must carry a non-null list.
     */
    var currentAnswers: ArrayList<String>?
        get() = interplayList[mCurrentPager].student_answer
        set(value) {
            interplayList[mCurrentPager].student_answer = value
        }

    /**
     * Copied from the question by getQuestionView. The submit handler grades only when this is 1;
     * any other value makes the bottom buttons just close the overlay or replay the video.
     */
    var type: Int = 1
    /**
     * Also copied by getQuestionView. It picks the grading rule in the submit handler: 1 and 3 are
     * single pick, 2 is multiple pick and 6 is fill-in. Types 4 and 5 have no grading branch.
     */
    var question_type = 1

    /**
     * Created in showAnswer over currentImages. getQuestionView and onPicturesPicked change that
     * list in place and then notify the adapter.
     */
    var adapter: UploadImageAdapter? = null

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The pictures picked through the add cell (request 188, answered to CourseLearnActivity) join
     * this question's uploads, and the grid is rebuilt from them with the add cell last.
     */
    fun onPicturesPicked(media: List<LocalMedia>) {
        // The setter stores the new list on the current question, so the first pick has a list to
        // append to.
        if (uploadFiles == null) uploadFiles = arrayListOf()
        media.forEach { uploadFiles?.add(FileInfo(1, getUir(it))) }
        // currentImages is rebuilt instead of appended to, so the add cell ends up after the new
        // files.
        currentImages.clear()
        currentImages.addAll(uploadFiles!!)
        currentImages.add(FileInfo())
        adapter?.notifyDataSetChanged()
    }

    fun showAnswer(datas: ArrayList<InterplayBean>, index: Int) {
        // Any earlier overlay is removed first so repeated calls don't stack layouts. The lock
        // screen stays hidden until dismissAnswer shows it again.
        thumbImageViewLayout.removeAllViews()
        setViewShowState(mLockScreen, View.GONE)
        is_result = false
        interplayList = datas
        // is_right is reset to 0 before grading, so each attempt starts as wrong and the submit
        // handler can only raise it to 1. Short-answer types 4 and 5 keep this 0.
        datas[index].is_right = 0
        mCurrentPager = index
        // Clears the stored picks and uploads of the newly selected question; the setters target
        // mCurrentPager, which was assigned just above.
        uploadFiles?.clear()
        currentAnswers?.clear()

        answers = LayoutInflater.from(mContext).inflate(R.layout.classroom_answers, null)

        id_recycler = answers?.findViewById<RecyclerView>(R.id.id_recycler)

        // The span count is how many 80dp cells fit across the screen, minus one. For example, a
        // 1080px screen at density 3 gives 1080 / 240 = 4, so the grid has 3 columns.
        val manager = GridLayoutManager(
            mContext,
            UiUtil.getScreenWidth(mContext) / UiUtil.dp2px(mContext, 80) - 1)
        id_recycler?.layoutManager = manager
        adapter = UploadImageAdapter(
            6,
            currentImages,
            R.layout.item_upload_file,
            !is_result)
        id_recycler?.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            Log.i("playing_position", position.toString() + "")
            // The last cell is the add cell only in answer mode. In result mode currentImages has
            // no trailing empty FileInfo, so every position opens the preview.
            if (!is_result && position == currentImages.size - 1) { //添加更多
                PictureSelector.create(mContext as CourseLearnActivity as FragmentActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(if (uploadFiles != null) 6 - uploadFiles!!.size else 6)
                    .setImageSpanCount(4)
                    .isPreviewImage(true)
                    .isDisplayCamera(true)
                    .setCameraImageFormat(PictureMimeType.ofPNG())
                    .isSelectZoomAnim(true)
                    .forResult(188)
            } else {
                // format drops entries with an empty url, so the add cell never reaches the
                // preview list.
                val images: ArrayList<String> = format(currentImages)
                val ivImage = view.findViewById<ImageView>(R.id.iv_cover)
                // 设置共享元素, 播放动画效果
                val intent = Intent(mContext, ImagePreviewActivity::class.java)
                    .putExtra("index", position)
                    .putStringArrayListExtra("images", images)
                // The shared element is keyed by the image url at this position, so the preview
                // screen animates from the tapped thumbnail.
                val forwardOptions: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    mContext as CourseLearnActivity as Activity, Pair<View, String>(ivImage, images.get(position)))
                ActivityCompat.startActivity(mContext, intent, forwardOptions.toBundle())
            }
        }

        // Delete removes the same index from both lists. This relies on currentImages starting
        // with the uploads in the same order as uploadFiles, and onPicturesPicked and
        // getQuestionView keep that order.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            currentImages.removeAt(position)
            uploadFiles?.removeAt(position)
            adapter.notifyItemRemoved(position)
        }

        answers?.findViewById<View>(R.id.tv_bottom)?.setOnClickListener {
            // Submit path: it grades once and sets is_result, so a second tap takes the else
            // branch; then it redraws the question in result mode.
            if (!is_result && 1 == type) {
                is_result = true
                val student_answer = interplayList[mCurrentPager].student_answer
                val items = interplayList[mCurrentPager].items
                when (question_type) {
                    // Single choice and true/false count as right if any picked id matches an item
                    // flagged is_right == 1.
                    1, 3 -> {
                        student_answer?.forEach { answer ->
                            for (IB in items!!.indices) {
                                if (1 == items[IB].is_right && answer == items[IB].id) {
                                    interplayList[mCurrentPager].is_right = 1
                                }
                            }
                        }
                    }

                    // Multiple choice is right only when every correct item was picked and nothing
                    // else was. With correct ids 5 and 7, picks [5, 7] give right_count 2,
                    // choose_count 2 and size 2, so the answer is right; picks [5, 7, 9] fail
                    // because size is 3.
                    2 -> {
                        var right_count = 0
                        var choose_count = 0
                        for (i in items!!.indices) {
                            if (1 == items[i].is_right) {
                                choose_count++
                                student_answer?.forEach { answer ->
                                    if (items[i].id == answer) {
                                        right_count++
                                    }
                                }
                            }
                        }

                        if (right_count == choose_count && student_answer != null && choose_count == student_answer.size) {
                            interplayList[mCurrentPager].is_right = 1
                        }
                    }
                    // Fill-in compares blank by blank. Blank i counts when the rendered text of
                    // items[i].item_title contains the typed answer wrapped in double quotes. The
                    // answer list must have exactly one entry per item, or count stays 0.
                    6 -> {
                        var count = 0
                        if (student_answer != null && items != null && student_answer.size == items.size) {
                            for (i in student_answer.indices) {
                                val s1 = student_answer[i]
                                val s2 = items[i].item_title!!
                                val s3 = "\"" + s1 + "\""
                                if (Html.fromHtml(s2).contains(s3)) {
                                    count++
                                }
                            }
                        }
                        if (items != null && count == items.size) {
                            interplayList[mCurrentPager].is_right = 1
                        }
                    }
                }

                // Redraws with is_result true. This swaps the button labels, shows the verdict,
                // the right answer and the explanation, and locks the inputs.
                val item = interplayList[mCurrentPager]
                getQuestionView(item)

                // 找到 NestedScrollView 并滚动到底部
                val scrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
                // findViewById searches this player's hierarchy, which now includes the overlay,
                // so the verdict and explanation at the bottom come into view.
                scrollView.fullScroll(View.FOCUS_DOWN)

            } else {
                (mContext as CourseLearnActivity).interplayList[mCurrentPager].allow_popup = 0
                // Continue path, reached after a result or for types other than 1. It sets
                // allow_popup to 0 on the activity's interplayList entry at the same index, closes
                // the overlay and resumes playback.
                dismissAnswer()
                val player = (mContext as CourseLearnActivity).player
                player?.onVideoResume()
            }
        }
        // This button sets allow_popup to 1 on the activity's entry. It then works as "skip" while
        // a type 1 question is being answered, and as "review" in all other cases.
        answers?.findViewById<View>(R.id.tv_bottom2)?.setOnClickListener {
            (mContext as CourseLearnActivity).interplayList[mCurrentPager].allow_popup = 1
            if (!is_result && 1 == type) {
                dismissAnswer()
                val player = (mContext as CourseLearnActivity).player
                player?.onVideoResume()
            } else {
                val player = (mContext as CourseLearnActivity).player
                // start_point is multiplied by 1000 for setSeekOnStart (12 becomes 12000).
                // startPlayLogic then restarts playback from that point.
                player?.setSeekOnStart((interplayList[mCurrentPager].start_point * 1000).toLong())
                dismissAnswer()
                val player1 = (mContext as CourseLearnActivity).player
                player1?.startPlayLogic()
            }
        }
        // Dismisses the overlay without grading and resumes playback. getQuestionView hides this
        // button in result mode.
        close_answers = answers?.findViewById<View>(R.id.close_answers)
        close_answers?.setOnClickListener {
            dismissAnswer()
            val player = (mContext as CourseLearnActivity).player
            player?.onVideoResume()
        }

        val item = interplayList[mCurrentPager]
        // Must run after the adapter exists, because the short-answer branch fills currentImages
        // and notifies the adapter.
        getQuestionView(item)

        answers?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The overlay is placed in the thumbnail container, which is made visible after the top
        // and bottom bars are hidden, so it covers the player.
        thumbImageViewLayout.addView(answers)

        //隐藏底边栏
        setViewShowState(mBottomContainer, View.GONE)
        //隐藏标题栏
        setViewShowState(mTopContainer, View.GONE)
        //设置全屏画面
        mThumbImageViewLayout.visibility = View.VISIBLE
    }

    /**
     * Collects only non-empty urls, so the result can be shorter than the input list.
     */
    private fun format(get: ArrayList<FileInfo>): ArrayList<String> {
        val result = ArrayList<String>()
        get.forEach { t -> if (!TextUtils.isEmpty(t.url)) result.add(t.url!!) }
        return result
    }

    protected fun getQuestionView(question: InterplayBean) {
        // The submit handler reads these two fields, so they must be set before the learner can
        // tap submit.
        type = question.type
        question_type = question.question_type
        var title = question.title
        title = Utlis.InsertStr(StringBuilder(title), "</a>", "", "&thinsp;")
        // Type 2 titles are wrapped as they are; other types get 18 leading thin spaces in front
        // of the title.
        title = if (2 == type) {
            "<html><head></head><body>" + title + "</body></html>"
        } else {
            "<html><head></head><body>&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;" +
                    title + "</body></html>"
        }

        richText(answers?.findViewById(R.id.tv_title), title)

        val tv_bottom = answers?.findViewById<TextView>(R.id.tv_bottom)
        val tv_bottom2 = answers?.findViewById<TextView>(R.id.tv_bottom2)
        val tv_bottom_view = answers?.findViewById<View>(R.id.tv_bottom_view)
        val tv_title_type = answers?.findViewById<TextView>(R.id.tv_title_type)
        val ll_item = answers?.findViewById<LinearLayout>(R.id.ll_item)
        // In result mode the close button is hidden. The learner leaves through "continue", or
        // through "review" when allow_back is not 0.
        if (is_result) {
            close_answers?.visibility = View.GONE
            //判断 是否有回看
            if (question.allow_back == 0) {
                tv_bottom2?.visibility = View.GONE
                tv_bottom_view?.visibility = View.GONE
            } else {
                tv_bottom2?.visibility = View.VISIBLE
                tv_bottom_view?.visibility = View.VISIBLE
                tv_bottom2?.text = "回看知识点"
            }
            //设置 继续学习
            tv_bottom?.text = "继续学习"
            val tv_result = answers?.findViewById<TextView>(R.id.tv_result)
            if (question.isRight()) {
                tv_result?.text = "回答正确"
            } else {
                tv_result?.text = "回答错误"
            }

            showRightAnswer(question.question_type, question.items)
            //解析
            val ll_analysis = answers?.findViewById<View>(R.id.ll_analysis)
            val explain = question.explain
            // The explanation block is shown only when the text is not blank after trimming; a
            // null explanation counts as empty.
            if (!TextUtils.isEmpty(explain?.trim())) {
                ll_analysis?.visibility = View.VISIBLE
                var explain = question.explain
                explain = Utlis.InsertStr(StringBuilder(explain), "</a>", "", "&thinsp;")
                richText(answers?.findViewById(R.id.tv_explain), explain)
            } else {
                ll_analysis?.visibility = View.GONE
            }
        } else {
            // For type 1 in answer mode, "skip" is offered only when allow_skip is not 0. For
            // other types the type label is hidden and "review" stays only when allow_back is not
            // 0.
            if (1 == type) {
                tv_bottom?.text = "提交"
                tv_bottom2?.text = "跳过答题"
                if (question.allow_skip == 0) {
                    tv_bottom2?.visibility = View.GONE
                    tv_bottom_view?.visibility = View.GONE
                } else {
                    close_answers?.visibility = View.VISIBLE
                }
            } else {
                tv_title_type?.visibility = View.GONE
                if (question.allow_back == 0) {
                    tv_bottom2?.visibility = View.GONE
                    tv_bottom_view?.visibility = View.GONE
                }
            }
        }
        // Options are rebuilt from scratch on every call. The upload grid is hidden again unless
        // the short-answer branch below turns it back on.
        ll_item?.removeAllViews()
        id_recycler?.visibility = GONE
        
        when (question.question_type) {
            1 -> { //单选题
                tv_title_type?.setText("单选题")
                val options: List<ItemBean> = question.items!!
                for (O in options.indices) {
                    // getItemView relies on ll_item holding exactly these option views in this
                    // order, because its single-choice handler restyles child i against
                    // options[i].
                    ll_item?.addView(getItemView(options, false, O))
                }
            }

            2 -> { //多选题
                tv_title_type?.setText("多选题")
                val options: List<ItemBean> = question.items!!
                for (O in options.indices) {
                    ll_item?.addView(getItemView(options, true, O))
                }
            }

            3 -> { //判断题
                tv_title_type?.setText("判断题")
                val cCount: Int = question.items!!.size
                for (C in 0..<cCount) {
                    ll_item?.addView(getJudgeItemView(question, C))
                }
            }

            4, 5 -> { //简答题
                tv_title_type?.setText("简答题")
                val view = (mContext as CourseLearnActivity).getLayoutInflater()
                    .inflate(R.layout.item_short_answer, null)
                val editText = view as EditText
                // Gives the answer box a fixed height of 206dp.
                setLayoutParams(view, UiUtil.dp2px(mContext, 206))
                val student_answer = interplayList[mCurrentPager].student_answer
                // One empty slot is added so that the watcher's set(0, …) and the get(0) below
                // have an index to use. With a null list the watcher writes nothing.
                if( student_answer != null && student_answer.size == 0){
                    student_answer.add("")
                }
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Blank text is written back as "", so clearing the field clears the answer.
                        if (s?.trim()?.isNotEmpty()!!) {
                            student_answer?.set(0, s.toString())
                        } else {
                            student_answer?.set(0, "")
                        }
                    }

                })
                if (student_answer?.get(0) != null && student_answer[0].isNotEmpty()) {
                    editText.setText(student_answer[0])
                }
                ll_item?.addView(view)
                id_recycler?.visibility = VISIBLE
                // The grid shows the question's existing uploads, plus the add cell only while
                // answering.
                currentImages.clear()
                if (question.uploadFiles != null) {
                    currentImages.addAll(question.uploadFiles!!)
                }
                if (!is_result) {
                    currentImages.add(FileInfo())
                }
                adapter?.notifyDataSetChanged()
            }
            6 -> { //填空题
                tv_title_type?.setText("填空题")
                val options: List<ItemBean> = question.items!!
                for (O in options.indices) {
                    ll_item?.addView(getEditItemView(question, O))
                }
            }
        }
    }

    protected fun richText(tv: RichMediaTextView?, title: String) {
        // Only text with link, image or video tags gets the image getter and the click handler;
        // plain text is parsed without them.
        if (title.contains("<a") || title.contains("<img") || title.contains("<video")) {
            // One handler is created on first use and then reused for every rich text view of this
            // player.
            if (handle == null) {
                handle = ExamHandler()
                handle!!.setUrlOnClickListener(object : ExamHandler.UrlOnClickListener {
                    override fun urlOnClick(url: String) {
                        // The url is split on '@' and only the first part is checked for a
                        // playable media type. The whole split list goes to the player; other
                        // links open the full url in the web route.
                        val link = url.split("@")
                        if (StrUtil.isSupportVideo(link[0])
                            || StrUtil.isSupportAuido(link[0])
                        ) {
                            ExamActivity.go2Player(link)
                        } else {
                            ARouter.getInstance().build("/app/business/web")
                                .withString("url", url)
                                .navigation()
                        }
                    }
                })
            }
            val spanned = Html.fromHtml(
                title,
                GlideHtmlImageGetter(mContext, tv),
                null
            )
            tv?.setText(spanned, handle!!, URLSpan::class.java)
        } else {
            val spanned = Html.fromHtml(title)
            tv?.text = spanned
        }
    }

    var handle: ExamHandler? = null
    //展示正确答案
    protected fun showRightAnswer(type: Int, itemList: List<ItemBean>?) {
        // Null or empty items leave the answer row untouched, which also keeps an empty list away
        // from getItem6Result.
        if (itemList == null || itemList.isEmpty()) return
        var resultView: TextView? = null
        if (is_result) {
            val llResult = answers?.findViewById<View>(R.id.ll_result)
            llResult?.visibility = View.VISIBLE
        }

        //正确答案
        var result = ""
        when (type) {
            1, 2, 3 -> {
                result = getAnswer(itemList, type)
            }

            // Short answer type 4 shows all item titles joined by two spaces. Type 5 has no branch
            // here, so it shows an empty answer.
            4 -> {
                for (g in itemList.indices) {
                    result += itemList[g].item_title
                    if (g != itemList.size - 1) result += "  "
                }
            }

            6 -> result = getItem6Result(itemList)
        }

        resultView = answers?.findViewById(R.id.tv_answer)
        // Joining the Spanned to a String keeps only its text, so any markup in the answer shows
        // without styling.
        resultView?.text = "正确答案: " + Html.fromHtml(result)
    }

    //填空题
    protected fun getItem6Result(itemList: List<ItemBean>): String {
        // Numbers the blanks and joins them with commas. For example, titles red and blue give
        // 1.red,2.blue once the trailing comma is cut. An empty list would make substring fail, so
        // callers must pass at least one item.
        val sb = StringBuffer()
        for (i in itemList.indices) {
            sb.append((i + 1).toString() + "." + itemList[i].item_title + ",")
        }
        var resultStr = sb.toString()
        resultStr = resultStr.substring(0, resultStr.length - 1)
        return resultStr
    }

    //得到答案
    protected fun getAnswer(itemList: List<ItemBean>, type: Int): String {
        // Single choice returns the letter of the first correct item, true/false returns that
        // item's title, and multiple choice returns the letters of all correct items in order. For
        // example, correct items at 0 and 2 give getLetter(0) + getLetter(2). If no item is
        // correct, the result is an empty string.
        var result = ""
        for (i in itemList.indices) {
            if (itemList[i].is_right == 1) {
                if (type == 1) return getLetter(i)
                else if (type == 3) return itemList[i].item_title.toString()
                else result += getLetter(i)
            }
        }
        return result
    }

    //单选题和多选题
    protected fun getItemView(options: List<ItemBean>, multi: Boolean, index: Int): View {
        // Item ids are compared as strings because student answers are stored as strings.
        val itemBean = options[index]
        val itemBeanId = itemBean.id.toString()
        var itemView = LayoutInflater.from(mContext).inflate(R.layout.item_selections_popup_horizontal, null)
        var tvSingle = itemView as RichMediaTextView
        var itemTitle = itemBean.item_title
        itemTitle = Utlis.InsertStr(StringBuilder(itemTitle), "</a>", "", "&thinsp;")
        itemTitle = getLetter(index) + "<html><head></head><body>" + itemTitle + "</body></html>"

        richText(tvSingle.findViewById(R.id.rtv_content), itemTitle)

        // In result mode the highlight comes from is_check on the item. While answering, it
        // comes from the current picks.
        updateStyle(tvSingle, if (is_result) itemBean.is_check == 1 else currentAnswers!!.contains(itemBeanId))
        tvSingle.isEnabled = !is_result
        setLayoutParams(tvSingle, 0)
        // Click handlers are added only in answer mode; in result mode the view is also disabled.
        if (!is_result) {
            tvSingle.setOnClickListener {
                // Multiple choice toggles this id in place and restyles only this option. It then
                // sets the padding to 0 on the left and 5dp on the other sides, the same as
                // resetItemBg.
                if (multi) {
                    if (currentAnswers!!.contains(itemBeanId)) {
                        currentAnswers?.remove(itemBeanId)
                        updateStyle(tvSingle, false)
                    } else {
                        currentAnswers?.add(itemBeanId)
                        updateStyle(tvSingle, true)
                    }
                    val padding = UiUtil.dp2px(mContext, 5)
                    tvSingle.setPadding(0, padding, padding, padding)
                } else {
                    // Single choice replaces the stored list with this one id. Restyling every
                    // sibling is posted, so it runs after the click returns.
                    currentAnswers = arrayListOf(itemBeanId)
                    tvSingle.post {
                        val parentLayout = tvSingle.parent as LinearLayout
                        val count = parentLayout.childCount
                        for (i in 0..<count) {
                            val childView = parentLayout.getChildAt(i)
                            resetItemBg(childView as RichMediaTextView, options[i])
                        }
                    }
                }
            }
        }
        return tvSingle
    }

    //判断题
    protected fun getJudgeItemView(question: InterplayBean, index: Int): View {
        val options: List<ItemBean>? = question.items
        var judgeView = LayoutInflater.from(mContext).inflate(R.layout.item_judge_answers_h, null)
        var tvJudge = judgeView as RichMediaTextView
        val option = options!!.get(index)
        updateStyle(tvJudge, if (is_result) option.is_check == 1 else currentAnswers!!.contains(option.id.toString()))
        tvJudge.isEnabled = !is_result
        tvJudge.findViewById<TextView>(R.id.tv).setText(option.item_title)
        setLayoutParams(judgeView, 0)
        if (!is_result) {
            tvJudge.setOnClickListener {
                // Writes the pick to the bean directly. resetItemBg reads currentAnswers, which is
                // the same list when question is the current one.
                question.student_answer = arrayListOf(option.id.toString())
                tvJudge.post {
                    val parentLayout = tvJudge.parent as LinearLayout
                    val count = parentLayout.childCount
                    for (i in 0..<count) {
                        val childView = parentLayout.getChildAt(i)
                        resetItemBg(childView as RichMediaTextView, options[i])
                    }
                }
            }
        }
        return tvJudge
    }

    //填空题
    protected fun getEditItemView(question: InterplayBean, index: Int): View {
        var editItemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_edit_answers, null)

        var tvIndex = editItemView.findViewById<TextView>(R.id.tv_index)
        tvIndex?.text = (index + 1).toString() + "."
        var etContent = editItemView.findViewById<EditText>(R.id.et_content)
        // student_answer must be non-null. A blank is prefilled only if the stored list already
        // has an entry at this index.
        var student_answer = question.student_answer!!
        if (student_answer.size > index && etContent != null) {
            etContent.setText(question.student_answer?.get(index))
        }
        // Result mode makes the field non-focusable and clears its hint. In answer mode each edit
        // is written back through editAnswer at this blank's index, and blank text is stored as
        // "".
        if (is_result) {
            etContent?.isFocusable = false
            etContent?.hint = ""
        } else {
            etContent?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.trim()?.isNotEmpty()!!) {
                        question.editAnswer(index, s.toString())
                    } else {
                        question.editAnswer(index, "")
                    }
                }
            })
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 10dp bottom margin spaces out the
        // blanks.
        var layoutParams =
            LinearLayout.LayoutParams(-1, -2)
        layoutParams.setMargins(
            0,
            0,
            0,
            UiUtil.dp2px(mContext, 10)
        )
        editItemView.layoutParams = layoutParams
        return editItemView
    }

    /**
     * The highlight is only a switch of text color between the selected and the default color
     * resources.
     */
    protected fun updateStyle(tv: TextView, isChecked: Boolean) {
        if (isChecked) {
            tv.setTextColor(resources.getColor(R.color.color_1890ff))
        } else {
            tv.setTextColor(resources.getColor(R.color.color_252d34))
        }
    }

    protected fun setLayoutParams(view: View, height: Int) {
        var layoutParams =
            LinearLayout.LayoutParams(-1, -2)
        val padding = UiUtil.dp2px(mContext, 20)
        layoutParams.setMargins(padding, 0, UiUtil.dp2px(mContext, 20), 0)
        // This call replaces all four margins set just above, so the view ends up with only a 10dp
        // bottom margin.
        layoutParams.setMargins(
            0,
            0,
            0,
            UiUtil.dp2px(mContext, 10)
        )
        // A height of 0 or less keeps wrap content; the short-answer box passes 206dp.
        if (height > 0)layoutParams.height = height
        view.layoutParams = layoutParams
    }


    //选项选中状态刷新
    fun resetItemBg(view: RichMediaTextView, option: ItemBean) {
        val tv = view
        // The selection comes from currentAnswers, so this must run after the pick has been
        // stored.
        updateStyle(tv, currentAnswers!!.contains(option.id.toString()))
        val padding = UiUtil.dp2px(mContext, 5)
        view.setPadding(0, padding, padding, padding)
    }

    protected fun dismissAnswer() {
        (mContext as CourseLearnActivity).isFullscreen = false
        setViewShowState(mLockScreen, View.VISIBLE)
        thumbImageViewLayout.removeAllViews()
    }
}
