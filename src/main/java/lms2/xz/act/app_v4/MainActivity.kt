package lms2.xz.act.app_v4

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import edu.melvora.swant.baselib.common.adapter.FragmentsPagerAdapter
import edu.melvora.swant.baselib.common.base.BaseRouteActivity
import lms2.xz.act.app_v4.module.ForkActivity
import lms2.xz.act.app_v4.module.fragments.AppsFragmentV2
import lms2.xz.act.app_v4.module.fragments.HomeFragment
import lms2.xz.act.app_v4.module.fragments.MessageFragment
import lms2.xz.act.app_v4.module.fragments.MineFragment
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityMainV4Binding

/**
 * 主页：首页、学习、消息、我的四个标签；extra "index" 选中标签，data 为深度链接时打开对应页面
 */
@Route(path = "/app/main")
class MainActivity : BaseRouteActivity() {

    lateinit var binding: ActivityMainV4Binding
    val homeFragment = HomeFragment()
    private val tabs = intArrayOf(R.id.rb_home, R.id.rb_learn, R.id.rb_message, R.id.rb_mine)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainV4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = FragmentsPagerAdapter(supportFragmentManager)
        adapter.addFragment(homeFragment, "首页")
        adapter.addFragment(AppsFragmentV2(), "学习")
        adapter.addFragment(MessageFragment(), "消息")
        adapter.addFragment(MineFragment(), "我的")
        binding.vp.offscreenPageLimit = tabs.size - 1
        binding.vp.adapter = adapter
        binding.vp.forbidScroll(true)
        binding.rg.setOnCheckedChangeListener { _, checkedId ->
            val index = tabs.indexOf(checkedId)
            binding.vp.setCurrentItem(index, false)
            // the pager never hides the home tab, so its banner autoplay follows the selection here
            if (homeFragment.view != null) homeFragment.onHiddenChanged(index != 0)
        }
        // HomeFragment loads only when asked: on its first resume
        homeFragment.need_refresh = true
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        selectTab(intent.getIntExtra("index", 0))
        intent.data?.let {
            ForkActivity.handleHttp(this, it.toString().replace("xianzhilms", "http"), false)
        }
    }

    fun selectTab(index: Int) {
        binding.rg.check(tabs[index.coerceIn(0, tabs.size - 1)])
    }

    /** HomeFragment starts the relearn screen for result 1 on this activity. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        homeFragment.onActivityResult(requestCode, resultCode, data)
    }
}
