/*
 * Shows a rating and comment screen for one course, opened through ARouter with its extras
 * injected into the annotated fields. In onCreate, each name in `setting` becomes a zero-star
 * StarBean in `arrayList`, and that list is shown in `popRecycle`. The comment text is edited on a
 * separate routed screen started with request code 12. The edited text comes back through
 * onActivityResult. Whenever a star item changes or a comment returns, refreshBtEnable recomputes
 * whether the submit button is enabled. Submitting posts the course id, every item's rating and
 * the comment, then finishes with RESULT_OK on success.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseActivity

import androidx.recyclerview.widget.LinearLayoutManager

import lms2.xz.act.app_v4.adapter.ItemChangeListener
import lms2.xz.act.app_v4.adapter.PopListAdapter
import lms2.xz.act.app_v4.bean.StarBean
import lms2.xz.act.app_v4.module.learn.bean.RatingConfig
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivitySelfMadeCourseEvaluteBinding

@Route(path = "/app/selfMadeCourse/evalute")
class SelfMadeCourseEvaluteActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    @Autowired(name = "commitMaxLength")
    var commitMaxLength: Int = 300

    @JvmField
    @Autowired(name = "course_id")
    var course_id: Int = 0

    @JvmField
    @Autowired(name = "course_title")
    var course_title: String = ""

    @JvmField
    @Autowired(name = "allowCommit")
    var allowCommit: Boolean = false

    @JvmField
    @Autowired(name = "allowRating")
    var allowRating: Boolean = false

    @JvmField
    @Autowired(name = "tips")
    var tips: String? = ""

    @JvmField
    @Autowired(name = "setting")
    var setting: ArrayList<String>? = null

    lateinit var bt_submit: Button
    val arrayList: ArrayList<StarBean> = ArrayList()
    lateinit var binding: ActivitySelfMadeCourseEvaluteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the field reads below, such as `tips` and `allowRating`;
        // otherwise those reads see the declared defaults.
        ARouter.getInstance().inject(this)
        binding = ActivitySelfMadeCourseEvaluteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.clCommit.setOnClickListener(this)
        bt_submit = findViewById(R.id.bt_submit)
        if (!tips.isNullOrEmpty()) binding.popEt.hint = tips
        if (allowRating) {
            setting?.let {
                if (it.isNotEmpty()) {
                    val popAdapter = PopListAdapter(
                        R.layout.item_poplist,
                        object : ItemChangeListener {
                            override fun itemChanged(index: Int) {
                                // Runs on every item change, so the button switches on only once
                                // the last zero-star item is rated.
                                bt_submit.isEnabled = refreshBtEnable(allowCommit, allowRating, arrayList, binding.popEt?.text)
                            }

                        }
                    )
                    // Every item starts with sum 0, so refreshBtEnable returns false until each
                    // one is rated.
                    it.forEach { name -> arrayList.add(StarBean(name, 0)) }
                    // The adapter is given `arrayList` itself, the same list the submit handler
                    // later turns into the request's rating array.
                    popAdapter.setNewInstance(arrayList)
                    binding.popRecycle.layoutManager = LinearLayoutManager(this)
                    binding.popRecycle.adapter = popAdapter
                } else {
                    // When rating is off, or `setting` is null or empty, `arrayList` stays empty.
                    // The rating check in refreshBtEnable then passes, and submit sends an empty
                    // rating array.
                    binding.popRecycle.visibility = View.GONE
                }
            } ?: kotlin.run {
                binding.popRecycle.visibility = View.GONE
            }
        } else {
            binding.popRecycle.visibility = View.GONE
        }

        if (allowCommit) {
            binding.clCommit.setOnClickListener(this)
        } else {
            binding.clCommit.visibility = View.GONE
        }
        findViewById<TextView>(R.id.pop_text).text = "你觉得《$course_title》怎么样？"
        binding.ivClose.setOnClickListener(this)
        bt_submit.setOnClickListener(this)
    }

    /**
     * Any zero-star item blocks submit while rating is allowed. If both rating and comment are
     * allowed, the comment is optional. If only comment is allowed, the comment must be non-empty.
     * If neither is allowed, the result is true. For example, allowCommit=true, allowRating=false
     * and commit "" give false.
     */
    fun refreshBtEnable(allowCommit: Boolean, allowRating: Boolean, beans: List<StarBean>, commit: CharSequence?): Boolean {
        if (allowRating) {
            beans.forEach { bean -> if (bean.sum == 0) return false }
        }
        if (allowCommit) {
            if (allowRating) return true
            if (commit.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                finish()
            }
            // Sends the current text and hint to the editor. `commitCanBeEmpty` matches
            // refreshBtEnable, which treats the comment as optional only when both flags are true.
            // Request code 12 is the one onActivityResult checks.
            R.id.cl_commit -> {
                ARouter.getInstance().build("/app/evaluate/comment")
                    .withString("commit", binding.popEt?.text?.toString())
                    .withString("hint", tips)
                    .withBoolean("commitCanBeEmpty", allowCommit && allowRating)
                    .navigation(this, 12)
            }
            R.id.bt_submit -> {
                // Body shape: resource_type fixed at 1, resource_id set to the course id, a
                // `rating` array of {title, rating} objects, and `comment`.
                val body = JsonObject()
                body.addProperty("resource_type", 1)
                body.addProperty("resource_id", course_id)
                val ratingList = JsonArray()
                // Adds one entry per StarBean, in list order, using its current sum.
                arrayList.forEach { bean ->
                    val obj = JsonObject()
                    obj.addProperty("title", bean.title)
                    obj.addProperty("rating", bean.sum)
                    ratingList.add(obj)
                }
                body.add("rating", ratingList)
                body.addProperty("comment", binding.popEt.text.toString())
                Net.getInstance().apiService.rating(body)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : NESubscriber<BR<RatingConfig>>(this) {
                        // Only success is handled here. The caller receives RESULT_OK, and the
                        // screen closes.
                        override fun onSuccess(t: BR<RatingConfig>?) {
                            showToast("提交成功")
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results without an Intent, leave the comment and the button state
        // unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                val result = data.getStringExtra("result")
                binding.popEt?.setText(result)
                // Passes `result` directly; it is the same text just written into popEt.
                bt_submit.isEnabled = refreshBtEnable(allowCommit, allowRating, arrayList, result)
                // The limit hint is visible only while the returned comment is empty.
                if (result.isNullOrEmpty()) {
                    binding.tvLimit?.visibility = View.VISIBLE
                } else {
                    binding.tvLimit?.visibility = View.GONE
                }
            }
        }
    }


}
