/*
 * Extension getters read fields from resource JsonObjects whose key names differ between courses,
 * exam groups, activities and documents. Each getter tries its keys in a fixed priority order and
 * falls back to 0, "" or "0" when none is present, so a missing field reads the same as an
 * explicit zero or empty value. getSubTitle builds on getStartTime and getEndTime, and the
 * adapters call these getters once per bound row. The plain-function forms at the end only
 * delegate to the extensions.
 */
@file:JvmName("AddCourseListAdapterKt")

package lms2.xz.act.app_v4.adapter

import com.google.gson.JsonObject

import edu.melvora.swant.util.DateTimeUtils

/**
 * 获取闯关id
 * */
fun JsonObject.getResourceId(): Int {
    // The first key present wins: an object with both course_id and activity_id returns the
    // course_id, and one with none returns 0. A JSON null or non-numeric value makes asInt throw
    // instead of falling back.
    return if (has("course_id")) get("course_id").asInt
    else if (has("exam_group_id")) get("exam_group_id").asInt
    else if (has("activity_id")) get("activity_id").asInt
    else if (has("document_id")) get("document_id").asInt
    else 0
}

/**
 * 获取闯关类型
 * */
fun JsonObject.getResourceType(): Int {
    // Absent resource_type gives 0, the same result as an explicit 0.
    return if (has("resource_type")) get("resource_type").asInt
    else 0
}

/**
 * 获取闯关 获取学分
 * */
fun JsonObject.getAcquireCredit(): Int {
    return if (has("acquire_credit")) get("acquire_credit").asInt else 0
}

/**
 * 获取闯关 学习状态
 * */
fun JsonObject.getLearningStatus(): Int {
    return if (has("learning_status")) get("learning_status").asInt else 0
}

/**
 * 获取 闯关 学习人数
 * */
fun JsonObject.getLearningCount(): Int {
    return if (has("learning_count")) get("learning_count").asInt else 0
}

/**
 * 获取 闯关 课程学分
 * */
fun JsonObject.getCourseCredit(): Int {
    return if (has("course_credit")) get("course_credit").asInt else 0
}

/**
 * 获取 闯关 标题
 * */
fun JsonObject.getTitle(): String {
    // The generic title key comes first, then course, document, activity and exam group titles in
    // that order.
    return when {
        has("title") -> get("title").asString
        has("course_title") -> get("course_title").asString
        has("document_title") -> get("document_title").asString
        has("activity_title") -> get("activity_title").asString
        has("exam_group_title") -> get("exam_group_title").asString
        else -> ""
    }
}

/**
 * 获取 闯关 海报
 * */
fun JsonObject.getCover() = when {
    // Only picture, course_picture and activity_picture are checked, so a document or exam group
    // without the generic picture key gets an empty cover.
    has("picture") -> get("picture").asString
    has("course_picture") -> get("course_picture").asString
    has("activity_picture") -> get("activity_picture").asString
    else -> ""
}

/**
 * 获取 闯关 副标题
 * */
fun JsonObject.getSubTitle(): String {
    // An explicit sub_title or sub_course_title beats the time range. For an activity or exam
    // group a missing end_time yields "<start> - " with nothing after the dash.
    return when {
        has("sub_title") -> get("sub_title").asString
        has("sub_course_title") -> get("sub_course_title").asString
        (has("activity_id") || has("exam_group_id")) -> {
            "${getStartTime()} - ${getEndTime()}"
        }
        else -> return ""
    }
}

/**
 * 获取 闯关 开始时间
 * */
fun JsonObject.getStartTime() = if (has("start_time")) get("start_time").asString else ""

/**
 * 获取 闯关 结束时间
 */
fun JsonObject.getEndTime() = if (has("end_time")) get("end_time").asString else ""

/**
 * 获取 闯关 课程长度
 * */
fun JsonObject.getCourseLength(): String {
    // A value that already contains ':' is returned as is, e.g. "12:30". Any other value, e.g.
    // "750", must parse as an Int for DateTimeUtils.getTime, or toInt throws. An absent key
    // returns "0".
    return if (has("course_length")) {
        val length = get("course_length").asString
        if (length.contains(":")) length else DateTimeUtils.getTime(length.toInt())
    } else "0"
}

/**
 * An empty result, including for an absent key, makes AddCourseListAdapter leave out the teacher
 * segment.
 */
fun JsonObject.getTeacherName() = if (has("teacher_name")) get("teacher_name").asString else ""

/**
 * The same helpers in plain form (getTitle(item)), for the callers that write them so.
 */
@JvmName("learningStatusOf") fun getLearningStatus(item: JsonObject): Int = item.getLearningStatus()
/**
 * Each needs its own JvmName because the extension of the same name already compiles to a static
 * method with the identical (JsonObject) signature in this file class.
 */
@JvmName("learningCountOf") fun getLearningCount(item: JsonObject): Int = item.getLearningCount()
@JvmName("titleOf") fun getTitle(item: JsonObject): String = item.getTitle()
@JvmName("coverOf") fun getCover(item: JsonObject): String = item.getCover()
@JvmName("subTitleOf") fun getSubTitle(item: JsonObject): String = item.getSubTitle()
@JvmName("teacherNameOf") fun getTeacherName(item: JsonObject): String = item.getTeacherName()
