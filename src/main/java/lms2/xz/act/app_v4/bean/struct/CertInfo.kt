/*
 * Groups the course, exam, activity and document resources linked to one award source.
 */
package lms2.xz.act.app_v4.bean.struct

class CertInfo {
    var award_from:Int = 0
    var award_from_id:Int = 0
    var course:ListBean<Resource>? = null
    var exam:ListBean<Resource>? = null
    var activity:ListBean<Resource>? = null
    var document:ListBean<Resource>? = null
}
