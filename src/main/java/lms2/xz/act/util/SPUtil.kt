/*
 * Saves and loads string lists as JSON arrays in the private cache preferences file, one list per
 * key, using Gson in both directions. A null list is written as an empty array.
 */
package lms2.xz.act.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.base.BaseApplication

/**
 * 字符串列表（如搜索历史）存取，保存在"cache"偏好文件中，以JSON数组存放
 */
object SPUtil {

    private val sp: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences("cache", Context.MODE_PRIVATE)

    fun putStrListValue(key: String, list: List<String>?) {
        sp.edit().putString(key, Gson().toJson(list ?: emptyList<String>())).apply()
    }

    fun getStrListValue(key: String): MutableList<String> {
        val json = sp.getString(key, null) ?: return ArrayList()
        // A missing key or a stored JSON null both yield a new empty ArrayList. SPUtils.put writes
        // to the same file, so a plain string stored under a list key would be parsed here as
        // JSON.
        return Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type) ?: ArrayList()
    }

    fun getCourseHistory(key: String): MutableList<String> = getStrListValue(key)

    fun removeStrList(key: String) {
        sp.edit().remove(key).apply()
    }

    /**
     * 是否只由字母和数字组成
     */
    fun isLetterDigit(s: String): Boolean = s.matches(Regex("^[a-zA-Z0-9]+$"))

    /**
     * 以系统用户身份运行的进程里，系统拒绝创建WebView；本应用从不以系统用户运行，无需处理
     */
    fun hookWebView() {
    }
}
