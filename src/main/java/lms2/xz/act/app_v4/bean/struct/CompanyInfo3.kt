/*
 * Holds one nullable activity value of type CompanyInfo4 and nothing else.
 */
package lms2.xz.act.app_v4.bean.struct

class CompanyInfo3 {
    var activity:CompanyInfo4? = null
}
