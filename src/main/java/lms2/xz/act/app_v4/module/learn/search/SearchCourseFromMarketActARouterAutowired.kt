/*
 * Copies the self_made boolean extra from the activity's intent into its field, keeping the
 * field's current value when the extra is absent; a target of any other type fails the cast.
 */
package lms2.xz.act.app_v4.module.learn.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchCourseFromMarketAct$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchCourseFromMarketAct
        substitute.self_made = substitute.intent.getBooleanExtra("self_made", substitute.self_made)
    }
}
