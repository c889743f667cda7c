/*
 * Callback that receives the position of each list item once it is shown.
 */
package com.evdevan.module.home.util

interface OnItemShowListener {
    fun onItemShow(pos: Int)
}
