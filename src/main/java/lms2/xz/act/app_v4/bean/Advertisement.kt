package lms2.xz.act.app_v4.bean

/**
 * Pairs an image with a link; the link may be null.
 */
interface Advertisement {
    val image: String
    val link: String?
}
