/*
 * Shows courses and their lectures as one flat list in a RecyclerView and hands lecture choices to
 * the hosting CourseLearnActivity for playback. initView refills the shared data list through
 * format, and the adapter built in onViewCreated is given that same list. Tapping a course toggles
 * its expansion, while tapping a lecture plays it within its parent course's children. select and
 * notifyUiChanged find lectures by lecture_id to start playback or to redraw and scroll a row.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

import edu.melvora.swant.baselib.common.base.BaseFragment

import java.util.ArrayList

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.adapter.CourseMenuAdapter
import lms2.xz.act.app_v4.bean.Course
import lms2.xz.act.app_v4.module.learn.bean.Lecture
import lms2.xz.act.app_v4.module.learn.course.CourseLearnActivity
import lms2.xz.act.app_v4.module.learn.course.CourseLearnHelper
import lms2.xz.act.libs.R

class CourseMenuFragment : BaseFragment() {
    var adapter: CourseMenuAdapter? = null

    lateinit var recycler: RecyclerView

    /**
     * Only cleared and refilled by initView, never reassigned here, so it stays the object the
     * adapter was built with.
     */
    var data: ArrayList<MultiItemEntity>? = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.recycler, container, false)
        recycler = v.findViewById(R.id.recycler)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler.setLayoutManager(LinearLayoutManager(activity))
        adapter = CourseMenuAdapter(data!!, false, true)
        adapter!!.setOnItemClickListener { ad: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val entity = if (adapter != null) adapter?.getItem(position) else null
            if (entity is Course) {
                // A course whose expend is null makes this throw.
                if (entity.expend!!) adapter?.closeItem(position) else adapter?.expandItem(position)
            } else if (entity is Lecture) {
                var lectures: List<Lecture>? = null
                // The lecture is looked up in its parent's children, and its index there becomes
                // the start position; for children [A, B, C], tapping B passes 1.
                val course = CourseLearnHelper.findCourse(data, entity.parent_id)
                if (course != null) {
                    lectures = course.children
                }
                lectures!!
                (activity as CourseLearnActivity).playLecture(null, lectures
                        , lectures.indexOf(entity), 0, false, false
                )
            }
        }
        recycler.setAdapter(adapter)
    }

    fun initView(data: ArrayList<Course>, autoPlay: Boolean) {
        if (this.data != null) this.data!!.clear()
        if (this.data != null) this.data!!.addAll((format(data, true)))
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        }
        // Autoplay happens only when App_v4 holds a positive lecture_id, and course_id 0 is then
        // ignored by select.
        if (autoPlay && App_v4.lecture_id!! > 0) {
            select(0, App_v4.lecture_id!!, false)
        }
    }

    fun select(course_id: Int, lectureId: Int, audio: Boolean) {
        if (data == null || data!!.size == 0) return
        for (o in data!!) {
            if (lectureId > 0) {
                if (o is Course) {
                    val course = o
                    // findPosition falls back to 0, so the next check rejects false hits; with
                    // children ids [5, 7] and lectureId 9, position is 0 and 5 is not 9, so
                    // nothing plays.
                    val position = findPosition(course.children!!, lectureId)
                    if (course.children!!.getOrNull(position)?.lecture_id == lectureId) {

                        (activity as CourseLearnActivity).playLecture(null, course.children
                                , position, 0, audio, true)
                    }
                }
            } else {
                // Reached only when lectureId is 0 or less; the course's own lecture_id is
                // compared with course_id, and playback starts at its first child.
                if (o is Course) {
                    val course = o
                    if (course.lecture_id == course_id) {

                        (activity as CourseLearnActivity).playLecture(null, course.children
                                , 0, 0, audio, true)
                    }
                }
            }
        }
    }

    fun notifyUiChanged(pos: Int, progress: Int?, jump: Boolean) {
        val data = data
        if (data == null || adapter == null) return
        // pos is a lecture_id, not an index, and a lecture under a collapsed course is not in this
        // list, so the result falls back to row 0.
        val position = findPosition(data, pos)
        val entity = adapter?.getItem(position)
        if (entity is Lecture) {
            adapter?.notifyItemChanged(position)
        }
        if (jump) recycler.smoothScrollToPosition(position)
    }

    // Returns 0 when no lecture with the given id is found.
    private fun findPosition(data: ArrayList<*>, pos: Int): Int {
        for (i in data.indices) {
            val o = data[i]
            if (o is Lecture && o.lecture_id == pos) return i
        }
        return 0
    }

    companion object {
        /**
         * Each course's expendable flag is set on the passed-in objects themselves. A course's
         * lectures follow it only when expend is true: X expanded with lectures l1 and l2, then Y
         * collapsed, gives [X, l1, l2, Y].
         */
        fun format(data: List<Course>, expendable: Boolean): ArrayList<MultiItemEntity> {
            val res = ArrayList<MultiItemEntity>()
            for (course in data) {
                course.expendable = expendable
                res.add(course)
                if (course.expend!!) {
                    for (lecture in course.children!!) res.add(lecture)
                }
            }
            return res
        }
    }
}
