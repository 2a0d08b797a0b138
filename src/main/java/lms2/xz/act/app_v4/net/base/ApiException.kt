package lms2.xz.act.app_v4.net.base

/**
 * A BR with a message, for calls whose answer type is not BR (the converter hands over BR.data alone).
 */
class ApiException(val msg: String?) : RuntimeException(msg)
