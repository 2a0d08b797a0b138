/*
 * Shows the download list held by App_v4.sManager in a RecyclerView and turns its edit mode on and
 * off from the toolbar's right text. onCreate gives the manager a weak reference to this screen,
 * then makes this activity the adapter's delete listener and context. onDestroy undoes this: it
 * clears edit mode and detaches the adapter, which outlives the screen. postNotifyDataChanged lets
 * other code refresh the list from any thread.
 */
package com.liulishuo.filedownloader

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import java.lang.ref.WeakReference

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.libs.R

@Route(path = "/download/downloading")
class DownloadingActivity : BaseBarActivity(), DownloadAdapter.HasDeleteListener, View.OnClickListener {
    /**
     * Edit mode: flipped by the right toolbar text and copied into the adapter's manager flag and
     * the visibility of the delete-all bar.
     */
    var edit=false
    lateinit var ll_delete_all: LinearLayout
    lateinit var recycler: RecyclerView


    /**
     * Empty, so the adapter's delete callbacks change nothing on this screen.
     */
    override fun onHasDelete(has: Boolean, isDone: Boolean) {
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_right -> {
                edit=!edit
                (App_v4.sManager!!).mDownloadingAdapter.setManagerFlag(edit)
                if (edit){
                    ll_delete_all.visibility=View.VISIBLE
                }else{
                    ll_delete_all.visibility=View.GONE
                }
                // The label names the action that leaves the current mode.
                tv_right?.text=if (edit) "取消" else "编辑"
            }
            // Clicks can reach this only while the bar is visible, which is only in edit mode.
            R.id.ll_delete_all -> {
                (App_v4.sManager).mDownloadingAdapter.deleteItem()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloading)
        ll_delete_all = findViewById(R.id.ll_delete_all)
        recycler = findViewById(R.id.recycler)
        // setToolbar is overridden below, so this call also adds the back icon, the title and the
        // right text wired to onClick.
        setToolbar(findViewById(R.id.toolbar))
        ll_delete_all.setOnClickListener(this)
        App_v4.sManager.onCreate(WeakReference<DownloadingActivity?>(this));
        App_v4.sManager.mDownloadingAdapter.setListener(this)
        App_v4.sManager.mDownloadingAdapter.context=this

        recycler.layoutManager=LinearLayoutManager(mContext)
        recycler.adapter=App_v4.sManager.mDownloadingAdapter
    }
    fun postNotifyDataChanged() {
        if (App_v4.sManager!!.mDownloadingAdapter != null) {
            // The adapter is refreshed on the UI thread; the null check is repeated because the
            // posted block runs later.
            runOnUiThread(fun() {
                if (App_v4.sManager!!.mDownloadingAdapter != null) {
                    App_v4.sManager!!.mDownloadingAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        title="正在下载"
        setRightText("编辑",this)
    }

    override fun onDestroy() {
        App_v4.sManager.mDownloadingAdapter.isManager=false
        App_v4.sManager!!.mDownloadingAdapter.setManagerFlag(false)
        recycler.adapter = null
        // Reset only if the adapter still points here, so a newer instance that took over the
        // shared adapter keeps its own listener and context.
        if (App_v4.sManager.mDownloadingAdapter.context === this) {
            App_v4.sManager.mDownloadingAdapter.setListener(object : DownloadAdapter.HasDeleteListener {
                override fun onHasDelete(has: Boolean, isDone: Boolean) {
                }
            })
            App_v4.sManager.mDownloadingAdapter.context = applicationContext
        }
        super.onDestroy()
    }
}
