/*
 * Binds answer-sheet cells, each showing an Entity's content with a background chosen by two
 * flags. The adapter-wide isResult picks between result mode and answering mode, and each Entity's
 * isRight then picks the drawable within that mode.
 */
package lms2.xz.act.app_v4.module.exam.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.libs.R

class SubmitCardAdapter(data: MutableList<Entity>) : BaseQuickAdapter<SubmitCardAdapter.Entity, BaseViewHolder>(R.layout.item_submit_card, data) {

    var isResult: Boolean=false;

    /**
     * Only stores the flag. Rows already bound keep their old look until they are bound again.
     */
    fun setIsResult(isResult: Boolean) {
        this.isResult = isResult
    }

    override fun convert(helper: BaseViewHolder, item: Entity) {
        helper.getViewOrNull<TextView>(R.id.tv)?.let {
            it.text = item.content
            // Result mode uses white text with a right or wrong background. Otherwise the text is
            // dark, and isRight picks the plain card over the empty one.
            if(isResult){
                it.setTextColor(context.resources.getColor(R.color.color_white));
                if(item.isRight){
                    it.setBackgroundResource(R.drawable.bg_item_submit_card_right)
                } else {
                    it.setBackgroundResource(R.drawable.bg_item_submit_card_wrong)
                }
            }else{
                it.setTextColor(context.resources.getColor(R.color.color_black_091522_85));
                if(item.isRight){
                    it.setBackgroundResource(R.drawable.bg_item_submit_card)
                }else{
                    it.setBackgroundResource(R.drawable.bg_item_submit_card_empty)
                }
            }
        }
    }

    /**
     * Cell model: content may be null, and isRight defaults to false.
     */
    class Entity{
        var content: String? = null
        var isRight: Boolean = false
    }
}
