/*
 * Fills CourseLearnActivity's routed fields from its intent extras. Each field keeps its current
 * value when the extra is absent, except params, which has no default. onCreate calls this through
 * ARouter.inject only on a fresh start.
 */
package lms2.xz.act.app_v4.module.learn.course

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired"
class `CourseLearnActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the injector is used on any other type.
        val substitute = target as CourseLearnActivity
        substitute.self_made =
            substitute.intent.getBooleanExtra("self_made", substitute.self_made)
        substitute.detail = substitute.intent.getBooleanExtra("detail", substitute.detail)
        substitute.trialable =
            substitute.intent.getBooleanExtra("trialable", substitute.trialable)
        substitute.is_permission =
            substitute.intent.getBooleanExtra("is_permission", substitute.is_permission)
        substitute.more_options =
            substitute.intent.getBooleanExtra("more_options", substitute.more_options)
        substitute.params = substitute.intent.getStringExtra("params")
        // Reads the "id" extra, matching the name given to courseId's @Autowired.
        substitute.courseId = substitute.intent.getIntExtra("id", substitute.courseId)
        substitute.relation_id =
            substitute.intent.getIntExtra("relation_id", substitute.relation_id)
    }
}
