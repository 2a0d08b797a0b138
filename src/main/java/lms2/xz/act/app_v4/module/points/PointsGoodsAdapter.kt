/*
 * Binds each points-mall goods item into a list row: title, points cost, an optional reference
 * price, the exchanged count and a cover image loaded with Glide. Mixing in LoadMoreModule lets
 * the list page in more items.
 */
package lms2.xz.act.app_v4.module.points

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import edu.melvora.swant.baselib.util.UiUtil
import lms2.xz.act.app_v4.module.points.bean.PointsGoods
import lms2.xz.act.libs.R

class PointsGoodsAdapter(data: ArrayList<PointsGoods>) : BaseQuickAdapter<PointsGoods, BaseViewHolder>(R.layout.item_points_mall_goods, data), LoadMoreModule {
    override fun convert(vh: BaseViewHolder, item: PointsGoods) {
        vh.setText(R.id.tv_title, item.product_name)
        vh.setText(R.id.tv_cost, "" + item.score_price)
        // A null or empty price sets the reference-price text to empty instead of skipping it, so
        // a recycled row never keeps the previous item's price.
        if (TextUtils.isEmpty(item.price))
            vh.setText(R.id.tv_ckj, "")
        else
            vh.setText(R.id.tv_ckj, "参考价：¥" + item.price)
        vh.setText(R.id.tv_ydh, "已兑换：" + item.sell_num)

        val isIv = vh.getView<ImageView>(R.id.iv_cover)
        // CenterInside runs before RoundedCorners, so the 5 dp corner radius is cut from the
        // already-scaled image.
        Glide.with(context)
            .load(item.image)
            .apply(
                RequestOptions().transforms(
                    CenterInside(),
                    RoundedCorners(UiUtil.dp2px(context, 5))
                )
            )
            .into(isIv)
    }
}
