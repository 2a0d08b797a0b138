/*
 * When ARouter injection runs for UserInfoActivity, this fills its info field from the launching
 * intent. It reads the serializable extra "info" as a map with String keys.
 */
package lms2.xz.act.app_v4.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var  serializationService:SerializationService?=null
    override fun inject(target: Any?) {
        var substitute = target as UserInfoActivity
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A missing extra leaves info null.
        substitute.info = substitute.intent.getSerializableExtra("info") as HashMap<String, Any>?
    }

}
