/*
 * Builds the "mine" tab: a profile header above a fixed menu list, where each tap opens a native
 * route or a web page. Every resume reloads the user's home info. The answer fills the header and
 * also writes permissions and account fields into App_v4's shared fields, which other screens such
 * as plan management read. The raw user map is kept in info and passed on to the user-info and
 * settings screens once it has loaded.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import edu.melvora.swant.baselib.common.base.BaseFragment
import edu.melvora.swant.baselib.util.StrUtil
import edu.melvora.swant.util.ScreenUtil
import java.io.Serializable
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.MainActivity
import lms2.xz.act.app_v4.bean.Menu
import lms2.xz.act.app_v4.bean.struct.UserHomePageInfo
import lms2.xz.act.app_v4.module.openWebView
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.HeadMineLayoutBinding
import lms2.xz.act.libs.databinding.MineFragmentBinding

/**
 * 我的：头像、姓名、学分/课程/时长/排名与菜单；加载用户信息时记下权限等用户状态
 */
class MineFragment : BaseFragment() {

    lateinit var binding: MineFragmentBinding
    lateinit var head: HeadMineLayoutBinding
    /**
     * The user_info map from the last successful load; while it is null, the avatar and settings
     * routes open without it.
     */
    var info: HashMap<String, Any?>? = null

    /**
     * Rows in display order. The first number is the tag that onMenuClick switches on, and a
     * resource id of 0 keeps the icon set in the row layout.
     */
    val menus = arrayListOf(
        Menu(1, "我的课程", 0),
        Menu(2, "我的证书", 0),
        Menu(3, "我的积分", 0),
        Menu(4, "学习统计", 0),
        Menu(5, "意见反馈", 0),
        Menu(6, "帮助中心", R.drawable.icon_help),
        Menu(7, "设置", 0)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MineFragmentBinding.inflate(inflater, container, false)
        v = binding.root
        // Inflated without a parent because the adapter attaches it as its header view.
        head = HeadMineLayoutBinding.inflate(inflater, null, false)
        binding.llToolbar.setPadding(0, ScreenUtil.getStatusBarHeight(context), 0, 0)
        val adapter = object : BaseQuickAdapter<Menu, BaseViewHolder>(R.layout.item_mine_menu, menus) {
            override fun convert(holder: BaseViewHolder, item: Menu) {
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_summary, item.summary)
                if (item.resId != 0) holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.resId)
            }
        }
        adapter.addHeaderView(head.root)
        // The row's tag, not its position, picks the action, so reordering menus keeps each row's
        // behaviour.
        adapter.setOnItemClickListener { _, _, position -> onMenuClick(menus[position].tag) }
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter

        head.ivScan.setOnClickListener { ARouter.getInstance().build(Const.PATH.ACTIVITY_QRCODE).navigation() }
        head.ivAvatar.setOnClickListener { withInfo(ARouter.getInstance().build(Const.PATH.ACTIVITY_USER_INFO)).navigation() }
        head.tvCredit.setOnClickListener { ARouter.getInstance().build(Const.PATH.ACTIVITY_POINTS).navigation() }
        head.tvLearnNum.setOnClickListener { openWebView("我的课程", Const.URL.LEARN_COURSES) }
        head.tvLearnTime.setOnClickListener { openWebView("学习时长", Const.URL.LEARN_TIME) }
        head.tvRank.setOnClickListener { openWebView("排行榜", Const.URL.RANK) }
        // Switches the hosting main activity to tab 2; under any other host the safe cast yields
        // null and the tap does nothing.
        binding.ivMessage.setOnClickListener { (activity as? MainActivity)?.selectTab(2) }
        return binding.root
    }

    /**
     * Reloading on each resume refreshes the header and the shared user state every time the
     * fragment comes back.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Tags 1 to 7 match the menus list; any other tag does nothing. Courses and points can also be
     * reached from the header counters.
     */
    private fun onMenuClick(tag: Int) {
        when (tag) {
            1 -> openWebView("我的课程", Const.URL.LEARN_COURSES)
            2 -> openWebView("我的证书", Const.URL.CERT_LIST)
            3 -> ARouter.getInstance().build(Const.PATH.ACTIVITY_POINTS).navigation()
            4 -> openWebView("学习统计", Const.URL.SCORE)
            5 -> openWebView("意见反馈", Const.URL.FEEDBACK)
            6 -> openWebView("帮助中心", Const.URL.HELP_CENTER_URL)
            7 -> withInfo(ARouter.getInstance().build(Const.PATH.ACTIVITY_SETTING)).navigation()
        }
    }

    /**
     * Adds the user map under "info" only after it has loaded; the cast holds because info is a
     * HashMap, which is Serializable.
     */
    private fun withInfo(card: com.alibaba.android.arouter.facade.Postcard) =
        if (info != null) card.withSerializable("info", info as Serializable) else card

    fun initData() {
        Net.getInstance().apiService.userInfo
            .compose(RxUtil.applySchedulers())
            .subscribe(object : NESubscriber<BR<UserHomePageInfo>>(this) {
                override fun onSuccess(t: BR<UserHomePageInfo>?) {
                    // An answer without data changes nothing, so the previous header and shared
                    // fields stay.
                    val data = t?.data ?: return
                    info = data.user_info
                    // the user's state, as the Flutter home keeps it (FMainActivity onGetUserIndexInfo)
                    App_v4.permission = data.permission
                    App_v4.is_authentication = StrUtil.safeInt(info?.get("is_authentication"))
                    // The map holds untyped JSON values, so strings and booleans are taken with
                    // as?, which gives null when a value is missing or has another type.
                    App_v4.avatar = info?.get("avatar") as? String
                    App_v4.user_id = StrUtil.safeInt(info?.get("user_id"))
                    App_v4.mobile = info?.get("mobile") as? String
                    App_v4.is_course_class = info?.get("is_course_class") as? Boolean
                    // Stays null when the answer carries no rating_config.
                    App_v4.rating_status = data.rating_config?.status

                    head.tvName.text = StrUtil.safeString(info?.get("name"))
                    head.tvSubs.text = StrUtil.safeString(info?.get("company_name"))
                    // Loads the avatar url stored just above, showing the default portrait while
                    // it loads.
                    Glide.with(this@MineFragment).load(App_v4.avatar).placeholder(R.drawable.default_portrait).into(head.ivAvatar)
                    // The four counters keep their previous text when stat_data is missing.
                    data.stat_data?.let {
                        head.tvCredit.text = it.credit.toString()
                        head.tvLearnNum.text = it.learn_course.toString()
                        head.tvLearnTime.text = it.learn_duration.toString()
                        head.tvRank.text = it.rank.toString()
                    }
                    // Only an is_show_rank of 0 hides the rank counter; any other value shows it.
                    head.tvRank.visibility = if (data.is_show_rank == 0) View.GONE else View.VISIBLE
                }
            })
    }
}
