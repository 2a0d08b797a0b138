/*
 * Serializable pair of an image URL and a ratio. Equality compares only the URL, and the companion
 * wraps a list of URLs as instances with ratio 0.
 */
package lms2.xz.act.app_v4.module.learn.course

import java.io.Serializable

class SizeRecoder : Serializable {
    var url: String? = ""
    var ratio: Float = 0f;

    constructor()
    constructor(url: String) : this() {
        this.url = url
    }

    /**
     * Ratio is ignored in the comparison. Because Kotlin's nullable `equals` is used, two
     * instances with null URLs compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SizeRecoder)
            return this.url.equals(other.url)
        return false
    }

    companion object {
        /**
         * Keeps the input order, and an empty list gives an empty result.
         */
        fun toList(urls: ArrayList<String>): Collection<SizeRecoder> = urls.map { SizeRecoder(it) }.toList()
    }
}
