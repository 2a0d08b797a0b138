/*
 * Lets the user pick tags from a two-column grid and hands the picked ones back to the caller.
 * onCreate reads the earlier chosen labels from the "labels" extra, then loads the full tag list
 * from the server and marks each fetched label checked when that earlier list contains it. The
 * shared data list backs the adapter, so item clicks and the clean button flip checked flags in
 * place. The sure button gathers every checked label into the "data" extra with RESULT_OK.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.app_v4.adapter.LabelAdapter
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.Label
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R

/**
 * 选择标签
 */
class SelectTagsActivity : BaseBarActivity(), View.OnClickListener {
    var adapter: LabelAdapter? = null
    /**
     * Labels passed in by the caller; stays null when the intent has no "labels" extra, and then
     * nothing is pre-checked.
     */
    var labels: ArrayList<Label>? = null
    /**
     * Backing list shared with the adapter; only the network callback fills it, so it is empty
     * until the response arrives.
     */
    var data = arrayListOf<Label>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("labels")) {
            labels = intent.getParcelableArrayListExtra("labels")
        }
        setContentView(R.layout.activity_select_tags)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        setToolbar(findViewById(R.id.toolbar))
        findViewById<View>(R.id.bt_sure)?.setOnClickListener(this)
        findViewById<View>(R.id.bt_clean)?.setOnClickListener(this)

        adapter = LabelAdapter(data)
        // The checked flag lives on the Label object itself, so the sure button later reads the
        // user's choice straight back from data.
        adapter?.setOnItemClickListener { ad, view, position ->
            val item = adapter?.getItem(position)
            item!!.checked = !item.checked
            adapter?.notifyItemChanged(position)
        }
        recycler?.layoutManager = GridLayoutManager(this, 2)
        recycler?.adapter = adapter

        Net.getInstance().apiService.getTagTreeList()
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<PageBean<Label>>?>(this) {
                override fun onSuccess(apiResponse: BR<PageBean<Label>>?) {

                    if (apiResponse?.data?.list != null) {
                        for (label in apiResponse.data?.list!!) {
                            // Matching relies on Label's equals, so a fetched label is pre-checked
                            // only when it equals an entry from the extra.
                            if (labels != null && labels!!.contains(label)) {
                                label.checked = true
                            }
                            data.add(label)
                        }
                        // A full refresh, because a whole batch was appended rather than one cell
                        // changed.
                        adapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setTitle("标签")
        setLeftIcon(R.drawable.ic_close, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.bt_clean -> {
                for (index in data.indices.reversed()) {
                    if (data[index].checked) {
                        data[index].checked = false
                    }
                }
                adapter?.notifyDataSetChanged()
            }
            R.id.bt_sure -> {
                // Collects the checked labels in data order; an empty list is still returned with
                // RESULT_OK.
                val labels = ArrayList<Label>()
                for (label in data) {
                    if (label.checked) {
                        labels.add(label)
                    }
                }
                val intent = Intent()
                intent.putExtra("data", labels)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
