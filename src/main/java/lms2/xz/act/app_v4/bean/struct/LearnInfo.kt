package lms2.xz.act.app_v4.bean.struct

/**
 * One learning summary row of a certificate (CertBean2.learning_info).
 */
class LearnInfo {
    var name: String? = null
    var icon: String? = null
    var has_length: Boolean? = false
    var format_length: String? = null
    var num: Int? = null
    var unit: String? = null
}
