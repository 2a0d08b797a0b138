package lms2.xz.act.app_v4.bean

/**
 * The start-up page of Setting: its picture shows on the splash screen when is_enable is 1.
 */
class Page {
    var picture: String? = null
    var is_enable: Int? = null
}
