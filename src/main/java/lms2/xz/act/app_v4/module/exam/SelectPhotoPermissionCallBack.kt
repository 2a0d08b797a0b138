/*
 * Permission callback that calls selectPhoto on the given ExamActivity once all requested
 * permissions are granted; other outcomes keep the interface's defaults.
 */
package lms2.xz.act.app_v4.module.exam

import edu.melvora.swant.util.rxPerm.PermissionResultCallBack

class SelectPhotoPermissionCallBack(private val activity : ExamActivity) : PermissionResultCallBack{
    override fun onPermissionAllGranted() {
        super.onPermissionAllGranted()
        activity.selectPhoto()
    }

}
