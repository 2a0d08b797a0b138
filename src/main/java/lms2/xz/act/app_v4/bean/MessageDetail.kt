/*
 * Holds one message's title, creation time and body, as getMessageDetail answers.
 */
package lms2.xz.act.app_v4.bean

class MessageDetail {
    var title: String? = null
    var create_time: String? = null
    var message: String? = null
}
