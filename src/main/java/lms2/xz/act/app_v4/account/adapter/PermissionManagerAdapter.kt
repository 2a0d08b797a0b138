/*
 * Binds each Permission to a list row showing its description, detail text and, when clear is set,
 * an enabled or not-enabled status. If a sub-setting exists and every listed permission is
 * granted, the row also shows a switch whose state is stored in SharedPreferences under the
 * sub-setting's key.
 */
package lms2.xz.act.app_v4.account.adapter

import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import edu.melvora.swant.util.rxPerm.PermissionUtils
import lms2.xz.act.app_v4.account.bean.Permission
import lms2.xz.act.app_v4.account.hasPermission
import lms2.xz.act.libs.R

class PermissionManagerAdapter(data: ArrayList<Permission>,var sp:SharedPreferences,var rxPermission:RxPermissions) : BaseQuickAdapter<Permission,BaseViewHolder>(R.layout.item_permission,data) {

    init {
        // Taps on the sub-setting container reach the adapter's child-click listener rather than
        // the whole row.
        addChildClickViewIds(R.id.fl_sub)
    }

    override fun convert(holder: BaseViewHolder, item: Permission) {
        holder.setText(R.id.tv_des,item.discription)
        holder.setText(R.id.tv_info,item.discription_info)
        if(item.clear){
            // The row counts as enabled only when every entry passes hasPermission; an empty array
            // counts as enabled, because all is true on no elements.
            holder.setText(R.id.tv_status,if (item.permission.all { hasPermission(context, it) }) "已开启" else "未开启")
        }else{
            holder.setText(R.id.tv_status,"")
        }

        val vp = holder.getViewOrNull<FrameLayout>(R.id.fl_sub)

        // The sub-setting row stays hidden unless the item has a sub, is clear, and
        // PermissionUtils reports all its permissions granted.
        if(item.sub == null || !item.clear || !PermissionUtils.allGranted(rxPermission,*item.permission)){
            vp?.visibility = View.GONE
        }else{
            vp?.visibility = View.VISIBLE
            holder.setText(R.id.tv_title,item.sub?.title)
            val sw = holder.getViewOrNull<Switch>(R.id.sw)
            // The listener is attached before the saved value is applied, so restoring the state
            // writes the same value back to preferences.
            sw?.setOnCheckedChangeListener { buttonView, isChecked ->
                sp.edit().putBoolean(item.sub?.key,isChecked).apply()
            }
            sw?:return
            // Falls back to the sub's default, and throws if that default is null.
            sw.isChecked = sp.getBoolean(item.sub?.key,item.sub?.default!!)
        }
    }

}
