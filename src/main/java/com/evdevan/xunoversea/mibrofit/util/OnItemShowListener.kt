/*
 * Receives the position of a list item that was reported as shown.
 */
package com.evdevan.xunoversea.mibrofit.util

interface OnItemShowListener {

    fun onItemShow(pos:Int)

}
