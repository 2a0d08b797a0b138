@file:JvmName("OSSUploadPresenterKt")

package lms2.xz.act.costom

import lms2.xz.act.app_v4.API_HOST

/** Where the upload key is asked for: the API server's getOssKey. */
val OSS_KEY_URL = API_HOST + "api/getOssKey"

fun getEndPoint(host: String?) = host?.substring(host.indexOf(".") + 1)

fun getBucketName(host: String?) = host?.substring(host.indexOf("//") + 2, host.indexOf("."))
