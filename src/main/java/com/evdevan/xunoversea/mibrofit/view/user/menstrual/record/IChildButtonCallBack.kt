/*
 * Callback fired when a child widget's button is clicked.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

interface IChildButtonCallBack {
    fun widgetClick()
}
