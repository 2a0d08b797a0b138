/*
 * Holds the learn_time_scope wrapper, which nests one CompanyInfo3 value.
 */
package lms2.xz.act.app_v4.bean.struct

class CompanyInfo2 {
    var learn_time_scope:CompanyInfo3? = null
}
