package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter through the activity's class name, so the name must stay as is
class `SignInOutActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The missing-extra cases differ. A missing relation_id sets the field to null, while a
        // missing isLogOut keeps the field's current value.
        val substitute = `object` as SignInOutActivity?
        substitute!!.relation_id =
            substitute.intent.getSerializableExtra("relation_id") as HashSet<Int>?
        substitute.isLogOut = substitute.intent.getBooleanExtra("isLogOut", substitute.isLogOut)
    }
}
