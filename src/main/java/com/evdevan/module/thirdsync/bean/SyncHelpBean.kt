/*
 * Pairs a title string with a description string for one help entry.
 */
package com.evdevan.module.thirdsync.bean

data class SyncHelpBean(
    val title:String,
    val desc:String
)
