/*
 * Lists the groups passed in through ARouter as tappable rows, each showing a company name and a
 * logo. A row tap opens that group's detail route, and the enter button enters the highlighted
 * group. onCreate injects the extras and binds the layout. onResume resumes Glide and rebuilds the
 * rows from data, and onPause pauses Glide again. The login values mobile, area_num, code and
 * token are passed on unchanged to whichever group screen the user opens.
 */
package lms2.xz.act.app_v4.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.util.UiUtil

import java.util.ArrayList

import lms2.xz.act.app_v4.account.bean.Group
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityGroupListBinding

@Route(path = "/login/group_list")
class MyGroupListActivity : BaseBarActivity(), View.OnClickListener {
    @Autowired
    @JvmField
    var mobile: String? = null

    @Autowired
    @JvmField
    var area_num: String? = null

    @Autowired
    @JvmField
    var code: String? = null

    @Autowired
    @JvmField
    var token: String? = null

    @Autowired
    @JvmField
    var data: ArrayList<Group>? = null

    /**
     * The highlighted row, the one "enter" enters.
     */
    var selected_index = 0;

    private lateinit var binding: ActivityGroupListBinding

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so the fields are already set when onResume first builds the
        // list.
        ARouter.getInstance().inject(this)
        binding = ActivityGroupListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        binding.btEnter?.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
    }

    private fun initData() {
        if (data != null) {
            initView(data!!)
        }
    }

    private fun initView(data: ArrayList<Group>) {
        // The list is rebuilt on every onResume, so old rows are cleared first; otherwise
        // returning from a detail screen would duplicate them.
        binding.llGroups.removeAllViews()
        for (i in data.indices) {
            val view = LayoutInflater.from(this@MyGroupListActivity)
                .inflate(R.layout.item_my_group_list, null)
            val tv_name = view.findViewById<TextView>(R.id.tv_name)
            val iv_cover = view.findViewById<ImageView>(R.id.iv_cover)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtil.dp2px(this@MyGroupListActivity, 100)
            )
            val margin = UiUtil.dp2px(this@MyGroupListActivity, 12)
            params.setMargins(0, margin, 0, margin)
            view.layoutParams = params
            tv_name.text = data[i].company_name
            Glide.with(this).load(data[i].logo).into(iv_cover)
            // Each listener captures its own i, so tapping the third row sends data[2] as the
            // "group" extra together with the four login strings.
            view.setOnClickListener {
                ARouter.getInstance().build("/login/group_list/detail").withParcelable("group", data[i])
                    .withString("token", token)
                    .withString("mobile", mobile)
                    .withString("code", code)
                    .withString("area_num", area_num)
                    .navigation()
            }

            binding.llGroups.addView(view)
        }
        // This has to run after all rows are added, since it walks the parent's children; with
        // selected_index at 0 the first row is the checked one.
        initBackground(binding.llGroups)
    }

    private fun initBackground(parent: LinearLayout) {
        val child_count = parent.childCount
        for (j in 0 until child_count) {
            // Only the row at selected_index gets the checked background.
            parent.getChildAt(j).setBackgroundResource(if (j == selected_index) R.drawable.bg_group_list_checked else R.drawable.bg_group_list)
        }
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with resumeRequests in onResume, so logo loads stop while the screen is
        // hidden.
        Glide.with(this).pauseRequests()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.bt_enter -> {
                // The group is null when data is null.
                val group: Group? = data?.get(selected_index)
                GroupDetailActivity.enterGroup(this, group, area_num, mobile, code, token)
            }
            else -> {}
        }
    }
}
