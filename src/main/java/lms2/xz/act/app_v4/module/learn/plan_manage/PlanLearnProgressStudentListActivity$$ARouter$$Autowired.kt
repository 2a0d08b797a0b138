/*
 * Copies launch extras from the activity's intent into its fields. inject casts the passed object
 * to PlanLearnProgressStudentListActivity, then reads each of six keys from the intent, one per
 * field of the same name. When an extra is absent, the field's current value is used as the
 * fallback, so the field initializers act as defaults.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `PlanLearnProgressStudentListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService?= null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other type.
        val target = `object` as PlanLearnProgressStudentListActivity
        target.id = target.intent.getIntExtra("id", target.id)
        target.allow = target.intent.getBooleanExtra("allow", target.allow!!)
        target.module_type =
            target.intent.getIntExtra("module_type", target.module_type)
        target.resource_id =
            target.intent.getIntExtra("resource_id", target.resource_id)
        target.unfinish =
            target.intent.getIntExtra("unfinish", target.unfinish)
        target.more_options =
            target.intent.getBooleanExtra("more_options", target.more_options)
    }
}
