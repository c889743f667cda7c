/*
 * Gives shared status helpers a holder's status, message and text views. The action bar defaults
 * to null.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.view.View
import android.widget.TextView

interface StatusViewProvider {
    fun getStatusContainer(): View
    fun getStatusTextView(): TextView
    fun getMessageContainer(): View
    fun getMessageTextView(): TextView
    fun getActionBarView(): View? = null
}
