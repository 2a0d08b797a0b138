/*
 * Holds a privacy version string that defaults to "0.0.0".
 */
package lms2.xz.act.app_v4.bean

class RemoteConfig {
    var privacy_version: String? = "0.0.0"
}
