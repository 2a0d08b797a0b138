/*
 * Copies the "project_id" intent extra into ProjectIntroduceActivity.project_id, keeping the
 * field's current value (0 by default) when the extra is missing. ARouter's inject call in the
 * activity's onCreate runs this class.
 */
package lms2.xz.act.app_v4.module.learn.project

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProjectIntroduceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ProjectIntroduceActivity
        substitute.project_id = substitute.getIntent().getIntExtra("project_id", substitute.project_id)
    }
}
