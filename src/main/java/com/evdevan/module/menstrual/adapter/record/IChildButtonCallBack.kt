/*
 * Declares a no-argument callback, which the record adapters call after selection changes.
 */
package com.evdevan.module.menstrual.adapter.record

interface IChildButtonCallBack {
    fun widgetClick()
}
