/*
 * On a successful add-to-learning request it shows a toast and makes the host CourseLearnActivity
 * reload with initData(false); the cast throws if the fragment is hosted by any other activity.
 */
package lms2.xz.act.app_v4.module.fragments

import com.google.gson.JsonObject
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber

class AddToLearnSubscriber(private val fragment :CourseIntroduceFragment):PBNESubscriber<BR<JsonObject>>(fragment) {
    override fun onSuccess(result: BR<JsonObject>?) {
        fragment.showToast("加入成功")
        (fragment.activity as CourseLearnActivity).initData(false)
    }

}
