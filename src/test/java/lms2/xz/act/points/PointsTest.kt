/*
 * These tests cover the points pages: the balance and paged records, the mall's sorting and
 * paging, search, a goods' detail, exchanging goods and the order tabs. Most checks wait on the
 * screens' own data lists (`adapter.data`, `datas`) rather than on text. Exchange results are
 * confirmed against the server through `api` after the screens finish. Each exchange lowers both
 * the points balance and the goods' stock, which later tests read.
 */
package lms2.xz.act.points

import android.widget.Button
import com.google.gson.JsonObject
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.H5_HOST
import lms2.xz.act.app_v4.module.BusinessWebActivity
import lms2.xz.act.app_v4.module.points.MyOrdersActivity
import lms2.xz.act.app_v4.module.points.MyPointsActivity
import lms2.xz.act.app_v4.module.points.PointsCreateOrderActivity
import lms2.xz.act.app_v4.module.points.PointsGoodsDetailActivity
import lms2.xz.act.app_v4.module.points.PointsMallActivity
import lms2.xz.act.app_v4.module.points.PointsMallSearchActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.plans.see
import lms2.xz.act.plans.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** My points, the points mall (sort, paging, search), a goods' detail, exchanging it, and my orders. */
class PointsTest : JobTest() {

    /**
     * A getter, so each use reads `Net.instance` as it is at that moment.
     */
    private val api get() = Net.instance.apiService

    @Test
    fun myPointsShowsTheLevelTheBalanceAndThePagedRecords() {
        // Reached through the main screen's tabs rather than a route.
        openMain()
        host.tap("我的").tap("我的积分")
        val screen = host.waitForActivity(MyPointsActivity::class.java)
        host.see("学习达人").see("860").see("超过了80%")
        // The first page holds at least 20 records.
        host.waitFor("the first page of records") { screen.adapter!!.data.size >= 20 }
        assertEquals("兑换定制帆布袋", screen.adapter!!.data.first().action_name)
        host.see("兑换定制帆布袋")
        // Scrolling to the last row asks for the next page; a total of 24 means the second page
        // held 4.
        screen.binding.recycler.scrollToPosition(screen.adapter!!.itemCount - 1)
        host.waitFor("the second page of records") { screen.adapter!!.data.size == 24 }

        host.tap("规则")
        val web = host.waitForActivity(BusinessWebActivity::class.java)
        // The URL is the failure message, so a wrong address shows in the report.
        assertTrue(web.url, web.url.startsWith("$H5_HOST/pages/integral/rules"))
    }

    @Test
    fun theMallFromTheHomeScreenSortsAndPages() {
        openMain().waitFor("the home feed") { host.find("积分商城") != null }
        host.tap("积分商城")
        val mall = host.waitForActivity(PointsMallActivity::class.java)
        // The first page is 20 goods, with the newest first.
        host.waitFor("the newest goods first") { mall.datas.size == 20 && mall.datas[0].product_name == "定制保温杯" }
        mall.binding.recycler.scrollToPosition(mall.adapter!!.itemCount - 1)
        // 22 in all, so the second page held 2.
        host.waitFor("the second page") { mall.datas.size == 22 }

        // The sort label is tapped, then the option.
        host.tap("最新上架").tap("低价优先")
        // back at page 1, in the new order (the list still scrolled to its end loads page 2 again)
        host.waitFor("the cheapest first") { mall.datas.size >= 20 && mall.datas[0].product_name == "笔记本" }
        // The label now reads 低价优先, so that is what is tapped to reach 高价优先.
        host.tap("低价优先").tap("高价优先")
        host.waitFor("the dearest first") { mall.datas.size >= 20 && mall.datas[0].product_name == "蓝牙耳机" }

        host.tap("订单").waitForActivity(MyOrdersActivity::class.java)
    }

    @Test
    fun searchingTheMall() {
        signIn()
        open("/app/points/mall")
        host.waitForActivity(PointsMallActivity::class.java)
        host.tap("sv_root")
        val search = host.waitForActivity(PointsMallSearchActivity::class.java)
        host.type("et_search", "耳机").enter("et_search")
        // The whole list of names is compared, so any extra match fails too.
        host.waitFor("the goods found") { search.datas.map { it.product_name } == listOf("蓝牙耳机") }
        host.tap("蓝牙耳机").waitForActivity(PointsGoodsDetailActivity::class.java)
        host.back().waitForActivity(PointsMallSearchActivity::class.java)

        host.type("et_search", "不存在的商品").enter("et_search")
        // A search with no match shows the empty text.
        host.see("暂无内容")
        // The earlier result is gone from the list.
        assertTrue(search.datas.isEmpty())
    }

    @Test
    fun goodsDetailShowsStockPriceAndWhetherItCanBeExchanged() {
        signIn()
        open("/app/points/goods") { it.withInt("id", 1) }
        host.waitForActivity(PointsGoodsDetailActivity::class.java)
        host.see("定制保温杯").see("库存数：5").see("参考价 ¥59.00").see("316不锈钢内胆，容量450ml。")
        // With stock left, the button is enabled and reads 兑换.
        assertTrue((host.find("bt_dh") as Button).isEnabled)
        assertEquals("兑换", (host.find("bt_dh") as Button).text)

        // sold out
        open("/app/points/goods") { it.withInt("id", 3) }
        host.see("定制帆布袋").see("库存数：0")
        // At zero stock the button is disabled and its text changes.
        assertFalse((host.find("bt_dh") as Button).isEnabled)
        assertEquals("暂无可兑", (host.find("bt_dh") as Button).text)
    }

    @Test
    fun exchangingGoodsTakesThePointsAndTheStockAndListsTheOrder() {
        signIn()
        open("/app/points/goods") { it.withInt("id", 1) }
        host.waitForActivity(PointsGoodsDetailActivity::class.java)
        host.see("库存数：5").tap("兑换")
        host.waitForActivity(PointsCreateOrderActivity::class.java)
        // Shows a balance of 860 and a price of 300 before mail delivery is chosen.
        host.see("860 积分").see("300 积分").tap("邮寄")
        // After choosing 邮寄, the address field already holds the address.
        assertEquals("北京市海淀区中关村大街1号", host.current!!.findViewById<android.widget.EditText>(lms2.xz.act.libs.R.id.et_address).text.toString())
        host.tap("提交")

        val orders = host.waitForActivity(MyOrdersActivity::class.java)
        // The 4 existing orders plus the new one make 5, with the new one first.
        host.waitFor("the new order first") { orders.datas.size == 5 && orders.datas[0].product_name == "定制保温杯" }
        // The mail choice is recorded as `delivery_option` 2.
        assertEquals(2, orders.datas[0].delivery_option)
        // `stack` holds weak references; neither the detail screen nor the order screen may remain
        // once the orders list shows.
        assertTrue(host.stack.none { it.get() is PointsGoodsDetailActivity || it.get() is PointsCreateOrderActivity })
        // 860 − 300 = 560.
        assertEquals(560, api.userScore.toBlocking().first().data!!.surplus_score)
        // The stock drops from 5 to 4.
        assertEquals(4, api.getPointsGoodsDetail(1).toBlocking().first().data!!.store_num)
    }

    @Test
    fun aCountTooLongForANumberIsCappedAtWhatTheUserMayStillExchange() {
        signIn()
        open("/app/points/goods") { it.withInt("id", 1) }
        host.waitForActivity(PointsGoodsDetailActivity::class.java)
        host.tap("兑换")
        val count = host.waitForActivity(PointsCreateOrderActivity::class.java)
            .findViewById<android.widget.EditText>(lms2.xz.act.libs.R.id.et_count)
        // Eleven digits exceed an Int's maximum of 2147483647, so the text can't be read as an
        // Int.
        count.setText("99999999999")
        // the points cover 2, and one of the 2 a user may exchange is taken
        assertEquals("1", count.text.toString())
    }

    @Test
    fun anOrderForMorePointsThanTheBalanceIsRefused() {
        signIn()
        open("/app/points/goods") { it.withInt("id", 2) }
        host.waitForActivity(PointsGoodsDetailActivity::class.java)
        host.see("蓝牙耳机").tap("兑换")
        host.waitForActivity(PointsCreateOrderActivity::class.java)
        host.see("860 积分")
        // meanwhile 300 points go on another exchange: 560 are left for an 800-point goods
        api.createOrder(JsonObject().apply {
            addProperty("product_id", 1); addProperty("buy_num", 1); addProperty("delivery_option", 1)
        }).toBlocking().first()
        // Drains the toasts seen so far, so only ones after the submit are matched.
        host.newToasts()
        host.tap("提交").toast("积分不足，无法兑换")
        // The refused order leaves the order screen open.
        assertTrue(host.current is PointsCreateOrderActivity)
        // The refusal took no points: the balance is still 560.
        assertEquals(560, api.userScore.toBlocking().first().data!!.surplus_score)
    }

    @Test
    fun myOrdersByTabAndConfirmingThePickUp() {
        signIn()
        open("/order/list")
        val orders = host.waitForActivity(MyOrdersActivity::class.java)
        // All four orders show before any tab is chosen.
        host.waitFor("all orders") { orders.datas.size == 4 }
        tab(orders, "待发货").waitFor("the order to ship") { orders.datas.map { it.product_name } == listOf("定制保温杯") }
        tab(orders, "已取消").waitFor("the cancelled order") { orders.datas.map { it.product_name } == listOf("签字笔套装") }
        tab(orders, "待提取").waitFor("the order to pick up") { orders.datas.map { it.product_name } == listOf("定制帆布袋") }
        // A pick-up order shows its code.
        host.see("提取码：482913")

        // Confirming the pick-up goes through a dialog.
        host.tap("bt_tq").see("是否确认已提取？").tap("确认")
        // Once confirmed, the order leaves the 待提取 list.
        host.waitFor("nothing left to pick up") { orders.datas.isEmpty() }
        // The picked-up order is listed under 已完成 ahead of the order already there.
        tab(orders, "已完成").waitFor("the picked-up order done") { orders.datas.map { it.product_name } == listOf("定制帆布袋", "笔记本") }
    }

    /** Taps the orders' tab [name] (the rows' status texts read the same). */
    private fun tab(orders: MyOrdersActivity, name: String) =
        (0 until orders.tab.tabCount).map { orders.tab.getTabAt(it)!! }.first { it.text == name }.view.performClick().let { host.pump() }
}
