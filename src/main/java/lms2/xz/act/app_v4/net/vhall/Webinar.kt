/*
 * Mutable holder for one webinar, the element type of the getWebinarList result; every field
 * starts at an empty string or 0.
 */
package lms2.xz.act.app_v4.net.vhall

class Webinar {
    var user_id: String = ""
    var webinar_id: String = ""

    var subject: String = ""
    var start_titme: String = ""
    var status: Int? = 0
    var desc: String = ""
    var pv: Int? = 0
    var verify: Int? = 0
    var thumb: String = ""
    var topics: String = ""
}
