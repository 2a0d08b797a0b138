/*
 * Comment-editing screen opened through ARouter, which injects the extras below before any of them
 * are read. With a positive course_id, submitting posts the text as a rating for that course and
 * finishes with RESULT_OK. Otherwise it hands the text back to the caller under "result". A
 * TextWatcher keeps the submit button's enabled state in line with the text and commitCanBeEmpty.
 */
package lms2.xz.act.app_v4.popwindow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.app_v4.module.learn.bean.RatingConfig
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

@Route(path = "/app/evaluate/comment")
class EvaluateCommitEditActivity : BaseBarActivity(), View.OnClickListener {
    lateinit var et_commit: EditText
    lateinit var bt_submit: Button

    /**
     * Only true allows submitting empty text; null and false both require text.
     */
    @JvmField
    @Autowired
    var commitCanBeEmpty: Boolean? = false

    /**
     * Prefill text, applied only when course_id is not positive.
     */
    @JvmField
    @Autowired
    var commit: String? = ""

    /**
     * Used as the input hint only when non-null and non-empty.
     */
    @JvmField
    @Autowired
    var hint: String? = ""

    /**
     * A positive value selects upload mode; the default 0 means the text is returned to the
     * caller.
     */
    @JvmField
    @Autowired
    var course_id: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the autowired fields are read below, or they keep their defaults.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_popevaluate)
        bt_submit = findViewById(R.id.bt_submit)
        et_commit = findViewById(R.id.et_commit)

        // This only ever enables; with false or null the button keeps its current state until the
        // watcher first runs.
        if (commitCanBeEmpty == true) {
            bt_submit.isEnabled = true
        }
        if (course_id > 0) {
            bt_submit.text = "提交"
        } else {
            if (!commit.isNullOrEmpty()) {
                et_commit.setText(commit)
            }
        }
        if (null != hint) {
            if (hint!!.length > 0) {
                et_commit.hint = hint
            }
        }
        var toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)
        bt_submit.setOnClickListener(this)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                Log.d(TAG, s.toString())
                // Example: empty text with commitCanBeEmpty null gives !(true && true) = false, so
                // disabled; the same text with true gives enabled.
                bt_submit.post {
                    bt_submit.isEnabled = !(s.isNullOrEmpty() && commitCanBeEmpty != true)
                }
            }
        }
        et_commit.addTextChangedListener(watcher)
    }

    /**
     * The back icon finishes without setResult, so the caller receives RESULT_CANCELED and no
     * text.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        iv_left?.visibility = View.VISIBLE
        setLeftIcon(edu.melvora.swant.baselib.R.drawable.back) {
            Log.d(TAG, "$course_id evalute time update")
            finish()
        }
        setTitle("我的评价")
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.bt_submit) {
            // The comment is sent as typed, which can be empty when commitCanBeEmpty allowed
            // submitting.
            if (course_id > 0) {//上传到后台
                val jsonObject = JsonObject();
                jsonObject.addProperty("resource_type", 1)
                jsonObject.addProperty("resource_id", course_id)
                jsonObject.addProperty("comment", et_commit.text.toString())
                Net.getInstance().apiService.rating(jsonObject).compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<RatingConfig>>(this) {
                        // Finishes with RESULT_OK but no data intent; the caller gets no text in
                        // this mode.
                        override fun onSuccess(t: BR<RatingConfig>?) {
                            showToast("提交成功")
                            setResult(RESULT_OK);
                            finish();
                        }
                    })
            } else {
                val commit: String = et_commit.text.toString()
                if (commit != null) {
                    // The caller reads the edited text from the "result" extra.
                    val intent = Intent()
                    intent.putExtra("result", commit)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    showToast("请输入评价")
                }
            }

        }
    }
}
