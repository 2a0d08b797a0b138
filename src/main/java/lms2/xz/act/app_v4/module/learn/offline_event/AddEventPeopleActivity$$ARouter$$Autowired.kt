/*
 * Copies the activity_id, step, edit and regain extras from the target AddEventPeopleActivity's
 * launch intent into its fields, keeping each field's current value when its extra is absent,
 * after looking up ARouter's SerializationService.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddEventPeopleActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService : SerializationService ? = null

  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val t = target as AddEventPeopleActivity
    t.activity_id = t.intent.getIntExtra("activity_id", t.activity_id)
    t.step = t.intent.getIntExtra("step", t.step)
    t.edit = t.intent.getBooleanExtra("edit", t.edit)
    t.regain = t.intent.getBooleanExtra("regain", t.regain)
  }
}
