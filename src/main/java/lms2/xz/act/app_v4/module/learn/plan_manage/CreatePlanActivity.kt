package lms2.xz.act.app_v4.module.learn.plan_manage

import com.google.gson.JsonObject

/**
 * Request codes for each selection step, kept distinct so each result can be told apart.
 */
const val ACTION_SELECT_DEPARTMENT = 1
const val ACTION_SELECT_APPLY_RANGE = 2
const val ACTION_SELECT_PLAN_TYPE = 3
const val ACTION_SELECT_TIME_PLAN_START = 4
const val ACTION_SELECT_TIME_PLAN_END = 5
const val ACTION_SELECT_TIME_APPLY_START = 6
const val ACTION_SELECT_TIME_APPLY_END = 7

/**
 * Returns 0 when the field is absent.
 */
fun getPlanId(json: JsonObject): Int{
    return if (json.has("plan_id")) json.get("plan_id").asInt else 0
}
