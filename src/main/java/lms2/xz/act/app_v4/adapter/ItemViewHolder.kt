/*
 * Caches the checkbox, portrait, name and subtitle views of one list row, so binding code avoids
 * repeated lookups.
 */
package lms2.xz.act.app_v4.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lms2.xz.act.libs.R

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var cb:CheckBox?
    var portrait:ImageView?
    var name:TextView?
    var subs:TextView?

    init {
        // Each field is null when the inflated layout lacks that id.
        cb = itemView.findViewById(R.id.cb)
        portrait = itemView.findViewById(R.id.iv_portrait)
        name = itemView.findViewById(R.id.tv_name)
        subs = itemView.findViewById(R.id.tv_subs)
    }
}
