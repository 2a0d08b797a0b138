/*
 * Reads fields out of Gson JsonObject tree nodes, falling back to defaults when keys are absent,
 * and decides check state against AddPeopleActivity.checked_person. isChecked and allChecked call
 * each other, so a group in user-including mode counts as checked only when every descendant down
 * to plain ids is in the map. Child lists come from all_child first, then from children. getId
 * tries several id keys in a fixed order, and the first one present wins. The extension functions
 * at the end forward to the same top-level functions.
 */
package lms2.xz.act.app_v4.adapter

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import lms2.xz.act.app_v4.module.learn.plan_manage.AddPeopleActivity

/**
 * Example: a group with all_child [A id 3, B id 5] and only 3 in the map returns false at B. A
 * group with neither list filled returns false.
 */
fun isChecked(is_include_user: Int, obj: JsonObject): Boolean {
    //包含人员数据的分组：其下所有子项都选中才算选中
    if (is_include_user == 1 && isGroup(obj)) {
        val allChild = getAllChildren(obj)
        if (allChild != null && allChild.size > 0) {
            return allChecked(allChild, is_include_user)
        } else {
            val children = getChildren(obj)
            if (children != null && children.size > 0) {
                return allChecked(children, is_include_user)
            }
        }
        return false
    } else {
        return AddPeopleActivity.checked_person?.containsKey(getId(obj))!!
    }
}

/**
 * Stops at the first unchecked item; an empty list would give true, but isChecked only passes
 * non-empty lists.
 */
fun allChecked(allChild: ArrayList<JsonObject>, is_include_user: Int): Boolean {
    allChild.forEach {
        if (!isChecked(is_include_user, it)) {
            return false
        }
    }
    return true
}





/*******************************************************************
 * ***  obj is JsonObject
 * ****************************************************************/
fun isHaveAccount(obj: JsonObject): Boolean {
    // A missing key means no account.
    if (obj.has("isHaveAccount")) {
        return obj.get("isHaveAccount")?.asBoolean!!
    }
    return false
}

fun isLeaf(obj: JsonObject): Boolean {
    if (obj.has("isLeaf")) {
        return obj.get("isLeaf")?.asBoolean!!
    }
    return false
}

/**
 * is_include_user == 0 或空 不包含人员数据 或没有子集，为空
 * is_include_user == 1 包含人员数据 直接没有子集为空 或者 没有人 数据为空
 */
fun isEmpty(obj: JsonObject, is_include_user: Int?): Boolean {
    // A present children array decides alone: empty means empty, otherwise not. Only when the
    // array is absent do the flags count. Example: is_include_user 1, isLeaf true and
    // isHaveAccount true gives not empty.
    val children = getChildren(obj)
    if (children != null) {
        return children.size == 0
    }
    return if (is_include_user != 1) {
        isLeaf(obj)
    } else {
        isLeaf(obj) && !isHaveAccount(obj)
    }
}

/**
 * isAccount false marks a group even with no children; otherwise a node is a group only if it has
 * a non-empty children array.
 */
fun isGroup(obj: JsonObject): Boolean {
    if (obj.has("isAccount")) {
        val isAccount = obj.get("isAccount")?.asBoolean!!
        if (!isAccount) {
            return true
        }
    }
    if (obj.has("children")) {
        return obj.get("children")?.asJsonArray?.size()!! > 0
    }
    return false
}

/**
 * Returns null for both a missing and an empty all_child, so isChecked then falls back to
 * children.
 */
fun getAllChildren(obj: JsonObject): ArrayList<JsonObject>? {
    val all_child = obj.get("all_child") as JsonArray?
    if (all_child != null && all_child.size() > 0) {
        val ret = ArrayList<JsonObject>()
        all_child.forEach {
            ret.add(it as JsonObject)
        }
        return ret
    } else {
        return null
    }
}

/**
 * Unlike getAllChildren, a present but empty array gives an empty list, which isEmpty needs to
 * tell an empty node from one that lacks the key.
 */
fun getChildren(obj: JsonObject): ArrayList<JsonObject>? {
    val children = obj.get("children") as JsonArray?
    if (children != null) {
        val ret = ArrayList<JsonObject>()
        if (children.size() > 0) {
            children.forEach {
                ret.add(it as JsonObject)
            }
        }
        return ret
    } else {
        return null
    }
}

fun getAvatar(item: JsonObject): String? {
    return if (item.has("avatar")) {
        item.get("avatar")?.asString
    } else {
        ""
    }
}

/**
 * Tries title, then author_name, then student_name; the result is null if none is present.
 */
fun getName(item: JsonObject): String? {
    return if (item.has("title")) {
        item.get("title")?.asString
    } else if (item.has("author_name")) {
        item.get("author_name")?.asString
    } else {
        item.get("student_name")?.asString
    }
}

fun getDepartmentPath(item: JsonObject): String? {
    return if (item.has("department_all_path")) {
        item.get("department_all_path")?.asString
    } else {
        ""
    }
}

/**
 * Writes relation_id back into the same object; getRelationId reads it and gives 0 when it is
 * unset.
 */
fun setRelationId(item: JsonObject, relation_id: Int) {
    item.addProperty("relation_id", relation_id)
}

fun getRelationId(item: JsonObject): Int {
    return if (item.has("relation_id")) {
        item.get("relation_id").asInt
    } else {
        0
    }
}

/**
 * A missing parent_id gives 0, so the adapter treats such a node as top-level.
 */
fun getParentId(item: JsonObject): Int {
    return if (item.has("parent_id")) {
        item.get("parent_id").asInt
    } else {
        0
    }
}

/**
 * Order matters: an object with both id 7 and student_id 9 yields 7; with none of these keys, 0.
 */
fun getId(item: JsonObject): Int {
    return if (item.has("key")) {
        item.get("key").asInt
    } else if (item.has("id")) {
        item.get("id").asInt
    } else if (item.has("course_id")) {
        item.get("course_id").asInt
    } else if (item.has("student_id")) {
        item.get("student_id").asInt
    } else if (item.has("value")) {
        item.get("value").asInt
    } else {
        0
    }
}

/**
 * The same helpers in member form (item.getId()), for the callers that write them so.
 */
@JvmName("idOf") fun JsonObject.getId(): Int = getId(this)
@JvmName("relationIdOf") fun JsonObject.getRelationId(): Int = getRelationId(this)
@JvmName("childrenOf") fun JsonObject.getChildren(): ArrayList<JsonObject>? = getChildren(this)
@JvmName("isLeafOf") fun JsonObject.isLeaf(): Boolean = isLeaf(this)
@JvmName("avatarOf") fun JsonObject.getAvatar(): String? = getAvatar(this)
@JvmName("nameOf") fun JsonObject.getName(): String? = getName(this)
@JvmName("departmentPathOf") fun JsonObject.getDepartmentPath(): String? = getDepartmentPath(this)
