package lms2.xz.act.app_v4.module.learn.plan_manage

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import lms2.xz.act.app_v4.adapter.getId

/**
 * 公共工具类 JsonTreeFragment
 */
inline fun addAll(collection: HashMap<Int, JsonObject>, objs: ArrayList<JsonObject>) {
    // Removes every entry keyed by an object's id. Ids not present are ignored.
    objs.forEach {
        collection.remove(it.getId())
    }
}

/**
 * A null collection gives false. Matching compares ids only.
 */
inline fun contains(collection: ArrayList<JsonObject>?, obj: JsonObject): Boolean {
    collection?.forEach {
        if (it.getId() == obj.getId()) {
            return true
        }
    }
    return false
}

inline fun arrayList(jsonArray: JsonArray): Collection<JsonObject> {
    val list = ArrayList<JsonObject>()
    // Every element must be a JsonObject, or the cast throws.
    jsonArray.forEach { list.add(it as JsonObject) }
    return list
}

inline fun jsonArray(list: ArrayList<JsonObject>): JsonArray {
    val ja = JsonArray()
    list.forEach { ja.add(it) }
    return ja
}

val TREE_TYPE_DEPARTMENT = 0
val TREE_TYPE_KNOWLEDGE = 1
val TREE_TYPE_POST = 2
val TREE_TYPE_LABEL = 3

/**
 * Null and empty maps add nothing. For example, sizes 2, null and 3 give 5.
 */
inline fun getCount(vararg sets: HashMap<Int, JsonObject>?): Int {
    var count = 0
    sets.forEach {
        if (it?.size != null && it.size > 0) {
            count += it.size
        }
    }
    return count
}
