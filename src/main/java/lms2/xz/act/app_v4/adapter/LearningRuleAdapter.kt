/*
 * Binds each TestBean in the credit rule list to a row: its text goes into tv_info, and its color
 * field picks the row's icon.
 */
package lms2.xz.act.app_v4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.module.learn.bean.TestBean
import lms2.xz.act.libs.R

/**
 * 学分规则
 */
class LearningRuleAdapter(layoutId: Int, data: MutableList<TestBean>) : BaseQuickAdapter<TestBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: TestBean) {
    
        helper.setText(R.id.tv_info, item.text)
            
        // Only a color of exactly 1 gets the plain hook icon. Any other value gets the red one.
        if (1 == item.color){
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_rule_hook)
        }else{
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_rule_hook_red)
        }
    }
}
