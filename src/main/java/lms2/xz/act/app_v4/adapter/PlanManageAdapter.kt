/*
 * Binds plan beans to rows that show creator, status, progress and times, with copy, delete and
 * edit controls. The visibility of those controls depends on two permission flags and an edit-mode
 * switch. The flags and edit are plain properties read on every bind, so changing them affects
 * only rows bound afterwards. Taps on the registered child views go to the host's child click
 * listener and are not handled here.
 */
package lms2.xz.act.app_v4.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.libs.R

class PlanManageAdapter(layoutId:Int,data: MutableList<PlanBean>,var canCreate:Boolean=false,var canDel:Boolean=false): BaseQuickAdapter<PlanBean, BaseViewHolder>(layoutId,data),LoadMoreModule {
    /**
     * Must stay non-null, because convert unwraps it with !! and would throw on null.
     */
    var edit: Boolean? = false
    init {
        addChildClickViewIds(R.id.tv_edit,R.id.cl_root,R.id.iv_copy,R.id.iv_dele)
    }
    override fun convert(helper: BaseViewHolder, item: PlanBean) {
        helper.getViewOrNull<ImageView>(R.id.cover)?.run {
            Glide.with(this@PlanManageAdapter.context).load(item.create_user_avatar).apply(RequestOptions().circleCrop()).into(this)
        }
        // The progress label is hidden while in edit mode, but it keeps its layout space.
        helper.setText(R.id.tv_creater_name,item.create_user_name)
            .setVisible(R.id.tv_progress,!edit!!)
        // Each branch sets visibility explicitly because recycled holders keep whatever an earlier
        // row set.
        if(canCreate){
            helper.setVisible(R.id.iv_copy,true)
            helper.setVisible(R.id.tv_edit,true)
        }else{
            try {
                helper.setVisible(R.id.iv_copy,false)
                helper.setVisible(R.id.tv_edit,false)
            }catch (
                e:Exception
            ){
                e.printStackTrace()
            }
        }
        if(canDel){
            helper.setVisible(R.id.iv_dele,true)
        }else{
            try {
                helper.setVisible(R.id.iv_dele,false)
            }catch (
                e:Exception
            ){
                e.printStackTrace()
            }
        }
        // In edit mode the status text is cleared and the edit control follows canCreate alone,
        // ignoring time_status.
        if(edit!!){
            helper.setText(R.id.tv_status,"")
                ?.setVisible(R.id.tv_edit,canCreate)
        }else{
            // With status 1 or 2, the edit control shows only when canCreate is true and is
            // otherwise removed from layout. Status 3 always hides it. Any other value leaves the
            // visibility set above.
            when(item.time_status){
                1->{
                    helper.setText(R.id.tv_status,"未开始")
                        .setTextColor(R.id.tv_status,0xFF736E6E.toInt())
                        .setTextColor(R.id.tv_progress,0xFF6E7173.toInt())
                    if(canCreate){
                        helper.setVisible(R.id.tv_edit,true)
                    }else{
                        helper.setGone(R.id.tv_edit,true)
                    }
                }
                2->{
                    helper.setText(R.id.tv_status,"进行中")
                        .setTextColor(R.id.tv_status,0xFF13BC8B.toInt())
                        .setTextColor(R.id.tv_progress,0xFF0FBA89.toInt())
                    if(canCreate){
                        helper.setVisible(R.id.tv_edit,true)
                    }else{
                        helper.setGone(R.id.tv_edit,true)
                    }

                }
                3->{
                    helper.setText(R.id.tv_status,"已结束")
                        .setTextColor(R.id.tv_status,0xFFFF5B60.toInt())
                        .setTextColor(R.id.tv_progress,0xFF6E7173.toInt())
                        .setVisible(R.id.tv_edit,false)

                }

            }
        }
        helper.setText(R.id.tv_creater_name,item.create_user_name)
            .setText(R.id.tv_progress,"${item.progress}%")
            .setText(R.id.tv_name,item.plan_title)
            .setText(R.id.tv_department_name,item.department_name)
            // A non-empty time must have at least 16 characters, since substring(0,16) throws
            // otherwise; longer values are cut to their first 16.
            if(TextUtils.isEmpty(item.start_time)){
                helper.setText(R.id.tv_start_time, "")
            }else{
                helper.setText(R.id.tv_start_time,item.start_time?.substring(0,16))
            }

        if(TextUtils.isEmpty(item.end_time)){
            helper.setText(R.id.tv_end_time, "")
        }else{
            helper.setText(R.id.tv_end_time,item.end_time?.substring(0,16))
        }
    }

}
