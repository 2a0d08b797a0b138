package edu.melvora.swant.baselib.common.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import edu.melvora.swant.baselib.R

/**
 * 含有ToolBar的Activity基类：标题栏取自页面include的toolbar布局（tv_title、iv_left、tv_right、iv_right）
 */
open class BaseBarActivity : BaseActivity() {
    var tool: View? = null
    var tv_title: TextView? = null
    var iv_left: ImageView? = null
    var tv_right: TextView? = null
    var iv_right: ImageView? = null

    open fun setToolbar(tool: View) {
        this.tool = tool
        tv_title = tool.findViewById(R.id.tv_title)
        iv_left = tool.findViewById(R.id.iv_left)
        tv_right = tool.findViewById(R.id.tv_right)
        iv_right = tool.findViewById(R.id.iv_right)
    }

    /** 页面代码设置过标题（页面默认的标题是应用名，不作标题栏标题） */
    private var titled = false

    override fun setTitle(title: CharSequence?) {
        titled = true
        super.setTitle(title)
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        if (titled) tv_title?.text = title
    }

    /**
     * 显示左侧返回键，默认点击关闭页面
     */
    fun enableBackIcon(l: View.OnClickListener = View.OnClickListener { finish() }) {
        iv_left?.visibility = View.VISIBLE
        iv_left?.setOnClickListener(l)
    }

    fun setLeftIcon(resId: Int, l: View.OnClickListener) {
        iv_left?.visibility = View.VISIBLE
        iv_left?.setImageResource(resId)
        iv_left?.setOnClickListener(l)
    }

    fun setRightText(text: String, l: View.OnClickListener) {
        tv_right?.visibility = View.VISIBLE
        tv_right?.text = text
        tv_right?.setOnClickListener(l)
    }

    fun setRightText(text: String, colorRes: Int, l: View.OnClickListener) {
        setRightText(text, l)
        tv_right?.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    fun setRightIcon(resId: Int, l: View.OnClickListener) {
        iv_right?.visibility = View.VISIBLE
        iv_right?.setImageResource(resId)
        iv_right?.setOnClickListener(l)
    }
}
