/*
 * Lets a user redeem a points-shop product: it builds an order form from a detail map, keeps the
 * quantity within the limits that map sets and posts the order. The map comes from a launch extra
 * or, when absent, is fetched by goods_id; initView then fills the texts, delivery choices and
 * consignee defaults. count is the shared quantity: the text watcher and the plus/minus buttons
 * change it, refreshUI recomputes the cost and button states from it, and submit sends it. ARouter
 * injection must run before detail is checked, since that call is what sets detail, image and
 * goods_id.
 */
package lms2.xz.act.app_v4.module.points

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.baselib.util.UiUtil

import kotlin.math.min

import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPointsCreateOrderBinding

@Route(path = "/app/points/buy")
class PointsCreateOrderActivity : BaseBarActivity(), View.OnClickListener {

    lateinit var binding: ActivityPointsCreateOrderBinding
    @Autowired
    @JvmField
    var image: String? = ""

    @Autowired
    @JvmField
    var goods_id = 0

    /**
     * Product detail keyed by field name; numeric entries are always read through StrUtil.safeInt.
     */
    @Autowired
    @JvmField
    var detail: HashMap<String, Any>? = null
    /**
     * Quantity being ordered, starting at 1; every change made by the watcher or the buttons is
     * followed by refreshUI.
     */
    var count = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointsCreateOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        // 依赖注入
        ARouter.getInstance().inject(this)

        // Without a detail extra the map is loaded by goods_id. Until it arrives, the quantity
        // handlers below do nothing, because each one is guarded by detail?.let.
        if (detail != null) {
            initView(detail)
        } else {
            Net.getInstance().mobileService.getCashInfo(goods_id)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : PBNESubscriber<BR<HashMap<String, Any>>>(this){
                        override fun onSuccess(info: BR<HashMap<String, Any>>?) {
                            Log.d("get cashInfo", info?.data.toString())
                            detail=info?.data
                            initView(detail!!)
                        }
                    })
        }

        // The tlSmsMsg block is shown only while the mail option (rb_yj) is checked.
        binding.rgHtCollectGoods.setOnCheckedChangeListener { _, checkedId ->
            if(checkedId == R.id.rb_zt) { // 自提
                binding.tlSmsMsg.visibility = View.GONE
            } else if(checkedId == R.id.rb_yj) {// 邮寄
                binding.tlSmsMsg.visibility = View.VISIBLE
            }
        }

        binding.btReduce.setOnClickListener(this)
        binding.btAdd.setOnClickListener(this)
        binding.btSubmit.setOnClickListener(this)
        binding.etCount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(!TextUtils.isEmpty(s.toString())){
                    // A leading zero is removed by rewriting the text, which runs this watcher
                    // again with the shorter value. For example "05" becomes "5" and is then
                    // clamped on the second pass.
                    if(s.toString().startsWith("0")&&s.toString().length>1){
                        binding.etCount.setText(s.toString().substring(1))
                    }else{
                        detail?.let {
                            // Non-numeric or overflowing text counts as Int.MAX_VALUE. The cap is
                            // the smallest of the affordable amount, the remaining per-user
                            // allowance and the stock, each limit used only when its flag is 1,
                            // and never below 1. Example: 300 points at price 50 gives 6, and
                            // surplus_num 4 lowers it to 4, so typing 9 rewrites the field to 4.
                            var input = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                            var allow = min(input,maxValue(detail!!))
                            if(StrUtil.safeInt(detail!!["is_limit_single_sell_num"])==1){
                                allow=min(allow,StrUtil.safeInt(detail!!["surplus_num"]))
                            }
                            if(StrUtil.safeInt(detail!!["is_limit_store_num"])==1) {
                                allow=min(allow,StrUtil.safeInt(detail!!["store_num"]))
                            }
                            allow = maxOf(allow, 1)
                            if(input> allow){
                                count = allow
                                binding.etCount.setText("$allow")
                            } else if (input<= 0) {
                                count = 1
                                binding.etCount.setText("1")
                            } else {
                                count = input
                            }
                            refreshUI(detail!!,count)
                        }
                    }
                }
            }

        })
    }
    /**
     * Loads the cover from image, fills the read-only texts and prefills the consignee fields.
     * When only one delivery method is enabled, it shows and checks just that radio; with both or
     * neither enabled, the radios keep their layout state. It ends with refreshUI so the buttons
     * match count.
     */
    private fun initView(detail:HashMap<String,Any>?){
        Glide.with(this)
                .load(image)
                .apply(RequestOptions().transforms( CenterInside(), RoundedCorners(UiUtil.dp2px(this@PointsCreateOrderActivity, 5))))
                .into(binding.ivCover)
        detail?.let {
            binding.tvName.setText(detail["product_name"].toString())

            // Lines are added only for limits that are switched on and present, so the text can
            // start with a newline when the stock line is skipped.
            var infoStr=""
            if(StrUtil.safeInt(detail["is_limit_store_num"])==1&& detail["store_num"]!=null){
                infoStr+="库存：${StrUtil.safeInt(detail["store_num"])}"
            }
            if(StrUtil.safeInt(detail["is_limit_single_sell_num"])==1&&detail["limit_single_sell_num"]!=null){
                infoStr+="\n单人兑换上限：${StrUtil.safeInt(detail["limit_single_sell_num"])}"
            }
            infoStr+="\n我已兑换：${StrUtil.safeInt(detail["buy_num"])}"
            binding.tvInfo.setText(infoStr)
            binding.tvScorePrice.text = "${StrUtil.safeInt(detail["score_price"])} 积分"
            var limitNumStr = ""
            if(StrUtil.safeInt(detail["is_limit_single_sell_num"])==1||StrUtil.safeInt(detail["is_limit_store_num"])==1){
                limitNumStr = "剩余可兑：${StrUtil.safeInt(detail["surplus_num"])}"
            }
            binding.tvExcLimitNum.setText(limitNumStr)
            binding.tvUserScore.setText("${StrUtil.safeInt(detail["surplus_score"])} 积分")
            binding.tvCost.setText("${detail["score_price"]}")
            binding.etName.setText(detail["consignee_name"]?.toString() ?: "")
            binding.etPhone.setText(detail["consignee_phone"]?.toString() ?: "")
            binding.etAddress.setText(detail["consignee_address"]?.toString() ?: "")

            if(!(StrUtil.safeInt(detail["delivery_itself"])==1&&StrUtil.safeInt(detail["delivery_express"])==1)){
                if(StrUtil.safeInt(detail["delivery_itself"])==1) {
                    binding.rbZt.visibility = View.VISIBLE
                    binding.rbZt.isChecked = true
                    binding.rbYj.visibility = View.GONE
                }else if(StrUtil.safeInt(detail["delivery_express"])==1){
                    binding.rbYj.visibility = View.VISIBLE
                    binding.rbYj.isChecked=true
                    binding.rbZt.visibility = View.GONE
                    // tlSmsMsg is shown directly here because, when detail came as an extra,
                    // initView runs before the checked-change listener is attached in onCreate.
                    binding.tlSmsMsg.visibility= View.VISIBLE
                }
            }

            refreshUI(detail,count)
        }
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        setTitle("下单")
    }

    /**
     * The plus and minus buttons rely on refreshUI disabling them at the limits: minus at 1, plus
     * when one more unit breaks a limit. So they move count by one without checks of their own.
     * The setText also runs the watcher, which clamps the value again.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.bt_reduce->{
                detail?.let {
                    count--
                    binding.etCount.setText("$count")
                    binding.etCount.clearFocus()
                    refreshUI(detail!!,count)
                }
            }
            R.id.bt_add->{
                detail?.let {
                    count++
                    binding.etCount.setText("$count")
                    binding.etCount.clearFocus()
                    refreshUI(detail!!,count)
                }
            }
            // Submit sends the product id and count. delivery_option 2 (mail) adds the typed
            // consignee fields, while 1 (pickup) sends none. On success the activity sets
            // RESULT_OK, finishes and opens the /order/list route.
            R.id.bt_submit->{
                val param = JsonObject()
                param.addProperty("product_id",goods_id)
                param.addProperty("buy_num",count)

                if(binding.rbYj.isChecked) {
                    param.addProperty("delivery_option",2)
                    param.addProperty("consignee_name",binding.etName.text.toString())
                    param.addProperty("consignee_phone",binding.etPhone.text.toString())
                    param.addProperty("consignee_address",binding.etAddress.text.toString())
                } else {
                    param.addProperty("delivery_option",1)
                }

                Net.getInstance().apiService.createOrder(param)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : PBNESubscriber<BR<JsonObject>>(this){
                            override fun onSuccess(response: BR<JsonObject>?) {
                                setResult(RESULT_OK)
                                finish()
                                ARouter.getInstance().build("/order/list").navigation()
                            }
                        })
            }
        }
    }

    fun affordable(detail:HashMap<String,Any>,count:Int) : Boolean {
        return count<= maxValue(detail)
    }

    /**
     * Units the user's points can buy, using integer division: 250 points at price 60 gives 4. A
     * price of 0 returns a fixed 1000, which also keeps the division from running with a zero
     * divisor.
     */
    fun maxValue(detail:HashMap<String,Any>) : Int {
        return if(StrUtil.safeInt(detail["score_price"])==0) 1000 else StrUtil.safeInt(detail["surplus_score"]) / StrUtil.safeInt(detail["score_price"])
    }

    /**
     * The cost is price times count. Plus stays enabled only if count+1 passes the stock, per-user
     * and points checks. Submit needs the current count to be affordable and, when the per-user
     * limit is on, surplus_num above 0.
     */
    private fun refreshUI(detail:HashMap<String,Any>,count:Int){
        binding.tvCost.setText("${StrUtil.safeInt(detail["score_price"])*count}")
        binding.btReduce.isEnabled=count>1
        binding.btAdd.isEnabled=storeReady(detail,count+1)&&kdh(detail,count+1)&&affordable(detail,count+1)
        binding.btSubmit.isEnabled=affordable(detail,count)&&(StrUtil.safeInt(detail["is_limit_single_sell_num"])!=1||StrUtil.safeInt(detail["surplus_num"])>0)
    }
    private fun storeReady(detail:HashMap<String,Any>,count:Int):Boolean{
        // True when the stock flag is 0, or when store_num is present and count fits within it;
        // e.g. store_num 3 allows a count of at most 3.
        return StrUtil.safeInt(detail["is_limit_store_num"])==0||(detail["store_num"]!=null&& count<= StrUtil.safeInt(detail["store_num"]))
    }
    private fun kdh(detail:HashMap<String,Any>,count:Int): Boolean {
        // True when the per-user limit is off, surplus_num is missing, or count is within
        // surplus_num.
        return StrUtil.safeInt(detail["is_limit_single_sell_num"])!=1||detail["surplus_num"]==null||count<= StrUtil.safeInt(detail["surplus_num"])
    }
}
