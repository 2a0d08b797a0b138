package lms2.xz.act

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity

/**
 * Robolectric's Activity.onBackPressed marks the activity finished without calling its finish(); on a device
 * back ends in the activity's own finish() (finishAfterTransition), where screens put their result. This
 * shadow lets back go through the activity's finish().
 */
@Implements(Activity::class)
class ShadowActivityBackFinish : ShadowActivity() {
    @RealObject
    private lateinit var activity: Activity

    @Implementation
    override fun onBackPressed() {
        activity.finish()
    }
}
