/*
 * Row data like the timed row model but without a time: an icon resource id, a label and one
 * ready-made value.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.model

data class RvBottomSecondModel(
    var iconId: Int, //前面的标识
    var labelName: String,//静息心率
    var showValue: String, //xxBpm
)
