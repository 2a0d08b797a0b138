/*
 * Holds a nullable place code and media id, defaulting to an empty string and zero.
 */
package lms2.xz.act.app_v4.bean

class Template {
    var placeCode: String? = ""

    var mediaId: Int? = 0
}
