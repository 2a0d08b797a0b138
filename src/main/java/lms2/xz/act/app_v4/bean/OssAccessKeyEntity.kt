package lms2.xz.act.app_v4.bean

/**
 * A temporary OSS upload key. expire is in milliseconds; host is "https://<bucket>.<endpoint>";
 * uploaded files are read back at fileUrl + object key.
 */
class OssAccessKeyEntity {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
    var expire: Long? = null
    var dir: String? = null
    var host: String? = null
    var fileUrl: String? = null
}
