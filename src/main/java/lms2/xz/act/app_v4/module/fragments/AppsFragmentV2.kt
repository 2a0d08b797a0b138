/*
 * Shows the grid of app entries. Groups from the API are flattened into header rows and app rows
 * in mDatas, which feeds the adapter and the span lookup. When the view is created, the last
 * cached JSON in the "cache" preferences is shown first. Each onResume then fetches fresh data,
 * and a successful parse replaces both the cache and the rows. Tapping an item calls
 * onAppItemClick, which sends an analytics event and then opens an in-app path, a web page or a
 * hint toast.
 */
package lms2.xz.act.app_v4.module.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valvabex.zhaowei.widget.Toasty
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordelix.myapplication.VideoWebViewActivity
import com.umeng.analytics.MobclickAgent
import edu.melvora.swant.baselib.common.base.BaseApplication
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.util.ScreenUtil
import lms2.xz.act.app_v4.H5_HOST
import lms2.xz.act.app_v4.Navigator
import lms2.xz.act.app_v4.adapter.ApplicationsAdapterV2
import lms2.xz.act.app_v4.bean.Apps
import lms2.xz.act.app_v4.bean.struct.AppGroup
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.libs.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 应用
 */
open class AppsFragmentV2 : BaseFragment() {

    lateinit var apps_list:RecyclerView
    lateinit var toolbar:FrameLayout

    var mAdapter:ApplicationsAdapterV2?=null

    var sp: SharedPreferences?=null


    var mDatas = ArrayList<MultiItemEntity>()
    /**
     * Number of grid columns, also passed to the adapter; the span lookup gives non-app rows a
     * hard-coded 4, equal to this default, so each header fills a row.
     */
    var spanCount = 4

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so coming back to the screen refreshes both the grid and
        // the cache.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        v = inflater.inflate(R.layout.apps_fragment,container,false)
        apps_list = v.findViewById(R.id.apps_list)
        toolbar = v.findViewById(R.id.fl_toolbar)
        // The same preferences are read below and written after each successful parse; this is
        // null when there is no activity, and then nothing is read or cached.
        sp = activity?.getSharedPreferences("cache", Context.MODE_PRIVATE)


        mAdapter = ApplicationsAdapterV2(mDatas,spanCount)
        // Only Apps rows respond to taps; group header rows are ignored.
        mAdapter?.setOnItemClickListener { adapter, view, position ->

            val item = mAdapter?.getItem(position)
            if (item is Apps) {
                onAppItemClick(requireActivity(),item.path,item.web_path,item.name,item.style_2)
            }

        }

        val gridLayoutManager = GridLayoutManager(requireActivity(), spanCount)
        setSpanCount( gridLayoutManager)

        apps_list.layoutManager = gridLayoutManager
        apps_list.adapter = mAdapter

        //沉浸式处理
        toolbar.setPadding(0,if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ScreenUtil.getStatusBarHeight(context)
        } else 0,0,0)

        // Shows the cached response before any network result; a missing entry gives an empty
        // string, which the parser skips.
        onGetDatasSuccess(sp?.getString("apps_cache",""))

        return this.v
    }

    private fun setSpanCount( gridLayoutManager: GridLayoutManager) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With spanCount 4, rows [header, app, app] get spans 4, 1, 1, so a header takes a
            // whole row and its apps follow four to a line; positions past mDatas get 1.
            override fun getSpanSize(position: Int): Int {
                if (mDatas.size > position){
                    val o = mDatas[position]
                    if (o is Apps){
                        return 1
                    } else{
                        return 4
                    }
                }
                return 1;
            }

        }
    }

    fun initData() {
        Net.getInstance().getApiService()
            .getAppsListData()
            .enqueue(object : Callback<ResponseBody> {
                // Failures are ignored, and the grid keeps whatever it last showed, from the cache
                // or the network.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // The body is read as a raw string so that network and cached JSON go through
                    // the same parser; a missing body gives null, which is skipped.
                    var res = response.body()?.string()
                    onGetDatasSuccess(res)
                }
            })
    }

    /**
     * Parses a BR-wrapped list of AppGroup. A parse exception is swallowed before the cache is
     * touched, so the list and the cache stay as they were.
     */
    private fun onGetDatasSuccess(str: String?) {
        if (!TextUtils.isEmpty(str)) {
            try {
                var type = object : TypeToken<BR<ArrayList<AppGroup>>>() {

                }.type
                var res: BR<ArrayList<AppGroup>> = Gson().fromJson(str, type)
                // Only a string that parsed is cached, so the next view creation can show it right
                // away.
                sp?.edit()?.putString("apps_cache", str)?.apply()
                onGetDatasSuccess(res.data)
            }catch (ex:Exception){

            }


        }
    }

    fun onGetDatasSuccess(data: ArrayList<AppGroup>?) {
        // A null list keeps the current rows instead of clearing them.
        if (data == null) return
        mDatas.clear()

        // The list is cleared and refilled in place because the span lookup reads this same field
        // and the adapter was given this list instance.
        mDatas.addAll(resort(data))
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * Flattens groups into header-then-items order and drops groups with no options. Groups A(2),
     * B(0), C(1) give [A, a1, a2, C, c1]. A null option list counts as no options.
     */
    private fun resort(data: ArrayList<AppGroup>): ArrayList<MultiItemEntity> {
        var datas = ArrayList<MultiItemEntity>()
        data.forEach {
            if ((it.option?.size ?: 0) > 0) {
                datas.add(it)
                datas.addAll(it.option!!)
            }
        }
        return datas
    }




    companion object {

        val TAG = "AppsFragmentV2"

        /**
         * Sends an analytics event for the path, then navigates. A non-empty path takes priority
         * over web_path. The name "评估" always opens H5_HOST plus web_path with style 1. Any other
         * web_path gets H5_HOST put in front unless it already starts with http.
         */
        fun onAppItemClick(activity: Activity, path: String?,web_path: String?,name:String?,style:Int?) {
            //埋点
            var s = ""
            // Maps known paths to analytics event ids; an unlisted path leaves s as it was first
            // set, and the event is still sent.
            when (path) {
                "/activity/list" -> {
                    s = "v4_apps_activity"
                }
                "/app/rank" -> {
                    s = "v4_apps_rank"
                }
                "/exam/list" -> {
                    s = "v4_apps_exam"
                }
                "/app/library" -> {
                    s = "v4_apps_libary"
                }
                "/activity/apply/list" -> {
                    s = "v4_apps_apply"
                }
                "/app/chrome" -> {
                    s = "v4_apps_market"
                }
                "/app/plan/list" -> {
                    s = "v4_apps_plan"
                }
                "/app/activity/manage" -> {
                    s = "v4_apps_activity_manage"
                }
                "/app/project/list" -> {
                    s = "v4_apps_project"
                }
                "/app/live" -> {
                    s = "v4_apps_live"
                }
                "/app/elective/list" -> {
                    s = "v4_apps_optional"
                }
                "/app/plan/manage" -> {
                    s = "v4_apps_plan_manage"
                }

            }

            MobclickAgent.onEvent(activity,s)

            if (!TextUtils.isEmpty(path)) {
                Navigator.jumpPath(path)
            }else if (!TextUtils.isEmpty(web_path)){
                if ("评估" == name){
                    ARouter.getInstance().build("/app/business/web").withString("url", H5_HOST+web_path).withString("title", name).withInt("style",1).navigation()
                }else{
                    var url = web_path?:""
                    // A relative path is joined to the host; for example "/a/b" becomes H5_HOST +
                    // "/a/b".
                    if (!url.startsWith("http")) {
                        url = H5_HOST+url
                    }
                    // Checked again after the prefix is added; if the URL still does not start
                    // with http, nothing opens.
                    if (url.startsWith("http")){
                        // URLs that contain "weixin" start VideoWebViewActivity with a direct
                        // intent instead of going through the routed web page.
                        if (url.contains("weixin")) {
                            activity.startActivity(Intent(activity, VideoWebViewActivity::class.java).putExtra("url",url))
                        } else{
                            var postcard = ARouter.getInstance().build("/app/business/web").withString("url", url).withString("title", name)
                            // The style extra is added only when a style is given.
                            if (style!=null){
                                postcard.withInt("style",style)
                            }
                            postcard.navigation()
                        }
                    }

                }

            }else{
                // Reached only when both path and web_path are empty.
                Toasty.hint(BaseApplication.instance,"该功能暂不支持").show()
            }
        }

    }


}
