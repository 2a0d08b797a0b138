/*
 * Runs the in-app browser behind the ARouter path /app/business/web. Its extras are injected by
 * ARouter, and a JSON params string can override url, title and style. Before super.onCreate it
 * chooses and sets a layout, then exposes a BaseInterface object to page JavaScript and loads the
 * URL with extra query parameters. Pages report back through BaseInterface posting String messages
 * to handler: codes 1008 and 1009 request file permissions, and any other text is parsed as an
 * OptionMenu that rebuilds the toolbar. Menu taps dispatch on MenuItem.type, and the companion
 * tracks open instances and routes JSON page requests to native screens.
 */
package lms2.xz.act.app_v4.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordelix.myapplication.VideoWebViewActivity
import com.jaeger.library.StatusBarUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareAPI
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.IntentUtil
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.libs.R
import lms2.xz.act.sharedpreferences.UserInfoKeeper
import lms2.xz.act.util.SPUtil

/**
 * Menu action codes; onMenuClick matches on the same numbers written as literals.
 */
const val MENU_ACTION_ACTIVITY = 1
const val MENU_ACTION_URL = 2
const val MENU_ACTION_WEB_ACTIVITY = 3
const val MENU_ACTION_INVOKE_NATIVE = 4
const val MENU_ACTION_JS = 5

/**
 * style selects the layout in initLayout: 0 is the transparent status bar, 1 is the plain layout,
 * 2 is the transparent status bar with a toolbar, and any other value gets the optional toolbar.
 */
fun openWebView(style: Int, url: String) {
    ARouter.getInstance().build("/app/business/web").withInt("style", style).withString("url", url).navigation()
}

/** Opens the web screen at [url] under [title] (the lists of the mine and message tabs). */
fun openWebView(title: String, url: String) {
    ARouter.getInstance().build("/app/business/web").withString("title", title).withString("url", url).navigation()
}

@Route(path = "/app/business/web")
class BusinessWebActivity : BaseWebActivity() {

    companion object {
        val TAG = "BusinessWebActivity"

        /**
         * Open instances with the newest at index 0, added at the end of onCreate and removed in
         * onDestroy.
         */
        var addedWebView:ArrayList<BusinessWebActivity>?=null

        fun addWebActivity(a:BusinessWebActivity){
            if(addedWebView==null) addedWebView = ArrayList()
            addedWebView?.add(0,a)
        }
        fun removeWebActivity(a:BusinessWebActivity){
            addedWebView?.remove(a)
        }
        /**
         * action_id 1 and 2 open the course market search with self_made false and true
         * respectively; any other id does nothing.
         */
        fun openNativeView(action_id: Int, prams: String?) {
            if(action_id==1){
                ARouter.getInstance().build("/search/market/course").withBoolean("self_made",false).navigation()
            }else if(action_id==2){
                ARouter.getInstance().build("/search/market/course").withBoolean("self_made",true).navigation()
            }
        }

        /**
         * 使用json解析出Map，并且跳转到指定的页面，prama传入被作为参数带到新开的页面
         */
        fun openNativeView(prams:String,context:Context):Unit{
            // Every value is parsed as a String even though the map is typed with Any, and the
            // casts in the next overload rely on that. Gson throws JsonSyntaxException on
            // malformed JSON.
            val map1:HashMap<String,Any> = Gson().fromJson(prams,object:TypeToken<HashMap<String, String>>(){}.type)
            openNativeView(map1,prams, context)
        }

        /**
         * 根据传入的map打开指定type的页面，同时把prama传入被作为参数带到新开的页面
         */
        fun openNativeView(map1:HashMap<String,Any>?,prams: String,context: Context) {
            // Example: {"type":"planDetail","close":"true"} navigates to /plan/detail, passes the
            // whole JSON along as "params", and then finishes context, which must be an Activity
            // for the cast. An unknown or missing type does nothing.
            if(map1!=null&&map1.size>0){
                val type = map1["type"] as String?
                var isFinish = false
                if(map1.keys.contains("close")){
                    isFinish = map1["close"]as String =="true"
                }
                if(!TextUtils.isEmpty(type)){
                    val url = when(type){
                        "exam"->{"/app/exam"}
                        "activityDetail"->{"/activity/detail"}
                        "libraryDetail"->{"/document/detail"}
                        "certificateDetail"->{"/cert/template"}
                        "planDetail"->{"/plan/detail"}
                        "jobList"->{"/app/grow_up_map/job_list"}
                        "jobPlan"->{"/app/grownmap/jobplan"}
                        "courseDetail"->{"/app/learn_course"}
                        "openPage"->{"/app/business/web"
                        }
                        "mallOrderList"->{"/order/list"
                        }
                        else-> ""
                    }
                    if (url.isEmpty()) return
                    val form: Postcard = ARouter.getInstance().build(url)
                    form.withString("params",prams)
                    form.navigation()
                    if(isFinish) (context as Activity).finish()
                }
            }
        }
    }

    /**
     * Created on first read with this activity and handler, so the JavaScript bridge and the
     * reflective menu calls share one instance.
     */
    private var interfaze:BaseInterface? =null
    get() {
        if(field ==null) {
            field=BaseInterface(this,handler)
        }
        return field
    }
    /**
     * Raw JSON from callers such as openNativeView; onCreate lets its url, title and style keys
     * replace the separate extras.
     */
    @Autowired
    @JvmField
    var params: String = ""

    @Autowired
    @JvmField
    var title: String? = ""

    @Autowired
    @JvmField
    var url: String = ""

    /**
     * An explicit layout resource; 0 means initLayout picks one from style.
     */
    @Autowired(name = "layout")
    @JvmField
    var layout_2: Int? = 0

    @Autowired
    @JvmField
    var style: Int? = -1

    @Autowired
    @JvmField
    var hide:Boolean=false

    /**
     * When true, shows the toolbar's iv_cancel button, which finishes the screen.
     */
    @Autowired
    @JvmField
    var cancelable:Boolean = false

    /**
     * Back-key override from the latest toolbar config; onBackPressed runs it while the current
     * page URL contains its url.
     */
    var back: MenuItem?=null

    /**
     * handleMessage casts obj to String, so every message must carry one.
     */
    var handler: Handler?=object :Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val s = msg.obj as String
            if("1008"==s){
                // Code 1008 requests the read/write image permissions, and 1009 requests file
                // management permission with web_root as the anchor view.
                PermissionUtils.proxyRequestFilePermission(this@BusinessWebActivity,object: PermissionResultCallBack {
                    override fun onPermissionGranted(t: Permission?) {
                    }
                }, RxPermissions(this@BusinessWebActivity), permissions = BaseActivity.readWriteImagePermission())
            }else if("1009"==s){
                PermissionUtils.requestFileManagePermissions(this@BusinessWebActivity,web_root)
            }else configToolbar(s)
        }
    }
    /**
     * Example: {"show":true,"title":"A","menu":[three items]} sets the title, shows the toolbar,
     * and adds the first item's icon plus a "more" icon whose popup lists the second and third
     * items. With one or two items each gets its own icon. A parse error shows a toast and changes
     * nothing, and show false hides the toolbar.
     */
    fun configToolbar(config:String){
        synchronized(this) {
            var options: OptionMenu? = null
            try {
                options = Gson().fromJson(config,OptionMenu::class.java)
            } catch (e: Exception) {
                showToast(e.message)
                return
            }
            options.back?.let {
                back = options.back
            }
            if (options.show!!) {
                if (!TextUtils.isEmpty(options.title)) setTitle(options.title)
                fl_toolbar?.visibility = View.VISIBLE
                synchronized(this) {
                    // The rebuild is posted to ll_options, and old icons are removed first so
                    // repeated configs do not pile up.
                    ll_options?.post(Runnable {
                        ll_options?.removeAllViews()
                        val menu = options.menu
                        if (menu == null || menu.isEmpty()) return@Runnable

                        if (menu.size > 2) {
                            inflateMenu(menu[0])
                            val view = ImageView(this)
                            initIconLayout(view)
                            // Glide loads are skipped once the activity is finishing or destroyed.
                            if (!isDestroyed && !isFinishing) Glide.with(this).load(R.drawable.icon_more).into(view)
                            view.setOnClickListener {
                                view.post(){
                                    val context:Context = this
                                    val inflater = LayoutInflater.from(context)
                                    val v = inflater.inflate(R.layout.menu_business_web, null)
                                    // the first item is already shown in the toolbar, the rest go into the popup
                                    for(index in 1 until options.menu?.size!!){
                                        val i: MenuItem = options.menu?.get(index)!!
                                        val v2 = LayoutInflater.from(context).inflate(R.layout.item_menu_business_web,null)
                                        v2.findViewById<TextView>(R.id.tv_title)?.text = i.name
                                        if (!isDestroyed && !isFinishing) Glide.with(this).load(i.icon).into(v2.findViewById(R.id.iv_icon))

                                        v2.setOnClickListener {
                                            onMenuClick(i)
                                        }
                                        v.findViewById<LinearLayout>(R.id.ll)?.addView(v2)
                                    }
                                    // Shown under the more icon, 6dp down (twice the 3dp space).
                                    val p = PopupWindow(v,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true)
                                    val space = UiUtil.dp2px(context,3)
                                    p.showAsDropDown(view,-v.width,space*2)
                                }
                            }
                            ll_options?.addView(view)
                        } else for (i: MenuItem in menu) {
                            inflateMenu(i)
                        }
                    })
                }
            } else fl_toolbar?.visibility = View.GONE
        }
    }

    private fun inflateMenu(i: MenuItem) {
        val view = ImageView(this)
        initIconLayout(view)
        if (!isDestroyed && !isFinishing) Glide.with(this).load(i.icon).into(view)
        view.setOnClickListener {
            onMenuClick(i)
        }
        ll_options?.addView(view)
    }

    /**
     * Each icon is 36dp square with 8dp padding on every side and a 6dp gap on its right.
     */
    private fun initIconLayout(image: ImageView){
        val size =UiUtil.dp2px(mContext, 36)
        val margin =UiUtil.dp2px(mContext, 8)
        val margin_right =UiUtil.dp2px(mContext, 6)
        val p = LinearLayout.LayoutParams(size,size)
        p.setMargins(0,0,margin_right,0)
        image.layoutParams = p
        image.setPadding(margin,margin,margin,margin)
    }

    /**
     * Type 1 opens a native screen by action_id, 2 loads path in this WebView, 3 opens path in a
     * new web screen with the item's style, 4 calls a BaseInterface method by name, and 5 runs a
     * page JS function. Any other type, null included, shows a toast asking for a newer app
     * version. The !! calls throw when an item lacks the field its type needs.
     */
    private fun onMenuClick(i: MenuItem) {
        when (i.type) {
            1 -> {
                openNativeView(i.action_id!!,i.params)
            }
            2 -> {
                webview?.loadUrl(i.path!!)
            }
            3 -> {
                ARouter.getInstance().build("/app/business/web").withString("title",i.name).withString("url",i.path).withInt("style",i.style).navigation()
            }
            4 -> {
                // getMethod finds a public BaseInterface method taking one String, or throws
                // NoSuchMethodException. It is invoked only if annotated @JavascriptInterface, so
                // menu JSON reaches only methods that pages can already call.
                val method = BaseInterface::class.java.getMethod(i.method!!,
                        String::class.java)
                if (method.isAnnotationPresent(JavascriptInterface::class.java)) {
                    method.invoke(interfaze,i.params)
                }
            }
            5 -> {
                // Example: method "share" with params "x" gives javascript:share('x').
                val jsStr = "javascript:${i.method}('${i.params}')"
                // evaluateJavascript exists only from KITKAT (API 19), so older versions run the
                // script through loadUrl.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    webview?.loadUrl(jsStr)
                } else {
                    webview?.evaluateJavascript(jsStr) { }
                }
            }
            else->{
                showToast("您的应用版本过低,无法响应此操作")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject must come first so the autowired fields hold the extras before params, the layout
        // and the URL are read.
        ARouter.getInstance().inject(this)
        SPUtil.hookWebView()
        if(!TextUtils.isEmpty(params)){
            val map1:HashMap<String,String> = Gson().fromJson(params,object:TypeToken<HashMap<String, String>>(){}.type)
            if(map1.keys.contains("url")){
                url = map1.get("url")!!
            }
            if(map1.keys.contains("title")){
                title = map1.get("title")
            }
            if(map1.keys.contains("style")){
                style = StrUtil.safeInt(map1.get("style"))
            }
        }
        // The layout must be set before super.onCreate, because BaseWebActivity.onCreate looks up
        // its views in it.
        initLayout()
        super.onCreate(savedInstanceState)
        // The bridge can only be added after super.onCreate has bound webview.
        webview?.addJavascriptInterface(interfaze!!, interfaze.toString())
        initView()
        addWebActivity(this)
    }

    private fun initView() {
        if (hide) fl_toolbar?.visibility = View.GONE
        if(cancelable){
            fl_toolbar?.findViewById<ImageView>(R.id.iv_cancel)?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener{
                    finish()
                }
            }
        }
        if (!TextUtils.isEmpty(title)) setTitle(title)
        // Every URL gets client=app, and the exam list also gets status=1 and position=0.
        url = StrUtil.addQuery(url,"client", "app")
        if(url.contains(Const.URL.EXAM_LIST)){
            url = StrUtil.addQuery(url, "status", "1")
            url = StrUtil.addQuery(url, "position", "0")
        }
        if(url.contains(Const.URL.YEAR_REPORT)){
            // For the year report, lms is added only when absent: 3 if App_v4.token is set,
            // otherwise 2 if a stored user token exists.
            if(!TextUtils.isEmpty(App_v4.token)&&!StrUtil.hasQuery(url, "lms")){
                url = StrUtil.addQuery(url, "lms", "3")
            }else if(!TextUtils.isEmpty(UserInfoKeeper.readUserInfo(this, UserInfoKeeper.USER_TYPE.TYPE_USER_TOKEN))&&!StrUtil.hasQuery(url, "lms")){
                url = StrUtil.addQuery(url, "lms", "2")
            }
            url = StrUtil.addQuery(url, "share", "1")
            // Unless user_id or userName is already in the URL, users with a stored token get
            // companyName and userName, and everyone else gets user_id.
            if(!url.contains("user_id")&&!url.contains("userName")) if(!TextUtils.isEmpty(UserInfoKeeper.readUserInfo(this, UserInfoKeeper.USER_TYPE.TYPE_USER_TOKEN))){
                url = StrUtil.addQuery(url, "companyName", UserInfoKeeper.readUserInfo(this, UserInfoKeeper.USER_TYPE.TYPE_USER_COMPANY))
                url = StrUtil.addQuery(url, "userName", UserInfoKeeper.readUserInfo(this, UserInfoKeeper.USER_TYPE.TYPE_USER_ID))
            }else {
                url = StrUtil.addQuery(url, "user_id", ""+App_v4.user_id)
            }
        }
        Log.d(TAG, url)
        // needFileManage is a shared static flag, so the screen that loaded most recently decides
        // whether the file chooser accepts every type.
        BaseInterface.needFileManage = url.contains("pages/questionnaire/details")
        webview?.loadUrl(url)
    }

    /**
     * Returns true for every URL except one ending in favicon.ico, so the WebView never navigates
     * on its own. mailto opens an email intent, tel opens a view intent, http URLs load here
     * unless they contain "weixin" (then VideoWebViewActivity opens them), other URLs with :// go
     * to the system browser, and the rest load here. A null url throws at the !!.
     */
    override fun shouldOverrideUriLoading(view: WebView?, url: String?): Boolean {
        Log.d(TAG, "shouldOverrideUriLoading $url")
        val mUrl = url!!
        if (mUrl.endsWith("favicon.ico")) return false

        if (mUrl.startsWith("mailto:")) {
            val mailTo = MailTo.parse(mUrl)
            startActivity(IntentUtil.newEmailIntent(this, mailTo.to, mailTo.subject, mailTo.body, mailTo.cc))
        } else if (mUrl.startsWith("tel:")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)))
        } else if (mUrl.startsWith("http")) {
            if (mUrl.contains("weixin")) {
                startActivity(Intent(this, VideoWebViewActivity::class.java).putExtra("url", mUrl))
            } else {
                webview?.loadUrl(mUrl)
            }
        } else if (mUrl.contains("://")) {
            IntentUtil.openUrlWithSystemChrome(mUrl)
        } else webview?.loadUrl(mUrl)
        return true
    }

    private fun initLayout() {
        // A nonzero layout extra skips the style lookup.
        if (layout_2==0) {
            layout_2 = when(style){
                0->R.layout.activity_base_web_trans_status
                1->R.layout.activity_base_web
                2->R.layout.activity_base_web_trans_status_toolbar
                else->R.layout.activity_base_web_optional_toolbar
            }
            setContentView(layout_2!!)
        } else setContentView(layout_2!!)
    }

    override fun initDarkMode() {}
    override fun initStatusBar() {
        super.initStatusBar()
        // Both transparent-status layouts get StatusBarUtil dark mode, and every other layout gets
        // light mode.
        when(layout_2){
            R.layout.activity_base_web->StatusBarUtil.setLightMode(this)
            R.layout.activity_base_web_trans_status->StatusBarUtil.setDarkMode(this)
            R.layout.activity_base_web_optional_toolbar->StatusBarUtil.setLightMode(this)
            R.layout.activity_base_web_trans_status_toolbar-> StatusBarUtil.setDarkMode(this)
            else-> StatusBarUtil.setLightMode(this)
        }
    }

    /**
     * Only the toolbar text changes; the Activity title is not passed to super.
     */
    override fun setTitle(title: CharSequence?) {
        tv_title?.text = title
    }

    /**
     * The back override from the toolbar config is checked first. A course list page finishes the
     * screen, the exam list or a WebView with no history leaves through super, and otherwise the
     * WebView goes back one page.
     */
    override fun onBackPressed() {
        if (back!=null&&webview?.url?.contains(back?.url!!)!!) {
            onMenuClick(back!!)
            return
        }
        if(webview?.url?.contains("/pages/course/list")!!){
            finish()
        }else if (url.contains(Const.URL.EXAM_LIST) || !webview?.canGoBack()!!){
            super.onBackPressed()
        }else webview?.goBack()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
        dismissProgressDialog()
        // The exam list reloads on every resume with the status and position kept in App_v4, which
        // onDestroy resets to 1 and 0.
        if(url.contains(Const.URL.EXAM_LIST)) webview?.loadUrl(Const.URL.EXAM_LIST+"?client=app&status="+App_v4.examListStatus+"&position="+App_v4.examListPos)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to UMShareAPI for share callbacks; super still handles request
        // code 1 for the file chooser.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
    }

    override fun onDestroy() {
        // Pending messages are dropped so a queued toolbar or permission message cannot run after
        // destroy.
        handler?.removeCallbacksAndMessages(null)
        handler=null
        if(url.contains(Const.URL.EXAM_LIST)) {
            App_v4.examListStatus = 1
            App_v4.examListPos = 0
        }
        removeWebActivity(this)
        super.onDestroy()
    }
}
