package lms2.xz.act.app_v4.net.vhall

/** The webinar service's envelope for one value (VhallApi). */
class VBR<T> {
    var code: Int = 0
    var msg: String = ""
    var data: T? = null
}
