/*
 * Binds star-rating rows and writes each user rating back into the item's sum, updating the label
 * and reporting the row position through the change callback.
 */
package lms2.xz.act.app_v4.adapter

import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lms2.xz.act.app_v4.bean.StarBean
import lms2.xz.act.libs.R

class PopListAdapter(layoutId: Int, val itemChangeCallback: ItemChangeListener) :
    BaseQuickAdapter<StarBean, BaseViewHolder>(layoutId) {
    /**
     * Labels are indexed by sum minus one, so a sum of 3 shows the third entry.
     */
    var level: ArrayList<String> = arrayListOf("很差","较差","一般","满意","超赞")

    override fun convert(holder: BaseViewHolder, item: StarBean) {
        holder.setText(R.id.pop_star_title, item.title)
        val starView = holder.getView<RatingBar>(R.id.item_starpop_star)
        val textView = holder.getView<TextView>(R.id.item_starpop_text)
        // Clearing the listener first stops the programmatic rating below from firing a listener
        // left over from the row this holder showed before.
        starView.setOnRatingBarChangeListener(null)
        starView.rating = item.sum.toFloat()
        textView.text = if (item.sum in 1..5) level[item.sum - 1] else ""
        // Any rating other than a whole number from 1 to 5, such as 0 or 2.5, stores a sum of 0
        // and clears the label.
        starView.setOnRatingBarChangeListener { ratingBar, rating, fromUser -> when(rating){
            1f -> { data[holder.adapterPosition].sum = 1
                textView.text = "很差"
            }
            2f -> { data[holder.adapterPosition].sum = 2
                textView.text ="较差"
            }
            3f -> { data[holder.adapterPosition].sum = 3
                textView.text ="一般"
            }
            4f -> { data[holder.adapterPosition].sum = 4
                textView.text ="满意"
            }
            5f -> { data[holder.adapterPosition].sum = 5
                textView.text ="超赞"
            }
            else -> {data[holder.adapterPosition].sum = 0
                textView.text =""
            }
        }
            itemChangeCallback.itemChanged(holder.adapterPosition)
        }

    }

}
