package lms2.xz.act.app_v4.bean

import java.util.ArrayList

/**
 * The ad service's answer (BR.data): its advertisements.
 */
class BannerData2 {
    var list: ArrayList<AD>? = null
}
