/*
 * Groups the per-app sync entries with one shared sync configuration string.
 */
package com.evdevan.module.thirdsync.bean

data class ThirdSyncBean(
    val list: List<ThirdSyncAppBean>,
    var syncConf: String
)
