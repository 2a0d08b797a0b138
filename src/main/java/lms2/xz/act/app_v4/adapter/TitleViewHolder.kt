/*
 * Caches a row's checkbox, title and next-level text views so binding code need not look them up
 * again. Any of them is null if the layout lacks that id.
 */
package lms2.xz.act.app_v4.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lms2.xz.act.libs.R

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var cb = itemView.findViewById<CheckBox>(R.id.cb)
    var title = itemView.findViewById<TextView>(R.id.tv_title)
    var next = itemView.findViewById<TextView>(R.id.tv_next_lv)
}
