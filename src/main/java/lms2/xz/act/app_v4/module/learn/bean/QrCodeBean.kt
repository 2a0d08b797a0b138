/*
 * Immutable QR code value with its log type and two counts.
 */
package lms2.xz.act.app_v4.module.learn.bean

data class QrCodeBean(
    val log_num: Int,
    val log_type: String,
    val qrcode: String,
    val total_num: Int,
)
