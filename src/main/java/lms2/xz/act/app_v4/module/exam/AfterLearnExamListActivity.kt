/*
 * Shows a list of past exam results for the ID passed in through ARouter and lets the user pick
 * one to return to the caller. onCreate binds the views, injects ID, sets up the adapter and then
 * requests the history. Tapping a row returns that row's result_id to the caller under the extra
 * "resultID" with RESULT_OK. The back button finishes the screen without setting a result.
 */
package lms2.xz.act.app_v4.module.exam

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseActivity

import lms2.xz.act.app_v4.bean.struct.AfterLearnExamHistoryBean
import lms2.xz.act.app_v4.module.exam.adapter.AfterLearnExamHistoryAdapter
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

@Route(path = "/exam/after_learn/list")
class AfterLearnExamListActivity: BaseActivity(),View.OnClickListener {
    @JvmField
    @Autowired(name = "ID")
    var ID = 0
    var mAdapter: AfterLearnExamHistoryAdapter?=null
    lateinit var rv_list: RecyclerView
    lateinit var iv_back: ImageView
    lateinit var tv_count: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_learn_exam_list)
        rv_list = findViewById(R.id.rv_list)
        iv_back = findViewById(R.id.iv_back)
        tv_count = findViewById(R.id.tv_count)
        // Injection must run before getData(), or the request is sent with the default ID of 0.
        ARouter.getInstance().inject(this)
        init()
        getData()
    }

    private fun init() {
        mAdapter= AfterLearnExamHistoryAdapter(ArrayList())
        rv_list.layoutManager=LinearLayoutManager(this)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent=Intent()
            // The safe calls mean a null result_id is put into the extra when the row or its id is
            // missing.
            intent.putExtra("resultID",mAdapter?.data?.get(position)?.result_id)
            setResult(Activity.RESULT_OK,intent)
            this@AfterLearnExamListActivity.finish()
        }
        rv_list.adapter=mAdapter

        iv_back.setOnClickListener(this)
    }

    private fun getData() {
        Net.instance.apiService.getReExamHistory(ID)
            .compose(RxUtil.applySchedulers<BR<AfterLearnExamHistoryBean>>())
            .subscribe(object :NESubscriber<BR<AfterLearnExamHistoryBean>>(this){
                override fun onSuccess(t: BR<AfterLearnExamHistoryBean>?) {
                    t?.data?.let {
                        // A null or empty list leaves the adapter empty and tv_count unchanged;
                        // for example, a response whose list is empty shows nothing.
                        if (!it.list.isNullOrEmpty()){
                            mAdapter?.replaceData(it.list!!)
                            // The label shows the number of entries; for example, three results
                            // give a count of 3.
                            tv_count.text = "共${it.list?.size}场考试"
                        }
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        // Only iv_back is registered with this listener, so every other id falls through and does
        // nothing.
        when(v?.id){
            R.id.iv_back -> finish()
        }
    }
}
