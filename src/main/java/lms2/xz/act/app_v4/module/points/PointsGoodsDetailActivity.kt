/*
 * Shows a points-mall product and starts its exchange flow. onCreate injects goodsId from the "id"
 * extra. Each onResume reloads the detail by that id and stores it in detail, which the exchange
 * click later reads for the stock-limit flag and the first image. The click fetches cash info,
 * checks stock, then opens "/app/points/buy" for a result with request code 1. A RESULT_OK reply
 * finishes this screen. Both requests register TOAST_CLOSE for response code "4001" through
 * withInterceptor.
 */
package lms2.xz.act.app_v4.module.points

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.util.T
import lms2.xz.act.app_v4.module.points.bean.CashInfo
import lms2.xz.act.app_v4.module.points.bean.PointsGoodsDetail
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.app_v4.net.base.TOAST_CLOSE
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPointsGoodsDetailBinding

/**
 * Other screens reach this activity through this path and pass the goods id as the "id" int extra.
 */
@Route(path = "/app/points/goods")
class PointsGoodsDetailActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityPointsGoodsDetailBinding

    // Filled from the "id" intent extra by the ARouter injector
    @Autowired(name = "id")
    @JvmField
    var goodsId = 0
    /**
     * This stays null until the first successful load. A click before then treats the item as not
     * stock-limited and sends no image.
     */
    var detail: PointsGoodsDetail? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointsGoodsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must happen before the first onResume load so that goodsId holds the extra.
        // When the extra is missing, goodsId stays 0.
        ARouter.getInstance().inject(this)
        binding.ivBack.setOnClickListener(this)
        binding.btDh.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes stock, exchange window and button state, for example
        // after backing out of the buy screen.
        initData()
    }

    private fun initData() {
        Net.instance.apiService.getPointsGoodsDetail(goodsId)
            .compose(RxUtil.applySchedulers())
            .subscribe((object : NESubscriber<BR<PointsGoodsDetail>>(this@PointsGoodsDetailActivity) {
                override fun onSuccess(t: BR<PointsGoodsDetail>?) {
                    if (t?.data != null) {
                        detail = t.data
                        binding.tvPrice.text = "" + t.data?.score_price

                        // With no price, tvRmb keeps whatever text the layout gives it.
                        if (!TextUtils.isEmpty(t.data?.price))
                            binding.tvRmb.text = "参考价 ¥" + t.data?.price

                        binding.tvYdh.text = "已兑换 " + t.data?.sell_num

                        binding.tvName.text = t.data?.product_name

                        // Only is_limit_time == 1 shows the exchange window; any other value
                        // hides the row.
                        val isLimitTime = t.data?.is_limit_time == 1
                        if (isLimitTime) {
                            binding.tvLimitTime.text =
                                "兑换时间：${t.data?.limit_start_time}~${t.data?.limit_end_time}"
                        } else
                            binding.tvLimitTime.visibility = View.GONE

                        // The stock row stays visible only when the item is stock-limited and
                        // store_num is present.
                        val isLimitStoreNum = t.data?.is_limit_store_num == 1
                        if (isLimitStoreNum) {
                            if (t.data?.store_num != null)
                                binding.tvStoreNum.text = "库存数：" + t.data?.store_num
                            else
                                binding.tvStoreNum.visibility = View.GONE
                        } else {
                            binding.tvStoreNum.visibility = View.GONE
                        }

                        // The button state combines stock with rightTime(). A stock-limited item
                        // with store_num 0 is always disabled. Otherwise rightTime() alone decides
                        // between "兑换" (enabled) and "暂无可兑" (disabled). For example, with limit 1,
                        // store_num 3 and rightTime() false, the button is disabled.
                        val rightTime = t.data?.rightTime()!!
                        val isLimitStoreNum2 = t.data?.is_limit_store_num == 1
                        if (isLimitStoreNum2) {
                            if (t.data?.store_num == 0) {
                                binding.btDh.isEnabled = false
                                binding.btDh.text = "暂无可兑"
                            } else {
                                binding.btDh.isEnabled = rightTime
                                binding.btDh.text = if (rightTime) "兑换" else "暂无可兑"
                            }
                        } else {
                            binding.btDh.isEnabled = rightTime
                            binding.btDh.text = if (rightTime) "兑换" else "暂无可兑"
                        }

                        binding.tvIntro.text = t.data?.intro
                        // The banner is only updated for a non-empty list, so an empty list leaves
                        // the banner unchanged.
                        if (t.data?.image_list != null && t.data?.image_list?.size!! > 0) {
                            binding.banner.update(t.data?.image_list)
                        }
                    }
                }
            }).withInterceptor(
                hashMapOf(Pair("4001", TOAST_CLOSE))
            ))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.bt_dh -> {
                // Cash info is fetched fresh on each click, so the stock check uses the current
                // store_num rather than the count from the last detail load.
                Net.instance.apiService.getCashInfo(goodsId)
                    .compose(RxUtil.applySchedulers())
                    .subscribe((object : PBNESubscriber<BR<CashInfo>>(this@PointsGoodsDetailActivity) {
                        override fun onSuccess(t: BR<CashInfo>?) {
                            super.onSuccess(t)
                            val isLimitStoreNum = detail?.is_limit_store_num == 1
                            // The limit flag comes from the loaded detail, but the count comes
                            // from the cash response. With limit 1 and store_num 0 or below, a
                            // toast is shown and navigation is skipped.
                            if (isLimitStoreNum && t?.data?.store_num!! <= 0) {
                                T.show("库存不足")
                                return
                            }
                            var postcard = ARouter.getInstance()
                                .build("/app/points/buy")
                                .withInt("goods_id", goodsId)
                                .withSerializable("detail", Gson().fromJson(Gson().toJson(t?.data), HashMap::class.java))
                            // Only the first detail image is passed on, as the "image" extra.
                            detail?.image_list.let {
                                if(it!=null&&it.size>0)postcard.withString("image",it[0])
                            }
                            // Request code 1 is matched in onActivityResult.
                            postcard.navigation(this@PointsGoodsDetailActivity,1)
                        }
                    }).withInterceptor(
                        hashMapOf(Pair("4001", TOAST_CLOSE))
                    ))
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1 with RESULT_OK closes this screen. Any other result leaves it open, and
        // onResume then reloads the detail.
        if(requestCode==1&&resultCode== RESULT_OK)finish()
    }
}
