/*
 * Plain data record of one note, with its author, creation time and mutable like state.
 */
package lms2.xz.act.app_v4.bean

data class NoteBean(
    val content: String,
    val create_time: String,
    val create_user_avatar: String,
    val create_user_name: String,
    var is_like: Int,
    var like_num: Int,
    val note_id: Int
)
