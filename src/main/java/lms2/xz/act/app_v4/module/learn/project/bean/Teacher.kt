/*
 * Holds one teacher's profile, used as the value in ProjectInfo's teacher map. Every field,
 * including id and sort, is a nullable String.
 */
package lms2.xz.act.app_v4.module.learn.project.bean

data class Teacher(
    val create_time: String?,
    val description: String?,
    val id: String?,
    val is_hot: String?,
    val name: String?,
    val nick_name: String?,
    val picture: String?,
    val sort: String?,
    val status: String?,
    val teach_areas: String?,
    val teach_case: String?,
    val trait: String?
)
