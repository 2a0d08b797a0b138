package edu.melvora.swant.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetUtil {
    /**
     * 是否有可用的网络连接
     */
    fun isConnected(context: Context?): Boolean {
        return capabilities(context) != null
    }

    /**
     * 当前网络是否为WIFI
     */
    fun isWifi(context: Context): Boolean {
        return capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    internal fun capabilities(context: Context?): NetworkCapabilities? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }
}
