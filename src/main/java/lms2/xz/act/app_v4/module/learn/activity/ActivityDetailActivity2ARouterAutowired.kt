/*
 * Copies the route extras into ActivityDetailActivity2's fields when ARouter.inject runs. Each
 * extra falls back to the field's current value, except params, which becomes null when absent.
 */
package lms2.xz.act.app_v4.module.learn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActivityDetailActivity2$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ActivityDetailActivity2
        // The `!!` defaults rely on the field initializers having already run.
        substitute.activityId = substitute.intent.getIntExtra("id", substitute.activityId!!)
        substitute.hidden = substitute.intent.getBooleanExtra("hidden", substitute.hidden!!)
        substitute.params = substitute.intent.getStringExtra("params")
        substitute.hideSign = substitute.intent.getBooleanExtra("hideSign", substitute.hideSign)
    }
}
