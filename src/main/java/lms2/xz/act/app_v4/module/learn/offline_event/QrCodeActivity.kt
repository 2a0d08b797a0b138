/*
 * Shows an event QR code in two modes and lets the user switch between them. ARouter injects
 * qr_code and activity_id. onCreate draws a fixed static bitmap from qr_code and starts a Timer
 * that fetches fresh code content from the server every 10 seconds to redraw the dynamic bitmaps.
 * The tab clicks flip isDynamic and stop or restart that timer. In static mode, download saves the
 * shown image as a PNG once file permission is granted, and share opens the Umeng share panel.
 * isDynamic and the timer fields are shared by the click handler, the timer callback and
 * onDestroy.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.T
import edu.melvora.swant.baselib.util.UiUtil
import edu.melvora.swant.common.DiaLogFragQRcode
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils
import java.io.File
import java.util.Hashtable
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.module.learn.bean.QrCodeBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.CommonPopupWindow
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityQrCodeBinding

/**
 * Callers open this screen through this route path. qr_code and activity_id come from the route
 * extras and are injected in onCreate.
 */
@Route(path = "/event/qr_code")
class QrCodeActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityQrCodeBinding
    @JvmField
    @Autowired
    var qr_code: String? = null

    //二维码
    var dynamicBitmap: Bitmap? = null
    /**
     * Built once in initView from qr_code at 800x800, then used both for the static display and as
     * the shared image.
     */
    var staticBitmap: Bitmap? = null
    /**
     * A 1200x1200 copy of the latest server code, shown only in the enlarged popup.
     */
    var bigDynamicBitmap: Bitmap? = null

    /**
     * 定时器-定时刷新动态二维码
     */
    private var updateTimer: Timer? = null
    private var updateTask: TimerTask? = null
    /**
     * Reset to 0 in initData and incremented on each timer run; nothing else reads it.
     */
    private var update_seconds = 0

    //二维码
    var iv_qr_code: ImageView? = null

    /**
     * 二维码大图显示弹窗
     */
    var commonPopupWindow: CommonPopupWindow? = null

    //见面会id
    @JvmField
    @Autowired
    var activity_id: Int? = 0

    //默认动态
    var isDynamic = true

    //图片是否保存过
    var savedFile: File? = null

    /**
     * inject must come before initView because initView reads qr_code. initData runs its first
     * fetch with zero delay, and the timer callback reaches the popup image only through a safe
     * call on iv_qr_code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ActivityQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //click
        binding.tvDynamicCode.setOnClickListener(this)
        binding.tvStaticCode.setOnClickListener(this)
        binding.btDownload.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        // initView sets another listener on ivQrcode just after this, which replaces this one.
        // That is why onClick has no branch for this view.
        binding.ivQrcode.setOnClickListener(this)
        binding.ivBack.setOnClickListener { finish() }
        //---初始化二维码
        initView()
        //---初始化数据
        initData()
        //---大图二维码显示popup
        initPop()
    }

    private fun initPop() {
        // The popup fills the width and wraps its height. Opening it dims the window to alpha 0.3,
        // and this dismiss listener restores alpha 1 and clears FLAG_DIM_BEHIND, so the two steps
        // must stay paired.
        commonPopupWindow = object : CommonPopupWindow(this, R.layout.popup_item_qrcode, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) {
            override fun initView() {
                val view = contentView
                // The popup's image view, with id iv_head, which the timer callback fills with
                // bigDynamicBitmap.
                iv_qr_code = view.findViewById(R.id.iv_head)
            }

            override fun initEvent() {}
            override fun initWindow() {
                super.initWindow()
                popupWindow.setOnDismissListener {
                    val lp = window.attributes
                    lp.alpha = 1f
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.attributes = lp
                }
            }
        }
    }

    //---------------------初始化----------------------
    /**
     * 初始化二维码
     */
    private fun initView() {
        // 800x800 pixels, UTF-8, error-correction level H, zero margin. An empty qr_code yields
        // null here.
        staticBitmap = createQRCodeBitmap(qr_code, 800, 800, "UTF-8",
                "H", "0", Color.BLACK, Color.WHITE)
        //点击二维码
        binding.ivQrcode.setOnClickListener {
            // In dynamic mode a tap enlarges the refreshing code in the popup; in static mode it
            // opens the dialog fragment with qr_code, whose !! throws if qr_code is null.
            if (isDynamic) {
                commonPopupWindow!!.showAtLocation(binding.ivBack, Gravity.CENTER, 0, 0)
                val lp = window.attributes
                lp.alpha = 0.3f
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = lp
            } else {
                val rcode = DiaLogFragQRcode.newInstance(qr_code!!, "", "", arrayListOf("取消", "确定"), false)
                rcode.isCancelable = false
                // Any clicked view just dismisses the dialog; the empty when singles out no
                // button.
                rcode.setClick(ClickProxy(View.OnClickListener { v ->
                    when (v?.id) {
                    }
                    rcode.dismiss()
                }))
                rcode.show(supportFragmentManager, "delete")
            }
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //定时器刷新动态二维码
        if (updateTimer != null) {
            // initData runs again each time the dynamic tab is chosen. A cancelled Timer or an
            // already scheduled TimerTask cannot be scheduled again, so the old pair is cancelled
            // and a new Timer and task are made.
            updateTimer?.cancel()
            updateTimer = null
            if (updateTask != null) {
                updateTask!!.cancel()
            }
            updateTask = null
        }
        update_seconds = 0
        updateTimer = Timer()
        updateTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread each period.
                update_seconds++
                Net.getInstance().apiService.getQrCode(activity_id)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<QrCodeBean>?>(this@QrCodeActivity) {
                            override fun onCompleted() {
                                super.onCompleted()
                            }

                            override fun onSuccess(apiResponse: BR<QrCodeBean>?) {
                                super.onSuccess(apiResponse)
                                // The isDynamic check keeps a reply that arrives after switching
                                // to static from replacing the static image.
                                if (apiResponse?.data != null && isDynamic) {
                                    val data = apiResponse.data?.qrcode
                                    // Both sizes come from the same content each refresh: 800 for
                                    // the inline view, 1200 for the popup.
                                    dynamicBitmap = createQRCodeBitmap(data, 800, 800, "UTF-8",
                                            "H", "0", Color.BLACK, Color.WHITE)
                                    bigDynamicBitmap = createQRCodeBitmap(data, 1200, 1200, "UTF-8",
                                            "H", "0", Color.BLACK, Color.WHITE)
                                    binding.ivQrcode.setImageBitmap(dynamicBitmap)
                                    iv_qr_code?.setImageBitmap(bigDynamicBitmap)
                                }
                            }
                        })
            }
        }
        // Zero delay means the first fetch runs at once, then one every 10,000 ms.
        updateTimer?.schedule(updateTask!!, 0, 10000) //10秒执行一次
    }

    /**
     * 二维码生成
     *
     * @param content 二维码内容
     * @param width 生成的二维码的宽
     * @param height 生成的二维码的高
     * @param character_set 编码方式
     * @param error_correction_level 容错等级 L 7%、M15%、Q 25%、H 35%
     * @param margin 二维码边距
     * @param color_black 前景色，指的是二维码的颜色
     * @param color_white 背景色
     */
    fun createQRCodeBitmap(content: String?, width: Int, height: Int,
                           character_set: String?, error_correction_level: String?,
                           margin: String?, color_black: Int, color_white: Int): Bitmap? {
        // Returns null for null or empty content or a negative size. A size of zero passes these
        // checks.
        if (TextUtils.isEmpty(content)) {
            return null
        }
        if (width < 0 || height < 0) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            // A hint is added only when its string is non-empty, and values go in as strings, such
            // as "H" and "0".
            val hst = Hashtable<EncodeHintType, String?>()
            if (!TextUtils.isEmpty(character_set)) {
                hst[EncodeHintType.CHARACTER_SET] = character_set
            }
            if (!TextUtils.isEmpty(error_correction_level)) {
                hst[EncodeHintType.ERROR_CORRECTION] = error_correction_level
            }
            if (!TextUtils.isEmpty(margin)) {
                hst[EncodeHintType.MARGIN] = margin
            }
            //二维码编码
            val qrCodeWriter = QRCodeWriter()
            // The matrix has the requested width and height, so the loops below can index it cell
            // by cell.
            val bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hst)
            //获得像素矩阵
            val pixels = IntArray(width * height)
            for (row in 0 until height) {
                for (cell in 0 until width) {
                    if (bitMatrix[cell, row]) { //需要前景色填色的像素位置
                        pixels[row * width + cell] = color_black
                    } else { //需要背景色填色的像素位置
                        pixels[row * width + cell] = color_white
                    }
                }
            }
            //生成图片
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals width, matching the row-major fill above.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Created on first read, and the same listener is returned on every later read.
     */
    var umShareListener: UMShareListener? = null
        get() {
            if (field == null) {
                field = object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {}
                    override fun onResult(share_media: SHARE_MEDIA) {}
                    // On a share error it scans the installed packages for one fixed package name.
                    // If that package is found it returns quietly; otherwise it shows a toast
                    // asking the user to install the client.
                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) { //判断是否安装微信
                        for (info in packageManager.getInstalledPackages(0)) {
                            if (info.packageName.equals("com.tencent.mm")) {
                                return
                            }
                        }
                        T.show(this@QrCodeActivity, "请先安装微信客户端")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {}
                }
            }
            return field
        }

    override fun onClick(v: View?) {
        when (v?.id) {
        //动态二维码
            R.id.tv_dynamic_code -> {
                // Restyles the tabs, hides download and share, and restarts the refresh through
                // initData, which cancels any running timer first.
                isDynamic = true
                binding.tvDynamicCode.setBackgroundResource(R.drawable.shape_1890ff_left_2)
                binding.tvStaticCode.setBackgroundResource(R.drawable.border_6e7173_right_2)
                binding.tvDynamicCode.setTextColor(resources.getColor(R.color.white))
                binding.tvStaticCode.setTextColor(resources.getColor(R.color.color_6e7173))
                binding.tvQrcode.text = "动态二维码"
                binding.tvDes.text = "仅支持现场扫码，每10秒自动刷新，下载/截图无效"
                binding.btDownload.visibility = View.GONE
                binding.btShare.visibility = View.GONE
                //启动定时任务
                initData()
            }
        //静态二维码
            R.id.tv_static_code -> {
                // Stopping the timer ends further fetches. Setting isDynamic to false also makes a
                // reply still in flight skip its update.
                if (updateTask != null) {
                    updateTask?.cancel()
                    updateTimer?.cancel()
                    updateTask = null
                    updateTimer = null
                }
                isDynamic = false
                binding.tvDynamicCode.setBackgroundResource(R.drawable.border_6e7173_left_2)
                binding.tvStaticCode.setBackgroundResource(R.drawable.shape_1890ff_right_2)
                binding.tvDynamicCode.setTextColor(resources.getColor(R.color.color_6e7173))
                binding.tvStaticCode.setTextColor(resources.getColor(R.color.white))
                binding.tvQrcode.text = "静态二维码"
                binding.tvDes.text = "永久有效，可下载打印"
                // Shows the precomputed static bitmap; nothing is fetched in this mode.
                binding.ivQrcode.setImageBitmap(staticBitmap)
                binding.btDownload.visibility = View.VISIBLE
                binding.btShare.visibility = View.VISIBLE
            }
        //下载
            R.id.bt_download -> {
                //判断图片是否已保存
                if (savedFile != null && savedFile!!.exists()) {
                    showToast("文件已存在，请勿重复保存")
                    return
                }
                PermissionUtils.proxyRequestFilePermission(this, object : PermissionResultCallBack {
                    override fun onPermissionAllGranted() {
                        // Saves what ivQrcode currently shows, not staticBitmap itself. For
                        // example, activity_id 12 gives <external
                        // root>/Pictures/qrcode_share_12.png.
                        val imagePath = Environment.getExternalStorageDirectory().path + "/Pictures" + "/qrcode_share_" + activity_id + ".png"
                        if (UiUtil.saveViewToImage(binding.ivQrcode, imagePath)) {
                            savedFile = File(imagePath)
                            // Tells the system about the new file so the gallery can list it.
                            FileUtils.notifySysFileSaved(this@QrCodeActivity, imagePath)
                            showToast("图片已保存至本地相册")
                        }
                    }
                }, RxPermissions(this))
            }
        //分享
            R.id.bt_share -> {
                PermissionUtils.proxyRequestFilePermission(this, object : PermissionResultCallBack {
                    // Shares staticBitmap, using it as its own thumbnail, and limits the panel to
                    // the two WEIXIN targets. Results go to umShareListener.
                    override fun onPermissionGranted(permission: Permission?) {
                        val image = UMImage(mContext, staticBitmap)
                        image.setThumb(image)
                        ShareAction(this@QrCodeActivity).withMedia(image).setCallback(umShareListener)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .open()
                    }
                }, RxPermissions(this))
            }
            else -> {
            }
        }
    }

    /**
     * Cancels the task and timer so no more fetches run after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (updateTask != null) {
            updateTask?.cancel()
            updateTimer?.cancel()
            updateTask = null
            updateTimer = null
        }
    }
}
