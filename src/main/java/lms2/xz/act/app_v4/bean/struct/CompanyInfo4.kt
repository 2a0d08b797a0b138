package lms2.xz.act.app_v4.bean.struct

/**
 * The activity settings of CompanyInfo3: min is the shortest activity length.
 */
class CompanyInfo4 {
    var min: Int? = null
}
