/*
 * Writes string values into the same cache preferences file that SPUtil uses. It also answers two
 * network questions through NetUtil.
 */
package lms2.xz.act.util

import android.content.Context
import android.net.NetworkCapabilities
import edu.melvora.swant.baselib.common.base.BaseApplication
import edu.melvora.swant.util.NetUtil

/**
 * 偏好存取与网络状态
 */
object SPUtils {

    fun put(key: String, value: String?) {
        BaseApplication.instance.getSharedPreferences("cache", Context.MODE_PRIVATE)
            .edit().putString(key, value).apply()
    }

    /**
     * 是否连着某个网络（不论能否上网）
     */
    fun checkNetworkAvailable(): Boolean = NetUtil.isConnected(BaseApplication.instance)

    /**
     * 当前网络是否已验证可以访问互联网
     */
    fun isNetworkOnline1(context: Context): Boolean {
        // A null capabilities result makes the comparison with true false, so having no network
        // reads as offline.
        return NetUtil.capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    }
}
