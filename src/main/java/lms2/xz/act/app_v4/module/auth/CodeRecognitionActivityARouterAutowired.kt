/*
 * Copies the lecture_id, plan_id and has_learn extras from the launching Intent into the
 * activity's fields. Each field keeps its current value when its extra is missing.
 */
package lms2.xz.act.app_v4.module.auth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class CodeRecognitionActivityARouterAutowired : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CodeRecognitionActivity
    // The default is the field's own value, so a missing extra leaves lecture_id at its declared
    // 0.
    substitute.lecture_id = substitute.getIntent().getIntExtra("lecture_id", substitute.lecture_id)
    substitute.plan_id = substitute.getIntent().getIntExtra("plan_id", substitute.plan_id)
    substitute.has_learn = substitute.getIntent().getIntExtra("has_learn", substitute.has_learn)
  }
}
