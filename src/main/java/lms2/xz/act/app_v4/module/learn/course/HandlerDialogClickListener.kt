/*
 * Click handler for the anti-hang dialog. Only the positive button resumes playback, but any click
 * clears isHangUp, so onResume may pause again, and then closes the dialog.
 */
package lms2.xz.act.app_v4.module.learn.course

import android.view.View
import edu.melvora.swant.common.DialogFrag4Notice
import lms2.xz.act.app_v4.videoplayer.WaterMakerVideoView
import lms2.xz.act.libs.R

class HandlerDialogClickListener(
    private val player: WaterMakerVideoView,
    private val activity: CourseLearnActivity,
    private val dialog: DialogFrag4Notice
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.positive) {
            player.onVideoResume()
        }
        activity.isHangUp = false
        dialog.dismiss()
    }
}
