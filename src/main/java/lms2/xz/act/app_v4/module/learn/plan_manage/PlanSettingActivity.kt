/*
 * Shows the final plan-editing step, where the user sets a completion standard, an optional
 * certificate and optional tags. The plan comes either injected through ARouter or fetched by id,
 * and initUiState copies it into the form and into the cert, labels and completion_type fields.
 * Taps open wheel dialogs for the completion type and the certificate, or start
 * SelectTagsActivity, whose result returns through onActivityResult. btSure validates the form,
 * builds a JSON body, then calls setPlan and then finishPlanEdit in sequence. The loading flag
 * blocks repeated submits until a request ends.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseBarActivity

import lms2.xz.act.app_v4.bean.Cert
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.fragments.WheelSelectFragment
import lms2.xz.act.app_v4.module.learn.bean.Label
import lms2.xz.act.app_v4.module.learn.bean.Plan4Edit
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.costom.OnThrottleClickListener
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityPlanSettingBinding

/**
 * 其他设置
 */
@Route(path = "/plan/create?step=4")
class PlanSettingActivity:BaseBarActivity(),View.OnClickListener {

    lateinit var binding:ActivityPlanSettingBinding
    /**
     * Plan id filled by ARouter.inject from the route extras and sent with every request on this
     * screen.
     */
    @JvmField
    @Autowired
    var id:Int = 0
    /**
     * When a plan is passed in, onCreate uses it directly and skips the getPlanEditInfo request.
     */
    @JvmField
    @Autowired(required = false)
    var plan: Plan4Edit? = null

    /**
     * Guards against double submission: btSure sets it just before setPlan, and error or
     * completion callbacks clear it; both the click listener and btSure check it.
     */
    var loading = false
    /**
     * Wheel labels for the completion standard; a label at position i is stored and sent as
     * completion_type i + 1, so the second entry maps to 2.
     */
    var types = arrayListOf("视频看完","完成课后练习","通过课后练习")
    /**
     * Zero-based index into certs of the chosen certificate, used to preselect the certificate
     * wheel; stays 0 when no fetched certificate matches certification_id.
     */
    var certificationIdType = 0
    var cert:Cert?=null
    var certs:ArrayList<Cert>? = null
    var labels:ArrayList<Label>?= null
    var completion_type: Int? = 0 // 完成方式类型，对应 types 下标 + 1
    /**
     * Kept as text so it can be compared with each fetched certificate id after toString.
     */
    var certification_id: String = "0" // 证书id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before id and plan are read further down in onCreate.
        ARouter.getInstance().inject(this)
        binding=ActivityPlanSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))
        binding.btSure.setOnClickListener(object :OnThrottleClickListener(){
            override fun onThrottleClick(v: View) {
                if(!loading){
                    btSure()
                }
            }
        })
        binding.tvPreview?.setOnClickListener(this)
        binding.etCert?.setOnClickListener(this)
        binding.llSelectCert?.setOnClickListener(this)
        binding.etTags?.setOnClickListener(this)
        binding.llSelectTags?.setOnClickListener(this)

        // initUiState checks this box from code, which also runs this listener and reveals the
        // certificate row and preview link.
        binding.cbHasCert?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.llSelectCert?.visibility = View.VISIBLE
                binding.tvPreview?.visibility = View.VISIBLE
            }else {
                binding.llSelectCert?.visibility = View.GONE
                binding.tvPreview?.visibility = View.GONE
            }
        }

        binding.cbHasTags?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.llSelectTags?.visibility = View.VISIBLE
            else binding.llSelectTags?.visibility = View.GONE
        }
        // initUiState runs only when the response carries non-null data; otherwise the form keeps
        // its defaults.
        if (plan == null) {
            Net.getInstance().apiService.getPlanEditInfo(id)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : NESubscriber<BR<Plan4Edit>>(this){
                    override fun onSuccess(t: BR<Plan4Edit>?) {
                        t?.data?.let { initUiState(it) }
                    }
                })
        }else {
            plan!!.let { initUiState(it) }
        }
    }

    internal fun initUiState(plan: Plan4Edit) {
        // 0 hides the completion row; 1 shows it greyed with no click listener, so it cannot be
        // changed; 2 shows dark text and makes it open the wheel. Other values show the row with
        // no listener.
        if (plan.completion_type_power == 0) {
            binding.llCompletionType?.visibility = View.GONE
        } else {
            binding.llCompletionType?.visibility = View.VISIBLE
            if (plan.completion_type_power == 1) {
                binding.tvCompletionType?.setTextColor(0xFFB1B1B3.toInt())
                binding.etCompletionType?.setTextColor(0xFFB1B1B3.toInt())
            } else if (plan.completion_type_power == 2) {
                binding.tvCompletionType?.setTextColor(0xFF252D34.toInt())
                binding.etCompletionType?.setTextColor(0xFF252D34.toInt())

                binding.etCompletionType?.setOnClickListener(this)
                binding.llCompletionType?.setOnClickListener(this)
            }
        }
        // The !! throws if completion_type is null; a positive value picks its label by position,
        // e.g. 3 shows the third entry of types.
        if (plan.completion_type!! > 0) {
            completion_type = plan.completion_type
            binding.etCompletionType.setText(types[plan.completion_type!! - 1])
        }

        plan.let { it ->
            if(it.is_set_certification?:0 == 1){
                cert = Cert(it.certification_id, it.certification_title)
                binding.cbHasCert.isChecked = true
                binding.etCert.setText(it.certification_title)
                certification_id = it.certification_id.toString()
            }
            // Leaves only this let block when the plan has no label list.
            if(it.label==null)return@let
            if(it.label!!.size>0){
                labels = it.label
                binding.cbHasTags.isChecked = true
                binding.etTags.setText(getTiles(it.label!!))
            }
        }

    }

    /**
     * Joins label names with 、, e.g. names A, B, C give A、B、C; an empty list gives an empty
     * string.
     */
    private fun getTiles(applys:ArrayList<Label>):String{
        val buffer = StringBuffer()
        for (i in applys.indices) {
            buffer.append(applys[i].name);
            if (i != applys.size - 1) {
                buffer.append("、");
            }
        }
        return buffer.toString()

    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setLeftIcon(R.drawable.back){
            onBackPressed()
        }
        setTitle("其他设置")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_preview -> {
                if (cert != null) {
                    // Opens the certificate template preview for the selected certificate id; does
                    // nothing until a certificate is chosen.
                    ARouter.getInstance().build("/cert/template")
                        .withInt("id", cert?.certification_id!!)
                        .withBoolean("template", true)
                        .navigation()
                }
            }
            R.id.ll_completion_type,
            R.id.et_completion_type -> {
                val dialog = WheelSelectFragment("课程完成标准", types)
                val typeList = types.toList()
                // Preselects the wheel from the label currently shown.
                if (!TextUtils.isEmpty(binding.etCompletionType?.text)) {
                    val s_type = binding.etCompletionType?.text?.toString()

                    dialog.select = typeList.indexOf(s_type)
                }
                // A stored completion_type above 1 then overrides that, e.g. 3 selects index 2; a
                // value of 1 keeps the text-based choice.
                if (completion_type != null && 1 < completion_type!!) { // 保存选择
                    dialog.select = completion_type!!.minus(1)
                }

                dialog.pos = View.OnClickListener {
                    val select = dialog.selectedItem
                    // The wheel index is zero-based, so it is stored plus one to match the
                    // server's completion_type.
                    completion_type = dialog.select + 1
                    binding.etCompletionType?.setText(select)
                    dialog.dismiss()
                }
                dialog.show(supportFragmentManager, "completion")
            }
            R.id.ll_select_cert,
            R.id.et_cert -> {
                // The first tap fetches the certificate list and caches it in certs. An empty list
                // shows no dialog and leaves certs null, so the next tap fetches again.
                if (certs == null) {
                    Net.getInstance().apiService.certs
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : NESubscriber<BR<PageBean<Cert>>>(this){
                            override fun onSuccess(t: BR<PageBean<Cert>>?) {
                                val data = t?.data?.list ?: return
                                if(data.size>0){
                                    certs = data
                                    for (i in data.indices) {
                                        // Finds the position of the certificate loaded from the
                                        // plan so the wheel opens on it.
                                        if (certification_id == data.get(i).certification_id.toString())
                                            certificationIdType = i
                                    }
                                    showSelectCertDialog(certs!!)
                                }
                            }
                        })
                }else{
                    showSelectCertDialog(certs!!)
                }
            }
            R.id.ll_select_tags,
            R.id.et_tags -> {
                // Sends the current labels so the tag screen can start with them; request code 1
                // is matched in onActivityResult.
                val intent = Intent(this, SelectTagsActivity::class.java)
                if(labels!=null) intent.putParcelableArrayListExtra("labels",labels!!)
                startActivityForResult(intent,1)
            }
        }
    }

    private fun btSure() {
        if(loading) return
        //传递留存数据
        val json = JsonObject()
        val typeList = types.toList()
        // 证书类型
        if(binding.cbHasCert.isChecked){
            if(cert == null){
                showToast("请选择证书")
                return
            }
            json.addProperty("is_set_certification", "1")
            json.addProperty("certification_id", cert?.certification_id)
        }else{
            json.addProperty("is_set_certification", "0")
        }
        // 完成方式
        val s_type = binding.etCompletionType?.text?.toString()

        // The sent completion_type comes from the position of the shown text in types, not from
        // the completion_type field; an empty text omits the key.
        if (!TextUtils.isEmpty(s_type)) {
            json.addProperty("completion_type", typeList.indexOf(s_type) + 1)
        }
        // 标签
        if(binding.cbHasTags.isChecked){
            if(labels==null){
                showToast("请选择标签")
                return
            }
            if(labels!!.size<=0){
                showToast("请选择标签")
                return
            }
            val array = JsonArray()
            // Only label ids are sent, in list order, as the label_id array.
            labels?.forEach { it ->
                array.add(it.id)
            }
            json.add("label_id", array)
        }



        // Set only after all validation passes, so an early return never leaves the screen locked.
        loading = true
        Net.getInstance().apiService.setPlan(id, json)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<JsonObject>>(this) {
                override fun onSuccess(t: BR<JsonObject>?) {
                    // Runs only after setPlan succeeds. Its success reports RESULT_OK and closes
                    // the screen, and its error or completion clears loading.
                    Net.getInstance().apiService.finishPlanEdit( id).compose(RxUtil.applySchedulers())
                        .subscribe(object: NESubscriber<BR<JsonObject>>(this@PlanSettingActivity){
                            override fun onSuccess(t: BR<JsonObject>?) {
                                showToast("发布成功!")
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                loading = false
                            }

                            override fun onCompleted() {
                                super.onCompleted()
                                loading = false
                            }
                        })

                }

                // A setPlan failure clears loading so the user can retry; on success loading stays
                // set until finishPlanEdit ends.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loading = false
                }
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode==1){
            // The tag screen returns its list under the key data; a null list clears labels and
            // leaves the shown text as it was.
            labels = data?.getParcelableArrayListExtra("data")
            labels?.let {
                binding.etTags?.setText(getTiles(labels!!))
            }
        }
    }

    internal fun showSelectCertDialog(data: ArrayList<Cert>) {
        var dialog = WheelSelectFragment("选择证书", data)
        if (cert != null) {
            dialog.select = data.indexOf(cert!!)
        }
        // The wheel opens on certificationIdType, the index found during the fetch or kept from
        // the last pick.
        dialog.select = certificationIdType
        dialog.pos = View.OnClickListener {
            // Stores the picked certificate and its index so the preview and the next dialog use
            // them.
            cert = dialog.selectedItem
            certificationIdType = dialog.select
            binding.etCert?.setText(cert?.certification_title)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "cert")
    }

    override fun onDestroy() {
        // Clears the shared checked_person list kept on AddPeopleActivity when this screen is
        // destroyed.
        AddPeopleActivity.checked_person?.clear()
        super.onDestroy()
    }

    /**
     * Back always reports RESULT_CANCELED and closes without saving.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
