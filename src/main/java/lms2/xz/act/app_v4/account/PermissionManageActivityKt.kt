/*
 * Reports whether a permission counts as granted for the permission screen, and handles
 * notifications as a special case. The notification marker is answered by whether notifications
 * are enabled. Other names use the runtime permission check.
 */
@file:JvmName("PermissionManageActivityKt")

package lms2.xz.act.app_v4.account

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat

fun isNotificationEnabled(context: Context): Boolean {
    val compat = NotificationManagerCompat.from(context)
    return compat.areNotificationsEnabled()
}

fun hasPermission(context: Context, permission: String): Boolean {
    if (permission == Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE) {
        return isNotificationEnabled(context)
    }
    // Below API 23, permissions are granted at install time, so this returns true without
    // checking.
    if (Build.VERSION.SDK_INT < 23) return true
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
