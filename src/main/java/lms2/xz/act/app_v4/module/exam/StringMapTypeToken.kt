/*
 * Gson type token that keeps the full HashMap<String, String> type, so parsing produces maps with
 * String keys and values.
 */
package lms2.xz.act.app_v4.module.exam

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String,String>>()
