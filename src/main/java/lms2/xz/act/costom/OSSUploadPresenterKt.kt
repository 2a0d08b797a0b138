@file:JvmName("OSSUploadPresenterKt")

package lms2.xz.act.costom

fun getEndPoint(host: String?) = host?.substring(host.indexOf(".") + 1)

fun getBucketName(host: String?) = host?.substring(host.indexOf("//") + 2, host.indexOf("."))
