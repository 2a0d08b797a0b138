/*
 * Fields shared by ClassifyChild, ClassifyItem and ClassifyListItem category entries.
 */
package lms2.xz.act.app_v4.bean

interface Category {
    var id: Int?
    var name: String?
    var param: String?

    var diy_course_cate_id: Int?
}
