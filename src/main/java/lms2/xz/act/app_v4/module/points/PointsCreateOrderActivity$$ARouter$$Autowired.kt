/*
 * Copies launch extras into PointsCreateOrderActivity's fields when ARouter injects it: the image
 * URL, the goods id and a serializable detail map. goods_id keeps its current value, 0 by default,
 * when that extra is absent. detail becomes null when its extra is missing.
 */
package lms2.xz.act.app_v4.module.points

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PointsCreateOrderActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target: PointsCreateOrderActivity = `object` as PointsCreateOrderActivity
    target.image = target.intent.getStringExtra("image")
    target.goods_id = target.intent.getIntExtra("goods_id", target.goods_id)
    target.detail = target.getIntent().getSerializableExtra("detail") as (java.util.HashMap<String, @JvmWildcard Any>)?
  }
}
