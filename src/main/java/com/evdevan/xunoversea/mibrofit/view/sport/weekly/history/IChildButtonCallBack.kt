/*
 * Callback through which the history list reports a tapped row's string.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly.history

//记录列表的 回调
interface IChildButtonCallBack {
    fun widgetClick(time: String)
}
