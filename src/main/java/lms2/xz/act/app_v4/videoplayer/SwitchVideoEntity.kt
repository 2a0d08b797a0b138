/*
 * Pairs a display name with a URL, and toString shows the name.
 */
package lms2.xz.act.app_v4.videoplayer

class SwitchVideoEntity(var name: String, var url: String?) {
    override fun toString(): String {
        return name
    }
}
