/*
 * Holds a request code constant and builds the JSON body for an advert request from the AD's ids
 * and device information.
 */
@file:JvmName("HomeFragmentKt")

package lms2.xz.act.app_v4.module.fragments

import android.os.Build

import java.util.Arrays

import lms2.xz.act.app_v4.bean.AD

const val REQUEST_RELEARN = 1

/**
 * Fields are filled by string interpolation. cpuFramework lists SUPPORTED_ABIS on API 21 and
 * above, and falls back to the single CPU_ABI below that.
 */
fun getPostBody(ad:AD):String {
    return """{"advertTableId": "${ad.id}","channelId": "${ad.channelId}","terminal": "3","applicationVersion": "5.13.3","cache": "本地缓存","phoneModel": "${Build.MODEL}","phoneSystemVersion": "${Build.VERSION.SDK_INT}","cpuFramework": "${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Arrays.toString(Build.SUPPORTED_ABIS) else Build.CPU_ABI}","resolution": "","operatingSystem": "${Build.VERSION.RELEASE}"}"""
}
