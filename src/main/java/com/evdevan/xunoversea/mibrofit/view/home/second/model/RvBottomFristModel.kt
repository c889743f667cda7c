/*
 * Row data holding an icon resource id, a label, a time text and a value, all as ready-made
 * strings.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.model

data class RvBottomFristModel(
    var iconId: Int,
    var labelName: String,//静息心率
    var time: String, //11:00
    var value: String, //xxBpm
)
