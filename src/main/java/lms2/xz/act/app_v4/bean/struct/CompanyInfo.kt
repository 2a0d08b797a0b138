/*
 * Wraps a company's study settings, held as a CompanyInfo2 object.
 */
package lms2.xz.act.app_v4.bean.struct

class CompanyInfo {
    var study_config: CompanyInfo2? = null
}
