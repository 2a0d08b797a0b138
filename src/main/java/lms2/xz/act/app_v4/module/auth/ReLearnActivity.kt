/*
 * Shows a list of courses to relearn below a fixed header, reloading it from the server each time
 * the screen resumes. onCreate builds the adapter over the shared data list, which initData clears
 * and refills, and tapping a row opens the course screen for that record. Scrolling fades the
 * toolbar from transparent to opaque white. When the server returns no records, the screen reports
 * RESULT_OK and closes.
 */
package lms2.xz.act.app_v4.module.auth

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.getDp

import lms2.xz.act.app_v4.bean.struct.LearnRecord
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

@Route(path = "/app/rec/relearn")
class ReLearnActivity : BaseActivity() {
    /**
     * The adapter is built on this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    var data = ArrayList<LearnRecord>()
    var adapter: ReLearnAdapter? = null

    override fun onResume() {
        super.onResume()
        // Runs after onCreate on first start and again on every return to the screen, so the list
        // is refetched each time.
        initData()
    }
    lateinit var recycler: RecyclerView
    lateinit var ll_toolbar: LinearLayout
    lateinit var iv_left: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_re_learn)
        recycler = findViewById(R.id.recycler)
        ll_toolbar = findViewById(R.id.ll_toolbar)
        iv_left = findViewById(R.id.iv_left)
        recycler.layoutManager = LinearLayoutManager(this)
        var head = LayoutInflater.from(this).inflate(R.layout.head_re_learn, null)
                as FrameLayout
        adapter = ReLearnAdapter(data).apply {
            addHeaderView(head)
            setOnItemClickListener { adapter, view, position ->
                val item = this@ReLearnActivity.adapter?.getItem(position)
                // The tapped record's record_id is sent as relation_id; the !! throws if the item
                // or its record_id is null.
                ARouter.getInstance().build("/app/learn_course")
                    .withInt("relation_id", item?.record_id!!)
                    .withBoolean("detail", false)
                    .navigation()
            }
        }
        recycler.adapter = adapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Keeps a running total, because RecyclerView reports only the change for each
                // scroll event.
                scrollY += dy

                // toolbar fades in over the first 200dp of scrolling
                var v = scrollY / dp200.toFloat()
                if (v > 1) {
                    v = 1f
                }
                // Alpha goes in the top byte over white RGB: v = 0.5 gives alpha 127, so
                // 0x7FFFFFFF, and v = 1 gives 0xFFFFFFFF, opaque white.
                ll_toolbar.setBackgroundColor(((v * 255).toInt() shl 24) + 0xffffff)

            }
        })
        iv_left.setOnClickListener {
            finish()
        }
    }
    var dp200 = getDp(200)
    var scrollY = 0
    private fun initData(){

        // Clearing first stops a reload on resume from appending duplicates of the previous rows.
        if (data.size > 0) {
            data.clear()
            adapter?.notifyDataSetChanged()
        }

        Net.getInstance().apiService.getReLearnList()
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<PageBean<LearnRecord>>>(this) {
                override fun onSuccess(t: BR<PageBean<LearnRecord>>?) {
                    super.onSuccess(t)

                    val list = t?.data?.list
                    if(list != null && list.size > 0){
                        data.addAll(list)
                        adapter?.notifyDataSetChanged()
                    }else{
                        // no any
                        showToast("您已完成所有课程")
                        // A null or empty list means nothing is left to relearn, so the caller
                        // gets RESULT_OK and the screen closes.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            })
    }

    /**
     * Every close, including the back arrow and the empty-list case, plays this exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_scale_forground,
            R.anim.anim_out_to_bottom
        )
    }
}
