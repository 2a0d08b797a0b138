/*
 * Copies launch-intent extras into ResReviewActivity's autowired fields; the activity calls this
 * only when it has no saved state.
 */
package lms2.xz.act.app_v4.module.auth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the activity's fields from the launching intent; ARouter finds this class by its name.
 */
class `ResReviewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target: ResReviewActivity = `object` as ResReviewActivity
    // A missing int extra keeps the field's current value, which is 0 before injection.
    target.lecture_id = target.intent.getIntExtra("lecture_id", target.lecture_id)
    target.plan_id = target.intent.getIntExtra("plan_id", target.plan_id)
    target.time = target.intent.getIntExtra("time", target.time)
    target.type = target.intent.getIntExtra("type", target.type)
    target.has_learn = target.intent.getIntExtra("has_learn", target.has_learn)
    // A null string extra keeps the current absPath, which is empty by default.
    target.absPath = target.intent.getStringExtra("absPath") ?: target.absPath
  }
}
