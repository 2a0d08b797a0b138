/*
 * Adapter that binds each Lecture to a checkbox row titled with lecture_title. The row whose
 * lecture_id equals App_v4.lecture_id is shown checked. Its adapter position is stored in
 * lastPosition.
 */
package lms2.xz.act.app_v4.videoplayer

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.libs.R

class DetialPlayListAdapter(data: MutableList<Lecture>?) :
    BaseQuickAdapter<Lecture, BaseViewHolder>(R.layout.item_player_list, data) {
    override fun convert(helper: BaseViewHolder, item: Lecture) {
      var cb_item=  helper.getViewOrNull<CheckBox>(R.id.cb_title);
        if (cb_item != null) {
            cb_item.text=item.lecture_title
            val lecture_id=item.lecture_id
            // Both branches set the checked state because recycled holders keep whatever state
            // they were last bound with.
            if(lecture_id== App_v4.lecture_id){
                lastPosition=helper.position
                cb_item.isChecked=true
            }else{
                cb_item.isChecked=false
            }
        }
    }

    /**
     * Stays -1 until a matching row is bound; it is not reset when a later bind finds no match.
     */
    var lastPosition: Int = -1
}
