/*
 * Holds the last-learned position for one plan relation: the ids, the lecture length and the
 * titles, with the strings defaulting to empty.
 */
package lms2.xz.act.app_v4.bean.struct

class Record {
    var relation_id = 0
    var resource_type = 0
    var last_learn_id = 0
    var lecture_length = 0
    var last_learn_title: String = ""
    var last_learn: String? = ""
    var course_id: String? = ""
    var course_title: String? = ""
    var lecture_title: String? = ""
    var course_picture: String? = ""
}
