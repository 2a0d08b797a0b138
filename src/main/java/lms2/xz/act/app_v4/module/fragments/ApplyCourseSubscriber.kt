/*
 * Handles the course-application request for a CourseIntroduceFragment. On success it shows a
 * one-button notice dialog. On completion or error it runs the base handling first, then clears
 * the fragment's loading flag.
 */
package lms2.xz.act.app_v4.module.fragments

import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.common.DialogFrag4Notice
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.libs.R

class ApplyCourseSubscriber(private val fragment :CourseIntroduceFragment): PBNESubscriber<BR<JsonObject>>(fragment){
    override fun onSuccess(result: BR<JsonObject>?) {
        val notice = DialogFrag4Notice.newInstance(
            "申请成功",
            "部门管理员审核后即可开始学习",
            arrayListOf("关闭")
        )
        notice.setClick(ClickProxy {
            // Only a click on the positive button reloads the host CourseLearnActivity, but a
            // click on any button dismisses the dialog.
            if (it.id == R.id.positive) {
                (fragment.activity as CourseLearnActivity).initData(false)
            }
            notice.dismiss()
        })
        notice.show(fragment.childFragmentManager, "apply_success")
    }

    override fun onCompleted() {
        super.onCompleted()
        fragment.loading = false
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        fragment.loading = false
    }
}
