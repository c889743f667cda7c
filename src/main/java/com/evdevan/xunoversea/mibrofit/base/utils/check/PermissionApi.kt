/*
 * Wraps ContextCompat permission checks and an ActivityResultLauncher request behind one shared
 * instance. hasPermissions returns false at the first permission that is not granted, and true
 * when every one is granted or none is given. getPermissions drops null entries before launching,
 * and the launcher's registered callback receives the result.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.check

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

class PermissionApi private constructor() {

    /**检测权限列表中的权限是否都已授权*/
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (!hasPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    /**检测权限是否开启（检测具体某个权限是否已经开启）*/
    private fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**请求权限，过滤掉空值后调起权限弹窗*/
    fun getPermissions(
        permissionLauncher: ActivityResultLauncher<Array<String>>, vararg permissions: String?,
    ) {
        permissionLauncher.launch(permissions.filterNotNull().toTypedArray())
    }

    companion object {
        /**
         * By default the lazy delegate is synchronized, so every caller receives the same
         * PermissionApi.
         */
        val INSTANCE: PermissionApi by lazy { PermissionApi() }
    }
}
