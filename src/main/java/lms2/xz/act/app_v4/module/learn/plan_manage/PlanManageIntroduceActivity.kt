/*
 * Shows the plan-creation introduction pages on top of IntroduceActivity, which this class feeds
 * with a view pager, a resource group name and per-page image names. It also records in shared
 * preferences that the introduction has been shown, and pauses Glide image requests while the
 * screen is not in the foreground.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import com.bumptech.glide.Glide
import com.jaeger.library.StatusBarUtil
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.account.IntroduceActivity
import lms2.xz.act.app_v4.account.getScreenScale
import lms2.xz.act.libs.R

@Route(path = "/app/plan/introduce")
class PlanManageIntroduceActivity : IntroduceActivity() {

    /**
     * Computed once from the pager on first read and then cached, so vp must already be assigned
     * when it is first read.
     */
    var scale: String? = null
        get() {
            if (field == null) {
                field = getScreenScale(vp!!)
            }
            return field
        }

    override fun getImageResName(index:Int): String {
        // For index 2 this builds "plan_create_introduce_<scale>_2" from the group name set in
        // onCreate.
        return "$res_group_name${'_'}$scale${'_'}$index"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout, vp and res_group_name are all set before super.onCreate, so they already
        // hold values when the superclass's onCreate runs.
        setContentView(R.layout.activity_plan_introduce)
        StatusBarUtil.setColor(this, Color.GRAY)
        vp= findViewById(R.id.vp)
        res_group_name="plan_create_introduce"
        super.onCreate(savedInstanceState)
        // commit writes synchronously; nothing is written when sp is null.
        App_v4.sp?.edit()?.putBoolean("plan_introduce",true)?.commit()
    }

    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
