/*
 * Binds points-shop order records into a multi-type list: each PointGoodOrder picks one of two row
 * layouts by its item type, and convert fills the shared texts, a rounded cover image, a status
 * label and the views for its delivery method. The status text, the pickup-code row and the
 * consignee/courier block are all chosen from delivery_option and order_status. Each branch sets
 * visibility both ways because rows are recycled between orders. Taps on the two copy texts and
 * the two buttons are registered as child clicks, delivered through the adapter's item-child click
 * listener.
 */
package lms2.xz.act.app_v4.module.points

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import edu.melvora.swant.baselib.util.UiUtil

import lms2.xz.act.app_v4.module.points.bean.PointGoodOrder
import lms2.xz.act.libs.R

class OrderAdapter(datas: ArrayList<PointGoodOrder>) : BaseMultiItemQuickAdapter<PointGoodOrder, BaseViewHolder>(datas) {

    /**
     * Item types 1 and 2 map to the two order row layouts; the type reported by each
     * PointGoodOrder decides which layout its row inflates.
     */
    init {
        addItemType(1, R.layout.item_point_goods_order)
        addItemType(2, R.layout.item_point_goods_order2)
        addChildClickViewIds(R.id.tv_copy, R.id.tv_copy2, R.id.bt_tq, R.id.bt_qx)
    }

    override fun convert(helper: BaseViewHolder, item: PointGoodOrder) {
        helper.setText(R.id.tv_order_time,
                "下单时间：" + item.create_time + "  收货方式：" + if (item.delivery_option == 1) "自提" else "邮寄")
                .setText(R.id.tv_title, item.product_name)
                .setText(R.id.tv_info, "单价：" + item.score_price + "积分\n数量：" + item.buy_num)
        Glide.with(context)
                .load(item.image)
                .apply(RequestOptions().transforms(CenterInside(), RoundedCorners(UiUtil.dp2px(context, 5))))
                .into(helper.getView<ImageView>(R.id.iv_cover))
        val bt_qx = helper.getView<Button>(R.id.bt_qx)
        // getViewOrNull is used because tv_copy2 may be absent from one of the two layouts; the
        // null checks below skip it there.
        val tv_copy2 = helper.getViewOrNull<TextView>(R.id.tv_copy2)
        // Status label: order_status 1 or 4 shows cancelled. Otherwise pickup orders
        // (delivery_option 1) show awaiting pickup whatever their status. Mailed orders show
        // completed for 2 or 3 and awaiting shipment for anything else, e.g. 0 or 5.
        if (item.order_status == 1 || item.order_status == 4) {
            helper.setText(R.id.tv_status, "已取消")
        } else {
            if (item.delivery_option == 1) {
                helper.setText(R.id.tv_status, "待提取")
            } else {
                if (item.order_status == 2) {
                    helper.setText(R.id.tv_status, "已完成")
                } else if (item.order_status == 3) {
                    helper.setText(R.id.tv_status, "已完成")
                } else {
                    helper.setText(R.id.tv_status, "待发货")
                }
            }
        }
        // Pickup orders show the pickup code and hide the options row for statuses 1 to 4, so it
        // stays visible only for other statuses such as 0 or 5.
        if (item.delivery_option == 1) {
            helper.setText(R.id.tv_tqm, "提取码：" + item.order_code)
            val ll_options = helper.getView<LinearLayout>(R.id.ll_options)
            if (item.order_status == 1
                    || item.order_status == 2
                    || item.order_status == 3
                    || item.order_status == 4) {
                ll_options.visibility = View.GONE
            } else {
                ll_options.visibility = View.VISIBLE
            }
        } else {
            // In the mail branch these two views are fetched with getView, which expects them in
            // whichever layout the row uses.
            val tv_pkg_info = helper.getView<TextView>(R.id.tv_pkg_info)
            val tv_company = helper.getView<TextView>(R.id.tv_company)
            helper.setText(R.id.tv_consignee, item.consignee_name + "    " + item.consignee_phone + "\n" + item.consignee_address)
            // For statuses 0, 1, 4 and 5 the tracking number, courier and second copy text are
            // hidden, and the cancel button shows only for 0 and 5. Any other status, e.g. 2,
            // shows the tracking number and courier and hides cancel.
            if (item.order_status == 0
                    || item.order_status == 1
                    || item.order_status == 4
                    || item.order_status == 5) {
                bt_qx.visibility = if (item.order_status == 0 || item.order_status == 5) View.VISIBLE else View.GONE
                tv_pkg_info.visibility = View.GONE
                tv_company.visibility = View.GONE
                if (tv_copy2 != null) {
                    tv_copy2.visibility = View.GONE
                }
            } else {
                bt_qx.visibility = View.GONE
                tv_pkg_info.visibility = View.VISIBLE
                tv_pkg_info.text = "快递单号：" + item.express_no
                tv_company.visibility = View.VISIBLE
                tv_company.text = "快递公司：" + item.express_company
                if (tv_copy2 != null) {
                    tv_copy2.visibility = View.VISIBLE
                }
            }
        }
    }
}
