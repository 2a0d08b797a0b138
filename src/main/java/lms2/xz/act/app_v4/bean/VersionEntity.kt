/*
 * Describes an app release (version code, change log, download URL and force flag) and builds one
 * from a JSON string with Gson.
 */
package lms2.xz.act.app_v4.bean

import com.google.gson.Gson

class VersionEntity {
    var id: Int? = 0
    var version: String? = null
    var ver_code: Int? = 0
    var ver_log: String? = null
    var app_url: String? = null
    var is_force: Int? = 0

    companion object {

        fun objectFromData(str: String): VersionEntity {
            return Gson().fromJson(str, VersionEntity::class.java)
        }
    }
}
