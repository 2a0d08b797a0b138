/*
 * Shows one certificate, either from a CertBean passed in by the router or fetched by id from the
 * template or detail endpoint, and then offers to save or share it as an image. onCreate injects
 * the route fields, lets the params JSON override id, and picks the data source. It then calls
 * initView, which inflates one of three layouts by version_type and inserts it into llRoot.
 * initCert fills the text and images of the two full layouts. The save and share handlers render
 * the fl_cert view from that inflated layout, so they do nothing useful until initView has run.
 */
package lms2.xz.act.app_v4.module.learn.cert

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseApplication
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils
import lms2.xz.act.app_v4.bean.Cert
import lms2.xz.act.app_v4.bean.struct.CertBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityCertDetialBinding

/**
 * The Autowired fields are filled only by ARouter.inject in onCreate, so they hold their defaults
 * until then.
 */
@Route(path = "/cert/template", name = "证书详情")
class CertDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * A JSON object of string keys and values. When it has an "id" key, that value replaces the id
     * field.
     */
    @Autowired
    @JvmField
    var params = ""

    //证书id
    @Autowired
    @JvmField
    var id: Int? = 0

    //是否是查看模板
    @Autowired
    @JvmField
    var template: Boolean? = false

    /**
     * Shown as the plan or activity name; initCert replaces it with the fetched title for
     * non-template certificates.
     */
    @Autowired
    @JvmField
    var activity_name: String? = ""

    /**
     * When a bean is supplied, no network request is made and the bean's certification is rendered
     * directly.
     */
    @Autowired
    @JvmField
    var bean: CertBean? = null

    //是否显示成就面板
    @Autowired
    @JvmField
    var shareable = false

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.bt_save_img -> {

                // The image is written only after the file permission is granted; a denial leaves
                // nothing saved.
                PermissionUtils.proxyRequestFilePermission(this, object : PermissionResultCallBack {
                    override fun onPermissionAllGranted() {
                        super.onPermissionAllGranted()
                        // The current time in milliseconds is appended to the name, so each save
                        // creates a new PNG instead of overwriting the last one.
                        val path = Environment.getExternalStorageDirectory().path + "/Pictures/cert_share" + System.currentTimeMillis() + ".png"
                        // The toast and the media notification run only when saveViewToImage
                        // returns true; a null cert or a missing fl_cert also skips them.
                        if (cert?.findViewById<View>(R.id.fl_cert)?.let { UiUtil.saveViewToImage(it, path) } == true) {
                            showToast("保存成功")
                            FileUtils.notifySysFileSaved(this@CertDetailActivity, path)
                        }
                    }


                }, RxPermissions(this))


            }
            R.id.bt_share -> {
                // Returns without sharing while cert is still null, for example before the network
                // result has arrived.
                val bitmap = UiUtil.loadBitmapFromView(cert?.findViewById<View>(R.id.fl_cert) ?: return, null)
                val image = UMImage(this, bitmap)
                // The share panel offers only the two WEIXIN targets, and the result is reported
                // to umShareListener.
                ShareAction(this).withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open()

            }
            R.id.iv_close -> onBackPressed()
        }
    }


    /**
     * Only errors are surfaced, as a toast with the throwable's message or, if that is null, its
     * toString.
     */
    private val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onResult(share_media: SHARE_MEDIA) {}

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

            showToast(throwable.message ?: throwable.toString())

        }

        override fun onCancel(share_media: SHARE_MEDIA) {

        }
    }
    /**
     * Filled from certification_color in initCert; while a value is empty, the layout's own colors
     * stay.
     */
    var textColor: String? = ""
    var backColor: String? = ""


    /**
     * Set by initView to the inflated certificate view; it stays null until the data has arrived.
     */
    var cert: View? = null
    lateinit var binding: ActivityCertDetialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before params, id, template or bean are read below, or they keep their
        // defaults.
        ARouter.getInstance().inject(this)
        // Paired with release in onDestroy and with the result forwarding in onActivityResult.
        UMShareAPI.get(this)
        binding = ActivityCertDetialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // For example, params {"id":"12"} sets id to StrUtil.safeInt("12").
        if (!TextUtils.isEmpty(params)) {
            val map = Gson().fromJson<HashMap<String, String>>(params, object : TypeToken<HashMap<String, String>>() {

            }.type)
            if (map.keys.contains("id")) {
                id = StrUtil.safeInt(map["id"])
            }
        }
        // The save and share buttons show for any shareable view or non-template view. INVISIBLE
        // keeps the row's space in the layout.
        if (shareable || !template!!) {
            binding.llOptions.visibility = View.VISIBLE
            binding.btSaveImg.setOnClickListener(this)
            binding.btShare.setOnClickListener(this)
        } else {
            binding.llOptions.visibility = View.INVISIBLE
        }
        binding.ivClose.setOnClickListener(this)
        when {
            bean == null -> when {
                // Template data has no real owner, so fixed "XXX" placeholders are passed for
                // title, time and picture URL.
                template!! -> Net.getInstance().apiService.getCertTemplateDetial(id)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<Cert>>(this) {
                            override fun onSuccess(t: BR<Cert>?) {
                                initView(t?.data!!, "XXX", "XXX", "XXX")
                            }
                        })
                else -> Net.getInstance().apiService.getCertDetial(id)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<CertBean>>(this) {
                            override fun onSuccess(t: BR<CertBean>?) {
                                // The detail response wraps the Cert in certification and carries
                                // title, create_time and picture_url beside it.
                                val cert = t?.data?.certification!!
                                initView(cert, t.data?.title, t.data?.create_time, t.data?.picture_url)
                            }


                        })
            }
            else -> {
                val certification = bean?.certification!!
                initView(certification, bean?.title, bean?.create_time, bean?.picture_url)
            }
        }
    }

    fun initView(data: Cert, title: String?, time: String?, picture_url: String?) {
        when {
            // version_type 2 uses the "ver" layout and 3 uses the "apdex" layout, which shows a
            // single image. Any other value, null included, uses the "hor" layout.
            data.version_type == 2 -> {
                cert = layoutInflater.inflate(R.layout.cert_detail_layout_ver, null)
                initCert(data, title, time, cert)
            }
            data.version_type == 3 -> {
                cert = layoutInflater.inflate(R.layout.cert_detail_layout_apdex, null)
                var ivContent: ImageView? = null
                if (cert != null)
                    ivContent = cert!!.findViewById(R.id.fl_cert)
                when {
                    template!! -> if (cert != null)
                        // Glide is deferred with post so the load is queued on the view rather
                        // than run right away. A template shows data.picture; a real certificate
                        // shows picture_url.
                        cert!!.post {
                            Glide.with(this).load(data.picture).into(ivContent!!)
                        }
                    else ->
                        if (cert != null)
                            cert!!.post { Glide.with(this).load(picture_url).into(ivContent!!) }
                }
            }
            else -> {
                cert = layoutInflater.inflate(R.layout.cert_detail_layout_hor, null)
                initCert(data, title, time, cert)
            }
        }

        // Types 2 and 3 wrap their content. Others fill the width, with 18 dp side margins
        // converted to pixels.
        if (data.version_type == 2 || data.version_type == 3) {
            cert?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        } else {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            //设置控件间的间距
            val px = UiUtil.dp2px(this, 18)
            layoutParams.setMargins(px, 0, px, 0)
            cert?.layoutParams = layoutParams
        }
        // Index 1 puts the certificate after llRoot's first child, so llRoot needs at least one
        // existing child.
        binding.llRoot.addView(cert, 1)
    }

    /**
     * Looks up every field by id. The nullable lookups let a layout leave a field out, but
     * iv_content and iv_bg are used with !! below.
     */
    private fun initCert(data: Cert, title: String?, time: String?, cert: View?) {
        val ivBg = cert?.findViewById<ImageView>(R.id.iv_bg)
        val ivContent = cert?.findViewById<ImageView>(R.id.iv_content)
        val ivCompanyLogo = cert?.findViewById<ImageView>(R.id.iv_company_logo)
        val ivXzLogo = cert?.findViewById<ImageView>(R.id.iv_xz_logo)
        val ivUserIcon = cert?.findViewById<ImageView>(R.id.iv_user_icon)
        val tvPartName = cert?.findViewById<TextView>(R.id.tv_part_name)
        val tvPlanName = cert?.findViewById<TextView>(R.id.tv_plan_name)
        val tvTime = cert?.findViewById<TextView>(R.id.tv_time)
        val tvCertName = cert?.findViewById<TextView>(R.id.tv_cert_name)
        val tvUserName = cert?.findViewById<TextView>(R.id.tv_user_name)
        val tvCompany = cert?.findViewById<TextView>(R.id.tv_company)
        val tvContent = cert?.findViewById<TextView>(R.id.tv_content)
        // Colors are read only when certification_color arrives as a map with "color" or
        // "backgroundColor" keys.
        if (data.certification_color is Map<*, *>) {
            val color = data.certification_color as Map<String, String>
            if (color.containsKey("color")) {
                textColor = color["color"]
            }
            if (color.containsKey("backgroundColor")) {
                backColor = color["backgroundColor"]
            }
        }
        if (!TextUtils.isEmpty(textColor)) {
            // Color.parseColor needs a form such as "#RRGGBB" and throws IllegalArgumentException
            // for unknown strings.
            val parseColor = Color.parseColor(textColor)
            tvCertName?.setTextColor(parseColor)
            tvPartName?.setTextColor(parseColor)
            tvUserName?.setTextColor(parseColor)
            tvPlanName?.setTextColor(parseColor)
            tvContent?.setTextColor(parseColor)
            tvTime?.setTextColor(parseColor)
            tvCompany?.setTextColor(parseColor)
        }

        cert?.post {
            Glide.with(this@CertDetailActivity).load(data.picture).into(ivContent!!)
            Glide.with(this@CertDetailActivity).load(data.back_picture).into(ivBg!!)

        }
        // background
        if (!TextUtils.isEmpty(backColor))
            cert?.setBackgroundColor(Color.parseColor(backColor))
        mContext?.let {
            if (ivCompanyLogo != null) {
                // Each is_* flag shows its element only when it equals 1; any other value hides it
                // with INVISIBLE, which keeps its space.
                if (data.is_company_logo == 1) {
                    ivCompanyLogo.visibility = View.VISIBLE
                    Glide.with(this).load(data.company_logo).into(ivCompanyLogo)
                } else {
                    ivCompanyLogo.visibility = View.INVISIBLE
                }
            }
            if (ivXzLogo != null) {
                if (data.is_xz_logo == 1) {
                    ivXzLogo.visibility = View.VISIBLE
                    Glide.with(this).load(data.xz_logo).into(ivXzLogo)
                } else {
                    ivXzLogo.visibility = View.INVISIBLE
                }
            }
            if (data.is_user_avatar == 1) {
                ivUserIcon?.visibility = View.VISIBLE
                // The default portrait covers three cases: loading, a null avatar URL and a failed
                // load.
                val options = RequestOptions()
                        .placeholder(R.drawable.default_portrait) //等待时的图片
                        .fallback(R.drawable.default_portrait) //设置图片不能为null
                        .error(R.drawable.default_portrait) //加载失败的图片
                Glide.with(this).load(data.avatar).apply(options).into(ivUserIcon!!)

            } else {
                ivUserIcon?.visibility = View.INVISIBLE
            }
        }

        if (tvPartName != null) {
            if (data.is_user_department == 1) {
                tvPartName.visibility = View.VISIBLE
                tvPartName.text = data.department_name
            } else {
                tvPartName.visibility = View.INVISIBLE
            }
        }
        if (tvTime != null) {
            if (data.is_present_time == 1) {
                tvTime.visibility = View.VISIBLE
                if (template!!) {
                    tvTime.text = "签发日期:XXXX年XX月XX日"
                } else {
                    // Keeps the first ten characters of create_time, so the time must be at least
                    // that long.
                    tvTime.text = "签发日期:" + time?.substring(0, 10)
                }
            } else {
                tvTime.visibility = View.INVISIBLE
            }
        }
        // For real certificates the fetched title becomes activity_name; templates keep the routed
        // activity_name.
        if (!template!!) {
            activity_name = title
        }
        // Version 2 shows the name in tvPlanName. Other versions put it inside the content
        // sentence, but only when a student name exists; otherwise a generic placeholder sentence
        // is used.
        if (data.version_type == 2) {
            tvPlanName?.text = activity_name

            tvContent?.text = "成绩合格,特发此证"
        } else {
            if (data.student_name != null && data.student_name!!.isNotEmpty()) {
                tvContent?.text = "参加 " + activity_name + " ,成绩合格,特发此证"
            } else {
                tvContent?.text = "培训/考试/活动名称 ,成绩合格,特发此证"
            }
        }
        // An empty or null student name falls back to the placeholder recipient label.
        if (data.student_name != null && data.student_name!!.isNotEmpty()) {
            tvUserName?.text = data.student_name
        } else {
            tvUserName?.text = "证书获得者姓名"
        }
        tvCompany?.text = data.company_name


    }


    override fun onBackPressed() {
        val activitys = BaseApplication.instance.activitys
        // When this is the only tracked activity, the main route is opened first, so going back
        // does not leave the app without a screen.
        if (activitys != null && activitys.size == 1) {
            ARouter.getInstance().build("/app/main").navigation()
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Image loads stop while the screen is not visible; onResume restarts them.
        Glide.with(this).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the share SDK can finish a share that was opened in another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
