/*
 * Shows one group membership of the user and lets them log into it or leave it. ARouter injects
 * group, area_num, mobile, code and token, and onCreate copies the group's fields onto labels. The
 * login button and the toolbar's right icon both reach onClick. Login calls enterGroup, and the
 * icon opens a full-screen popup whose cover and cancel views dismiss it. Its quit view posts
 * quitCompany, then returns RESULT_OK and finishes. The companion also holds helpers that save
 * company info through UserInfoKeeper and open a bind-phone screen by action string.
 */
package lms2.xz.act.app_v4.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.ClickProxy
import edu.melvora.swant.baselib.common.base.BaseActivity
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.account.bean.Group
import lms2.xz.act.app_v4.account.bean.LoginInfo
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityGroupDetailBinding
import lms2.xz.act.sharedpreferences.UserInfoKeeper
import lms2.xz.act.sharedpreferences.UserInfoKeeper.USER_TYPE
import lms2.xz.act.util.SPUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Route(path = "/login/group_list/detail")
class GroupDetailActivity : BaseBarActivity(), View.OnClickListener {

    private lateinit var binding: ActivityGroupDetailBinding
    /**
     * Set at the end of onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var popupWindow: PopupWindow
    companion object {
        /**
         * Sends a request only when group is non-null and its type is 2; any other type returns
         * with no request and no feedback. On success the returned login is stored via
         * AccountLoginActivityV4.keepUser. The main screen then opens with CLEAR_TASK and
         * NEW_TASK, which drops this screen and the rest of the task.
         */
        fun enterGroup(
            context: BaseActivity,
            group: Group?,
            area_num:String?,
            mobile:String?,
            code:String?,
            token:String?){
            group?.apply {
                if (type == 2) {
                    var obj = JsonObject()
                    obj.addProperty("token", token)
                    // student_id comes from the group and the token travels in the request body.
                    Net.getInstance().apiService.selectToken(student_id, obj)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object :
                            NESubscriber<BR<LoginInfo>>(context) {
                            override fun onSuccess(t: BR<LoginInfo>?) {
                                AccountLoginActivityV4.keepUser(t?.data)
                                ARouter.getInstance().build("/app/main")
                                    .withFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                    .navigation()
                            }
                        })
                }
            }
        }
        /**
         * Always writes App_v4.token as the user token, and the !! throws NullPointerException if
         * it is null. company_id and company_name are put into the map only when present in data;
         * a missing key is simply left out of what UserInfoKeeper receives.
         */
        fun saveInfos(context: Context,data:HashMap<String,String>){
            var map: MutableMap<USER_TYPE, String> = HashMap<UserInfoKeeper.USER_TYPE, String>()
            map[USER_TYPE.TYPE_USER_TOKEN] = App_v4.token!!
            var id:String? = data.get("company_id")
            var name:String? = data.get("company_name")
            if (id!=null){
                map[USER_TYPE.TYPE_COMPANY_ID] = id
            }
            if (name!=null){
                map[USER_TYPE.TYPE_COMPANY_NAME] = name
            }
            UserInfoKeeper.setUserInfo(context, map)
        }
        /**
         * Stores the phone under "phone", then starts an activity by an implicit action string,
         * passing isBindPhone true and the same phone as type_param.
         */
        fun jumpBind(context: Context,phone:String?){
            SPUtils.put("phone",phone)
            val intent =  Intent("lms2.xz.act.mvp.view.activity.more.LoginBindCompanyActivity")
            intent.putExtra("isBindPhone", true)
            intent.putExtra("type_param", phone)
            context.startActivity(intent)
        }
    }

    /**
     * Filled by ARouter.inject in onCreate from the route's extras, and stays null when the caller
     * did not pass it.
     */
    @JvmField
    @Autowired
    var group: Group? = null

    @JvmField
    @Autowired
    var area_num: String? = null
    @JvmField
    @Autowired
    var mobile: String? = null
    @JvmField
    @Autowired
    var code: String? = null
    @JvmField
    @Autowired
    var token: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val view = findViewById<View>(R.id.toolbar)
        setToolbar(view)
        // Injection happens before the group is read below, so the labels see the values passed
        // through the route.
        ARouter.getInstance().inject(this)
        // With no group, the four labels keep whatever text the layout gives them.
        group?.apply {
            binding.tvGroupName?.apply {
                text = company_name
            }
            binding.tvPartName?.apply {
                text = department_name
            }
            binding.tvUserName?.apply {
                text = name
            }
            binding.tvJob?.apply {
                text = post_name
            }
        }
        // The login tap goes through a ClickProxy built around this activity, and onClick handles
        // it under bt_login.
        binding.btLogin.setOnClickListener(ClickProxy(this))
        var contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout_group_detail, null)
         // All three clickable views in the popup report to this activity's onClick.
         contentView.findViewById<TextView>(R.id.tv_cover).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_quit).setOnClickListener(this)
        // MATCH_PARENT in both directions makes the popup cover the screen, so tv_cover spans the
        // area around the menu and dismisses it when tapped.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
 // 设置背景
 popupWindow.setBackgroundDrawable(BitmapDrawable())
    // 设置点击外部可消失
    popupWindow.setOutsideTouchable(true)
    popupWindow.setTouchable(true)
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
        // The right icon's listener is this activity, so its clicks are handled in onClick.
        setRightIcon(R.drawable.icon_more, this)

    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.bt_login->{
                enterGroup(this,group,area_num,mobile,code,token)
            }
            R.id.iv_right->{
                // The root view only anchors the window, and the popup is placed at the bottom
                // with zero offsets.
                popupWindow.showAtLocation(
                    findViewById<View>(R.id.root), // 使用任何现有视图作为父视图
                    Gravity.BOTTOM,
                    0, 0 // 额外的 x 和 y 坐标
                )
            }
            R.id.tv_cancel,R.id.tv_cover->{
                popupWindow.dismiss()
            }
            R.id.tv_quit->{
               // Sends the group's id as company_id along with its type, student_id and the
               // injected token; with a null group, Gson records those three as JSON null.
               var obj = JsonObject().apply {
                    addProperty("company_id",group?.id)
                    addProperty("type",group?.type)
                    addProperty("student_id",group?.student_id)
                    addProperty("token",token)
                }
                // The network call runs on the io scheduler and its callbacks run on the main
                // thread, so the toast and finish happen on the UI thread.
                Net.getInstance().apiService.quitCompany(obj)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NESubscriber<BR<JsonObject>>(this){
                        override fun onSuccess(t: BR<JsonObject>?) {
                            showToast("退出成功")
                            // RESULT_OK tells the screen that opened this one that the group was
                            // left.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                    })
            }
        }
    }
}
