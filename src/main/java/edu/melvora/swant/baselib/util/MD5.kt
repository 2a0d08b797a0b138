package edu.melvora.swant.baselib.util

import java.security.MessageDigest

object MD5 {
    /**
     * 32位小写十六进制MD5（用作缓存文件名），null按空串计算
     */
    fun encode(s: String?): String {
        val bytes = MessageDigest.getInstance("MD5").digest((s ?: "").toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
