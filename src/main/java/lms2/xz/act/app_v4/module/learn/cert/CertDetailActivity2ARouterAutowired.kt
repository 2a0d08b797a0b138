/*
 * Fills CertDetailActivity2's injected fields from its launch intent: params and title take the
 * string extras, and are null when they are missing, while id keeps its current value unless an
 * int "id" extra exists.
 */
package lms2.xz.act.app_v4.module.learn.cert

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class CertDetailActivity2ARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CertDetailActivity2
        substitute.params = substitute.intent.getStringExtra("params")
        substitute.id = substitute.intent.getIntExtra("id", substitute.id!!)
        substitute.title = substitute.intent.getStringExtra("title")
    }
}
