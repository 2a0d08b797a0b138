/*
 * Sends the note requests for a course screen (add, like and paged list) and reports each result
 * to the view it was built with. Every call composes RxUtil.applySchedulers() and subscribes a
 * PBNESubscriber built on the same view. The view must therefore also be a BaseContextView, or the
 * cast throws ClassCastException before subscribing.
 */
package lms2.xz.act.app_v4.module.presenter

import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseContextView

import lms2.xz.act.app_v4.bean.NoteBean
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.constract.CourseNoteConstract
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil

class CourseNotePresenter(mView: CourseNoteConstract.View) :CourseNoteConstract.Presenter(){

    var mView = mView

    override fun addNote(jsonObject: JsonObject) {
        Net.instance.apiService
            .addNote(jsonObject)
            .compose(RxUtil.applySchedulers())
            .subscribe(object:PBNESubscriber<BR<JsonObject>>(this.mView as BaseContextView){

                override fun onSuccess(t: BR<JsonObject>?) {
                    mView.onAddSuccess()
                }
            })
    }

    override fun likeNote(note_id: Int) {
        Net.instance.apiService
            .likeNote(note_id)
            .compose(RxUtil.applySchedulers())
            .subscribe(object:PBNESubscriber<BR<JsonObject>>(this.mView as BaseContextView){

                override fun onSuccess(t: BR<JsonObject>?) {
                    mView.onLikeSuccess()
                }
            })
    }

    override fun getNoteList(course_id: Int,lecture_id:Int, is_self: Int,currentPage:Int,pageSize:Int) {
        Net.instance.apiService
            .getNoteData(course_id,lecture_id,is_self,currentPage,pageSize)
            .compose(RxUtil.applySchedulers())
            .subscribe(object :PBNESubscriber<BR<PageBean<NoteBean>>>(this.mView as BaseContextView){
                override fun onSuccess(t: BR<PageBean<NoteBean>>?) {
                    // A null response, null data, a null list or an empty list all go to
                    // onGetDataEmpty; only a list with at least one item reaches onGetDataSuccess,
                    // and that path also needs pagination to be non-null.
                    if (t?.data?.list!=null&&t.data?.list?.size!!>0){
                        mView.onGetDataSuccess(t.data?.list!!,t.data?.pagination!!,is_self)
                    } else {
                        mView.onGetDataEmpty()
                    }
                }

                // The view's onCompleted gets 1 when the stream completes and 0 when it fails,
                // each after the superclass handler runs, so the view can tell the two endings
                // apart.
                override fun onCompleted() {
                    super.onCompleted()
                    mView.onCompleted(1)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.onCompleted(0)
                }
            })
    }
}
