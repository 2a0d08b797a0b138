/*
 * Serializable answer option; is_check starts at is_right's initial 0.
 */
package lms2.xz.act.app_v4.module.exam.bean

import java.io.Serializable

class Options: Serializable {
    var id :Int = 0
    var item_title : String? = null
    var is_right : Int? = 0
    var is_check:Int? = is_right
}
