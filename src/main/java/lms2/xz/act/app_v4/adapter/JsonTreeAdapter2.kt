/*
 * Shows a flat list of Gson JsonObject tree nodes in a RecyclerView. Nodes whose isAccount is true
 * become person rows with an avatar and a department path; every other node becomes a group title
 * row with an optional checkbox and a drill-in arrow. Check marks come from the shared
 * AddPeopleActivity.checked_person map: directly for person rows and for groups when user data is
 * excluded, and through isChecked for groups when is_include_user is 1. That map must therefore be
 * current before rows rebind. Row taps and arrow taps reach the same onItemClickListener with the
 * position; only the arrow tap passes a view (holder.next) as the second argument.
 */
package lms2.xz.act.app_v4.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.getDp

import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.TREE_TYPE_KNOWLEDGE
import lms2.xz.act.libs.R

class JsonTreeAdapter2(
    var context: Context,
    var data: ArrayList<JsonObject>,
    var type: Int,//主题/知识点 TREE_TYPE_KNOWLEDGE
    var multi: Boolean,
    var is_include_user: Int? = 0,//是否包含人员数据:0 不包含人员数据 1包含人员数据
    var select_all: CheckBox
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Attached in onBindViewHolder only if non-null at bind time, so it must be set before rows
     * bind.
     */
    var onItemClickListener: AdapterView.OnItemClickListener? = null
    /**
     * When true, visible checkboxes on non-top-level group rows show checked regardless of the
     * map, except in knowledge trees; set through getisAll.
     */
    var isAll = false//是否全选
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 comes from getItemViewType for account nodes: a 70dp person row; anything
        // else is a 50dp group row.
        return if (viewType == 1) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_employee, null)
            // Inflating with a null parent drops the layout's own params, so full width and the
            // fixed height are set here by hand.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(70))
            ItemViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_department, null)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(50))
            TitleViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only an isAccount key that is present and true gives type 1; a missing key falls to 0,
        // the group row.
        return if (data[position].has("isAccount") == true && data[position].get("isAccount")?.asBoolean!!) {
            1
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val p = data[position]
        //getParentId(p) == 0 为父级 部门、岗位、知识点等，判断其父级id是否为 0
        val parent_id = getParentId(p)
        val id = getId(p)
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(
                    null,
                    null,
                    position,
                    position.toLong()
                )
            }
        }
        if (holder is TitleViewHolder) {
            if (multi) {
                // Without user data (is_include_user null or not 1) every group shows a box; with
                // user data a group that isEmpty reports as empty gets INVISIBLE, keeping its
                // space in the row.
                if (is_include_user == null || is_include_user != 1) {
                    holder.cb?.visibility = View.VISIBLE
                } else {
                    if (isEmpty(p, is_include_user)) {
                        holder.cb?.visibility = View.INVISIBLE
                    } else {
                        holder.cb?.visibility = View.VISIBLE
                    }
                }
                // Reads back the visibility just chosen, so hidden boxes keep whatever check state
                // they had.
                if (holder.cb?.visibility == View.VISIBLE) {
                    // Top-level nodes (parent_id 0 or missing) get the disabled-style background,
                    // and are shown unchecked.
                    if (parent_id == 0) {
                        holder.cb?.setBackgroundResource(R.drawable.cb_custom_unable)
                        holder.cb?.isChecked = false
                    } else {
                        holder.cb?.setBackgroundResource(R.drawable.cb_custom_bg_check_selecter)
                        val isChecked = isChecked(is_include_user ?: 0, p)
                        // Example: isAll true and type not TREE_TYPE_KNOWLEDGE, so the box is
                        // checked even if the id is absent from checked_person.
                        if (isAll && type != TREE_TYPE_KNOWLEDGE) {//主题可以全选，知识点不可以
                            holder.cb?.isChecked = true
                        } else {
                            holder.cb?.isChecked =
                                if (is_include_user != 1) {//不包含人员数据
                                    // Without user data a group counts as checked when its own id
                                    // is a key in the shared map.
                                    AddPeopleActivity.checked_person?.containsKey(id)!!
                                } else {//包含人员数据
                                    // With user data a group counts as checked only when every
                                    // child it holds is checked, as computed by isChecked.
                                    isChecked
                                }
                        }
                    }
                }
            } else {
                holder.cb?.visibility = View.GONE
            }
            // Top-level nodes (parent_id 0 or missing) get grey text; all others get dark text.
            if (parent_id == 0) {
                holder.title?.setTextColor(0xFFB1B1B1.toInt())
            } else {
                holder.title?.setTextColor(0xFF252D34.toInt())
            }
            holder.title?.text = getName(p)
            // The arrow is hidden for nodes with nothing under them; otherwise its tap reports the
            // position with holder.next as the view.
            if (isEmpty(p, is_include_user)) {
                holder.next?.visibility = View.GONE
            } else {
                holder.next?.visibility = View.VISIBLE
                holder.next?.setOnClickListener {
                    onItemClickListener?.onItemClick(
                        null,
                        holder.next,
                        position,
                        position.toLong()
                    )
                }
            }
        } else if (holder is ItemViewHolder) {
            // Person rows are checked when their id is a key in the shared map; outside multi mode
            // the box takes no space.
            if (multi) {
                holder.cb?.visibility = View.VISIBLE
                holder.cb?.isChecked = AddPeopleActivity.checked_person?.containsKey(id)!!
            } else {
                holder.cb?.visibility = View.GONE
            }
            holder.name?.text = getName(p)
            holder.subs?.text = getDepartmentPath(p)

            // The placeholder shows while loading and when getAvatar returns an empty string; the
            // image is cropped to a circle.
            Glide.with(context)
                .load(getAvatar(p))
                .apply(RequestOptions().placeholder(R.drawable.default_portrait).circleCrop())
                .into(holder.portrait!!)
        }

    }

    /**
     * Only stores the flag; rows reflect it after the caller rebinds them.
     */
    fun getisAll(isAll: Boolean) {
        this.isAll = isAll
    }
}
