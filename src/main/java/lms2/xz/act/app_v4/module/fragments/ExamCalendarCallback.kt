/*
 * Permission callback that adds the given exams to the calendar only once all requested
 * permissions are granted. It then stores "exam_add_calendar" as true in shared preferences.
 */
package lms2.xz.act.app_v4.module.fragments

import com.tbruyelle.rxpermissions2.Permission

import edu.melvora.swant.util.rxPerm.PermissionResultCallBack

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.bean.struct.HomeBean

class ExamCalendarCallback(private val fragment:HomeFragment,private val exam:ArrayList<HomeBean.Exam>):PermissionResultCallBack{

    override fun onPermissionComplete() {
        super.onPermissionComplete()
    }

    override fun onPermissionGranted(permission: Permission?) {
        super.onPermissionGranted(permission)
    }

    override fun onPermissionAllGranted() {
        super.onPermissionAllGranted()
        HomeFragment.autoAddExamsToCalender(fragment.activity, exam)
        // Written only after the exams were handed to the calendar, so the flag records that this
        // step has run.
        App_v4.sp?.edit()?.putBoolean("exam_add_calendar", true)?.apply()
    }
}
