/*
 * Shows an answer card as a five-column grid with one cell per question, and returns the user's
 * choice as the result code. In answering mode a cell shows its number when the question has some
 * non-empty answer and "空" otherwise; the tip counts the blanks and the submit button is shown. In
 * result mode the cells are numbered and flagged by is_right, and submit is hidden. Tapping a
 * cell, the close icon or submit sets a distinct result and finishes. questionList and is_result
 * must be injected before init reads them.
 */
package lms2.xz.act.app_v4.module.exam

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.app_v4.module.exam.adapter.SubmitCardAdapter
import lms2.xz.act.app_v4.module.exam.bean.Question
import lms2.xz.act.libs.R

@Route(path = "/exam/submitcard")
class SubmitCardActivity : BaseBarActivity(), View.OnClickListener {
    lateinit var rv_list: RecyclerView
    lateinit var iv_close: ImageView
    lateinit var tv_submit: TextView
    lateinit var tv_tip: TextView

    @JvmField
    @Autowired
    var questionList: ArrayList<Question> = ArrayList<Question>()

    @JvmField
    @Autowired
    var is_result: Boolean = false

    /**
     * Count of unanswered questions; it is only incremented in init, in answering mode.
     */
    var emptyNum = 0
    /**
     * One entity per question in list order, so an adapter position equals the question index.
     */
    var mDatas: ArrayList<SubmitCardAdapter.Entity> = ArrayList<SubmitCardAdapter.Entity>()

    var mAdapter: SubmitCardAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__exam_submit_card)
        rv_list = findViewById(R.id.rv_list)
        iv_close = findViewById(R.id.iv_close)
        tv_submit = findViewById(R.id.tv_submit)
        tv_tip = findViewById(R.id.tv_tip)
        // Placed before init because init builds the cells from the injected list and mode.
        ARouter.getInstance().inject(this)
        init()
    }

    private fun init() {
        val gridLayoutManager = GridLayoutManager(this, 5)
        rv_list.setLayoutManager(gridLayoutManager)
        iv_close.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        for (i in questionList.indices) {
            val entity = SubmitCardAdapter.Entity()
            if (is_result) {
                //有解析
                entity.isRight = questionList[i].is_right == 1
                entity.content = (i + 1).toString()
            } else {
                //没解析
                val answers = questionList[i].student_answer
                // A null list skips both checks and lands in the last else, and an empty list
                // passes allEmpty, so either one counts as a blank. For ["", "B"], allEmpty is
                // false and containNotNullValue is true, so the cell shows its number.
                if (answers != null && allEmpty(answers)) {
                    entity.content = "空"
                    entity.isRight = false
                    emptyNum++
                } else {
                    if (answers != null && containNotNullValue(answers)) {
                        entity.content = (i + 1).toString()
                        entity.isRight = true
                    } else {
                        entity.content = "空"
                        entity.isRight = false
                        emptyNum++
                    }
                }
            }
            mDatas.add(entity)
        }
        if (is_result) {
            val statement = "提示:绿色表示正确.红色表示错误"
            val spannString = SpannableString(statement)
            // The span positions are fixed offsets into this literal statement (characters 3–4 and
            // 10–11), so changing the text needs new offsets.
            spannString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_green_00D4BB)),
                3,
                5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_red_FF3838)),
                10,
                12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv_tip.setText(spannString)
            tv_submit.setVisibility(View.GONE)
        } else {
            tv_submit.setVisibility(View.VISIBLE)
            if (emptyNum > 0) {
                val statement = "还有${emptyNum}道题未作答,确认交卷吗?"
                // The prefix holds no digits, so indexOf finds the count itself and the span
                // covers exactly its digits. With 12 blanks, index is 2 and the span runs from 2
                // to 4, drawn blue at 26dp.
                val index = statement.indexOf(emptyNum.toString())
                val spannString = SpannableString(statement)
                spannString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_blue_0085FE)),
                    index,
                    index + emptyNum.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannString.setSpan(AbsoluteSizeSpan(26, true), index, index + emptyNum.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_tip.setText(spannString)
            } else {
                tv_tip.setText("确认交卷吗?")
            }
        }
        mAdapter = SubmitCardAdapter(mDatas)
        mAdapter?.setIsResult(is_result)
        mAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The result code is the question number (position + 1). It cannot collide with
                // Back (0), COMMIT (-1) or close (-100).
                setResult(position + 1)
                finish()
            }
        })
        rv_list.setAdapter(mAdapter)
    }

    /**
     * Returns true at the first non-empty entry, and false for an empty list.
     */
    private fun containNotNullValue(answers: ArrayList<String>): Boolean {
        for (str in answers) {
            if (!TextUtils.isEmpty(str)) {
                return true
            }
        }
        return false
    }

    /**
     * The exact negation of containNotNullValue, so it returns true for an empty list.
     */
    private fun allEmpty(answers: ArrayList<String>): Boolean {
        for (str in answers) {
            if (!TextUtils.isEmpty(str)) {
                return false
            }
        }
        return true
    }

    /**
     * Close and submit finish with different result codes, so the caller can tell cancelling from
     * submitting.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                setResult(-100)
                finish()
            }
            R.id.tv_submit -> {
                setResult(COMMIT)
                finish()
            }
            else ->{}
        }
    }

    /**
     * Every exit goes through finish, including item clicks and, by default, the back key, so all
     * of them play this exit animation pair.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_stay, R.anim.anim_out_bottom)
    }
}
