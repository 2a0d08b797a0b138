package edu.melvora.swant.util.rxPerm

import com.tbruyelle.rxpermissions2.Permission

/**
 *   功能：完成的请求的回调
 */
interface PermissionResultCallBack {
    /**
     * 请求完成的回调
     */
    fun onPermissionComplete() {}

    /**
     * 请求单个权限成功的回调
     */
    fun onPermissionGranted(permission: Permission? = null) {}

    /**
     * 请求到了全部权限的回调
     */
    fun onPermissionAllGranted() {}
}
