/*
 * Handles the result of a like or unlike request for a dynamic item. A progress dialog shows when
 * the request starts. On success the item's like flag and count are updated from the CheckBox
 * state and the new count is written back into the view. On error or completion the dialog is
 * dismissed and the fragment's like_lock is released.
 */
package lms2.xz.act.app_v4.module.fragments

import android.view.View
import android.widget.CheckBox

import com.google.gson.JsonObject

import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber

class DynamicLikeSubscriber(private val fragment:HomeFragment, private val likeView: View, private val item: Any):NESubscriber<BR<JsonObject>>(fragment){

    override fun onStart() {
        super.onStart()
        fragment.showProgressDialog()
    }

    override fun onSuccess(t: BR<JsonObject>?) {
        // The box's checked state at response time decides the direction; for example, checked
        // with like_num 4 gives is_like 1 and 5.
        if ((likeView as CheckBox).isChecked){
            (item as HomeBean.Dynamic).is_like = 1
            (item as HomeBean.Dynamic).like_num = (item as HomeBean.Dynamic).like_num!! + 1
        } else {
            (item as HomeBean.Dynamic).is_like = 0
            (item as HomeBean.Dynamic).like_num = (item as HomeBean.Dynamic).like_num!! - 1
        }
        likeView.text = "" + (item as HomeBean.Dynamic).like_num
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        fragment.dismissProgressDialog()
        fragment.like_lock = false
    }

    override fun onCompleted() {
        super.onCompleted()
        fragment.dismissProgressDialog()
        fragment.like_lock = false
    }


}
