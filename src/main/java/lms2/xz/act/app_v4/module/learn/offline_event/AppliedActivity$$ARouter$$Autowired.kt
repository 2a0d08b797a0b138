/*
 * Reads the "json_list" string extra from the activity's launching intent and assigns it to the
 * activity's json_list field; the activity calls ARouter inject in onCreate to trigger it.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AppliedActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        val substitute = `object` as AppliedActivity
        substitute.json_list = substitute.intent.getStringExtra("json_list")
    }
}
