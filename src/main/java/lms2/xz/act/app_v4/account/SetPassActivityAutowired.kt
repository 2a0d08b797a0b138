/*
 * Copies the string extras token, mobile, area_num, scenario, code and old_password from
 * SetPassActivity's launching intent into the matching fields when ARouter injects that activity.
 */
package lms2.xz.act.app_v4.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetPassActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as SetPassActivity
        target.token = target.intent.getStringExtra("token")
        target.mobile = target.intent.getStringExtra("mobile")
        target.area_num = target.intent.getStringExtra("area_num")
        // An absent extra yields null, which replaces the field's initial value, such as
        // scenario's setPassword.
        target.scenario = target.intent.getStringExtra("scenario")
        target.code = target.intent.getStringExtra("code")
        target.old_password = target.intent.getStringExtra("old_password")
    }
}
