/*
 * Copies the "id" int extra into PointsGoodsDetailActivity.goodsId when ARouter injects that
 * activity. A missing extra keeps the field's current value.
 */
package lms2.xz.act.app_v4.module.points

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PointsGoodsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than PointsGoodsDetailActivity fails this cast.
        val substitute = target as PointsGoodsDetailActivity
        substitute.goodsId = substitute.intent.getIntExtra(
            "id",
            substitute.goodsId
        )
    }
}
