/*
 * Collects a user's home page data: user info as a loose key map, stats, an optional dialog,
 * permission lists, holiday text and the rating config.
 */
package lms2.xz.act.app_v4.bean.struct

import java.io.Serializable
import lms2.xz.act.app_v4.bean.StatDataBean
import lms2.xz.act.app_v4.module.learn.bean.RatingConfig

class UserHomePageInfo : Serializable {
    /**
     * Values are untyped, so readers must cast each entry.
     */
    var user_info: HashMap<String, Any?>? = null
    var stat_data: StatDataBean? = null
    var dialog: DialogInfo? = null
    var permission: ArrayList<String>? = null
    var module_permission: ArrayList<String>? = null
    var holidays_content: String? = null
    var is_show_rank: Int? = 0

    class DialogInfo {
        var image_url: String? = null
        var jump_url: String? = null
        var name: String? = null
    }
    var rating_config: RatingConfig? = null
}
