/*
 * Mutable data record pairing a title with an integer sum.
 */
package lms2.xz.act.app_v4.bean

data class StarBean(
var title:String,
var sum:Int
)
