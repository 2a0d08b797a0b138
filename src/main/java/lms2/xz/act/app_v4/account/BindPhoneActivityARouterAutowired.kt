/*
 * Copies intent extras into BindPhoneActivity's fields when ARouter injects it. The boolean extras
 * fall back to each field's current value. old_mobile is read straight from the intent, so it
 * becomes null when that extra is absent.
 */
package lms2.xz.act.app_v4.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindPhoneActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as BindPhoneActivity
        // The fallback is unwrapped with !!, so the field must be non-null before injection.
        substitute.skipable = substitute.intent.getBooleanExtra("skipable", substitute.skipable!!);
        substitute.bind = substitute.intent.getBooleanExtra("bind",substitute.bind!!);
        substitute.old_mobile = substitute.intent.getStringExtra("old_mobile");
    }

}
