/*
 * Fills DocumentLearnActivity's id and params from the string extras of the same names on its
 * launching intent. The activity runs this through ARouter inject before reading those fields; a
 * missing extra becomes null.
 */
package lms2.xz.act.app_v4.module.learn.course

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class DocumentLearnActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute =
            target as DocumentLearnActivity?
        substitute!!.id = (substitute.intent.getStringExtra("id"))

        substitute.params = (substitute.intent.getStringExtra("params"))

    }
}
