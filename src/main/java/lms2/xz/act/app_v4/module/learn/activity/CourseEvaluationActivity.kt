/*
 * Collects a course evaluation made of three star ratings and a text message with a character
 * counter out of 300, optionally prefilled from an injected earlier feedback. A shared rating
 * listener keeps the submit button enabled only while all three bars are above zero, and it shows
 * a word label under each bar. Tapping submit posts a JSON body with relation_id, the three
 * ratings, the message and a platform code. After a toast it waits one second, then returns
 * RESULT_OK and finishes.
 */
package lms2.xz.act.app_v4.module.learn.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.RatingBar

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.app_v4.bean.CourseFeadback
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityCourseEvaluationBinding

@Route(path = "/app/course/evalute")
class CourseEvaluationActivity : BaseBarActivity(), View.OnClickListener {
    @Autowired
    @JvmField
    var relation_id: Int? = 0

    @Autowired
    @JvmField
    var title: String? = null

    @Autowired
    @JvmField
    var feedback: CourseFeadback? = null

    lateinit var binding: ActivityCourseEvaluationBinding

    /**
     * All three rating bars share this listener, so a change on any bar re-checks all three and
     * refreshes every label, not just the one that moved.
     */
    var states_callback =
        RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            binding.btSubmit.isEnabled =
                binding.rb1.rating > 0 && binding.rb2.rating > 0 && binding.rb3.rating > 0
            binding.tv1?.text = getLevel(binding.rb1.rating)
            binding.tv2?.text = getLevel(binding.rb2.rating)
            binding.tv3?.text = getLevel(binding.rb3.rating)
        }

    /**
     * Truncates the rating and indexes into level: 3.5 becomes 3 and returns level[2], and 5
     * returns the last entry. Anything below 1, such as 0.5, yields an empty label.
     */
    private fun getLevel(rating: Float): String {
        val i = rating.toInt()
        if (i >= 1) {
            return level.get(i - 1)
        } else {
            return ""
        }
    }

    var level: ArrayList<String> = arrayListOf("很差", "较差", "一般", "满意", "超赞")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCourseEvaluationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection happens after inflation but before title and feedback are read below.
        ARouter.getInstance().inject(this)
        setToolbar(findViewById(R.id.toolbar))
        title?.let {
            binding.tv?.text = "你觉得《" + it + "》怎么样?"
        }

        binding.et.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Shows the current length against 300, for example 12 typed characters display as
                // 12/300; nothing here limits the length.
                binding.tvTag.text = "" + p0.toString().length + "/300"
            }

        })
        // The listeners are attached before the prefill below, so setting the saved ratings fires
        // the callback and fills in the labels too.
        binding.rb1.onRatingBarChangeListener = states_callback
        binding.rb2.onRatingBarChangeListener = states_callback
        binding.rb3.onRatingBarChangeListener = states_callback
        if (null != feedback) {
            // Each field of the earlier feedback is force-unwrapped, so a prefill needs all three
            // ratings and the message to be present.
            binding.rb1.rating = feedback?.content_rating?.toFloat()!!
            binding.rb2.rating = feedback?.lecturer_rating?.toFloat()!!
            binding.rb3.rating = feedback?.production_rating?.toFloat()!!
            // Setting the text triggers the watcher above, so the counter matches the prefilled
            // message.
            binding.et.setText(feedback?.feedback_message!!)
            binding.btSubmit.isEnabled =
                binding.rb1.rating > 0 && binding.rb2.rating > 0 && binding.rb3.rating > 0

        }

        binding.btSubmit.setOnClickListener(this)
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("课程评价")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_submit -> {
                val message = binding.et.text.toString()

                val body = JsonObject()
                body.addProperty("relation_id", relation_id)
                // Ratings go out as floats, exactly as read from the bars.
                body.addProperty("content_rating", binding.rb1.rating)
                body.addProperty("lecturer_rating", binding.rb2.rating)
                body.addProperty("production_rating", binding.rb3.rating)
                body.addProperty("feedback_message", message)
                // Platform is sent as the fixed value 3 on every submission.
                body.addProperty("platform", 3)


                Net.getInstance().apiService.submitCourseFeedback(body)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                        override fun onSuccess(t: BR<JsonObject>?) {
                            showToast("提交成功")
                            // The one-second delay keeps the toast visible before the result is
                            // set and the screen closes. There is no onError override, so failures
                            // get only the base subscriber's handling.
                            binding.btSubmit?.postDelayed(object :Runnable{
                                override fun run() {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            },1000)

                        }

                    })
            }
        }
    }


}
