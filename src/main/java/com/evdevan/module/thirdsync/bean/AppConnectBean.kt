/*
 * Holds one flag telling whether an app connection is active.
 */
package com.evdevan.module.thirdsync.bean

data class AppConnectBean(
    val connect:Boolean
)
