package edu.melvora.swant.baselib.util

import android.os.Build

object DeviceUtils {
    /**
     * 厂商与型号，如 "HUAWEI ELS-AN00"
     */
    fun getPhoneDetail(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * 系统版本号，如 "14"
     */
    fun getVersionRelease(): String = Build.VERSION.RELEASE ?: ""
}
