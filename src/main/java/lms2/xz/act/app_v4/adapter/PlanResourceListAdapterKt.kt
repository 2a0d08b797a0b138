/*
 * Reads optional fields from a resource's JSON object, each helper returning a fixed fallback when
 * the key is absent; the JvmName sets the class name Java callers see.
 */
@file:JvmName("PlanResourceListAdapterKt")

package lms2.xz.act.app_v4.adapter

import com.google.gson.JsonObject

/**
 * Keys are tested in a fixed order and the first match wins, so an object holding both course_id
 * and exam_id yields 1.
 */
fun moduelType(item: JsonObject):Int{
    if (item.has("course_id")){
        return 1
    }
    if (item.has("activity_id")){
        return 2
    }
    if (item.has("exam_id")){
        return 3
    }
    if (item.has("document_id")){
        return 5
    }
    return 0

}
fun getFinishNum(item: JsonObject):Int{
    if (item.has("finish_num")){
        return item.get("finish_num").asInt
    }
    return 0
}
fun getTotalNum(item: JsonObject):Int{
    if (item.has("total_num")){
        return item.get("total_num").asInt
    }
    if (item.has("student_num")){
        return item.get("student_num").asInt
    }
    return 0
}
fun getCredit(item: JsonObject):String{
    if (item.has("credit")){
        return "学分"+item.get("credit").asInt+"分"
    }
    if (item.has("course_credit")){
        return "学分"+item.get("course_credit").asInt+"分"
    }
    return ""
}
fun getTimeStatus(item: JsonObject):Int{
    if (item.has("time_status")){
        return item.get("time_status").asInt
    }
    return 2
}
/**
 * The JvmName keeps this extension from clashing with the top-level function, since both compile
 * to a static method taking one JsonObject.
 */
@JvmName("timeStatusOf") fun JsonObject.getTimeStatus(): Int = getTimeStatus(this)
fun getIsCompulsory(item: JsonObject):Int{
    if (item.has("is_compulsory")){
        return item.get("is_compulsory").asInt
    }
    return 1
}
