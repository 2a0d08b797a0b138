/*
 * Fills MyGroupListActivity's four string fields and its group list from the launching intent's
 * extras when ARouter injects that activity. Each extra's key matches its field name.
 */
package lms2.xz.act.app_v4.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList

import lms2.xz.act.app_v4.account.bean.Group

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `MyGroupListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = o as MyGroupListActivity
        activity.mobile =
            activity.intent.getStringExtra("mobile")
        activity.area_num =
            activity.intent.getStringExtra("area_num")
        activity.code =
            activity.intent.getStringExtra("code")
        activity.token =
            activity.intent.getStringExtra("token")
        // A missing "data" extra yields null, and MyGroupListActivity then builds no rows.
        activity.data =
            activity.intent.getSerializableExtra("data") as ArrayList<Group>?
    }
}
