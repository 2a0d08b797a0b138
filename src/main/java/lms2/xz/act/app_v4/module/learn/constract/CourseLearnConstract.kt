/*
 * Declares the contract between a course-learning screen and its presenter. The presenter loads
 * course info, starts and ends a study session, reports progress and learn time, and checks for a
 * retest. The view receives the outcomes through the callbacks of the nested View interface.
 */
package lms2.xz.act.app_v4.module.learn.constract

import edu.melvora.swant.baselib.common.base.BaseContextView
import edu.melvora.swant.baselib.common.base.BasePresenter
import lms2.xz.act.app_v4.bean.struct.CourseInfo

interface CourseLearnConstract {


    interface View : BaseContextView {

        /**
         * The failure callback and both success overloads take an autoPlay flag, matching the
         * parameter of the same name on getCourseInfo.
         */
        fun onGetCourseInfoFaild(msg: String,autoPlay: Boolean)

        fun onGetCourseInfoSuccess(data: CourseInfo,autoPlay: Boolean)


        /**
         * This overload receives a raw string instead of a parsed CourseInfo.
         */
        fun onGetCourseInfoSuccess(str: String,autoPlay: Boolean)

        fun onLearnTimeLimitNeedUIThread(time: String)

        fun onUpdateLearnSuccess(lectureId: Int, last_learn: Int)


        /**
         * Unlike onUpdateLearnSuccess, max_learn_progress and last_learn may be null here.
         */
        fun onUpdateProgressSuccess(lectureId: Int, progress: Int, max_learn_progress: Int?, last_learn: Int?)

        fun onGetCredit(credit: Int)
        fun onShowReTestDialog(relation_id:Int)

    }

    abstract class Presenter : BasePresenter() {
        abstract fun getCourseInfo(autoPlay: Boolean, detail: Boolean, relation_id: Int, course_id: Int, is_public: Boolean, is_permission: Boolean?)

        abstract fun startStudy(lectureId: Int, planId: Int)

        /**
         * runnable and force have defaults declared on the abstract function, so overriding
         * implementations inherit them and callers may omit both.
         */
        abstract fun updateProgress(
            lectureId: Int,
            relation_id: Int,
            progress: Int,
            last_learn: Int?,
            last_submit: Int?,
            runnable: Runnable? = null,
            force: Boolean = false

        )

        abstract fun updateLearnTime(
            learn_id: Int,
            relation_id: Int,
            update_seconds_all: Int,
            last_learn: Int,
            last_submit: Int?,
            rate: String? = "1.0x")

        abstract fun endStudy(lectureId: Int, planId: Int, finish: Boolean)

        abstract fun hasReTest(relation_id:Int)


    }
}
