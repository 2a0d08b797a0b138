/*
 * Keeps one mutable flag, BIND_WX, starting at 0, as a Java static field.
 */
package lms2.xz.act.wxapi

open class WXConfig {
    companion object {
        @JvmField
        var BIND_WX = 0
    }
}
