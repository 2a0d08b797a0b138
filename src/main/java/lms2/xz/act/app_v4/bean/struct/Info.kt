/*
 * Holds counts of total, passed, failed and missing examinees, plus the top score and the average
 * time.
 */
package lms2.xz.act.app_v4.bean.struct

class Info{
    var total_num:Int? = 0
    var pass_num:Int? = 0
    var not_pass_num:Int? = 0
    var missing_num:Int? = 0
    var max_score:Int? = 0
    var avarage_time:Int? = 0
}
