/*
 * Gson type for the params extra, a flat JSON map of string keys to string values.
 */
package lms2.xz.act.app_v4.module.learn.course

import com.google.gson.reflect.TypeToken

class OnCreateParamsTypeToken : TypeToken<HashMap<String, String>>()
