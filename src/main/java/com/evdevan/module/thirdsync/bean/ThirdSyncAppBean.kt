/*
 * Describes one third-party app's connection state, connect time, last sync time and sync
 * configuration, with each field mapped by Gson to the same JSON key.
 */
package com.evdevan.module.thirdsync.bean

import com.google.gson.annotations.SerializedName

data class ThirdSyncAppBean(
    @SerializedName("appCode")
    val appCode:String,
    @SerializedName("connect")
    var connect:Boolean,
    @SerializedName("connectTime")
    var connectTime:Int,
    @SerializedName("lastSyncTime")
    var lastSyncTime:Long,
    @SerializedName("syncConf")
    var syncConf:String ="",
)
