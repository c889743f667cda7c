/*
 * Holds one shared Handler on the main looper, which getMHandler returns.
 */
@file:JvmName("ListItemExposeUtilKt")

package com.evdevan.module.home.util

import android.os.Handler
import android.os.Looper

private val mHandler = Handler(Looper.getMainLooper())

fun getMHandler(): Handler {
    return mHandler
}
