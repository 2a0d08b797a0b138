package lms2.xz.act.app_v4.net.vhall

/** The webinar service's envelope for a list (VhallApi.getWebinarList). */
class VBL<T> {
    var code: Int = 0
    var msg: String = ""
    var data: List<T>? = null
}
