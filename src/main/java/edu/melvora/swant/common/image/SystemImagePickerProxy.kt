/*
 * Wraps the system camera, gallery picker and crop activity behind ImagePicker, launching each
 * through the host activity's startActivityForResult. takePicture and selectPicture start an
 * external app with TAKE_PHOTO or SELECT_PICTURE, and handleResult then receives the result. That
 * result is delivered through onGetFileSuccess, or, when cut is true, cutPic starts a crop with
 * CUT that writes into reallyHeadFile. The cut flag and camareFile carry state from each launch to
 * its result, so takePicture must have run before a TAKE_PHOTO result is handled.
 */
package edu.melvora.swant.common.image

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider

import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.FileUtils
import edu.melvora.swant.baselib.util.IntentUtil

import java.io.File

import lms2.xz.act.app_v4.FILE_PROVIDER

/**
 * Distinct request codes let handleResult tell which launch a result belongs to.
 */
val SELECT_PICTURE = 11
val TAKE_PHOTO = 12
val CUT = 13
abstract class SystemImagePickerProxy(
    var activity: BaseActivity,
    var cut: Boolean = true
) : ImagePicker() {

    /**
     * Single crop destination shared by every crop, so each crop overwrites the previous output.
     */
    var reallyHeadFile: File =
        File(FileUtils.getExternalPhotoCacheDir(activity), "really.jpg")
    var dialog: Dialog? = null

    /**
     * Assigned only in takePicture, so reading it before any capture throws
     * UninitializedPropertyAccessException.
     */
    lateinit var camareFile: File

    /**
     * Starts each picker instance with an empty crop target file.
     */
    init {
        if (reallyHeadFile.exists()) {
            reallyHeadFile.delete()
        }
        reallyHeadFile.createNewFile()
    }

    override fun takePicture(cut: Boolean) {
        this.cut = cut
        var path: File = File(activity.cacheDir, "temp")
        // A plain file named temp is replaced by a directory, and an existing directory is kept.
        if (path.exists()) {
            if (path.isFile) {
                path.delete()
                path.mkdirs()
            }
        } else {
            path.mkdirs()
        }
        // A millisecond timestamp gives each capture its own file, and the delete below clears a
        // name collision.
        val name = "${System.currentTimeMillis()}.png"
        camareFile = File(path, name)

        if (camareFile.exists()) {
            camareFile.delete()
        }

        camareFile.createNewFile()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var uri: Uri = Uri.fromFile(camareFile)
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, File(uri.path!!))
        }
        // The camera writes the full image to this URI, which is why the result intent's data is
        // never read for photos.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

        activity.startActivityForResult(
            intent, TAKE_PHOTO//到第上面有一个常量声明的地方
        )

    }

    override fun selectPicture(cut: Boolean, max: Int) {
        this.cut = cut
        // API 33 and above uses the system photo picker, and older versions query external image
        // media with ACTION_PICK.
        if(Build.VERSION.SDK_INT >32){
            val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
            activity.startActivityForResult(
                intent, SELECT_PICTURE
            )
        }else{
            val intent = Intent(
                Intent.ACTION_PICK
            ) //启动Android自带的图库功能
            intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"
            )
            activity.startActivityForResult(
                intent, SELECT_PICTURE
            )
        }

    }

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed launches produce no callback at all.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == SELECT_PICTURE) {
            // A gallery result without data is ignored.
            if (data != null) {
                val resultUri: Uri = Uri.fromFile(reallyHeadFile)
                if (cut) {
                    val uri = data.data
                    cutPic(uri!!, resultUri)
                } else {
                    onGetFileSuccess(FileUtils.Uri2File(activity, data.data!!, 0))
                }
            }

        } else if (requestCode == TAKE_PHOTO) {
            //从相机返回，然后进行裁剪
            if (cut) {
                // The crop app needs a readable URI for the captured file, so the same API 24
                // conversion as in takePicture is repeated.
                var uri: Uri = Uri.fromFile(camareFile)
                if (Build.VERSION.SDK_INT >= 24 && camareFile != null) {
                    uri = FileProvider.getUriForFile(
                        activity,
                        FILE_PROVIDER,
                        camareFile
                    )
                }
                val resultUri: Uri = Uri.fromFile(reallyHeadFile)

                cutPic(
                    uri,
                    resultUri
                )//拍照完成之后只是生成了一个临时的头像，既不是原图片也不是最终图片，所以需要进行裁剪
            } else {
                onGetFileSuccess(camareFile)
            }
        } else if (requestCode == CUT) {
            // The crop app has already written into reallyHeadFile by the time this result
            // arrives.
            onGetFileSuccess(reallyHeadFile)
        }
    }

    /**
     * Builds the crop intent with 400 and 400, then grants read and write on the destination URI
     * to every activity that can handle it, so whichever crop app runs can write the result.
     */
    private fun cutPic(
        uri_from: Uri, uri_to: Uri
    ) {
        val intent =
            IntentUtil.startPhotoZoom(uri_from, uri_to, 400, 400)
        val resInfoList =
            activity.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            activity.grantUriPermission(
                packageName,
                uri_to,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        activity.startActivityForResult(
            intent,
            CUT
        )
    }
}
