/*
 * Copies the "id" and "award_from" int extras of the launching intent into the matching fields of
 * a CertCourseListActivity when ARouter injection runs.
 */
package lms2.xz.act.app_v4.module.learn.cert

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `CertCourseListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CertCourseListActivity
        // A missing extra falls back to the field's current value, so the field keeps its initial
        // 0.
        substitute.id = substitute.intent.getIntExtra("id", substitute.id!!)
        substitute.award_from = substitute.intent.getIntExtra("award_from", substitute.award_from!!)
    }
}
