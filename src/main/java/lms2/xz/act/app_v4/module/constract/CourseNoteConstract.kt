/*
 * Declares the contract for the course-note screen. It pairs the view callbacks for a paged note
 * list, an empty result, an added note and a liked note with an abstract presenter that issues
 * those requests.
 */
package lms2.xz.act.app_v4.module.constract

import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.baselib.common.base.BasePresenter

import java.util.ArrayList

import lms2.xz.act.app_v4.bean.NoteBean
import lms2.xz.act.app_v4.bean.struct.PageInfo

class CourseNoteConstract {
    interface View : BaseContextView {
        fun onCompleted(type:Int)
        fun onGetDataSuccess(list:ArrayList<NoteBean>,pageInfo: PageInfo,is_self:Int)
        fun onGetDataEmpty()
        fun onAddSuccess()
        fun onLikeSuccess()
    }

    abstract class Presenter : BasePresenter() {
        /**
         * Pages by currentPage and pageSize; onGetDataSuccess hands is_self back so the view can
         * tell which list a page belongs to.
         */
        abstract fun getNoteList(course_id:Int,lecture_id:Int, is_self:Int,currentPage:Int,pageSize: Int)
        abstract fun addNote(jsonObject: JsonObject)
        abstract fun likeNote(note_id:Int)
    }
}
