/*
 * Fills the five autowired fields of the intro screen from the launching Intent's integer extras.
 * Each field keeps its current value as the default when its extra is missing.
 */
package lms2.xz.act.app_v4.module.auth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class FaceRecognitionActivityARouterAutowired : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FaceRecognitionActivity
    substitute.lecture_id = substitute.getIntent().getIntExtra("lecture_id", substitute.lecture_id)
    substitute.plan_id = substitute.getIntent().getIntExtra("plan_id", substitute.plan_id)
    // If the caller sends no time extra, time stays 0, and the type 1 text would state a minimum
    // of 0 seconds.
    substitute.time = substitute.getIntent().getIntExtra("time", substitute.time)
    substitute.has_learn = substitute.getIntent().getIntExtra("has_learn", substitute.has_learn)
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
  }
}
