/*
 * Copies the plan_id extra from the launching Intent into the activity's field.
 */
package lms2.xz.act.app_v4.module.auth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class IDCardRecognitionActivityARouterAutowired : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as IDCardRecognitionActivity
    // A missing extra leaves plan_id at its declared 0.
    substitute.plan_id = substitute.getIntent().getIntExtra("plan_id", substitute.plan_id)
  }
}
