/*
 * Shows the user's profile, which arrives as the route extra "info", and lets the user replace the
 * avatar. Tapping the avatar opens SelectPlanTypeActivity with a camera option and an album
 * option. The option returned to onActivityResult leads to permission checks and then to the image
 * picker. The picker's callback turns the one chosen image into a File, and uploadFile posts it.
 * On success the returned URL is written into info, shown, and saved to the user record by
 * updataAvater. onCreate must create the picker before any result arrives, because
 * onActivityResult passes every result to it.
 */
package lms2.xz.act.app_v4.account

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.common.image.ImagePicker
import edu.melvora.swant.common.image.PSImagePickerProxy
import edu.melvora.swant.common.image.availablePath
import edu.melvora.swant.util.rxPerm.PermissionResultCallBack
import edu.melvora.swant.util.rxPerm.PermissionUtils

import java.io.File

import lms2.xz.act.app_v4.bean.Type
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectPlanTypeActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityUserInfoBinding

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Route(path = "/mine/user_info")
class UserInfoActivity:BaseBarActivity(),View.OnClickListener{

    private val SELECT_PHOTOGRAPH: Int = 1
    private val SELECT_PHOTO: Int = 2
    private val SELECT_TYPE: Int = 3
    /**
     * These are the options handed to SelectPlanTypeActivity. onActivityResult treats class_id 0
     * as camera capture and class_id 1 as album selection, so the ids must stay in step with that
     * dispatch.
     */
    private var types = ArrayList<Type>()
    /**
     * onCreate assigns this. onActivityResult uses it without a check, so it relies on onCreate
     * having run first.
     */
    lateinit var picker: ImagePicker

    override fun onClick(v: View?) {
        // Only the avatar frame responds. It does not open the picker directly: it opens the
        // option list, and the choice comes back under SELECT_TYPE.
        when(v?.id){
            R.id.fl_avatar->{
                val intent = Intent(this,SelectPlanTypeActivity::class.java)
                intent.putExtra("list",types)
                startActivityForResult(intent,SELECT_TYPE)
            }
        }
    }

    lateinit var binding: ActivityUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The picker reports chosen images here. A callback with zero files or more than one file
        // is ignored, so only a single selection starts an upload.
        picker = object : PSImagePickerProxy(this){
            override fun onGetFilesSuccess(files: ArrayList<LocalMedia>) {
                super.onGetFilesSuccess(files)
                if(files.size==1){
                    val file = files[0]?.let { it.availablePath() }
                    // content URIs have to be copied to a real file before uploading
                    val f= if (file?.contains("content:")!!){
                        val uri = Uri.parse(file)
                        FileUtils.Uri2File(this@UserInfoActivity,uri,0)
                    }else{
                        File(file!!)
                    }

                    uploadFile(f)
                }
            }
        }

        // Injection must run before the info check below, because it is the step that fills info
        // from the intent.
        ARouter.getInstance().inject(this)
        setToolbar(findViewById(R.id.toolbar))

        types.add(Type().apply {
            class_id = 0
            class_title = "手机拍照"
        })
        types.add(Type().apply {
            class_id = 1
            class_title = "相册上传"
        })


        // Without an info extra the fields are never filled, and a later upload has no map to
        // store the new URL in.
        if(info!=null)initView(info)

        binding.flAvatar.setOnClickListener(this)
    }

    var dialog: Dialog? = null

    /**
     * Values in the map are loosely typed. Text fields use safe casts, so a value that is not a
     * String shows as empty text. Gender accepts a String or an Int code: "2" and 2 both give the
     * second label, and anything else gives the third.
     */
    fun initView(userinfo:HashMap<String,Any>?){
        if(userinfo==null)return
        // Glide loads the avatar URL cropped to a circle and shows the default portrait while the
        // image loads.
        Glide.with(this)
            .load(userinfo.get("avatar"))
            .apply(RequestOptions().placeholder(R.drawable.default_portrait).circleCrop())
            .into(binding.ivAvatar)

        binding.tvName.text = userinfo.get("author_name") as? String
        binding.tvSex.text = when(userinfo.get("gender")){
            "1",1->"男"
            "2",2->"女"
            else -> "未知"
        }

        binding.tvCompany.text = userinfo.get("company_name") as? String
        binding.tvShop.text = userinfo.get("store_name") as? String
        binding.tvPart.text = userinfo.get("department_name") as? String
        binding.tvJob.text = userinfo.get("post_name") as? String
        binding.tvTime.text = userinfo.get("entry_time") as? String

    }
    /**
     * onCreate calls this with the layout's toolbar to enable the back icon and set the screen
     * title.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        this.enableBackIcon()
        setTitle("个人资料")
    }

    @Autowired
    @JvmField
    var info:HashMap<String,Any>?=null

    /**
     * Every result goes to the picker first, so the picker handles its own capture and gallery
     * requests. This method then acts only on an OK result for SELECT_TYPE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        picker.handleResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK){
            when(requestCode){
                SELECT_TYPE->{
                    val type = data?.getParcelableExtra<Type>("data")
                    if(type!=null){
                        val rxPerm = RxPermissions(this)
                        // For the camera, the camera and storage permissions already granted
                        // decide what is still requested. For example, if the camera is granted
                        // but storage is not, only the storage set is requested, and the picture
                        // is taken once it is granted.
                        if(type.class_id == 0){
                            val cameraGranted = rxPerm.isGranted(Manifest.permission.CAMERA)
                            val fileGranted = PermissionUtils.allGranted(rxPerm,*readWriteImagePermission())

                            if(cameraGranted&&fileGranted){
                                picker.takePicture(true)
                            }else if(cameraGranted){
                                PermissionUtils.proxyRequestFilePermission(this, object : PermissionResultCallBack{
                                    override fun onPermissionGranted(permission: Permission?) {
                                        picker.takePicture(true)
                                    }
                                },rxPerm,permissions = readWriteImagePermission())
                            }else if(fileGranted){
                                PermissionUtils.proxyRequestCameraPermission(this,object :PermissionResultCallBack{
                                    override fun onPermissionGranted(permission: Permission?) {
                                        picker.takePicture(true)
                                    }
                                },rxPerm)
                            }else{
                                PermissionUtils.proxyRequestTakePicturePermissions(this,object : PermissionResultCallBack{
                                    override fun onPermissionAllGranted() {
                                        super.onPermissionAllGranted()
                                        picker.takePicture(true)
                                    }

                                },rxPerm)
                            }
                        }else if(1==type.class_id){
                            PermissionUtils.proxyRequestFilePermission(this, object : PermissionResultCallBack{
                                override fun onPermissionAllGranted() {
                                    super.onPermissionAllGranted()
                                    picker.selectPicture(true)
                                }
                            },rxPerm,permissions = readWriteImagePermission())
                        }
                    }
                }
            }
        }
    }

    /**
     * The file is sent as a single multipart part named "imageFiles[]" and always labelled
     * image/png. The response carries a list of URLs.
     */
    fun uploadFile(file: File){
        val reqbody= RequestBody.create("image/png".toMediaTypeOrNull(),file)
        val part = MultipartBody.Part.createFormData("imageFiles[]",file.name,reqbody)
        Net.getInstance().apiService.uploadsFiles(part)
            .unsubscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :NESubscriber<BR<ArrayList<String>>>(this){
                // The first URL is stored in info and shown before updataAvater is called. The
                // view therefore changes whatever the outcome of the save request.
                override fun onSuccess(t: BR<ArrayList<String>>?) {
                    t?.data?.let {
                        info?.put("avatar",it[0])
                        initView(info)
                        updataAvater(it[0])
                    }
                }
            })
    }

    /**
     * Saves the avatar URL as a JSON body with one avatar property. On success it sets RESULT_OK
     * so the launching screen can see that the profile changed.
     */
    fun updataAvater(avatar:String?){
        val json = JsonObject()
        json.addProperty("avatar",avatar)
        Net.getInstance().apiService.setUser(json)
            .compose(RxUtil.applySchedulers())
            .subscribe(object :NESubscriber<BR<JsonObject>>(this){
                override fun onSuccess(t: BR<JsonObject>?) {
                    showToast("修改成功")
                    setResult(Activity.RESULT_OK)
                }
            })
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Glide requests for this screen are paused while it is not in the foreground, and onResume
     * resumes them.
     */
    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
