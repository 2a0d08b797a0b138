/*
 * Copies the "index" extra from the launching intent into a TrainListActivity when ARouter
 * injection runs on it; any other target type makes the cast throw.
 */
package lms2.xz.act.app_v4.module.learn.plan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects intent extras into TrainListActivity; ARouter finds this class by its name
class `TrainListActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
            val substitute = target as TrainListActivity
            // Passing the field's current value as the default leaves it at 0 when the extra is
            // absent.
            substitute.index = substitute.intent.getIntExtra("index", substitute.index)

    }
}
