/*
 * Copies the launch intent's "id" extra into AfterLearnExamResultActivity.id when ARouter injects
 * the activity, keeping the field's current value when the extra is missing.
 */
package lms2.xz.act.app_v4.module.exam

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AfterLearnExamResultActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AfterLearnExamResultActivity
    substitute.id = substitute.intent.getIntExtra("id", substitute.id)
  }
}
