/*
 * Holds expiresTime, verificationImagePath and bizCode, each nullable with a default.
 */
package lms2.xz.act.app_v4.bean

class GZVerify {

    var expiresTime: Int? = 0

    var verificationImagePath: String? = ""

    var bizCode: String? = ""
}
