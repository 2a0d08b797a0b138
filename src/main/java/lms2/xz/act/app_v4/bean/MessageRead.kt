package lms2.xz.act.app_v4.bean

/**
 * total_num is its own field and is never summed from the four counts here.
 */
data class MessageRead (
    // 通知消息
    val announcement: ReadNum,
    // 认证消息
    val certification: ReadNum,
    // 学习消息
    var study: ReadNum,
    // 系统消息
    var system:ReadNum,
    // 总未读消息行数
    var total_num:Int
)
