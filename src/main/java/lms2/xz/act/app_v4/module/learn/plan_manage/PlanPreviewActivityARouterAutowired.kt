/*
 * Sets `PlanPreviewActivity.id` from the launching intent when `inject` is called. It also looks
 * up ARouter's serialization service.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PlanPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as PlanPreviewActivity
        // Keeps the current `id` (0 by default) when the extra is absent.
        target.id = target.intent.getIntExtra("id", target.id)
    }
}
