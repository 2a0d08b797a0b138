/*
 * Holds only a log tag for routing code, in a companion object.
 */
package lms2.xz.act.flutter

/**
 * 路由类
 */
class FRouter {

    companion object {
        val TAG = "FRouter"
    }
}
