/*
 * Copies the integer extra "id" from an AddCourseActivity's launch intent into its id field when
 * ARouter calls inject.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

//ARouter 自动生成的解析代码
class AddCourseActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an AddCourseActivity; any other object, or null, makes this cast
        // throw.
        val activity = target as AddCourseActivity
        // The field's current value is the default, so id stays unchanged when the intent has no
        // "id" extra.
        activity.id = activity.intent.getIntExtra("id",
                activity.id
            )
    }
}
