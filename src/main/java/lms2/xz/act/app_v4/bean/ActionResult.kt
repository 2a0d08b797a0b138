package lms2.xz.act.app_v4.bean

/**
 * The answer of ApiService.applyCourse / addCourseToLearn: status "ok" on success, msg for the user.
 */
class ActionResult {
    var status: String? = null
    var msg: String? = null
}
