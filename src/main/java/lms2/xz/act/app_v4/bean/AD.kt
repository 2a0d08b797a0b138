package lms2.xz.act.app_v4.bean

/**
 * An advertisement of the ad service (BannerData2.list), shown in the home banner.
 */
class AD : Advertisement {
    var id: String? = null
    var channelId: String? = null
    override var image: String = ""
    override var link: String? = null

    /**
     * Set once the ad has been reported as shown.
     */
    var showed = false
}
