/*
 * Plain string labels for Flutter method names, kept in a companion object.
 */
package lms2.xz.act.flutter

/**
 * flutter method 名
 */
class FMethod {

    companion object {
        val NATIVE_LIFECYCLE = "native lifecycle"
        val ON_PUSH_CLICK = "on push click"
    }
}
