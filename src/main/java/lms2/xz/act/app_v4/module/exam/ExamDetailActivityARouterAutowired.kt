/*
 * Fills ExamDetailActivity's id from the Intent extra "id". When the extra is missing, the field
 * keeps its current value. It runs when the activity calls ARouter's inject(this).
 */
package lms2.xz.act.app_v4.module.exam

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class ExamDetailActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ExamDetailActivity
        substitute.id = substitute.getIntent().getIntExtra("id", substitute.id)
    }


}
