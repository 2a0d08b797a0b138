/*
 * Runs Android runtime permission requests through RxPermissions and reports the results to a
 * PermissionResultCallBack. Each request flow first checks the current grants. If a permission is
 * missing and its App_v4 "showed" flag is still 0, it calls requestEach, shows BaseActivity's
 * explanation view while subscribed, and forwards each granted Permission. On completion it hides
 * the view, sets the flag to 1 and reports either all-granted or complete. Once a flag is 1, the
 * flow skips the system prompt and shows a Snackbar that leads to the app's settings page. Helpers
 * check grants and handle the Android R+ all-files-access dialog.
 */
package edu.melvora.swant.util.rxPerm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.IntentUtil
import edu.melvora.swant.common.DialogFrag4Notice

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.libs.R

/**
 * @des 申请权限操作
 */
object PermissionUtils {
    /**
     * 申请摄像头权限
     */
    fun proxyRequestCameraPermission(
        activity: BaseActivity, resultCallBack: PermissionResultCallBack,
        rxPermission: RxPermissions
    ) {
        // If camera access is already granted, the callback runs at once and no prompt or
        // explanation view appears.
        if (rxPermission.isGranted(Manifest.permission.CAMERA)) {
            resultCallBack.onPermissionGranted()
        } else {
            // The current flag value is passed as an Int copy, so getOnePermission cannot update
            // it; the wrapper callback below does that instead.
            getOnePermission(
                activity,
                Manifest.permission.CAMERA,
                App_v4.cameraPermissionShowed,
                "申请\"摄像头\"权限",
                "用于二维码扫描并替代账号密码登录、直接拍摄并上传图片作为账号头像、直播开启摄像头功能。",
                "\"摄像头\"",
                object : PermissionResultCallBack {
                    // Forwards each granted emission to the caller's callback unchanged.
                    override fun onPermissionGranted(t: Permission?) {
                        resultCallBack.onPermissionGranted(t)
                    }

                    // The super call keeps whatever the interface's default completion does. The
                    // caller is notified before the flag is set to 1, and from then on later
                    // camera requests go to the settings Snackbar.
                    override fun onPermissionComplete() {
                        super.onPermissionComplete()
                        resultCallBack.onPermissionComplete()
                        App_v4.cameraPermissionShowed = 1
                    }
                },
                rxPermission
            )
        }
    }

    /**
     * 申请文件读写权限
     */
    fun proxyRequestFilePermission(
        activity: FragmentActivity, resultCallBack: PermissionResultCallBack,
        rxPermission: RxPermissions,
        video: Boolean = false,
        permissions: Array<String> = BaseActivity.Companion.readWriteImagePermission(),
        dispensableMap: Array<Array<String>>? = BaseActivity.Companion.readWriteImageDispensableMap(
            video
        ),
        indispensable: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    ) {
        // indispensable defaults to true below API 34, where every permission in the array must be
        // granted. From API 34 up, the default is the else branch, where a group in dispensableMap
        // may be enough.
        if (indispensable) {
            if (allGranted(rxPermission, *permissions)) {
                resultCallBack.onPermissionAllGranted()
            } else {
                val perNames = "\"" + BaseActivity.Companion.getFilePermissionName() + "\""
                // Only the first request shows the system prompt. After filePermissionShowed is 1,
                // the user is sent to settings instead, because a repeated prompt may not appear
                // once it has been refused.
                if (App_v4.filePermissionShowed == 0) {
                    rxPermission
                        .requestEach(*permissions)
                        ?.subscribe(object : Observer<Permission> {
                            // The explanation view is shown only when the activity is a
                            // BaseActivity; any other FragmentActivity gets the system prompt
                            // alone.
                            override fun onSubscribe(d: Disposable) {
                                if (activity is BaseActivity) {
                                    activity.showPermissionView(
                                        "申请$perNames" + "权限",
                                        "用于上传图片作为账号头像设置、意见反馈、考试、问卷调研、评估，分享到第三方应用，下载证书和缓存课程功能。"
                                    )
                                }
                            }

                            // Refused permissions are not forwarded one by one; the caller learns
                            // of them only through onPermissionComplete below.
                            override fun onNext(t: Permission) {
                                if (t.granted) {
                                    resultCallBack.onPermissionGranted(t)
                                }
                            }

                            override fun onError(e: Throwable) {
                            }

                            // The view is hidden and the flag is set before the final check, so a
                            // callback that starts a new request sees the updated flag.
                            override fun onComplete() {
                                if (activity is BaseActivity) {
                                    activity.hidePermissionView()
                                }
                                App_v4.filePermissionShowed = 1
                                // The grants are checked again rather than counted from onNext.
                                // For example, with two permissions where only one was granted,
                                // this check fails and onPermissionComplete runs instead.
                                if (allGranted(rxPermission, *permissions)) {
                                    resultCallBack.onPermissionAllGranted()
                                } else {
                                    resultCallBack.onPermissionComplete()
                                }
                            }
                        })
                } else {
                    // perNames wraps the file permission name in quotes so it fits into the
                    // Snackbar sentence.
                    showPermissionSetDialog(activity, perNames)
                }
            }
        } else {
            val perNames = "\"" + BaseActivity.Companion.getFilePermissionName() + "\""
            // This branch has no filePermissionShowed check, so the system request runs on every
            // call. The flag is still set to 1 on completion, which affects the combined
            // camera-and-storage flow.
            rxPermission
                .requestEach(*permissions)
                ?.subscribe(object : Observer<Permission> {
                    override fun onSubscribe(d: Disposable) {
                        if (activity is BaseActivity) {
                            activity.showPermissionView(
                                "申请$perNames" + "权限",
                                "用于上传图片作为账号头像设置、意见反馈、考试、问卷调研、评估，分享到第三方应用，下载证书和缓存课程功能。"
                            )
                        }
                    }

                    override fun onNext(t: Permission) {
                        if (t.granted) {
                            resultCallBack.onPermissionGranted(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    // Unlike the indispensable branch, onPermissionComplete is never called here.
                    // If no group is fully granted, the caller gets no final callback.
                    override fun onComplete() {
                        if (activity is BaseActivity) {
                            activity.hidePermissionView()
                        }
                        App_v4.filePermissionShowed = 1
                        // A null or empty dispensableMap produces no final callback at all.
                        if (dispensableMap?.isNotEmpty() == true) {
                            // Groups are tried in order, and the first fully granted group fires
                            // onPermissionAllGranted once. For example, with [[A,B],[C]] where
                            // only C is granted, [A,B] fails, [C] passes, and the loop stops.
                            for (s in dispensableMap) {
                                if (allGranted(rxPermission, *s)) {
                                    resultCallBack.onPermissionAllGranted()
                                    break
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * 判断是否有某一个权限
     */
    fun hasPermissions(mActivity: Activity, vararg permissions: String): Boolean {
        // Before Android M, permissions are granted at install time, so every permission counts as
        // held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // Returns false at the first permission that is not granted. An empty vararg returns true.
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    mActivity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun requestFileManagePermissions(activity: BaseActivity, rootView: View) {
        // On Android R and later, this path goes to the all-files-access dialog instead of a
        // runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showFileManageDialog(activity)
        } else {
            val rxPerm = RxPermissions(activity)
            // The callback ignores every result; the request is made only to prompt the user.
            val callBack = object : PermissionResultCallBack {
                override fun onPermissionGranted(t: Permission?) =
                    Unit
            }
            proxyRequestFilePermission(activity, callBack, rxPerm)
        }
    }

    fun showFileManageDialog(activity: BaseActivity) {
        // The dialog is shown only when all-files access is still missing, so calling this when
        // access is already held does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val dialog = DialogFrag4Notice.newInstance(
                "权限说明",
                "上传文件需要授权“所有文件访问”权限",
                arrayListOf("取消", "立即授权")
            )
            dialog.setClick(ClickProxy {
                // Only the positive button opens the system settings screen for this package's
                // all-files access; the package: URI selects this app on that screen.
                if (it.id == R.id.positive)
                    activity.startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                        data = Uri.parse("package:${activity.packageName}")
                    })
                // The dialog is dismissed after any click, including cancel.
                dialog.dismiss()
            })
            dialog.show(activity.supportFragmentManager, "file manager")
        }
    }

    fun hasFileManagePermission(activity: Activity, fileManage: Boolean?): Boolean {
        // A null fileManage is handled the same as false and checks the regular image read/write
        // permissions.
        return if (fileManage == true) {
            // Before R there is no all-files-access state, so read-external-storage access is used
            // in its place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Environment.isExternalStorageManager()
            else
                hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else hasPermissions(
            activity,
            *BaseActivity.Companion.readWriteImagePermission()
        )
    }

    /**
     * 检测授权情况
     */
    fun allGranted(
        rxPermission: RxPermissions,
        vararg permissions: String
    ): Boolean {
        // The return inside forEach is non-local, so it exits allGranted at the first permission
        // that is not granted. An empty list yields true.
        permissions.forEach {
            if (rxPermission.isGranted(it).not())
                return false
        }
        return true
    }

    /**
     * convenient for request one of the permissions(Camera&&Storage)
     */

    fun proxyRequestTakePicturePermissions(
        activity: BaseActivity,
        resultCallBack: PermissionResultCallBack,
        rxPermission: RxPermissions
    ) {
        // Camera comes first, followed by the file permissions from BaseActivity; requestEach
        // emits one Permission per entry.
        val permissions =
            arrayOf(Manifest.permission.CAMERA)
                .plus(BaseActivity.Companion.readWriteImagePermission())
        val perNames =
            "\"摄像头、${BaseActivity.Companion.getFilePermissionName()}\""
        // onPermissionAllGranted is called only when every camera and file permission is already
        // held.
        if (allGranted(rxPermission, *permissions))
            resultCallBack.onPermissionAllGranted() else {
            // Both flags must still be 0. For example, if the camera was requested earlier (camera
            // flag 1) but storage was not, this goes straight to the settings Snackbar.
            if (App_v4.cameraPermissionShowed == 0 && App_v4.filePermissionShowed == 0) {
                rxPermission
                    .requestEach(*permissions)
                    ?.subscribe(object : Observer<Permission> {
                        override fun onSubscribe(d: Disposable) {
                            activity.showPermissionView(
                                "申请$perNames" + "权限",
                                "用于二维码扫描并替代账号密码登录、直接拍摄并上传图片作为账号头像、直播开启摄像头功能。\n" +
                                        "用于上传图片作为帐号头像设置、意见反馈、考试、问卷调研、评估，分享到第三方应用，下载证书和缓存课程功能。"
                            )
                        }

                        override fun onNext(t: Permission) {
                            if (t.granted) {
                                resultCallBack.onPermissionGranted(t)
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        // Both flags are set to 1 because one combined prompt has covered both
                        // groups.
                        override fun onComplete() {
                            activity.hidePermissionView()
                            App_v4.cameraPermissionShowed = 1
                            App_v4.filePermissionShowed = 1
                            if (allGranted(rxPermission, *permissions)) {
                                resultCallBack.onPermissionAllGranted()
                            } else {
                                resultCallBack.onPermissionComplete()
                            }
                        }
                    })
            } else {
                // The Snackbar names both permission groups together.
                showPermissionSetDialog(activity, perNames)
            }
        }
    }

    /**
     * 申请日历权限
     */
    fun proxyRequestCalendarPermissions(
        activity: BaseActivity, resultCallBack: PermissionResultCallBack,
        rxPermission: RxPermissions
    ) {
        // Read and write calendar access are requested together and both must be granted for the
        // all-granted result.
        val permissions = arrayOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        )
        if (allGranted(rxPermission, *permissions))
            resultCallBack.onPermissionAllGranted() else {
            // calendarPermissionShowed controls the prompt-once behaviour, the same way as the
            // other flows.
            if (App_v4.calendarPermissionShowed == 0) {
                rxPermission
                    .requestEach(*permissions)
                    .subscribe(object : Observer<Permission> {
                        override fun onSubscribe(d: Disposable) {
                            activity.showPermissionView("申请\"日历\"权限", "用于考试事件加入手机日历并进行提醒。")
                        }

                        override fun onNext(t: Permission) {
                            if (t.granted) {
                                resultCallBack.onPermissionGranted(t)
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        // The view is hidden first and the flag set to 1, then the grants are
                        // rechecked to choose between all-granted and complete.
                        override fun onComplete() {
                            activity.hidePermissionView()
                            App_v4.calendarPermissionShowed = 1
                            if (allGranted(rxPermission, *permissions)) {
                                resultCallBack.onPermissionAllGranted()
                            } else {
                                resultCallBack.onPermissionComplete()
                            }
                        }
                    })
            } else {
                showPermissionSetDialog(activity, "\"日历\"")
            }
        }
    }

    /**
     * Returns false if either calendar permission is missing, so write-only access does not count.
     */
    fun hasAllCalendarPermission(rxPermission: RxPermissions): Boolean {
        return rxPermission.isGranted(Manifest.permission.WRITE_CALENDAR)
                && rxPermission.isGranted(Manifest.permission.READ_CALENDAR)
    }

    /**
     * 申请获取设备识别权限
     */
    fun proxyRequestReadPhoneStatePermission(
        activity: BaseActivity, rxPermission: RxPermissions,
        resultCallBack: PermissionResultCallBack? = null,
        subUsage: String = "App异常统计/分析"
    ) {
        // resultCallBack may be null; safe calls let the request run without anyone being
        // notified.
        if (rxPermission.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            resultCallBack?.onPermissionGranted()
        } else {
            // Routed through getOnePermission, and phoneStatePermissionShowed is passed by value
            // as with the camera flow.
            getOnePermission(
                activity,
                Manifest.permission.READ_PHONE_STATE,
                App_v4.phoneStatePermissionShowed,
                "申请\"设备标识\"权限",
                "示例平台需要使用设备标识权限，为了使用线上问题统计分析/获取手机号码一键登录，我们可能会收集您的设备标识。",
                "\"设备标识\"",
                object : PermissionResultCallBack {
                    override fun onPermissionGranted(t: Permission?) {
                        resultCallBack?.onPermissionGranted(t)
                    }

                    // The flag is set only after the caller's optional completion callback has
                    // run.
                    override fun onPermissionComplete() {
                        super.onPermissionComplete()
                        resultCallBack?.onPermissionComplete()
                        App_v4.phoneStatePermissionShowed = 1
                    }
                },
                rxPermission
            )
        }
    }


    /**
     *  convenient for request only one permision
     */

    fun getOnePermission(
        activity: BaseActivity, permission: String,
        localRecord: Int,
        title: String, content: String,
        permissionsNames: String,
        resultCallBack: PermissionResultCallBack,
        rxPermission: RxPermissions? = null
    ) {
        // Zero means this permission has not been requested before. Any other value skips the
        // system prompt and shows the settings Snackbar.
        if (localRecord == 0) {
            rxPermission
                ?.requestEach(permission)
                ?.subscribe(object : Observer<Permission> {
                    // The explanation view stays visible for the whole request and is removed in
                    // onComplete.
                    override fun onSubscribe(d: Disposable) {
                        activity.showPermissionView(title, content)
                    }

                    override fun onNext(t: Permission) {
                        if (t.granted) {
                            resultCallBack.onPermissionGranted(t)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    // onPermissionComplete runs whether or not the permission was granted. Callers
                    // tell the outcome apart from the earlier onPermissionGranted emission.
                    override fun onComplete() {
                        activity.hidePermissionView()
                        resultCallBack.onPermissionComplete()
                    }
                })
        } else {
            // permissionsNames is placed directly into the Snackbar message, so callers pass it
            // already wrapped in quotes.
            showPermissionSetDialog(activity, permissionsNames)
        }
    }

    /**
     * 显示前往设置页面
     */
    fun showPermissionSetDialog(activity: Activity, permissionsNames: String) {
        // The Snackbar is attached to the activity's root content view, so it needs no view
        // reference from the caller.
        Snackbar.make(
            activity.findViewById<View>(android.R.id.content),
            "您已拒绝了$permissionsNames" + "权限请求,是否前往设置页面开启",
            Snackbar.LENGTH_LONG
        )
            .setAction("前往设置") {
                // The action opens this app's own settings screen, where the user can grant the
                // refused permission by hand.
                IntentUtil.toSelfSetting(activity)
            }.show()
    }

    /**
     * Being const val, these request codes are compile-time constants, so callers can compare them
     * in when branches.
     */
    const val PERMISSION_UNKNOWN_APP_SOURCES_CODE = 33611

    // 安装未知应用请求
    const val PERMISSION_APP_INSTALL_REQUEST_CODE = 2308
}
