/*
 * Binds JSON resource objects to module rows. Cover, lock state and the required tag are chosen
 * from module_type and from fields read through the helper functions beside this class. Every bind
 * first resets the limit panel, the tag and the title colour. Each module_type branch then turns
 * on only what applies, so recycled rows keep no state from earlier items.
 */
package lms2.xz.act.app_v4.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import lms2.xz.act.libs.R

/**
 *
 * @param module_type 为 1 时才支持限制
 */
class PlanResourceListAdapter(var module_type: Int? = 1, var more_options: Boolean? = false, data: ArrayList<JsonObject>): BaseQuickAdapter<JsonObject, BaseViewHolder>(
    R.layout.item_resource_in_module, data),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tv_ext)
    }


    override fun convert(helper: BaseViewHolder, item: JsonObject) {
        helper.setGone(R.id.ll_limit, true)
        helper.setGone(R.id.tv_compulsory, true)
        helper.setTextColor(R.id.tv_title, 0xFF252D34.toInt())
        val iv_lock:ImageView? = helper.getViewOrNull(R.id.iv_lock)
        helper.getViewOrNull<ImageView>(R.id.iv_cover)?.run {
            // Type 3 always shows a fixed drawable instead of the item's cover.
            if (module_type == 3){
                Glide.with(this@PlanResourceListAdapter.context).load(R.drawable.img_ks).into(this)
            }else{
                Glide.with(this@PlanResourceListAdapter.context).load(item.getCover()).into(this)
            }
        }
        helper.setText(R.id.tv_title, item.getTitle())
            .setText(R.id.tv_subs,item.getSubTitle())
            .setText(R.id.tv_more,"${getCredit(item)}完成人数")
            .setText(R.id.tv_ext, "${getFinishNum(item)}/${getTotalNum(item)}")
        if(module_type==1){//里面只有课程的时候才支持限制
            var timeType = getTimeStatus(item)
            // A missing time_status reads as 2 and so never locks; status 3 locks only when
            // more_options is true.
            if (timeType==1 || (timeType==3 && more_options!!)) {
                helper.setVisible(R.id.ll_limit, true)
                helper.setTextColor(R.id.tv_title, 0xFF888A8C.toInt())
                iv_lock?.visibility=View.VISIBLE
            } else {
                iv_lock?.visibility=View.GONE
            }
            // A missing is_compulsory reads as 1, so items without the field show the tag.
            if (1==getIsCompulsory(item)){
                helper.setVisible(R.id.tv_compulsory, true)
                helper.setText(R.id.tv_compulsory, "必修")
            }

        }
        if(module_type==5){//文档显示必修
            if (1==getIsCompulsory(item)){
                helper.setVisible(R.id.tv_compulsory, true)
                helper.setText(R.id.tv_compulsory, "必修")
            }

        }

    }



}
