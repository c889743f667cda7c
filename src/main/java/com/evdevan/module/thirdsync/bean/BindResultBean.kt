/*
 * Carries a bind outcome: connection state, last sync timestamp and success flag.
 */
package com.evdevan.module.thirdsync.bean

data class BindResultBean(
    val connect:Boolean,
    val lastSyncTime:Long,
    val success:Boolean
)
