/*
 * Fills H5LoginEnsureActivity's qrbean from the launching intent whenever ARouter injects that
 * activity.
 */
package lms2.xz.act.app_v4.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import lms2.xz.act.app_v4.bean.QRBean

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `H5LoginEnsureActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any other type, and qrbean becomes null when the "qrbean" parcelable
        // extra is missing.
        val activity = o as H5LoginEnsureActivity
        activity.qrbean =
            activity.intent.getParcelableExtra<QRBean>("qrbean")
    }
}
