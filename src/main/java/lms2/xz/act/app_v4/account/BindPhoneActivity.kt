/*
 * Screen for binding a phone number or changing it, chosen by the injected bind flag. The send
 * button is enabled only while StrUtil.isMobileNO accepts the picked area code and the typed
 * number. Sending asks for a "bind_mobile" SMS code and, once the server accepts, starts a
 * 60-second countdown that blocks resending. Confirming passes the typed code and the mobile and
 * area_num saved at send time to VerificationCodeActivity.bindMobile or changeMobile.
 */
package lms2.xz.act.app_v4.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.StrUtil
import java.util.Timer
import java.util.TimerTask
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityBindPhoneBinding

@Route(path = "/login/bind_phone")
class BindPhoneActivity : BaseBarActivity(), View.OnClickListener {

    /**
     * When true, the toolbar shows a skip action.
     */
    @Autowired
    @JvmField
    var skipable : Boolean? = false;
    /**
     * True binds a new number and false changes the current one. It is unwrapped with !!, so it
     * must stay non-null.
     */
    @Autowired
    @JvmField
    var bind : Boolean? = false;
    /**
     * Used only on the change path, passed to changeMobile.
     */
    @Autowired
    @JvmField
    var old_mobile: String? ="";

    /**
     * Built on the first area tap and reused after that.
     */
    var areaDialog: AlertDialog? = null
    /**
     * Dialog labels; item i sets area[i], so this resource array must follow the same order as
     * area.
     */
    lateinit var des: Array<kotlin.String>


    private lateinit var binding: ActivityBindPhoneBinding

    /**
     * Cancels any running countdown first, so two timers never tick at once. It ticks every second
     * after a one-second delay: seconds 60 gives 59 on the first tick, and the sixtieth tick
     * reaches 0 and allows sending again.
     */
    fun resetTimer(){
        timer?.cancel()
        timer=Timer()
        seconds=60
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Counts down on the timer thread and posts the text changes to the UI thread.
                val left = --seconds
                if (left <= 0) cancel()
                binding.phone.tvSend.post {
                    if(left==0){
                        sendable=true
                        binding.phone.tvSend.text="重新发送"
                        timer?.cancel()
                    }else{
                        sendable=false
                        binding.phone.tvSend.text="重新发送("+left+")"
                    }
                }
            }
        }, 1000,1000)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_left -> finish()
            R.id.tv_right -> {
                ARouter.getInstance().build("/app/main")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
                finish()
            }
            R.id.tv_area -> if (areaDialog == null) {
                areaDialog = AlertDialog.Builder(this)
                        .setTitle("选择地区")
                        .setItems(des) {
                            // area[i] begins with "+", so substring(1) removes it before the
                            // number is checked.
                            _, i -> binding.phone.tvArea.text = area[i];
                            binding.phone.tvSend.isEnabled=StrUtil.isMobileNO(area[i].substring(1), binding.phone.etPhone.text.toString())
                        }.create()
                areaDialog!!.show()
            }else  areaDialog!!.show()

            R.id.tv_send -> {
                // False while the countdown runs, so taps are ignored until it reaches zero.
                if(sendable) {
                    mobile=binding.phone.etPhone.text.toString()
                    // Drops the leading "+" from the area label, so "+852" becomes "852".
                    area_num=binding.phone.tvArea.text.subSequence(1, binding!!.phone.tvArea.text.length).toString()
                    if (TextUtils.isEmpty(mobile) || !StrUtil.isMobileNO(area_num, mobile)) {
                        showToast("请输入正确的手机号码",R.drawable.toast_faild)
                    } else {

                        val obj=JsonObject()
                        obj.addProperty("scenario","bind_mobile")
                        obj.addProperty("mobile",mobile)
                        obj.addProperty("area_num",area_num)
                        Net.getInstance().apiService.sendVerifyCode(obj)
                                .compose(RxUtil.applySchedulers())
                                .subscribe(object : PBNESubscriber<BR<JsonObject>>(this) {
                                    override fun onStart() {
                                        super.onStart()
                                        showProgressDialog("短信发送中")
                                    }

                                    override fun onSuccess(t: BR<JsonObject>?) {
                                        // The countdown starts only after the server accepts; on
                                        // failure the button stays sendable.
                                        resetTimer()
                                    }

                                    override fun onCompleted() {
                                        super.onCompleted()
                                        dismissProgressDialog()
                                    }

                                })
                    }
                }
            }
            R.id.bt_sure -> {
                // Uses the mobile and area_num saved at the last send, not the number now in the
                // field.
                val code=binding.code.etVerify.text.toString()
                if(bind!!){
                    VerificationCodeActivity.bindMobile(this,
                            code,
                            "bind_mobile",
                            area_num,mobile
                    )
                }else{
                    VerificationCodeActivity.changeMobile(this,
                            code,
                            "change_mobile",
                            area_num,mobile,
                            old_mobile
                    )
                }
            }
            R.id.tv_right -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    var timer:Timer?=null;
    /**
     * Remaining countdown seconds; resetTimer sets it to 60.
     */
    var seconds=60;
    var sendable=true;
    var area_num=""
    var mobile=""
    /**
     * Area codes with "+"; the index matches the des labels.
     */
    val area="+86,+852,+853,+886".split(",").toTypedArray()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Checks the number again after each edit, using the area code shown now.
        binding.phone.etPhone?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                binding.phone.tvSend.isEnabled=StrUtil.isMobileNO(binding.phone.tvArea.text.subSequence(1, binding.phone.tvArea.text.length).toString(), s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Must run before setToolbar, which reads skipable and bind.
        ARouter.getInstance().inject(this)
        setToolbar(findViewById(R.id.toolbar))
        des=resources.getStringArray(R.array.phone_type_des)
        binding.phone.tvSend?.setOnClickListener(this)
    }

    /**
     * Uses binding, so it depends on onCreate having inflated binding first.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setLeftIcon(R.drawable.ic_close, this)
        if (skipable!!) {
            setRightText("跳过", this)
        }
        if(bind!!){
            setTitle("绑定手机号")
        }else{
            setTitle("修改手机号")
            binding.phone.etPhone.setHint("输入新手机号")
        }
         tv_right?.setOnClickListener(this);
        binding.btSure.setOnClickListener(this)

        binding.phone.tvArea.setOnClickListener(this)
    }

    override fun onDestroy() {
        // Stops the timer so no tick posts text updates after the screen is gone.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // Passes request code 1 with RESULT_OK on to the caller and closes this screen.
            1->if(resultCode== Activity.RESULT_OK){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
