/*
 * Shows one certificate fetched by id and lets the user save it as a PNG or share it. ARouter
 * injection fills params, id and title, and an "id" entry inside the params JSON replaces the
 * injected id before the detail request runs. When the response arrives, initView picks one of two
 * layouts by award_from and fills in the image and learning rows. onClick keeps the rendered file
 * in savedFile, so later shares reuse it, and sharing opens a board limited to WeChat targets that
 * hands the file to shareActionWapper.
 */
package lms2.xz.act.app_v4.module.learn.cert

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.shareboard.SnsPlatform

import edu.melvora.swant.baselib.common.base.BaseApplication
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.getDp
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.T
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils

import java.io.File

import lms2.xz.act.app_v4.bean.struct.CertBean2
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityCertDetial2Binding
import lms2.xz.act.libs.databinding.ItemCertDetialBinding

/**
 * Clicks on the save, share and view-detail views all come to this activity, and onClick tells
 * them apart by view id.
 */
@Route(path = "/cert/detail2")
class CertDetailActivity2 : BaseBarActivity(), View.OnClickListener {

    /**
     * A JSON object of string values; when it has an "id" key, onCreate parses that value with
     * toInt, so "42" makes id 42 whatever the id extra said.
     */
    @JvmField
    @Autowired
    var params: String? = ""

    /**
     * Sent to getCertDetial2, built into the saved file name and passed on to the detail-more
     * route.
     */
    @JvmField
    @Autowired
    var id: Int? = 0;

    /**
     * Shown in the toolbar until initView replaces it with the certificate name.
     */
    @JvmField
    @Autowired
    var title: String? = ""

    var activity_name: String = ""

    /**
     * Copied from the response in initView; 0 picks the picture-only layout and iv_cert_0 as the
     * capture source, any other value picks the layout with learning rows and fl_cert. It stays 0
     * until the response arrives.
     */
    var award_from = 0;
    /**
     * Assigned in onCreate, before any share can run.
     */
    lateinit var shareActionWapper: ShareActionWapper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before params and id are read below, since injection is what sets them.
        ARouter.getInstance().inject(this)
        // Gets the share API for this activity; onDestroy releases it and onActivityResult
        // forwards results to it.
        UMShareAPI.get(this)
        shareActionWapper = WechatNativeSharePresenter(this)
        binding = ActivityCertDetial2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<View>(R.id.toolbar)
        setToolbar(toolbar)
        if (!TextUtils.isEmpty(params)) {
            val map_params = Gson().fromJson<HashMap<String, String>>(
                params,
                object : TypeToken<HashMap<String, String>>() {}.type
            )
            if (map_params.keys.contains("id")) {
                id = map_params["id"]?.toInt()
            }
        }
        binding.btSaveImg.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        // Runs only after id has been settled. onSuccess unwraps data with !!, so a response
        // without data throws inside the callback.
        Net.instance.apiService.getCertDetial2(id)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<CertBean2>>(this) {
                override fun onSuccess(t: BR<CertBean2>?) {
                    initView(t?.data!!)
                }
            })

    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle(title)
    }

    /**
     * Fills the screen from the detail response: it inserts the layout chosen by award_from, loads
     * the picture, builds learning rows when there are any, then shows the save and share options
     * only if a picture URL exists.
     */
    fun initView(data: CertBean2) {
        award_from = data.award_from
        setTitle(data.name)
        if (award_from == 0) {
            val layout_info = LayoutInflater.from(this).inflate(R.layout.cert_detial_0, null)
            layout_info.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
            // Index 2 puts the layout third among llRoot's children, so llRoot must already have
            // at least two children or addView throws.
            binding.llRoot.addView(layout_info, 2)
            // findViewById searches the whole activity, which now includes the layout that was
            // just added.
            val iv_cert = findViewById<ImageView>(R.id.iv_cert_0)
            Glide.with(this)
                .load(data.picture_url)
                .into(iv_cert)
        } else {
            val layout_info = LayoutInflater.from(this).inflate(R.layout.cert_detial_1, null)
            layout_info.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
            binding.llRoot.addView(layout_info, 2)
            val tv_view_detail = findViewById<TextView>(R.id.tv_view_detail)
            tv_view_detail.setOnClickListener(this)
            val iv_cert_1 = findViewById<ImageView>(R.id.iv_cert)
            val tv_info = findViewById<TextView>(R.id.tv_info)
            val ll_infos = findViewById<LinearLayout>(R.id.ll_infos)

            Glide.with(this).load(data.picture_url).into(iv_cert_1)
            if (data.learning_info != null) {
                // Only a non-empty list shows the header and the view-detail link; a null or empty
                // list hides both.
                if (data.learning_info?.size!! > 0) {
                    tv_info.visibility = View.VISIBLE
                    for (info in data.learning_info!!) {
                        val layout_info_chilren =
                            ItemCertDetialBinding.inflate(LayoutInflater.from(this), null, false)
                        layout_info_chilren.tvTitle.text = info.name
                        Glide.with(this)
                            .load(info.icon)
                            .into(layout_info_chilren.ivIcon)
                        // has_length decides whether the duration line shows, with format_length
                        // as its text.
                        if (info.has_length!!) {
                            layout_info_chilren.tvInfo.visibility = View.VISIBLE
                            layout_info_chilren.tvInfo.text = "学习时长:" + info.format_length
                        } else
                            layout_info_chilren.tvInfo.visibility = View.GONE
                        // Prepending "" turns num into its string form.
                        layout_info_chilren.tvNum.text = "" + info.num
                        layout_info_chilren.tvRight.text = info.unit
                        val param = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // 6dp above and below each row keeps them apart in ll_infos.
                        param.setMargins(0, getDp(6), 0, getDp(6))
                        layout_info_chilren.root.layoutParams = param
                        ll_infos.addView(layout_info_chilren.root)
                    }
                    tv_view_detail.visibility = View.VISIBLE
                } else {
                    tv_info.visibility = View.GONE
                    tv_view_detail.visibility = View.GONE
                    tv_view_detail.setOnClickListener(this)
                }
            } else {
                tv_info.visibility = View.GONE
                tv_view_detail.visibility = View.GONE
                tv_view_detail.setOnClickListener(this)
            }
        }
        // With no picture URL there is nothing to capture, so the save and share buttons are
        // hidden.
        if (TextUtils.isEmpty(data.picture_url)) {
            binding.llOptions.visibility = View.GONE
        } else {
            if (binding.llOptions != null) {
                binding.llOptions.visibility = View.VISIBLE
            }
            if (binding.btSaveImg != null) {
                binding.btSaveImg.setOnClickListener(this)
            }
            if (binding.btShare != null) {
                binding.btShare.setOnClickListener(this)
            }
        }
    }

    lateinit var binding: ActivityCertDetial2Binding
    /**
     * Save and share both render the certificate view to the same PNG path and keep the result in
     * savedFile; view-detail opens the learning details page.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.bt_save_img -> PermissionUtils.proxyRequestFilePermission(
                this, object : PermissionResultCallBack {
                    override fun onPermissionAllGranted() {
                        // Blocks a second save while the earlier file still exists.
                        if (savedFile != null && savedFile!!.exists()) {
                            showToast("文件已存在，请勿重复保存")
                            return
                        }
                        // With id 42 this is the external storage root plus
                        // /Pictures/cert_share_42.png.
                        val path =
                            Environment.getExternalStorageDirectory().path + "/Pictures/cert_share_" + id + ".png"
                        // Hides the detail link during capture so it is left out of the image;
                        // INVISIBLE keeps its space, so the captured size does not change.
                        if (award_from != 0) {
                            findViewById<View>(R.id.tv_view_detail).visibility = View.INVISIBLE
                        }
                        if (UiUtil.saveViewToImage(
                                if (award_from == 0) findViewById(R.id.iv_cert_0) else findViewById(
                                    R.id.fl_cert
                                ), path
                            )
                        ) {
                            // savedFile is set only when saveViewToImage returns true, and the
                            // path is then passed to FileUtils.notifySysFileSaved.
                            savedFile = File(path)

                            //保存成功
                            FileUtils.notifySysFileSaved(
                                this@CertDetailActivity2,
                                path
                            )
                            showToast("图片已保存至本地相册")
                        }
                        // Shows the link again whether or not the save worked.
                        if (award_from != 0) {
                            findViewById<View>(R.id.tv_view_detail).visibility = View.VISIBLE
                        }
                    }
                },
                RxPermissions(this)
            )
            // Reuses a file that is still on disk; otherwise it asks for file permission, renders
            // the same way as save, and shares once the save reports true.
            R.id.bt_share -> if (savedFile != null && savedFile!!.exists()) {
                share(savedFile!!)
            } else PermissionUtils.proxyRequestFilePermission(
                this, object : PermissionResultCallBack {
                    override fun onPermissionAllGranted() {
                        val path =
                            Environment.getExternalStorageDirectory().path + "/Pictures/cert_share_" + id + ".png"
                        if (award_from != 0) {
                            findViewById<View>(R.id.tv_view_detail).visibility = View.INVISIBLE
                        }
                        if (UiUtil.saveViewToImage(
                                if (award_from == 0) findViewById(R.id.iv_cert_0) else findViewById(
                                    R.id.fl_cert
                                ), path
                            )
                        ) {
                            savedFile = File(path)
                            //保存成功
                            FileUtils.notifySysFileSaved(this@CertDetailActivity2, path)
                            share(savedFile!!)
                        }
                        if (award_from != 0) {
                            findViewById<View>(R.id.tv_view_detail).visibility = View.VISIBLE
                        }
                    }
                },
                RxPermissions(this)
            )
            // Passes id and award_from so the details page knows which certificate and layout type
            // to use.
            R.id.tv_view_detail -> ARouter.getInstance().build("/cert/detail2/more")
                .withInt("id", id!!)
                .withInt("award_from", award_from)
                .navigation()
        }
    }

    /**
     * Stays null until the first capture succeeds; save and share both read and set it.
     */
    var savedFile: File? = null
    /**
     * The board offers two WeChat targets. On a pick, the installed packages are scanned for the
     * WeChat package, and only when it is found is the file passed to shareActionWapper with the
     * chosen platform; otherwise a toast asks the user to install it.
     */
    fun share(file: File) {
        ShareAction(this)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .setShareboardclickCallback() { snsPlatform: SnsPlatform?, share_media: SHARE_MEDIA? ->
                val packageManager = packageManager
                val packageInfoList = packageManager.getInstalledPackages(0)
                var check_wx = false
                for (packageInfo in packageInfoList) {
                    if (packageInfo.packageName.equals("com.tencent.mm")) {
                        check_wx = true
                        shareActionWapper.shareFile(file, share_media!!)
                        break
                    }
                }
                if (!check_wx) {
                    T.show(this, "请先安装微信客户端")
                }
            }.open()
    }


    /**
     * When this is the only activity the application tracks, the main route is opened first, so
     * going back lands on the main screen rather than leaving the app.
     */
    override fun onBackPressed() {
        val list = BaseApplication.instance.activitys
        if (list != null && list.size == 1) {
            ARouter.getInstance().build("/app/main").navigation()
        }
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Stops pending image loads while the activity cannot be seen.
        Glide.with(this).pauseRequests()
    }

    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    /**
     * Passes results on to the share API so its callbacks can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
