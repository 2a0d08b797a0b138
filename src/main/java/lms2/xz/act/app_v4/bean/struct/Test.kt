/*
 * Holds two nullable counts, test_num and remain_num, both defaulting to 0.
 */
package lms2.xz.act.app_v4.bean.struct

class Test {
    var test_num: Int? = 0
    var remain_num: Int? = 0
}
