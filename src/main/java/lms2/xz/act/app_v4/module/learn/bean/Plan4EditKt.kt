/*
 * Builds a Label from a JSON object, taking its id and name from getId and getTitle.
 */
@file:JvmName("Plan4EditKt")

package lms2.xz.act.app_v4.module.learn.bean

import com.google.gson.JsonObject
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.app_v4.adapter.getTitle

fun fromJson(json: JsonObject): Label {
    return Label().apply {
        id = json.getId()
        name = json.getTitle()
    }
}
