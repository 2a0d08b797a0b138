/*
 * Mutable pair of a message count and a read-time string.
 */
package lms2.xz.act.app_v4.bean

data class ReadNum (
    //消息总数量
    var num:Int,
    //阅读时间
    var time:String
)
