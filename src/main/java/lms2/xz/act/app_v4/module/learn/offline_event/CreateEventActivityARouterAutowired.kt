/*
 * Copies the route extras into the autowired fields of CreateEventActivity; the ARouter inject
 * call at the start of its onCreate triggers this.
 */
package lms2.xz.act.app_v4.module.learn.offline_event

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class CreateEventActivityARouterAutowired : ISyringe{


    private var serializationService:SerializationService?=null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CreateEventActivity
        substitute.edit = substitute.intent.getBooleanExtra("edit", substitute.edit)
        substitute.regain = substitute.intent.getBooleanExtra("regain", substitute.regain)
        substitute.plan_id = substitute.intent.getIntExtra("plan_id", substitute.plan_id)
        substitute.activity_id = substitute.intent.getIntExtra("activity_id", substitute.activity_id)
        // Boolean and int fields keep their current value when an extra is absent, but plan_title
        // has no default and becomes null.
        substitute.plan_title = substitute.intent.getStringExtra("plan_title")
    }

}
