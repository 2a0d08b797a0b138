/*
 * Fills SubmitCardActivity's questionList from the serializable "questionList" extra, and
 * is_result from the boolean "is_result" extra. When the boolean extra is absent, is_result keeps
 * the field's current value of false. It runs when the activity calls ARouter's inject.
 */
package lms2.xz.act.app_v4.module.exam

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import lms2.xz.act.app_v4.module.exam.bean.Question

public class SubmitCardActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SubmitCardActivity
        substitute.questionList = substitute.getIntent().getSerializableExtra("questionList") as ArrayList<Question>
        substitute.is_result = substitute.getIntent().getBooleanExtra("is_result", substitute.is_result)
    }


}
